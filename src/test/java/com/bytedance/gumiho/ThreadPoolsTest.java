/*
 * Checks which threads the executors from ThreadPools run work on, in two setups. After
 * BootManager.start, each executor kind runs on a pool whose thread names carry a matching gsdk-
 * prefix. After the provider on GumihoManager is cleared, several kinds share the GumihoDEFAULT,
 * GumihoBACKGROUND or GumihoSERIAL threads. Both tests read the thread name from inside the task
 * through a future, so each assertion runs on the test thread once the task has finished.
 * BootManager.release after each test keeps one test's start from carrying into the other.
 */
package com.bytedance.gumiho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.boot_manager.BootManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The bridge's executors run the work handed to them: on the host's executors once the RN
 * boot has installed its ExecutorProvider, and on the bridge's own pools (none of them the main
 * looper) without one.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    @After
    public void release() {
        BootManager.release();
    }

    /** The name of the thread the executor ran a task on. */
    static String threadOf(Executor executor) throws Exception {
        // The future is completed on whatever thread the executor picks. Here get blocks the test
        // thread for at most five seconds, so an executor that never runs the task fails with a
        // TimeoutException instead of hanging the run.
        CompletableFuture<String> ran = new CompletableFuture<>();
        executor.execute(() -> ran.complete(Thread.currentThread().getName()));
        return ran.get(5, TimeUnit.SECONDS);
    }

    private static String scheduledThread() throws Exception {
        CompletableFuture<String> ran = new CompletableFuture<>();
        // The 10 ms delay sends the task through the scheduler's timing path instead of running it
        // at once. The name recorded is that of the thread that finally ran the task, which need
        // not be the timer's thread.
        ThreadPools.getScheduledExecutor().schedule(() -> ran.complete(Thread.currentThread().getName()), 10, TimeUnit.MILLISECONDS);
        return ran.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void workRunsOnTheHostExecutorsAfterTheStart() throws Exception {
        // The host's executors exist only after this start, so every prefix check below depends on
        // this call coming first.
        BootManager.start(RuntimeEnvironment.getApplication());
        assertTrue(threadOf(ThreadPools.getNetworkExecutor()).startsWith("gsdk-network-"));
        assertTrue(threadOf(ThreadPools.getDiskExecutor()).startsWith("gsdk-disk-"));
        assertTrue(threadOf(ThreadPools.getComputeExecutor()).startsWith("gsdk-compute-"));
        assertTrue(threadOf(ThreadPools.getLogExecutor()).startsWith("gsdk-log-"));
        assertTrue(threadOf(ThreadPools.getBackgroundExecutor()).startsWith("gsdk-background-"));
        assertTrue(scheduledThread().startsWith("gsdk-scheduled-"));
    }

    @Test
    public void withoutAHostProviderWorkRunsOnTheBridgePools() throws Exception {
        // Passing null removes any provider, so each getter falls back to the bridge's pools.
        // Network work goes to the default pool, disk and background work share one pool, and
        // compute and log work share the serial pool.
        GumihoManager.getInstance().setExecutorProvider(null);
        assertTrue(threadOf(ThreadPools.getNetworkExecutor()).startsWith("GumihoDEFAULT-"));
        assertTrue(threadOf(ThreadPools.getDiskExecutor()).startsWith("GumihoBACKGROUND-"));
        assertTrue(threadOf(ThreadPools.getBackgroundExecutor()).startsWith("GumihoBACKGROUND-"));
        assertTrue(threadOf(ThreadPools.getComputeExecutor()).startsWith("GumihoSERIAL-"));
        assertTrue(threadOf(ThreadPools.getLogExecutor()).startsWith("GumihoSERIAL-"));
        // The scheduler thread only keeps time: the due task runs on the default pool.
        assertEquals("GumihoDEFAULT-", scheduledThread().substring(0, "GumihoDEFAULT-".length()));
    }
}
