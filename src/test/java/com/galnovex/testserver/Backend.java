/*
 * Keeps one StubServer, started on the first get, and hands out phone numbers from a shared
 * counter.
 */
package com.galnovex.testserver;

import com.galnovex.stub.StubServer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in for the whole test run: started once, outside Robolectric's sandbox (see
 * AppTestRunner), on the port the app's setting names (-Dstub.port, as surefire passes it).
 */
public final class Backend {
    private static StubServer server;
    private static final AtomicLong phones = new AtomicLong(System.currentTimeMillis() % 100000000L);

    public static synchronized StubServer get() {
        if (server == null) {
            server = new StubServer(Integer.getInteger("stub.port", 8090)).start();
        }
        return server;
    }

    /** An 11-digit phone number no other test has used. */
    public static String newPhone() {
        // A counter of 12345678 gives 13912345678; the modulo keeps eight digits, wrapping
        // 99999999 to 00000000, and seeding from the clock varies the numbers between runs.
        return String.format("139%08d", phones.incrementAndGet() % 100000000L);
    }
}
