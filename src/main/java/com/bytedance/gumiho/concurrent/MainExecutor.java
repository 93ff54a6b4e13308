/*
 * Runs tasks on the main thread's Looper, either posted straight to its Handler (MAIN) or added as
 * one-shot idle handlers that fire when the main message queue has nothing else to do (IDLE).
 * create accepts only those two types. Every task is wrapped in TimedRunnable, which times the run
 * with uptimeMillis and reports it to SchedulerService.taskMonitor when it takes too long. Before
 * Android M, a caller off the main thread gets the queue by reflection, cached in mainQueue with
 * double-checked locking. Each method first asks PatchProxy.proxy, and if that returns a result it
 * returns that instead of running its own body.
 */
package com.bytedance.gumiho.concurrent;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

public class MainExecutor implements Executor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Strict threshold in milliseconds: a task taking 51 ms is reported, one taking exactly 50 ms
     * is not.
     */
    private static final long SLOW_TASK_MILLIS = 50;

    private final int schedulerType;
    /**
     * Used only before Android M when execute runs off the main thread; volatile so the
     * double-checked read sees a fully assigned reference.
     */
    private volatile MessageQueue mainQueue;
    /**
     * Bound to the main Looper whichever thread constructs the executor.
     */
    private final Handler mainHandler;

    public MainExecutor(int schedulerType) {
        this.schedulerType = schedulerType;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        if(PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, "b49da4d479e8f6117f7cd6a271d5fbba") != null) {
            return;
        }
        // Any type other than MAIN or IDLE falls through and the command is not scheduled; create
        // refuses to build such an instance.
        if (schedulerType == SchedulerService.SchedulerType.MAIN) {
            mainHandler.post(new TimedRunnable(command, schedulerType));
        } else if (schedulerType == SchedulerService.SchedulerType.IDLE) {
            // Looper.getQueue exists only from API 23, so older releases need another way to reach
            // the main queue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mainHandler.getLooper().getQueue().addIdleHandler(new IdleTaskHandler(command, schedulerType));
            } else {
                // On the main thread itself, myQueue already returns the main queue without
                // reflection.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Looper.myQueue().addIdleHandler(new IdleTaskHandler(command, schedulerType));
                } else {
                    // Only one thread at a time performs the lookup; while it still yields null,
                    // later calls try again.
                    if (mainQueue == null) {
                        synchronized (MainExecutor.class) {
                            if (mainQueue == null) {
                                mainQueue = getMainQueue();
                            }
                        }
                    }
                    if (mainQueue != null) {
                        mainQueue.addIdleHandler(new IdleTaskHandler(command, schedulerType));
                    }
                }
            }
        }
    }

    /**
     * Reads the Looper's private mQueue field; any failure is logged and turned into null, so
     * callers must check the result.
     */
    private MessageQueue getMainQueue() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "015630106658c3ecdc70c80b1166c358");
        if (patchProxyResult != null) {
            return (MessageQueue)patchProxyResult.result;
        }
        try {
            Class<?> classType = Class.forName("android.os.Looper");
            Field field = classType.getDeclaredField("mQueue");
            field.setAccessible(true);
            return (MessageQueue) field.get(mainHandler.getLooper());
        } catch (Throwable e) {
            Log.e("GumihoScheduler", "reflect get main queue failed, " + e.getMessage());
            return null;
        }
    }

    /**
     * Example: type 3 (MAIN) or 4 (IDLE) builds an executor, while 0 (DEFAULT) throws
     * UnsupportedOperationException.
     */
    static MainExecutor create(@SchedulerService.SchedulerType int type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, "58f084a3468dfa21d8db26e70a5b6bcc");
        if (patchProxyResult != null) {
            return (MainExecutor)patchProxyResult.result;
        }
        if (type == SchedulerService.SchedulerType.MAIN || type == SchedulerService.SchedulerType.IDLE) {
            return new MainExecutor(type);
        }
        throw new UnsupportedOperationException("can not create MainExecutor for type " + type);
    }

    /**
     * Adapts one timed task to MessageQueue.IdleHandler so it can wait for the main queue to go
     * idle.
     */
    static class IdleTaskHandler implements MessageQueue.IdleHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final TimedRunnable timedTask;

        public IdleTaskHandler(Runnable task, int schedulerType) {
            timedTask = new TimedRunnable(task, schedulerType);
        }

        @Override
        public boolean queueIdle() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "501275843656cde27bc2a92cc43f6c4e");
            if (patchProxyResult != null) {
                return (Boolean)patchProxyResult.result;
            }
            timedTask.run();
            // Returning false removes this handler after the call, so each task runs once, on the
            // first idle moment.
            return false;
        }
    }

    /**
     * Wraps a task so its run time can be compared against SLOW_TASK_MILLIS and reported with its
     * scheduler type.
     */
    static class TimedRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Runnable task;
        private final int type;

        TimedRunnable(Runnable task, int type) {
            this.task = task;
            this.type = type;
        }

        @Override
        public void run() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3ba0a9e2b7f62633547a6dcb291b6e46") != null) {
                return;
            }
            long startTime = SystemClock.uptimeMillis();
            // A null task does nothing and is never reported.
            if (task != null) {
                task.run();
                if (SystemClock.uptimeMillis() - startTime > SLOW_TASK_MILLIS) {
                    // Reports code 0 with the task's toString and the scheduler type.
                    SchedulerService.taskMonitor.reportError(0, task.toString(), type);
                }
            }
        }
    }
}
