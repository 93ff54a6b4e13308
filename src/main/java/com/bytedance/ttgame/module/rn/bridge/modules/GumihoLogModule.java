/*
 * Lets bridge callers report logs. App log events go to the core internal service, and monitoring
 * events go to the Gumiho service's monitorEvent. Both handlers are async bridge methods that do
 * not answer through their callback. Any exception raised while reporting is printed rather than
 * passed back to the caller.
 */
package com.bytedance.ttgame.module.rn.bridge.modules;

import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeContext;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeParam;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeCallback;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeHost;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class GumihoLogModule implements BridgeHost {
  // Robust hotfix redirect, set when a patch is loaded
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Bridge method names, used as compile-time constants in the annotations.
   */
  private final String SEND_APPLOG = "GumihoReportAppLog";

  private final String SEND_SLARDAR = "GumihoReportSlardar";

  private final String SEND_ALOG = "GumihoReportAlog";

  @Override
  public String getModuleName() {
    return "GumihoLogModule";
  }

  @GumihoBridgeMethod(name = SEND_APPLOG)
  public void sendAppLog(@GumihoBridgeParam("eventName") String eventName,
      @GumihoBridgeParam("params") JSONObject params, @GumihoBridgeContext BridgeCallback bridgeContext) {
    if (PatchProxy.proxy(new Object[]{eventName, params, bridgeContext}, this, changeQuickRedirect, false,
        "3874f54dd0960aa7a22da6366ef7f7fb") != null) {
      return;
    }
    try {
      ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
      // The service is looked up on each call. A failure in the lookup or in sendLog, including a
      // NullPointerException from a null service, lands in the catch below and is only printed.
      service.sendLog(false, eventName, params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @GumihoBridgeMethod(name = SEND_SLARDAR)
  public void sendSlardar(@GumihoBridgeParam("eventName") String eventName,
      @GumihoBridgeParam("category") JSONObject category, @GumihoBridgeParam("metric") JSONObject metric,
      @GumihoBridgeParam("extra") JSONObject extra, @GumihoBridgeContext BridgeCallback bridgeContext) {
    if (PatchProxy.proxy(new Object[]{eventName, category, metric, extra, bridgeContext}, this, changeQuickRedirect,
        false, "4ec72fee06f51d83c5e1afb84a4283db") != null) {
      return;
    }
    try {
      // eventName, category, metric and extra are passed to monitorEvent unchanged and in that
      // order. Errors are printed, and the bridge caller is not told about them.
      GumihoBridge.getGumihoService().monitorEvent(eventName, category, metric, extra);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
