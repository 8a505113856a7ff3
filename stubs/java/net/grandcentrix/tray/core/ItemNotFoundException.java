package net.grandcentrix.tray.core;

/**
 * Stand-in for the Tray preferences library (not served): thrown when a key holds no value.
 */
public class ItemNotFoundException extends Exception {
    public ItemNotFoundException(String key) {
        super("no value for " + key);
    }
}
