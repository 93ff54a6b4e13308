/*
 * Exercises the SchedulerService executors against Robolectric's main looper. Work posted there
 * runs only when the test idles the looper, so the test chooses when tasks run. Error reports are
 * read from the SdkMonitorLogService found through ModuleManager, which is why the two reporting
 * tests call BootManager.start first. The first test reads no monitor and needs no start.
 * schedulerError polls because reports arrive from the reporter's own thread, not from the test
 * thread.
 */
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
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The scheduler's main-looper executors: MAIN and IDLE work waits for the main looper and runs on
 * it; a main task slower than 50 ms, and a task a full pool rejects (which still runs), are
 * reported to the monitors as gumiho_scheduler_error.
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
        // Both tasks are only posted here. The isEmpty check right after shows that neither has
        // run before the looper is idled.
        SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.MAIN).execute(() -> ran.add(Thread.currentThread()));
        SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.IDLE).execute(() -> ran.add(Thread.currentThread()));
        assertTrue(ran.isEmpty());
        // idle runs every message now due, on the main looper's thread, so both the MAIN and the
        // IDLE task complete within this one call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ran.size());
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
        assertEquals(Looper.getMainLooper().getThread(), ran.get(1));
    }

    @Test
    public void slowMainTaskIsReported() throws Exception {
        BootManager.start(RuntimeEnvironment.getApplication());
        // The 60 ms sleep passes the 50 ms limit for main tasks by 10 ms, which is enough to
        // trigger a report.
        SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.MAIN).execute(() -> SystemClock.sleep(60));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject report = schedulerError();
        // ERROR_TYPE_OTHER marks a slow task, as opposed to ERROR_TYPE_REJECTED. The pool field
        // carries the SchedulerType constant, compared as an int.
        assertEquals(SchedulerErrorReporter.ERROR_TYPE_OTHER, report.getInt("type"));
        assertEquals(SchedulerService.SchedulerType.MAIN, report.getInt("pool"));
    }

    /** The serial pool holds one running task and 256 waiting: one more still runs, elsewhere. */
    @Test
    public void taskRejectedByAFullPoolStillRunsAndIsReported() throws Exception {
        BootManager.start(RuntimeEnvironment.getApplication());
        ExecutorService serial = SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.SERIAL);
        // The latch keeps the first task running, which holds the serial pool's single worker busy
        // so that the tasks after it queue.
        CountDownLatch busy = new CountDownLatch(1);
        serial.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interruption visible to the pool thread
                // instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        });
        // 256 empty tasks fill the queue behind the blocked task. The execute after the loop, the
        // 258th in all, is the first that cannot be queued.
        for (int i = 0; i < 256; i++) {
            serial.execute(() -> { });
        }
        CompletableFuture<String> rejected = new CompletableFuture<>();
        serial.execute(() -> rejected.complete(Thread.currentThread().getName()));
        try {
            // execute does not throw for the rejected task. The task still runs, on a thread whose
            // name starts with AsyncTask, which means it ran outside the serial pool.
            assertTrue(rejected.get(5, TimeUnit.SECONDS).startsWith("AsyncTask"));
        } finally {
            // The latch is released in finally, so the blocked worker is freed even when the
            // assertion fails.
            busy.countDown();
        }
        JSONObject report = schedulerError();
        assertEquals(SchedulerErrorReporter.ERROR_TYPE_REJECTED, report.getInt("type"));
        assertEquals(SchedulerService.SchedulerType.SERIAL, report.getInt("pool"));
    }

    /** The last gumiho_scheduler_error the monitors got, waiting for the reporter's thread. */
    private static JSONObject schedulerError() throws Exception {
        SdkMonitorLogService monitor = (SdkMonitorLogService) ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
        // The loop makes up to 250 rounds of 20 ms, about five seconds in total, and rescans all
        // records in each round.
        for (int i = 0; i < 250; i++) {
            List<JSONObject> records = monitor.getRecords();
            // Scanning from the end returns the newest matching record, so an older scheduler
            // error from the same run cannot satisfy the check.
            for (int r = records.size() - 1; r >= 0; r--) {
                if ("gumiho_scheduler_error".equals(records.get(r).optString("log_type"))) {
                    // Only the nested log object is returned, because that is where the type and
                    // pool fields sit.
                    return records.get(r).getJSONObject("log");
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no scheduler error reported");
    }
}
