package com.galnovex.event;

/**
 * Base of the events posted on the EventBus; BaseActivity and BaseFragment hear every one of them.
 */
public class Event {
}
