/*
 * Hands out the executors that library work runs on. Each getter first lets the patch hook supply
 * an executor. It then reads the host's ExecutorProvider from GumihoManager on every call, and
 * only when none is set does it take one from the shared SchedulerService. Nothing is cached here,
 * so setting or replacing the provider changes what the next lookup returns.
 */
package com.bytedance.gumiho;

import com.bytedance.gumiho.concurrent.SchedulerService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Executors for library work. A host ExecutorProvider takes precedence; otherwise SchedulerService
 * is used: DEFAULT for network, BACKGROUND for disk and background, SERIAL for compute and log,
 * so no library work lands on the main looper.
 */
public class ThreadPools {
    /**
     * Checked first by every getter, which passes null in place of a receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ExecutorService getNetworkExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "8e126480e42c55caf40f8ed6a6426c55");
        if (result != null) {
            return (ExecutorService) result.result;
        }
        // A provider installed at any time is picked up here, because this reads GumihoManager's
        // static field on each call.
        GumihoManager.ExecutorProvider provider = GumihoManager.getInstance().getExecutorProvider();
        if(provider != null) {
            // The provider's result is returned as is, and a null from it is not replaced by the
            // SchedulerService fallback.
            return provider.getNetworkExecutor();
        } else {
            return SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.DEFAULT);
        }
    }

    public static ExecutorService getDiskExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "2051db84479eea13da1b408af88b2dc0");
        if (result != null) {
            return (ExecutorService) result.result;
        }
        GumihoManager.ExecutorProvider provider = GumihoManager.getInstance().getExecutorProvider();
        if(provider != null) {
            return provider.getDiskExecutor();
        } else {
            // Disk work uses the same SchedulerType as getBackgroundExecutor.
            return SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.BACKGROUND);
        }
    }

    public static ExecutorService getLogExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "6b0df2fd709ed5c3af29f82da3bf876d");
        if (result != null) {
            return (ExecutorService) result.result;
        }
        GumihoManager.ExecutorProvider provider = GumihoManager.getInstance().getExecutorProvider();
        if(provider != null) {
            return provider.getLogExecutor();
        } else {
            // Log work runs off the main looper, in order.
            return SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.SERIAL);
        }
    }

    public static ExecutorService getBackgroundExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "fff20d4b0807d019545d536a6f48faa9");
        if (result != null) {
            return (ExecutorService) result.result;
        }
        GumihoManager.ExecutorProvider provider = GumihoManager.getInstance().getExecutorProvider();
        if(provider != null) {
            // Background work comes from the provider even when the provider returns the same
            // executor for disk work.
            return provider.getBackgroundExecutor();
        } else {
            return SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.BACKGROUND);
        }
    }

    public static ExecutorService getComputeExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "264bb8bc24f1d6e47dcf9fb0f38ae957");
        if (result != null) {
            return (ExecutorService) result.result;
        }
        GumihoManager.ExecutorProvider provider = GumihoManager.getInstance().getExecutorProvider();
        if(provider != null) {
            return provider.getComputeExecutor();
        } else {
            // Compute work uses the same SchedulerType as getLogExecutor.
            return SchedulerService.getInstance().getExecutor(SchedulerService.SchedulerType.SERIAL);
        }
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "abf2f62027b4dfb8ce22333a788f6498");
        if (result != null) {
            return (ScheduledExecutorService) result.result;
        }
        GumihoManager.ExecutorProvider provider = GumihoManager.getInstance().getExecutorProvider();
        if(provider != null) {
            return provider.getScheduledExecutor();
        } else {
            // Scheduled work comes from SchedulerService's own scheduled executor rather than from
            // a SchedulerType, so it is the one fallback not chosen by type.
            return SchedulerService.getInstance().getScheduledExecutor();
        }
    }
}
