/*
 * Runs tasks on thread pools whose core and maximum sizes move together, one thread at a time,
 * between a base size and a ceiling. Before each task starts, beforeExecute checks backlog and
 * load. Repeated overload grows the pool. Repeated idleness, once five seconds have passed since
 * the last growth, shrinks it back toward the base size. Delayed work goes through a one-thread
 * scheduler whose wrapped futures hand each due task to another executor instead of running it on
 * the scheduler thread. Threads come from a factory that picks default or background priority from
 * the pool type, and rejected tasks are logged, rerouted to the AsyncTask pool and reported.
 */
package com.bytedance.gumiho.concurrent;

import android.os.AsyncTask;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.gumiho.GumihoManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自适应线程池: 任务高峰时触发线程池扩容; 任务低峰时触发线程池缩容, 缩回到初始的核心线程数
 * 高峰指负载因子[(activeThread + queueSize) / poolSize]高于指定的阈值, 比如3
 * 低峰指负载因子低于空闲阈值, 比如1, 此时意味着每个线程平均摊到的任务在1以下
 * <p>
 * 实例类型:
 * 0. DEFAULT: 默认线程池, 大小弹性: core=2, max=2*cpuCount+1, keepAlive=30
 * 1. BACKGROUND: 后台线程池, 大小弹性: core=2, max=cpuCount, keepAlive=15
 * 2. SERIAL: 串行线程池, 大小固定, core=max=1, keepAlive=30
 * 3, 4: 不能通过createPool创建, 定时线程池见ScheduledExecutor
 */
public class AdaptiveThreadPool extends ThreadPoolExecutor {

    public static final int KEEP_ALIVE_SECONDS = 30;

    // 核心线程池大小
    private static final int MIN_CORE_POOL_SIZE = 2;
    // 空闲线程池缩容触发时间
    private static final long IDLE_SHRINK_DELAY_MS = 5000L;

    // cpu核心数
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Growth ceilings, never below the base core of two; with 4 CPUs DEFAULT can reach max(2, 9) =
     * 9 threads and BACKGROUND max(2, 4) = 4.
     */
    private static final int DEFAULT_MAX_POOL_SIZE = Math.max(MIN_CORE_POOL_SIZE, 2 * CPU_COUNT + 1);
    private static final int BACKGROUND_MAX_POOL_SIZE = Math.max(MIN_CORE_POOL_SIZE, CPU_COUNT);
    private static final RejectedExecutionHandler REJECTION_HANDLER = new RejectedTaskHandler();

    /**
     * Counts consecutive overload and idle observations; a resize needs more of them than the
     * current core size, and both counters reset whenever growPool or shrinkPool is called.
     */
    private final AtomicInteger overloadCount = new AtomicInteger(0);
    private final AtomicInteger idleCount = new AtomicInteger(0);
    private final SchedulerErrorReporter reporter = new SchedulerErrorReporter();

    private final int type;
    private final int baseCoreSize;
    private final int maxPoolSize;
    private final boolean resizable;
    /**
     * Lets one thread resize at a time; a thread that loses the compareAndSet skips the step
     * rather than waiting.
     */
    private final AtomicBoolean resizing = new AtomicBoolean(false);
    /**
     * Uptime of the last growth only (shrinking does not update it); shrinking waits until
     * IDLE_SHRINK_DELAY_MS have passed since this moment.
     */
    private volatile long lastResizeUptime = SystemClock.uptimeMillis();



    // 创建0-2号线程池
    static AdaptiveThreadPool createPool(int type) {
        // Each pool gets a 256-slot queue, and since core equals maximum at start, a full queue
        // sends new tasks to REJECTION_HANDLER rather than to extra threads. The type also picks
        // thread priority in NamedThreadFactory. Types 3 and 4 throw and any other unknown type
        // yields null.
        switch (type) {
            case 2:
                return new AdaptiveThreadPool(1, 1,
                        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(256),
                        new NamedThreadFactory(SchedulerNames.POOL_NAME_SERIAL, type), REJECTION_HANDLER, type);
            case 1:
                return new AdaptiveThreadPool(MIN_CORE_POOL_SIZE, BACKGROUND_MAX_POOL_SIZE,
                        15, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(256),
                        new NamedThreadFactory(SchedulerNames.POOL_NAME_BACKGROUND, type), REJECTION_HANDLER, type);
            case 0:
                return new AdaptiveThreadPool(MIN_CORE_POOL_SIZE, DEFAULT_MAX_POOL_SIZE,
                        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(256),
                        new NamedThreadFactory(SchedulerNames.POOL_NAME_DEFAULT, type), REJECTION_HANDLER, type);
            case 3:
            case 4:
                throw new UnsupportedOperationException("can not create ThreadPoolExecutor for type " + type);
            default:
                return null;
        }
    }

    /**
     * The executor starts with maximum equal to core, so extra threads appear only through
     * growPool, and maxPoolSize is only the ceiling growPool may reach. A pool whose core equals
     * maxPoolSize, such as the serial one, is never resized, and allowCoreThreadTimeOut lets even
     * core threads end after the keep-alive.
     */
    public AdaptiveThreadPool(int coreSize, int maxPoolSize, long keepAliveTimeout,
                              TimeUnit timeUnit, BlockingQueue<Runnable> workQueue,
                              ThreadFactory threadFactory, RejectedExecutionHandler rejectionHandler,
                              int poolType) {
        // 从指定的baseSize开始调整
        super(coreSize, coreSize, keepAliveTimeout, timeUnit, workQueue, threadFactory, rejectionHandler);
        this.type = poolType;
        this.baseCoreSize = coreSize;
        this.maxPoolSize = maxPoolSize;
        this.resizable = coreSize != maxPoolSize;
        // 允许核心线程回收
        allowCoreThreadTimeOut(true);
    }

    /**
     * Runs on the worker thread just before each task, so the core size is only re-evaluated when
     * tasks start, never on a timer.
     */
    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // 线程池大小无需调整, 直接返回
        if (!resizable) {
            return;
        }

        // 调整过程中的异常只记录日志, 不影响任务执行
        try {
            // Growth needs a backlog over twice the core size, a load factor above 3 and a version
            // code below 15. Example: core 2, queue 6, active 2, pool 2 gives 6 > 4 and (6 + 2) /
            // 2 = 4 > 3; the third such start pushes overloadCount to 3 > 2 and the pool grows to
            // 3.
            if (getQueue().size() > 2 * getCorePoolSize()
                    && getLoadFactor() > 3.0F
                    && GumihoManager.getInstance().getVersionCode() < 15) {
                // 当积压的任务数超过核心线程数的2倍, 并且负载因子大于阈值时, 尝试进行扩容
                if (overloadCount.incrementAndGet() > getCorePoolSize()) {
                    growPool();
                    overloadCount.set(0);
                    idleCount.set(0);
                }
            } else if (getCorePoolSize() > baseCoreSize && SystemClock.uptimeMillis() - lastResizeUptime > IDLE_SHRINK_DELAY_MS
                    && getLoadFactor() < 1.0F) {
                // 距上次扩容超过缩容触发时间且负载因子低于空闲阈值时, 尝试进行缩容
                if (idleCount.incrementAndGet() > getCorePoolSize()) {
                    // Shrinking needs the core above its base, five seconds since the last growth,
                    // and under one queued-or-active task per thread, seen on more task starts
                    // than the core size. With core 3, the fourth idle observation takes the core
                    // back to 2.
                    shrinkPool();
                    overloadCount.set(0);
                    idleCount.set(0);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps a sizing failure from stopping the task about to run.
            Log.e(SchedulerNames.TAG, e.getMessage());
        }
    }

    SchedulerErrorReporter getReporter() {
        return reporter;
    }

    private float getLoadFactor() {
        // Queued plus active tasks per live thread; here the calling worker itself is counted in
        // the pool size.
        return (float)(getQueue().size() + getActiveCount()) / getPoolSize();
    }

    private void growPool() {
        int size = getCorePoolSize();
        // Raises the maximum before the core so the core never exceeds the maximum; at maxPoolSize
        // nothing changes.
        if (size < maxPoolSize && resizing.compareAndSet(false, true)) {
            lastResizeUptime = SystemClock.uptimeMillis();
            size += 1;
            setMaximumPoolSize(size);
            setCorePoolSize(size);
            resizing.set(false);
        }
    }

    private void shrinkPool() {
        int size = getCorePoolSize();
        // Lowers the core before the maximum, since setMaximumPoolSize rejects a maximum below the
        // current core. The resize time stays untouched, so after the five seconds each further
        // idle run can shrink one more step, down to baseCoreSize.
        if (size > baseCoreSize && resizing.compareAndSet(false, true)) {
            size = size - 1;
            setCorePoolSize(size);
            setMaximumPoolSize(size);
            resizing.set(false);
        }
    }

    /**
     * 定时线程池, 继承自ScheduledThreadPoolExecutor, 包装其中的ScheduledFutureTask
     * 任务到期后转交给executor执行
     */
    static class ScheduledExecutor extends ScheduledThreadPoolExecutor {
        /**
         * Pool that actually runs due tasks; the scheduler's own single thread only times them.
         */
        private final ThreadPoolExecutor executor;

        /**
         * One scheduling thread, at default priority because the factory gets type 0.
         */
        static ScheduledExecutor create(ThreadPoolExecutor executor) {
            return new ScheduledExecutor(1, new NamedThreadFactory(SchedulerNames.POOL_NAME_SCHEDULED, 0),
                    REJECTION_HANDLER, executor);
        }

        public ScheduledExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler rejectionHandler,
                                 ThreadPoolExecutor executor) {
            super(corePoolSize, threadFactory, rejectionHandler);
            this.executor = executor;
        }

        /**
         * Every scheduled task is wrapped, so when its delay ends the scheduler thread hands it to
         * executor instead of running it itself.
         */
        @Override
        protected <V> RunnableScheduledFuture<V> decorateTask(Callable<V> callable, RunnableScheduledFuture<V> task) {
            return new ExecutorScheduledFuture<>(task, executor);
        }

        @Override
        protected <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
            return new ExecutorScheduledFuture<>(task, executor);
        }
    }

    /**
     * Keeps the delegate's delay, ordering, cancellation and result, and changes only where run
     * executes. The executor is held weakly, so pending futures do not keep the target pool
     * reachable.
     */
    private static class ExecutorScheduledFuture<V> implements RunnableScheduledFuture<V> {

        private final RunnableScheduledFuture<V> delegate;
        private final WeakReference<ExecutorService> executorRef;

        public ExecutorScheduledFuture(RunnableScheduledFuture<V> delegate, ExecutorService executor) {
            this.delegate = delegate;
            this.executorRef = new WeakReference<>(executor);
        }

        @Override
        public boolean isPeriodic() {
            return delegate.isPeriodic();
        }

        @Override
        public long getDelay(TimeUnit timeUnit) {
            return delegate.getDelay(timeUnit);
        }

        @Override
        public int compareTo(Delayed delayed) {
            return compareDelay(delayed);
        }

        public int compareDelay(Delayed delayed) {
            return delegate.compareTo(delayed);
        }

        @Override
        public void run() {
            // If the target executor has been collected, the due task is not run; otherwise the
            // delegate's run, which completes its result, happens on a thread of that executor.
            if (executorRef.get() != null) {
                executorRef.get().execute(() -> this.runDelegate());
            }
        }

        private void runDelegate() {
            delegate.run();
        }

        @Override
        public boolean cancel(boolean shouldCancel) {
            return delegate.cancel(shouldCancel);
        }

        @Override
        public boolean isCancelled() {
            return delegate.isCancelled();
        }

        @Override
        public boolean isDone() {
            return delegate.isDone();
        }

        @Override
        public V get() throws ExecutionException, InterruptedException {
            return delegate.get();
        }

        @Override
        public V get(long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
            return delegate.get(timeout, timeUnit);
        }
    }


    private static class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCount = new AtomicInteger(0);
        private final String namePrefix;
        private final int priority;

        public NamedThreadFactory(String poolName, int type) {
            // Example: poolName DEFAULT gives GumihoDEFAULT-0-Thread-. threadCount is a fresh
            // counter per factory, so the prefix carries 0 and is used unchanged as the name of
            // every thread the factory makes.
            namePrefix = "Gumiho" + poolName + "-" + threadCount.getAndIncrement() + "-Thread-";
            // The pool type decides priority: 1 means background, anything else default.
            priority = type;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread t;
            if (priority == 1) {
                t = new BackgroundPriorityThread(runnable, namePrefix);
            } else {
                t = new DefaultPriorityThread(runnable, namePrefix);
            }

            // New threads inherit the creating thread's daemon flag, so it is cleared here
            // whatever the caller was.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            return t;
        }
    }

    /**
     * 通用的默认优先级线程
     */
    private static class DefaultPriorityThread extends Thread {
        public DefaultPriorityThread(Runnable r, String name) {
            super(r, name);
        }

        @Override
        public void run() {
            // Process.setThreadPriority applies to the calling thread, so the priority is set
            // inside run, on the new thread itself, before the task starts.
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            super.run();
        }
    }

    /**
     * 后台低优先级线程
     */
    private static class BackgroundPriorityThread extends Thread {
        public BackgroundPriorityThread(Runnable r, String name) {
            super(r, name);
        }

        @Override
        public void run() {
            // Same pattern as the default thread, with the lower background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }

    /**
     * 拒绝任务的处理handler
     */
    private static class RejectedTaskHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Rejected tasks are never thrown back to the caller. They are logged, run on the
            // AsyncTask pool, then reported when an adaptive pool rejected them.
            Log.e(SchedulerNames.TAG, "Task " + r.toString() + " rejected from " + executor.toString());
            // 被拒绝的任务转交给AsyncTask的线程池执行
            AsyncTask.THREAD_POOL_EXECUTOR.execute(r);
            // Only adaptive pools carry a type to report, so rejections from the scheduler are
            // logged and rerouted but not reported. The queue's contents become the report
            // message.
            if (executor instanceof AdaptiveThreadPool) {
                AdaptiveThreadPool outerExecutor = (AdaptiveThreadPool) executor;
                outerExecutor.getReporter().reportError(SchedulerErrorReporter.ERROR_TYPE_REJECTED,
                        executor.getQueue().toString(),
                        outerExecutor.type);
            }
        }
    }
}
