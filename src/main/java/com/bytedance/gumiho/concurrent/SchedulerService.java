/*
 * Process-wide singleton that hands out five ExecutorServices and one ScheduledExecutorService,
 * chosen by SchedulerType. The private constructor builds all of them once: default, background
 * and serial from AdaptiveThreadPool, main and idle from MainExecutor, and the scheduled executor
 * from the same pool as default. Each is wrapped in DelegatingExecutorService, whose submit and
 * invoke methods come from AbstractExecutorService and end in execute, which forwards to the
 * wrapped Executor. Callers go through getInstance and then getExecutor or getScheduledExecutor.
 * Most methods first ask PatchProxy.proxy and return its result when it is non-null.
 */
package com.bytedance.gumiho.concurrent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SchedulerService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly during class initialization; the constructor is private, so this is the only
     * instance.
     */
    private static final SchedulerService instance = new SchedulerService();
    private final ExecutorService defaultExecutor;
    private final ExecutorService serialExecutor;
    private final ExecutorService backgroundExecutor;
    private final ExecutorService mainExecutor;
    private final ExecutorService idleExecutor;
    private final ScheduledExecutorService scheduledExecutor;
    /**
     * Shared by MainExecutor.TimedRunnable, which calls reportError on it when a main or idle task
     * runs longer than its threshold.
     */
    static final SchedulerErrorReporter taskMonitor = new SchedulerErrorReporter();


    public static SchedulerService getInstance() {
        return instance;
    }

    /**
     * An unknown value such as 7 or -1 falls back to the default executor rather than throwing;
     * the annotation has only source retention, so nothing checks the int at runtime.
     */
    public ExecutorService getExecutor(@SchedulerType int type) {
        switch (type) {
            case SchedulerType.DEFAULT:
                return defaultExecutor;
            case SchedulerType.SERIAL:
                return serialExecutor;
            case SchedulerType.BACKGROUND:
                return backgroundExecutor;
            case SchedulerType.MAIN:
                return mainExecutor;
            case SchedulerType.IDLE:
                return idleExecutor;
            default:
                return defaultExecutor;
        }
    }

    /**
     * Its tasks run on the same pool instance as the default executor.
     */
    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    private SchedulerService() {
        // Kept in a local so that the default executor and the scheduled executor share one pool
        // instance.
        AdaptiveThreadPool adaptiveThreadPool = AdaptiveThreadPool.createPool(SchedulerType.DEFAULT);
        defaultExecutor = new DelegatingExecutorService(adaptiveThreadPool);
        backgroundExecutor = new DelegatingExecutorService(AdaptiveThreadPool.createPool(SchedulerType.BACKGROUND));
        serialExecutor = new DelegatingExecutorService(AdaptiveThreadPool.createPool(SchedulerType.SERIAL));
        // Both delegates run their work on the main thread through MainExecutor: MAIN as posted
        // messages, IDLE when the main queue is idle.
        mainExecutor = new DelegatingExecutorService(MainExecutor.create(SchedulerType.MAIN));
        idleExecutor = new DelegatingExecutorService(MainExecutor.create(SchedulerType.IDLE));
        scheduledExecutor = new DelegatingScheduledExecutorService(AdaptiveThreadPool.ScheduledExecutor.create(adaptiveThreadPool));
    }

    /**
     * These ints serve as the keys in getExecutor's switch and as the values checked by
     * MainExecutor.create; source retention means the annotation is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SchedulerType {
        int DEFAULT = 0;
        int BACKGROUND = 1;
        int SERIAL = 2;
        int MAIN = 3;
        int IDLE = 4;
    }

    /**
     * Inherits execute and submit from the delegating wrapper, both ending in the same scheduled
     * executor, and adds the four schedule methods.
     */
    private static class DelegatingScheduledExecutorService extends DelegatingExecutorService implements ScheduledExecutorService {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Same object as passed to super, kept with its scheduled type because the superclass
         * stores only a plain Executor.
         */
        private ScheduledExecutorService delegate;

        public DelegatingScheduledExecutorService(ScheduledExecutorService scheduledExecutorService) {
            super(scheduledExecutorService);
            delegate = scheduledExecutorService;
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{runnable, new Long(delay), timeUnit}, this, changeQuickRedirect, false, "bc2341ac900f1229f4afadf2e0d91878");
            if (patchProxyResult != null) {
                return (ScheduledFuture)patchProxyResult.result;
            }
            // Goes straight to the delegate, so the parent's execute override is not involved;
            // delay handling and the returned future come from the delegate.
            return this.delegate.schedule(runnable, delay, timeUnit);
        }

        @Override
        public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit timeUnit) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{callable, new Long(delay), timeUnit}, this, changeQuickRedirect, false, "9b697067eb5e50fdeb4e1f76fa064a71");
            if(patchProxyResult != null) {
                return (ScheduledFuture<V>)patchProxyResult.result;
            }
            return this.delegate.schedule(callable, delay, timeUnit);
        }

        @Override
        public ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{runnable, new Long(initialDelay), new Long(period), timeUnit}, this, changeQuickRedirect, false, "c6e8d9454be4f7b556a6ca8883cc09a0");
            if(patchProxyResult != null) {
                return (ScheduledFuture)patchProxyResult.result;
            }
            // Fixed-rate and fixed-delay repetition are likewise handled by the delegate and can
            // be stopped through the returned future.
            return this.delegate.scheduleAtFixedRate(runnable, initialDelay, period, timeUnit);
        }

        @Override
        public ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{runnable, new Long(initialDelay), new Long(delay), timeUnit}, this, changeQuickRedirect, false, "6c90eeebe59aee20ff14e5c3f827b064");
            if(patchProxyResult != null) {
                return (ScheduledFuture)patchProxyResult.result;
            }
            return this.delegate.scheduleWithFixedDelay(runnable, initialDelay, delay, timeUnit);
        }
    }

    /**
     * Turns a plain Executor into an ExecutorService: the inherited submit wraps a task in a
     * FutureTask and passes it to execute, so every entry point reaches the wrapped executor
     * through execute.
     */
    private static class DelegatingExecutorService extends AbstractExecutorService {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Executor executor;

        public DelegatingExecutorService(Executor executor) {
            this.executor = executor;
        }

        @Override
        public Future<?> submit(Runnable task) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "cdd7656028e03290777bdc59bc19d248");
            if(patchProxyResult != null) {
                return (Future)patchProxyResult.result;
            }
            // The inherited submit returns a Future that completes once the wrapped executor has
            // run the task.
            return super.submit(task);
        }

        @Override
        public <T> Future<T> submit(Callable<T> task) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "65d065bfc61fca48c3a5d5a1a649cf7c");
            if(patchProxyResult != null) {
                return (Future)patchProxyResult.result;
            }
            return super.submit(task);
        }

        @Override
        public <T> Future<T> submit(Runnable task, T result) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, "69f701847a12413440ea16cb818f92d8");
            if(patchProxyResult != null) {
                return (Future)patchProxyResult.result;
            }
            return super.submit(task, result);
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tasks}, this, changeQuickRedirect, false, "557764c4bd91bffaa52a85befc79ceb6");
            if(patchProxyResult != null) {
                return (List<Future<T>>)patchProxyResult.result;
            }
            // The inherited invokeAll runs each task through execute and blocks the caller until
            // all of them are done.
            return super.invokeAll(tasks);
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tasks, new Long(timeout), unit}, this, changeQuickRedirect, false, "8cf7265b97a0aa8ce56876b304065c30");
            if(patchProxyResult != null) {
                return (List<Future<T>>)patchProxyResult.result;
            }
            // The timed variant cancels the tasks that have not finished when the timeout runs
            // out.
            return super.invokeAll(tasks, timeout, unit);
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tasks}, this, changeQuickRedirect, false, "14f03291dc76d7f43a99bec20c5bcecd");
            if(patchProxyResult != null) {
                return (T)patchProxyResult.result;
            }
            // Returns the first result that completes without throwing and cancels the remaining
            // tasks.
            return super.invokeAny(tasks);
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tasks, new Long(timeout), unit}, this, changeQuickRedirect, false, "c64d73b66831f6d16629339b8af81cdc");
            if(patchProxyResult != null) {
                return (T)patchProxyResult.result;
            }
            return (T)super.invokeAny(tasks, timeout, unit);
        }

        /**
         * Lifecycle methods do nothing: the shared executors cannot be shut down through this
         * wrapper, isShutdown and isTerminated always report false, awaitTermination returns false
         * at once, and shutdownNow returns null.
         */
        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return null;
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
            return false;
        }

        @Override
        public void execute(Runnable command) {
            if(PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, "e5cb90d6364cf6fcb4e5bdf2c6f24a51") != null) {
                return;
            }
            // For MAIN and IDLE this reaches MainExecutor.execute; for the other types it reaches
            // the pool from AdaptiveThreadPool.createPool.
            executor.execute(command);
        }
    }
}
