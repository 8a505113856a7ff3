/*
 * Event carrying one count, held as a double so fractional amounts pass through.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;

public class GrabEvent extends Event {
    public double count;

    public GrabEvent(double count) {
        this.count = count;
    }
}
