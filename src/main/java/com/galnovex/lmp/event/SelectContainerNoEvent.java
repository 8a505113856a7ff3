/*
 * Event carrying one container number string, stored exactly as passed, null included.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;

public class SelectContainerNoEvent extends Event {
    public String containerNo;

    public SelectContainerNoEvent(String containerNo) {
        this.containerNo = containerNo;
    }
}
