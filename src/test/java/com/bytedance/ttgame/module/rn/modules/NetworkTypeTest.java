/*
 * Checks RNNetworkStateModule through JsCalls. getNetworkState answers with a state number,
 * tryListenNetworkState makes each connectivity broadcast emit an event_gumiho_network_state
 * event, and tryCancelListenNetworkState stops those events. The test sends the broadcasts itself,
 * and they are delivered only when the main looper is idled.
 */
package com.bytedance.ttgame.module.rn.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.ttgame.library.boot_manager.BootManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/** JavaScript reads the network type and hears each change while it listens. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTypeTest {
    private static final String MODULE = "RNNetworkStateModule";

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void tellsTheTypeAndEachChangeWhileListening() {
        Application app = RuntimeEnvironment.getApplication();
        BootManager.start(app);
        // An activity is set up after the start and before the first call.
        Robolectric.buildActivity(Activity.class).setup();
        // Robolectric's device: a Wi-Fi network that is not connected, and a connected mobile (EDGE) one.
        assertEquals("[{state=2}]", JsCalls.call(MODULE, "getNetworkState", null).successes.toString());

        // Listening starts here, so the broadcast below produces exactly one event.
        JsCalls.call(MODULE, "tryListenNetworkState", null);
        // Adds a connected Wi-Fi network with id 7 before the broadcast, so the state read
        // afterwards is 1 instead of the earlier 2.
        shadowOf(app.getSystemService(ConnectivityManager.class)).addNetwork(ShadowNetwork.newInstance(7),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the looper delivers the broadcast to the module's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"state\":1}]", JsCalls.events("event_gumiho_network_state").toString());

        JsCalls.call(MODULE, "tryCancelListenNetworkState", null);
        // Cancelling when nothing listens any more does nothing.
        JsCalls.call(MODULE, "tryCancelListenNetworkState", null);
        // This broadcast is sent after cancelling, so the event count stays at one.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, JsCalls.events("event_gumiho_network_state").size());
    }
}
