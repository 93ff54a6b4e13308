package com.bytedance.gumiho.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduler's main-looper executors: MAIN and IDLE work waits for the main looper and runs on
 * it, and a main task slower than 50 ms is reported to the monitors as gumiho_scheduler_error.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulerServiceTest {

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void mainAndIdleWorkRunOnTheMainLooperOnceItRuns() {
        List<Thread> ran = new ArrayList<>();
        SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.MAIN).execute(() -> ran.add(Thread.currentThread()));
        SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.IDLE).execute(() -> ran.add(Thread.currentThread()));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ran.size());
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
        assertEquals(Looper.getMainLooper().getThread(), ran.get(1));
    }

    @Test
    public void slowMainTaskIsReported() throws Exception {
        BootManager.start(RuntimeEnvironment.getApplication());
        SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.MAIN).execute(() -> SystemClock.sleep(60));
        shadowOf(Looper.getMainLooper()).idle();
        SdkMonitorLogService monitor = (SdkMonitorLogService) ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
        JSONObject report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            for (JSONObject record : monitor.getRecords()) {
                if ("gumiho_scheduler_error".equals(record.optString("log_type"))) {
                    report = record.getJSONObject("log");
                }
            }
            Thread.sleep(20);
        }
        assertEquals(SchedulerService.SchedulerType.MAIN, report.getInt("pool"));
        assertEquals("scheduler", report.getString("module"));
    }
}
