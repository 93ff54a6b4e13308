/*
 * Base class whose before and after hooks wrap every protection test in a full SDK start and
 * release, using the config overrides StandInServer supplies.
 */
package app.net.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttgame.library.boot_manager.BootManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Base of the protection helpers' tests: before each, starts the SDK as the game does and waits
 * until the protection start has run, main-thread part included; after each, releases the SDK.
 */
public abstract class SdkStart {
    @Before
    public void startSdk() throws InterruptedException {
        BootManager.start(RuntimeEnvironment.getApplication(), StandInServer.configOverrides());
        awaitProtection();
    }

    @After
    public void releaseSdk() {
        BootManager.release();
    }

    /** Waits until every protection start still running (also one of an earlier test) has run. */
    public static void awaitProtection() throws InterruptedException {
        // getAllStackTraces gives a snapshot of the live threads; a thread started after it is not
        // waited for.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("protect-start")) {
                // Each join gives up after ten seconds, so a stuck start delays the test rather
                // than hanging it.
                thread.join(10_000);
            }
        }
        // Running the main looper afterwards executes whatever the start posted there.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
