/*
 * Hosts one share request inside a fragment so that it can receive activity and permission
 * results. newInstance stores the listener on the instance and the bundle as arguments. onCreate
 * reads the share fields from those arguments and hands them, this fragment and the listener to
 * ShareHelper.shareByType. Results arriving in onActivityResult or onRequestPermissionsResult are
 * forwarded to the share service from ShareHelper, and each of these paths ends in removeFragment.
 * The paused flag also removes the fragment when it resumes after having been paused.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.ttgame.module.share.api.IShareService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShareFragment extends Fragment {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set on the first onPause and never reset, so every later onResume tries to remove the
   * fragment.
   */
  private boolean paused = false;
  /**
   * Held only as a field, not in the arguments bundle, so it lives as long as this instance.
   */
  private ShareHelper.ShareResultCallback listener;

  private void setListener(ShareHelper.ShareResultCallback listener) {
    this.listener = listener;
  }

  public static Fragment newInstance(Bundle bundle, ShareHelper.ShareResultCallback listener) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {bundle, listener},
            null,
            changeQuickRedirect,
            true,
            "66b6ad1c72cca8b819952527385d58d5");
    if (proxy != null) {
      return (Fragment) proxy.result;
    }
    Log.d("GumihoShareFragment", "getInstance");
    ShareFragment shareFragment = new ShareFragment();
    // The listener goes through the private setter, while the bundle becomes the fragment
    // arguments that doShare reads.
    shareFragment.setListener(listener);
    shareFragment.setArguments(bundle);
    return shareFragment;
  }

  @Override
  public void onCreate(Bundle bundle) {
    if (PatchProxy.proxy(
            new Object[] {bundle}, this, changeQuickRedirect, false, "d7e7b79f0006db1f092fda31e3ada58f")
        != null) {
      return;
    }
    Log.d("GumihoShareFragment", "onCreate");
    super.onCreate(bundle);
    // The share starts as soon as the fragment is created, after super.onCreate has run.
    doShare();
  }

  private void doShare() {
    if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "dec2f0c21a3b7a330fbe7f1bb3235c43")
        != null) {
      return;
    }
    Log.d("GumihoShareFragment", "doShare");
    Bundle arguments = getArguments();
    // Without arguments there is nothing to share, so the fragment removes itself without calling
    // ShareHelper or the listener.
    if (arguments == null) {
      Log.e("GumihoShareFragment", "Share failed, argument is null");
      removeFragment();
      return;
    }
    // Missing string keys give null; userPanel defaults to false, and contentType and shareSource
    // default to 0.
    String panelId = arguments.getString("panelId");
    boolean useUserPanel = arguments.getBoolean("userPanel", false);
    String title = arguments.getString("title");
    String content = arguments.getString("desc");
    String imagePath = arguments.getString("imagePath");
    String thumbImagePath = arguments.getString("thumbImagePath");
    String imgUrl = arguments.getString("imageUrl");
    String webPageUrl = arguments.getString("webPageUrl");
    String videoUrl = arguments.getString("videoUrl");
    String videoPath = arguments.getString("videoPath");
    int contentType = arguments.getInt("contentType", 0);
    int shareSource = arguments.getInt("shareSource", 0);
    String awemeUniqueId = arguments.getString("aweUniqueId");
    String awemeHashTag = arguments.getString("aweHashtag");
    String awemeExtraJson = arguments.getString("aweExtraJson");
    String weiboScope = arguments.getString("weiboSgName");
    String weiboScopeAuthCode = arguments.getString("weiboSecName");
    String weiboExparam = arguments.getString("weiboExparam");
    String imageCode = arguments.getString("imageCode");
    // This fragment is passed along with the activity it is attached to, and the listener is
    // handed on unchanged.
    ShareHelper.shareByType(
        getActivity(),
        useUserPanel,
        panelId,
        title,
        content,
        imagePath,
        thumbImagePath,
        imgUrl,
        webPageUrl,
        videoUrl,
        videoPath,
        contentType,
        shareSource,
        awemeUniqueId,
        awemeHashTag,
        awemeExtraJson,
        weiboScope,
        weiboScopeAuthCode,
        weiboExparam,
        this,
        imageCode,
        listener);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.proxy(
            new Object[] {new Integer(requestCode), new Integer(resultCode), data},
            this,
            changeQuickRedirect,
            false,
            "8d11d59b58d9b749baccb80caf9a5b68")
        != null) {
      return;
    }
    // The result goes to the share service only when ShareHelper returns one; the fragment is
    // removed either way.
    super.onActivityResult(requestCode, resultCode, data);
    Log.d("GumihoShareFragment", "onActivityResult");
    IShareService mShareService = ShareHelper.getShareService();
    if (mShareService != null) {
      mShareService.handleShareResultOnActivityResult(requestCode, resultCode, data);
    }
    removeFragment();
    Log.d("GumihoShareFragment", "onActivityResult, remove fragment");
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    if (PatchProxy.proxy(
            new Object[] {new Integer(requestCode), permissions, grantResults},
            this,
            changeQuickRedirect,
            false,
            "29c1896bcb9c186258d5a76a50d8d1b6")
        != null) {
      return;
    }
    // Permission results are passed on with the current activity, and removal follows whether or
    // not a share service exists.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    IShareService mShareService = ShareHelper.getShareService();
    Log.d("GumihoShareFragment", "onRequestPermissionsResult");
    if (mShareService != null) {
      mShareService.onRequestPermissionsResult(
          getActivity(), requestCode, permissions, grantResults);
    }
    removeFragment();
    Log.d("GumihoShareFragment", "onRequestPermissionsResult, remove fragment");
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "31cdf512a3a55cd406a2cfb8162d2142")
        != null) {
      return;
    }
    super.onResume();
    Log.d("GumihoShareFragment", "onResume");
    // On the first resume paused is still false, so the fragment survives until it has been paused
    // once.
    if (paused) {
      removeFragment();
      Log.d("GumihoShareFragment", "onResume, remove fragment");
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "70724f84ddbca9cd533ab77020b1f01c")
        != null) {
      return;
    }
    super.onPause();
    Log.d("GumihoShareFragment", "onPause");
    paused = true;
  }

  @Override
  public void onStop() {
    if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "85688c486703def86521206bdae9f409")
        != null) {
      return;
    }
    super.onStop();
    Log.d("GumihoShareFragment", "onStop");
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "9d59ce5fd6d91bca3884b89aeb6b7fa7")
        != null) {
      return;
    }
    super.onDestroy();
    Log.d("GumihoShareFragment", "onDestroy");
  }

  public void removeFragment() {
    if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, "b11c67fdf36f8bc791eec24d840a3fe6")
        != null) {
      return;
    }
    // Removal is skipped when there is no activity, when it is finishing or destroyed, or when
    // this fragment is already being removed or is detached, so a second call after removal has
    // begun does nothing.
    if (getActivity() != null) {
      if (getActivity().isFinishing()) {
        return;
      }
      if (getActivity().isDestroyed()) {
        return;
      }
      if (!isRemoving() && !isDetached()) {
        try {
          // commit can throw, for example after the activity's state has been saved, so it is
          // wrapped and the error is only printed.
          getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
