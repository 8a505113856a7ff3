/*
 * Event with no payload; only its type tells receivers what happened.
 */
package com.galnovex.lmp.event;

import com.galnovex.event.Event;

public class StatementPayEvent extends Event {
}
