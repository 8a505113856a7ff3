/*
 * Event that hands a list of DispatchInfo entries to its receivers; the constructor stores the
 * given list reference as is.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;
import com.galnovex.lmp.entity.DispatchInfo;

import java.util.List;

public class DispatchEvent extends Event {
    public List<DispatchInfo> dispatchInfoList;

    public DispatchEvent(List<DispatchInfo> dispatchInfoList) {
        this.dispatchInfoList = dispatchInfoList;
    }
}
