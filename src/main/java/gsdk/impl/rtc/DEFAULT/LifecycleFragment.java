/*
 * Forwards the hosting activity's lifecycle to one listener through a fragment that has no view.
 * newInstance stores the listener, and each override then does the same steps in order: it lets a
 * Robust patch take over, calls super, and forwards to the listener only while both the activity
 * and the listener are non-null. onDestroy forwards and then drops the listener, but only when an
 * activity is still returned. Every listener method defaults to a no-op, so implementers override
 * only the events they need.
 */
package gsdk.impl.rtc.DEFAULT;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LifecycleFragment extends Fragment {
  // Robust hotfix hook: a loaded patch may take over any of the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set only by newInstance; a fragment the system re-creates on restore is built through the
   * no-arg constructor, so its listener stays null and every callback is skipped.
   */
  private LifecycleListener listener;

  /**
   * The listener may be null; the fragment is then attached but forwards nothing.
   */
  public static LifecycleFragment newInstance(LifecycleListener l) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true,
            "ef96c2609b976bb111fd46bc66a7a499");
    // A non-null result means a patch ran the method, and its value replaces the normal result.
    if (result != null) {
      return (LifecycleFragment) result.result;
    }
    LifecycleFragment fragment = new LifecycleFragment();
    fragment.listener = l;

    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
            "8178d9735bb183e91d13d1571474ac5a") != null) {
      return;
    }
    // super runs before forwarding, as Android's fragment lifecycle requires of each override.
    super.onActivityCreated(savedInstanceState);
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    // The field is read once into a local, so the value checked for null is the same one that is
    // called.
    LifecycleListener localListener = listener;
    if (localListener == null) {
      return;
    }

    localListener.onActivityCreated2(activity);
  }

  @Override
  public void onStart() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "2427e5c26f4e26f0f6a4fd18be2eff62") != null) {
      return;
    }
    super.onStart();
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    LifecycleListener localListener = listener;
    if (localListener == null) {
      return;
    }

    localListener.onActivityStart(activity);
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "d5a56ef79e880ef65cf6d5c4e318dda6") != null) {
      return;
    }
    super.onResume();
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    LifecycleListener localListener = listener;
    if (localListener == null) {
      return;
    }

    localListener.onActivityResume(activity);
  }

  @Override
  public void onPause() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "0efbc5e1fbdf943287516d71a3657769") != null) {
      return;
    }
    super.onPause();
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    LifecycleListener localListener = listener;
    if (localListener == null) {
      return;
    }

    localListener.onActivityPause(activity);
  }

  @Override
  public void onStop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "06be83ea08118c9f92b25f7a555a3777") != null) {
      return;
    }
    super.onStop();
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    LifecycleListener localListener = listener;
    if (localListener == null) {
      return;
    }

    localListener.onActivityStop(activity);
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "248692e3543efd5dffd526ebab5f106c") != null) {
      return;
    }
    super.onDestroy();
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    LifecycleListener localListener = listener;
    if (localListener != null) {
      localListener.onActivityDestroy(activity);
    }

    // Clearing after the destroy callback means the fragment holds no listener once destroyed;
    // this step is skipped when getActivity() returned null above.
    listener = null;
  }

  /**
   * Every method has an empty default, so an implementation may handle any subset of events.
   */
  public interface LifecycleListener {

    default void onActivityStart(Activity activity) {
    }

    default void onActivityResume(Activity activity) {
    }

    default void onActivityPause(Activity activity) {
    }

    default void onActivityStop(Activity activity) {
    }

    default void onActivityDestroy(Activity activity) {
    }

    default void onActivityCreated2(Activity activity) {
    }
  }
}
