/*
 * Starts the SDK and plants a Timber tree that records each log line, then follows three outputs
 * of the bridge. Log calls go to the tree, bridge calls and status messages go to
 * SdkMonitorLogService's records, and timed or failed reports go to ApplogService's events. The
 * second test shows which performance reports reach the event log and how a status message fills
 * its record. After each test the tree is uprooted and the SDK released.
 */
package com.bytedance.gumiho;

import static com.bytedance.gumiho.bridge.UnityTunnelTest.lastSentToUnity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.bytedance.gumiho.bridge.GumihoUnbridge;
import com.bytedance.gumiho.bridge.util.RNPerformanceMonitorUtils;
import com.bytedance.ttgame.core.applog.ApplogService;
import com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * After the start the bridge's logs reach the event sink the RN boot installs (TimberLogger,
 * here read through a planted Timber tree), its status events the monitor services, and its
 * performance reports the core service's event log.
 */
@RunWith(RobolectricTestRunner.class)
public class EventPathTest {
    /**
     * Synchronized because Timber calls the tree on whichever thread logs.
     */
    private final List<String> logged = Collections.synchronizedList(new ArrayList<>());
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Each line is kept as priority, tag and message joined by single spaces, the form the
            // assertions look for.
            logged.add(priority + " " + tag + " " + message);
        }
    };

    @After
    public void release() {
        // The tree is planted only after the start, so a test that failed earlier may not have
        // planted it.
        if (Timber.forest().contains(tree)) {
            Timber.uproot(tree);
        }
        BootManager.release();
    }

    private static List<JSONObject> appLog() {
        // The service is cast to ApplogService to read the events it has kept.
        return ((ApplogService) ModuleManager.INSTANCE.getService(IAppLogService.class)).getEvents();
    }

    private static JSONObject lastMonitored() {
        List<JSONObject> records = ((SdkMonitorLogService) ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)).getRecords();
        // Throws when nothing has been recorded yet.
        return records.get(records.size() - 1);
    }

    @Test
    public void logsStatusEventsAndReportsReachTheSinkAndMonitors() throws Exception {
        BootManager.start(RuntimeEnvironment.getApplication());
        // Planted after the start, so lines logged during the start are not recorded.
        Timber.plant(tree);
        // The host logger has no warn level: a warning is logged as info.
        EventReporter.logWarn("KV_Config", "parse rn config begin");
        EventReporter.logError("KV_Config", "parse failed");
        assertTrue(logged.toString(), logged.contains(Log.INFO + " KV_Config parse rn config begin"));
        assertTrue(logged.toString(), logged.contains(Log.ERROR + " KV_Config parse failed"));

        // The RN service reports each bridge call's end to the monitors, e.g. Unity's register.
        Robolectric.buildActivity(Activity.class).setup();
        GumihoUnbridge.initGumihoBridge();
        // The register call reaches the monitor under the listener method's name rather than under
        // the call name.
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"registerReactNative\",\"callbackId\":1}");
        JSONObject record = lastMonitored();
        assertEquals("rn_unity_bridge_call", record.getString("service"));
        assertEquals("end", record.getJSONObject("category").getString("status"));
        assertEquals("registerRNUnityNotificationListener", record.getJSONObject("extra").getJSONObject("extra").getString("method"));

        // A request the protection library can't sign is reported to the event log.
        GumihoUnbridge.handleMsgFromUnity("{\"callName\":\"RURequestEncrypt\",\"callbackId\":2,\"params\":{\"request\":"
                + "\"{\\\"url\\\":\\\"https://example.com/p\\\",\\\"type\\\":\\\"post\\\",\\\"params\\\":\\\"{}\\\"}\"}}");
        // The answer sent back to Unity carries code -1 for the request that could not be signed.
        assertEquals(-1, lastSentToUnity().getJSONObject("data").getInt("code"));
        JSONObject report = appLog().get(appLog().size() - 1);
        assertEquals("LogEventType_GumihoReport", report.getString("event"));
        assertEquals("1", report.getJSONObject("params").getString("sGumiho"));
        assertTrue(report.getJSONObject("params").has("err"));
    }

    @Test
    public void onlyTimedReportsReachTheEventLogAndStatusMessagesFillTheErrorSlot() throws Exception {
        BootManager.start(RuntimeEnvironment.getApplication());
        int before = appLog().size();
        RNPerformanceMonitorUtils.reportOpenUrl("u", "b", "1", "s", 1);
        // reportOpenUrl carries no timing and adds no event.
        assertEquals(before, appLog().size());
        RNPerformanceMonitorUtils.reportRNViewInitTTI("s", "1", "b", "u", "w1", 20);
        // The new event sits at index before, the first slot after the earlier count.
        JSONObject params = appLog().get(before).getJSONObject("params");
        assertEquals("jw_time_to_interact", params.getString("event_name"));
        assertEquals("3.15.0", params.getString("gumiho_version"));
        assertEquals("online", params.getString("Environment"));

        ReportEvents.sendStatusMessage(ReportEvents.INIT, ReportEvents.STATUS_ERROR, "x");
        JSONObject record = lastMonitored();
        assertEquals("error", record.getJSONObject("category").getString("status"));
        assertEquals("x", record.getJSONObject("extra").getJSONObject("extra").getString("msg"));
        // No metric keys: a status message sends an empty metric object.
        assertFalse(record.getJSONObject("metric").keys().hasNext());
    }
}
