package com.galnovex.lmp.event;

import com.galnovex.event.Event;

public class UserInfoEvent extends Event {
    public String distModes;

    public UserInfoEvent(String distModes) {
        this.distModes = distModes;
    }
}
