package com.quarilix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test against a fresh backend stand-in that the app reaches through api.url. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;
    private String vmName;

    @Before
    public void startServer() {
        // Retrofit hands callbacks to the main looper only on a VM that calls itself Dalvik.
        vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        server = BackendServer.start();
        System.setProperty("api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Plain JUnit tests in the same JVM must not take this VM for Android.
        System.setProperty("java.vm.name", vmName);
        System.clearProperty("api.url");
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
