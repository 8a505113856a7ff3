/*
 * Event carrying image URLs as a single string, stored as passed.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;

public class SliderEvent extends Event {
    public String imageUrls;

    public SliderEvent(String imageUrls) {
        this.imageUrls = imageUrls;
    }
}
