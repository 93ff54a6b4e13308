package gsdk.impl.rtc.DEFAULT;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adds or removes the headless LifecycleFragment under one fixed tag.
 */
public class LifecycleFragmentHelper {
  // Robust hotfix hook: a loaded patch may take over any of the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void attachLifecycleFragment(Activity activity,
                                             LifecycleFragment.LifecycleListener listener) {
    if (PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect, true,
            "5cb29750c6da642076a0700379217491") != null) {
      return;
    }
    if (activity == null) {
      return;
    }

    if (activity.isDestroyed()) {
      return;
    }

    FragmentManager fragmentManager = activity.getFragmentManager();
    // The tag lookup makes attach idempotent. If a fragment with that tag exists, the new listener
    // is not installed.
    Fragment fragment = fragmentManager.findFragmentByTag("empty_fragment");
    if (fragment == null) {
      LifecycleFragment lifecycleFragment = LifecycleFragment.newInstance(listener);
      // This does not throw after state save. The commit is asynchronous, though, so a second
      // attach before it runs finds no tag and adds another fragment.
      fragmentManager.beginTransaction().add(lifecycleFragment, "empty_fragment")
              .commitAllowingStateLoss();
    }
  }

  public static void detachLifecycleFragment(Activity activity) {
    if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true,
            "ec21f10b8a5fe135fe4cdeedebe54a9e") != null) {
      return;
    }
    if (activity == null) {
      return;
    }

    if (activity.isDestroyed()) {
      return;
    }

    FragmentManager fragmentManager = activity.getFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag("empty_fragment");
    if (fragment == null) {
      return;
    }

    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    // Removed now when on the main thread (the only one that may run them), so that a join right
    // after the leave attaches its own fragment; from a game thread the commit runs on the main one.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      fragmentManager.executePendingTransactions();
    }
  }
}
