/*
 * Event carrying one VersionInfo value to receivers, stored as given, null included.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;
import com.galnovex.lmp.entity.VersionInfo;

public class UpdateEvent extends Event {
    public VersionInfo info;

    public UpdateEvent(VersionInfo info) {
        this.info = info;
    }
}
