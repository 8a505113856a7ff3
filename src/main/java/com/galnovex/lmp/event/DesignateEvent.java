/*
 * Event that hands a list of DesignateInfo entries to its receivers; the constructor stores the
 * given list reference as is.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;
import com.galnovex.lmp.entity.DesignateInfo;

import java.util.List;

public class DesignateEvent extends Event {
    public List<DesignateInfo> designateInfoList;

    public DesignateEvent(List<DesignateInfo> designateInfoList) {
        this.designateInfoList = designateInfoList;
    }
}
