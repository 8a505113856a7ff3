package com.galnovex.event;

/**
 * Every open screen goes to the login screen and finishes.
 */
public class GotoLoginEvent extends Event {
}
