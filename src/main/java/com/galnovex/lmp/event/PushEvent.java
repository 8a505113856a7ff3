/*
 * Event with no payload; receiving this type alone is the signal.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;

public class PushEvent extends Event {

}
