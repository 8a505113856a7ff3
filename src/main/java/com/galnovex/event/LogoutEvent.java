package com.galnovex.event;

/**
 * The session ended: the token is dropped and the login screen opens.
 */
public class LogoutEvent extends Event {
}
