/*
 * Returns getAwemeSecPlatformUid from the IRocketCnApi component held by RocketCn, or an empty
 * string after logging an error when that component is missing; getDefaultCode returns 0.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import timber.log.Timber;

public class SecPlatformUid {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final String TAG = SecPlatformUid.class.getSimpleName();

  public static String getSecPlatformUid() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], null, changeQuickRedirect, true, "820a97bd327abb9805552058a90661ae");
    if (proxy != null) {
      return (String) proxy.result;
    }
    IRocketCnApi component =
        RocketCn.getInstance().getComponent(IRocketCnApi.class);
    if (component != null) {
      return component.getAwemeSecPlatformUid();
    }
    Timber.e("BridgeDiff", "Rcketapi null");
    // Callers get an empty string, not null, when the component is unavailable.
    return "";
  }

  public static int getDefaultCode() {
    return 0;
  }
}
