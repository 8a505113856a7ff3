/*
 * Event with no payload; its type alone is the notice to receivers.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;

public class UpdateCertInfoEvent extends Event {
}
