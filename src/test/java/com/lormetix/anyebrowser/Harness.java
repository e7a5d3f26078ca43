/*
 * Runs each test against a freshly started BackendServer on port 8787, which is started before the
 * test and stopped after it. It also provides helpers for Robolectric tests. idleUntil pumps the
 * main looper while background threads deliver their answers. agreed() puts the app in the state
 * of a user who has already accepted the privacy terms.
 */
package com.lormetix.anyebrowser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Shared by the tests: a new backend replacement on the app's port for each test, and the main looper run until a condition holds. */
public abstract class Harness {
    protected static BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(8787);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, its clock with the real one, until the condition holds: answers arrive from other threads. */
    public static void idleUntil(BooleanSupplier done) {
        // Gives the test a 30-second wall-clock budget, so it fails rather than hanging.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Moves the looper clock forward 20 ms and runs every task due by then, so posted
            // delays elapse at roughly the pace of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // This real sleep lets other threads post their results before the next pump.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The user agreed to the privacy terms on an earlier run, as AppMy and KaiActivity store it. */
    public static Context agreed() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses commit rather than apply so the flag is on disk before UserManager or any activity
        // reads it.
        app.getSharedPreferences("appStatus", Context.MODE_PRIVATE).edit().putString("privacyStatus", "true").commit();
        // Initialises the UserManager singleton only after the flag has been written.
        UserManager.INSTANCE.init(app);
        return app;
    }
}
