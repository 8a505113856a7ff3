/*
 * Runs every test in a Robolectric sandbox whose class loader leaves the server packages and
 * Backend to the JVM's own loader, so their static state, and with it one running server, is
 * shared by every sandbox.
 */
package com.galnovex.lmp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the backend stand-in and its holder loaded once for the JVM rather than into each
 * sandbox, so one server serves every test.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Builds on Robolectric's own configuration for the method, so its usual exclusions and
     * instrumented classes stay in place.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The class entry also keeps these sandboxes apart from plain Robolectric ones, whose
        // configuration would otherwise compare equal (package entries are not compared).
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.galnovex.stub")
                .doNotAcquirePackage("com.galnovex.testserver")
                .doNotAcquireClass("com.galnovex.testserver.Backend")
                .build();
    }
}
