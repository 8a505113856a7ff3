/*
 * Event that carries a single value of a caller-chosen type in its public field.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;

public class AcceptOrderEvent<T> extends Event {
    public T obj;

    public AcceptOrderEvent(T obj) {
        this.obj = obj;
    }
}
