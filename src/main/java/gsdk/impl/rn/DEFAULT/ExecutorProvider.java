/*
 * Supplies the executors that IExecutorProvider asks for by taking them from the
 * ICoreInternalService that ModuleManager returns. Each getter maps to a fixed index of
 * getExecutor: network 0, disk 1, compute 2, log 3 and background 4. The scheduled executor comes
 * from a separate method. The service is looked up again on every call and nothing is cached here,
 * so callers get whatever the core service returns at that moment, unless a non-null PatchProxy
 * result replaces the lookup.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.gumiho.api.IExecutorProvider;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorProvider implements IExecutorProvider {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public ExecutorService getNetworkExecutor() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "024af207638a249779cf32cdcbd57255");
    if (proxy != null) {
      return (ExecutorService) proxy.result;
    }
    return ModuleManager.INSTANCE
        .getService(ICoreInternalService.class)
        .getExecutor(0);
  }

  @Override
  public ExecutorService getDiskExecutor() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "700dc1c3e1f9214b24b0d012ad515c75");
    if (proxy != null) {
      return (ExecutorService) proxy.result;
    }
    return ModuleManager.INSTANCE
        .getService(ICoreInternalService.class)
        .getExecutor(1);
  }

  @Override
  public ExecutorService getLogExecutor() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "a1067ad9121443d0ce6fb94c2a1e8b80");
    if (proxy != null) {
      return (ExecutorService) proxy.result;
    }
    return ModuleManager.INSTANCE
        .getService(ICoreInternalService.class)
        .getExecutor(3);
  }

  @Override
  public ExecutorService getBackgroundExecutor() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "1c559692d3af765133acfbdd2ed6fafd");
    if (proxy != null) {
      return (ExecutorService) proxy.result;
    }
    return ModuleManager.INSTANCE
        .getService(ICoreInternalService.class)
        .getExecutor(4);
  }

  @Override
  public ExecutorService getComputeExecutor() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "9f6685dfba878f8fbf1fdb85066c0980");
    if (proxy != null) {
      return (ExecutorService) proxy.result;
    }
    // Compute uses index 2, between disk (1) and log (3), even though the getters are declared in
    // a different order.
    return ModuleManager.INSTANCE
        .getService(ICoreInternalService.class)
        .getExecutor(2);
  }

  @Override
  public ScheduledExecutorService getScheduledExecutor() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "49f8d6e9141a051b155186acbefc3568");
    if (proxy != null) {
      return (ScheduledExecutorService) proxy.result;
    }
    // Scheduled work has its own accessor on the core service rather than an index of getExecutor.
    return ModuleManager.INSTANCE
        .getService(ICoreInternalService.class)
        .getScheduledExecutor();
  }
}
