/*
 * Reads the version string that the IRocketCnApi public service reports for the component named
 * "rn", fetching that service from ModuleManager on each call, unless a non-null PatchProxy result
 * is returned first.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RnVersionUtil {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static String getRnVersion() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], null, changeQuickRedirect, true, "e338de00adbae376b8d74eb7754d755e");
    if (proxy != null) {
      return (String) proxy.result;
    }
    IRocketCnApi rocketCnApi =
        ModuleManager.INSTANCE.getPublicService(IRocketCnApi.class);
    return rocketCnApi.getComponentVersion("rn");
  }
}
