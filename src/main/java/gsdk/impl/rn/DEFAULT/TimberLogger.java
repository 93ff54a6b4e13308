/*
 * Forwards the ILogger error, debug and info callbacks to Timber at the matching level, passing
 * the tag with each message; a non-null PatchProxy result skips the logging.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.gumiho.api.ILogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import timber.log.Timber;

public class TimberLogger implements ILogger {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onError(String tag, String message) {
    if (PatchProxy.proxy(
            new Object[] {tag, message},
            this,
            changeQuickRedirect,
            false,
            "c49f050966019a941c44fdb7cb1db9fa")
        != null) {
      return;
    }
    // Timber.tag applies only to the next log call, so the tag is set right before each message
    // rather than once.
    Timber.tag(tag).e(message);
  }

  @Override
  public void onDebug(String tag, String message) {
    if (PatchProxy.proxy(
            new Object[] {tag, message},
            this,
            changeQuickRedirect,
            false,
            "b37779008f441e41205bfb244735799e")
        != null) {
      return;
    }
    Timber.tag(tag).d(message);
  }

  @Override
  public void onInfo(String tag, String message) {
    if (PatchProxy.proxy(
            new Object[] {tag, message},
            this,
            changeQuickRedirect,
            false,
            "c4ba0adf18315ce664c0567189d98e7b")
        != null) {
      return;
    }
    Timber.tag(tag).i(message);
  }
}
