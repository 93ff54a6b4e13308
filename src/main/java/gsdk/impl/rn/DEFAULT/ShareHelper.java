/*
 * Turns share requests into calls on the share service. showShareFragment copies JSON fields into
 * a Bundle for a headless ShareFragment. shareByType maps the numeric shareSource to a
 * TTShareItemType and dispatches on the content type to one builder per kind. Each builder either
 * opens the service's panel with a TTShareModel or shares directly with a TTShareContentModel and
 * TTShareData. Results arrive through ShareEventHandler or the panel callbacks, which turn any
 * error into a JSONObject for ShareResultCallback; the static flags userPanel, panelDismissed and
 * shareFinished decide together when the ShareFragment is removed. shareBehind is a separate path
 * that always shares a video to DOUYIN.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareDouYinExtendModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTWBExtra;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.OnTTPanelActionCallback;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {
    /**
     * Handle passed, with a per-method string key and the call's arguments, to PatchProxy.proxy.
     * Each guarded method returns early when that call yields a non-null result, returning the
     * result's value where the method has a return type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are five-digit codes and values are four-digit codes. Several keys share a value:
     * 10021, 10041 and 10031 all map to 1005, and 10010 and 10013 both map to 1018. The map
     * therefore cannot be inverted to recover a single key.
     */
    private static SparseIntArray errorCodeMap = new SparseIntArray();
    /**
     * Set by the caller through setUserPanel and read both when building the fragment Bundle and
     * when a share result arrives. It also lets shareByType continue with a null share item type.
     */
    private static boolean userPanel;
    /**
     * Reset in shareByType and set by the panel's onPanelDismiss. When userPanel is on,
     * ShareEventHandler uses it to tell whether the panel is already gone before removing the
     * fragment.
     */
    private static boolean panelDismissed;
    /**
     * Reset in shareByType and set by ShareEventHandler once a result arrives. onPanelDismiss
     * reads it to decide whether the fragment can be removed at dismissal.
     */
    private static boolean shareFinished;

    static {
        errorCodeMap.put(10011, 1001);
        errorCodeMap.put(10010, 1018);

        errorCodeMap.put(10090, 1016);
        errorCodeMap.put(10091, 1012);
        errorCodeMap.put(10012, 1019);

        errorCodeMap.put(10072, 1024);
        errorCodeMap.put(10070, 1030);
        errorCodeMap.put(10071, 1023);

        errorCodeMap.put(10023, 1020);
        errorCodeMap.put(10020, 1025);
        errorCodeMap.put(10021, 1005);
        errorCodeMap.put(10001, 1009);
        errorCodeMap.put(10013, 1018);

        errorCodeMap.put(10061, 1008);
        errorCodeMap.put(10060, 1029);
        errorCodeMap.put(10063, 1022);

        errorCodeMap.put(10041, 1005);
        errorCodeMap.put(10040, 1027);
        errorCodeMap.put(10051, 1007);
        errorCodeMap.put(10052, 1021);
        errorCodeMap.put(10050, 1028);
        errorCodeMap.put(10032, 1007);
        errorCodeMap.put(10031, 1005);
        errorCodeMap.put(10030, 1026);

        errorCodeMap.put(10022, 1006);
        errorCodeMap.put(10062, 1011);
        errorCodeMap.put(10092, 1011);
        errorCodeMap.put(10014, 1017);

        errorCodeMap.put(10053, 1031);
        errorCodeMap.put(10054, 1032);

        errorCodeMap.put(10015, 1033);
        errorCodeMap.put(10016, 1034);

        errorCodeMap.put(11000, 1039);
        errorCodeMap.put(11004, 1043);
        errorCodeMap.put(11003, 1042);
        errorCodeMap.put(11001, 1040);
        errorCodeMap.put(11002, 1041);
        errorCodeMap.put(10055, 1035);
        errorCodeMap.put(10066, 1038);
        errorCodeMap.put(10064, 1036);
        errorCodeMap.put(10065, 1037);
    }

    /**
     * Looks up the registered IShareService from ModuleManager on every call, with no caching.
     * isShareServiceAvailable treats a null result here as unavailable.
     */
    public static IShareService getShareService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "16d7b8d8033db3ffc868498458bd1899");
        if (result != null) {
            return (IShareService)result.result;
        }
        IShareService shareService =
                ModuleManager.INSTANCE.getService(IShareService.class);
        return shareService;
    }

    public static boolean isShareServiceAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "bfdbee835765902f6de9201cae89267c");
        if (result != null) {
            return (boolean)result.result;
        }
        return getShareService() != null;
    }

    /**
     * Must be called before showShareFragment for the value to reach the Bundle. Because the field
     * is static, the value also applies to every later share until it is changed.
     */
    public static void setUserPanel(boolean value) {
        userPanel = value;
    }

    /**
     * Missing JSON keys become "" through optString and 0 through optInt. A request without
     * contentType is therefore a text share (case 0), and one without shareSource maps to a null
     * item type. The fragment is added by tag with no container, and commit only schedules the
     * transaction, so the share starts later from the fragment side.
     */
    public static void showShareFragment(Activity activity, JSONObject json, ShareResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, json, callback}, null, changeQuickRedirect, true, "19675c362126f4a26d805fe29e804709");
        if (result != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Captures userPanel at call time; a later setUserPanel call does not change this Bundle.
        bundle.putBoolean("userPanel", userPanel);
        bundle.putString("panelId", json.optString("panelId"));
        bundle.putString("title", json.optString("title"));
        bundle.putString("desc", json.optString("desc"));
        bundle.putString("imagePath", json.optString("imagePath"));
        bundle.putString("thumbImagePath", json.optString("thumbImagePath"));
        bundle.putString("imageUrl", json.optString("imageUrl"));
        bundle.putString("webPageUrl", json.optString("webPageUrl"));
        bundle.putString("videoUrl", json.optString("videoUrl"));
        bundle.putString("videoPath", json.optString("videoPath"));
        bundle.putInt("contentType", json.optInt("contentType"));
        bundle.putInt("shareSource", json.optInt("shareSource"));
        bundle.putString("aweUniqueId", json.optString("aweUniqueId"));
        bundle.putString("aweHashtag", json.optString("aweHashtag"));
        bundle.putString("aweExtraJson", json.optString("aweExtraJson"));
        bundle.putString("weiboSgName", json.optString("weiboSgName"));
        bundle.putString("weiboSecName", json.optString("weiboSecName"));
        bundle.putString("weiboExparam", json.optString("weiboExparam"));
        bundle.putString("imageCode", json.optString("imageCode"));

        Fragment fragment = ShareFragment.newInstance(bundle, callback);
        android.app.FragmentManager manager = activity.getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        ft.add(fragment, "GumihoShareFragment");
        ft.commit();
    }

    /**
     * Precondition: the share service must be registered, because getShareService()'s result is
     * dereferenced directly here.
     */
    public static boolean isShareBehindEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "f9ff4b557eeac9fe2e6b0e60c4d16e7b");
        if (result != null) {
            return (boolean)result.result;
        }
        return getShareService().shareBehindEnable();
    }

    /**
     * Shares a video to DOUYIN through shareContentBehind, bypassing both the panel and the
     * fragment. The callback receives an empty JSONObject when no error is reported. The static
     * flags are never touched and no fragment is removed.
     */
    public static void shareBehind(Activity activity, JSONObject json, final ShareResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, json, callback}, null, changeQuickRedirect, true, "cc1b80f95c03998b278cff9387b52347");
        if (result != null) {
            return;
        }
        IShareService shareService = getShareService();
        // optBoolean gives false when the key is absent, so the anchor is off by default.
        boolean withAnchor = json.optBoolean("withAnchor");
        String videoPath = json.optString("videoPath");
        // Example: with videoPath "" and videoUrl "u", videoPath becomes "u". buildVideoShareModel
        // then still prefers the non-empty videoUrl, so the model gets "u". When both are empty,
        // the model gets "".
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = json.optString("videoUrl");
        }
        String videoUrl = json.optString("videoUrl");
        // The hashtag string is split on commas and aweExtraJson is parsed leniently. A bad JSON
        // string is logged, and the share still goes ahead without game extra.
        TTShareDouYinExtendModel douYinModel = buildDouYinExtendModel(json.optString("aweHashtag"), json.optString("aweExtraJson"));
        TTShareModel model = buildVideoShareModel(json.optString("title"), videoUrl, videoPath, TTShareItemType.DOUYIN, douYinModel,
                new TTShareEventCallback.EmptyShareEventCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShareResultEvent(TTShareResult ttShareResult) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{ttShareResult}, this, changeQuickRedirect, false, "15cfb3494cb02916824bf918094cdec7");
                        if (result != null) {
                            return;
                        }
                        // Only fields from a non-null error are copied, so a result without an
                        // error reaches the callback as {}.
                        JSONObject errorObject = new JSONObject();
                        if (ttShareResult != null && ttShareResult.error != null) {
                            JsonConverter.putInt(errorObject, "code", ttShareResult.error.getCode());
                            JsonConverter.putString(errorObject, "message", ttShareResult.error.getMessage());
                            JsonConverter.putInt(errorObject, "extraErrorCode", ttShareResult.error.getExtraErrorCode());
                            JsonConverter.putString(errorObject, "extraErrorMessage", ttShareResult.error.getExtraErrorMessage());
                            JsonConverter.putObject(errorObject, "additionalInfo", ttShareResult.error.getAdditionalInfo());
                            JsonConverter.putObject(errorObject, "channel", ttShareResult.shareType);
                        }
                        callback.onResult(errorObject);
                    }
                });

        shareService.shareContentBehind(activity, model, withAnchor);
    }

    /**
     * Every argument arrives already extracted. panelDismissed and shareFinished are reset here,
     * so this must be the entry point for each new share if fragment removal is to follow the
     * current share only.
     */
    public static void shareByType(Activity activity, boolean showPanel, String panelId,
                                   String title, String desc,
                                   String imagePath, String thumbImagePath, String imageUrl, String webPageUrl,
                                   String videoUrl, String videoPath, int shareContentType,
                                   int shareSource, String aweUniqueId,
                                   String aweHashtag, String aweExtraJson, String weiboSgName,
                                   String weiboSecName, String weiboExparam, ShareFragment completionCallbackFragent,
                                   String imageCode, ShareResultCallback responseCallback) {
        // The boolean is boxed as a Byte 1 or 0 and the ints as Integer, because the proxy takes a
        // flat Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(showPanel ? (byte) 1 : (byte) 0), panelId, title, desc, imagePath, thumbImagePath, imageUrl, webPageUrl, videoUrl, videoPath, new Integer(shareContentType), new Integer(shareSource), aweUniqueId, aweHashtag, aweExtraJson, weiboSgName, weiboSecName, weiboExparam, completionCallbackFragent, imageCode, responseCallback}, null, changeQuickRedirect, true, "ab8ca6e35dffe25a9ed15bd62c1f34ba");
        if (result != null) {
            return;
        }

        Log.v("GumihoShareModule", " title: " + title
        + " desc: " + desc
        + " imagePath: " + imagePath
        + " thumbImagePath: " + thumbImagePath
        + " imageUrl: " + imageUrl
        + " webPageUrl: " + webPageUrl
        + " videoUrl: " + videoUrl
        + " videoPath: " + videoPath
        + " shareContentType: " + shareContentType
        + " shareSource: " + shareSource
        + "aweHashTag:" + aweHashtag
        + "aweExtJson:" + aweExtraJson
        + "weiboSgName:" + weiboSgName
        + "weiboSecName:" + weiboSecName
        + "weiboExparam" + weiboExparam);

        // Both flags are cleared so that a dismissal or a result left over from a previous share
        // cannot trigger early fragment removal for this one.
        panelDismissed = false;
        shareFinished = false;

        TTShareItemType shareItemType = toShareItemType(shareSource);
        // 用户自定义面板时，shareItemType 可以为空
        if (!userPanel && (shareItemType == null)) {
            // Passing null as the item type makes reportUnknownShareType reply with code -1.
            // Example: shareSource 0 without a user panel yields -1.
            reportUnknownShareType(completionCallbackFragent, null, responseCallback);
            return;
        }

        // Content types 2 and 3 both go to shareLink. Any value outside 0 to 6 reports an unknown
        // type, with code 1003 when shareSource mapped to an item type and -1 when it did not.
        switch (shareContentType) {
            case 0:
                Log.v("GumihoShareModule", "share text ");
                shareText(activity, showPanel, panelId, title, desc, shareItemType,
                        completionCallbackFragent, responseCallback);
                break;
            case 1:
                Log.v("GumihoShareModule", "share image.");
                shareDouYinImage(activity, showPanel, panelId, title, desc, imageUrl, imagePath, aweHashtag,
                        aweExtraJson, completionCallbackFragent, shareItemType, imageCode, responseCallback);
                break;
            case 2:
            case 3:
                Log.v("GumihoShareModule", "share link.");
                shareLink(activity, showPanel, panelId, title, desc, thumbImagePath, imageUrl, imagePath, webPageUrl,
                        shareItemType, completionCallbackFragent, responseCallback);
                break;
            case 4:
                Log.v("GumihoShareModule", "share video.");
                shareDouYinVideo(activity, showPanel, panelId, videoUrl, videoPath, shareItemType, aweHashtag, aweUniqueId, aweExtraJson, completionCallbackFragent, responseCallback);
                break;
            case 5:
                Log.v("GumihoShareModule", "share image and text " );
                shareTextImage(activity, showPanel, panelId, title, imageUrl, imagePath, shareItemType,
                        completionCallbackFragent, imageCode, responseCallback);
                break;
            case 6:
                Log.v("GumihoShareModule", "share super group ");
                shareSuperGroup(activity, showPanel, panelId, title, imageUrl, imagePath, weiboSgName, weiboSecName, weiboExparam, shareItemType,
                        completionCallbackFragent, imageCode, desc, webPageUrl, responseCallback);
                break;
            default:
                Log.d("GumihoShareModule", "share unkown type.");
                reportUnknownShareType(completionCallbackFragent, shareItemType, responseCallback);
                break;
        }

    }

    /**
     * In panel mode, the panel model carries the decoded bitmap, imagePath as its image URL and a
     * TTWBExtra holding the three weibo fields. The direct content model also carries desc,
     * webPageUrl, imageUrl and the raw imageCode, which the panel model lacks.
     */
    private static void shareSuperGroup(Activity activity, boolean showPanel, String panelId, String title, String imageUrl, String imagePath, String weiboSgName, String weiboSecName, String weiboExparam, TTShareItemType shareItemType, ShareFragment completionCallbackFragent, String imageCode, String desc, String webPageUrl, ShareResultCallback responseCallback) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(showPanel ? (byte) 1 : (byte) 0), panelId, title, imageUrl, imagePath, weiboSgName, weiboSecName, weiboExparam, shareItemType, completionCallbackFragent, imageCode, desc, webPageUrl, responseCallback}, null, changeQuickRedirect, true, "d4c7f7d15a97e4092b98d3cc832697ce");
        if (result != null) {
            return;
        }

        IShareService shareService = getShareService();

        TTWBExtra wbExtra = new TTWBExtra();
        wbExtra.setSgName(weiboSgName);
        wbExtra.setSecName(weiboSecName);
        wbExtra.setSgExtParam(weiboExparam);

        // This model is built, and imageCode decoded, on both branches, but it is used only when
        // the panel is shown.
        TTShareModel model = new TTShareModel.Builder()
                .setTitle(title)
                .setImage(decodeBase64Image(imageCode))
                .setImageUrl(imagePath)
                .setWBExtra(wbExtra)
                .setShareType(shareItemType)
                .setShareContentType(TTShareContentType.SUPER_GROUP)
                .setEventCallBack(new ShareEventHandler(completionCallbackFragent, responseCallback))
                .build();

        if (showPanel) {
            // The panel callbacks built in buildPanelContent, together with the model's
            // ShareEventHandler, handle fragment removal on this path.
            shareService.showPanel(activity, buildPanelContent(activity, panelId, model, completionCallbackFragent, responseCallback));
        } else {

            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setTitle(title)
                    .setDesc(desc)
                    .setImageUrl(imageUrl)
                    .setImagePath(imagePath)
                    .setImageCode(imageCode)
                    .setWebPageUrl(webPageUrl)
                    .setWBExtra(wbExtra)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.SUPER_GROUP)
                    .build();

            // A second ShareEventHandler is created for the direct path, bound to the same
            // fragment and callback as the one on the unused panel model.
            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventHandler(completionCallbackFragent, responseCallback))
                    .build();

            shareService.shareContent(shareData, false);
        }
    }

    /**
     * Returns null instead of throwing for any bad input. A null string, a string with no comma
     * such as "" (the split leaves no index 1), or invalid Base64 is caught and its stack trace
     * printed. BitmapFactory also returns null when the bytes are not an image.
     */
    private static Bitmap decodeBase64Image(String base64) {
        Bitmap bitmap = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{base64}, null, changeQuickRedirect, true, "81ee34d23eb98f105e962603c277fc8e");
        if (result != null) {
            return (Bitmap)result.result;
        }
        try {
            // Data URI: the encoded payload follows the first comma
            String[] tmp = base64.split(",");
            // Only the part between the first and second comma is decoded. Base64 text contains no
            // commas, so for a data URI this is the whole payload.
            byte decodedString[] = Base64.decode(tmp[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static void shareTextImage(Activity activity, boolean showPanel, String panelId, String title, String imageUrl, String imagePath, TTShareItemType shareItemType, ShareFragment completionCallbackFragent, String imageCode, ShareResultCallback responseCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(showPanel ? (byte) 1 : (byte) 0), panelId, title, imageUrl, imagePath, shareItemType, completionCallbackFragent, imageCode, responseCallback}, null, changeQuickRedirect, true, "987fc4a3e94ae9b9ce74c055e9921d20");
        if (result != null) {
            return;
        }

        IShareService shareService = getShareService();

        // The panel model gets imagePath as its image URL plus the decoded bitmap; the direct
        // content model below passes imageUrl, imagePath and the raw imageCode separately.
        TTShareModel model = new TTShareModel.Builder()
                .setTitle(title)
                .setImageUrl(imagePath)
                .setImage(decodeBase64Image(imageCode))
                .setShareType(shareItemType)
                .setShareContentType(TTShareContentType.TEXT_IMAGE)
                .setEventCallBack(new ShareEventHandler(completionCallbackFragent, responseCallback))
                .build();
        if (showPanel) {
            shareService.showPanel(activity, buildPanelContent(activity, panelId, model, completionCallbackFragent, responseCallback));
        } else {
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setTitle(title)
                    .setImageUrl(imageUrl)
                    .setImagePath(imagePath)
                    .setImageCode(imageCode)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.TEXT_IMAGE)
                    .build();

            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventHandler(completionCallbackFragent, responseCallback))
                    .build();

            shareService.shareContent(shareData, false);
        }
    }

    /**
     * Replies synchronously with only code and message, then removes the fragment when one is
     * given. The callback therefore sees the result before the fragment goes away.
     */
    private static void reportUnknownShareType(ShareFragment completionCallbackFragent, TTShareItemType shareItemType, ShareResultCallback responseCallback) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{completionCallbackFragent, shareItemType, responseCallback}, null, changeQuickRedirect, true, "d766fe44b1a424d46e4a602799dd3a84");
        if (result != null) {
            return;
        }

        JSONObject object = new JSONObject();
        // -1 means shareSource did not map to a share item type; 1003 means the type was known but
        // the content type was not handled.
        int shareErrorCode = -1;
        if (shareItemType != null) {
            shareErrorCode = 1003;
        }
        JsonConverter.putInt(object, "code", shareErrorCode);
        JsonConverter.putString(object, "message", "share unkown type.");
        responseCallback.onResult(object);
        if (completionCallbackFragent != null) {
            completionCallbackFragent.removeFragment();
        }
    }

    private static void shareText(Activity activity, boolean showPanel, String panelId, String title, String desc, TTShareItemType shareItemType, ShareFragment completionCallbackFragent, ShareResultCallback responseCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(showPanel ? (byte) 1 : (byte) 0), panelId, title, desc, shareItemType, completionCallbackFragent, responseCallback}, null, changeQuickRedirect, true, "3ca255f04b437e2978e810187dca2570");
        if (result != null) {
            return;
        }

        IShareService shareService = getShareService();

        // The panel model is flagged text-only and carries title and desc. The direct path instead
        // marks the content model as TEXT.
        TTShareModel model = new TTShareModel.Builder()
                .setTitle(title)
                .setText(desc)
                .setShareType(shareItemType)
                .setIsOnlyShareText(true)
                .setEventCallBack(new ShareEventHandler(completionCallbackFragent, responseCallback))
                .build();
        if (showPanel) {
            shareService.showPanel(activity, buildPanelContent(activity, panelId, model, completionCallbackFragent, responseCallback));
        } else {
            TTShareContentModel textContentModel = new TTShareContentModel.Builder()
                    .setTitle(title)
                    .setDesc(desc)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.TEXT)
                    .build();

            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(textContentModel)
                    .setEventCallback(new ShareEventHandler(completionCallbackFragent, responseCallback))
                    .build();

            shareService.shareContent(shareData, false);
        }
    }

    private static void shareDouYinImage(Activity activity, boolean showPanel, String panelId, String title, String desc, String imageUrl, String imagePath, String aweHashtag, String aweExtraJson, ShareFragment completionCallbackFragent, TTShareItemType shareItemType, String imageCode, ShareResultCallback responseCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(showPanel ? (byte) 1 : (byte) 0), panelId, title, desc, imageUrl, imagePath, aweHashtag, aweExtraJson, completionCallbackFragent, shareItemType, imageCode, responseCallback}, null, changeQuickRedirect, true, "1155f090a603ad830ac6b4bd5ece9736");
        if (result != null) {
            return;
        }

        // Builds the same anchor info and hashtag list as buildDouYinExtendModel, but inline, so
        // the panel model and the direct extend model share these instances. Example: aweHashtag
        // "a,b" gives ["a", "b"]. An empty aweExtraJson fails to parse, is logged, and leaves game
        // extra unset.
        TTDYAnchorAppInfo appInfo = new TTDYAnchorAppInfo();
        appInfo.setAnchorBusinessType(10);
        try {
            JSONObject object = new JSONObject(aweExtraJson);
            appInfo.setGameExtra(object);
        } catch (JSONException e) {
            Log.e("share anchor error", e.toString());
        }
        ArrayList<String> hashTagList = new ArrayList<>();
        if (!TextUtils.isEmpty(aweHashtag)) {
            // String.split drops trailing empty strings but keeps inner ones and any spaces.
            // Example: "a,,b," gives ["a", "", "b"].
            String[] hastTags = aweHashtag.split(",");
            hashTagList.addAll(Arrays.asList(hastTags));
        }

        IShareService shareService = getShareService();

        TTShareModel model;
        // imageUrl 和 imagePath 哪个被传递下来就用哪个
        model = new TTShareModel.Builder().setTitle(title).setText(desc)
                .setImageUrl(TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl)
                .setImage(decodeBase64Image(imageCode))
                .setHiddenImageUrl(TextUtils.isEmpty(imageUrl) ? imagePath : imageUrl)
                .setIsOnlyShareImage(true)
                .setHashTag(hashTagList)
                .setTTDYAnchorAppInfo(appInfo)
                .setShareType(shareItemType)
                .setEventCallBack(new ShareEventHandler(completionCallbackFragent, responseCallback))
                .build();
        // The direct branch passes imageUrl and imagePath separately, without the fallback above,
        // and sends no title or desc.
        if (showPanel) {
            shareService.showPanel(activity, buildPanelContent(activity, panelId, model, completionCallbackFragent, responseCallback));
        } else {
            TTShareDouYinExtendModel zkShareDouYinExtendModel = new TTShareDouYinExtendModel(hashTagList, appInfo);
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setImageUrl(imageUrl)
                    .setImagePath(imagePath)
                    .setImageCode(imageCode)
                    .setShareDouYinExtendModel(zkShareDouYinExtendModel)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.IMAGE)
                    .build();

            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventHandler(completionCallbackFragent, responseCallback))
                    .build();

            shareService.shareContent(shareData, false);
        }
    }

    private static void shareLink(Activity activity,
                                  boolean showPanel,
                                  String panelId,
                                  String title,
                                  String desc,
                                  String thumbImagePath,
                                  String imageUrl,
                                  String imagePath,
                                  String webPageUrl,
                                  TTShareItemType shareItemType,
                                  ShareFragment completionCallbackFragent,
                                  ShareResultCallback responseCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(showPanel ? (byte) 1 : (byte) 0), panelId, title, desc, thumbImagePath, imageUrl, imagePath, webPageUrl, shareItemType, completionCallbackFragent, responseCallback}, null, changeQuickRedirect, true, "7307bbc7799b94affc79a603d56eedad");
        if (result != null) {
            return;
        }

        // The link prefers webPageUrl, then imageUrl, and is "" when both are empty. Example:
        // webPageUrl "" and imageUrl "i" give "i". imagePath is never used as the link; it reaches
        // only the direct content model.
        String linkUrl = "";
        if (!TextUtils.isEmpty(webPageUrl)) {
            linkUrl = webPageUrl;
        } else if (!TextUtils.isEmpty(imageUrl)) {
            linkUrl = imageUrl;
        }

        TTShareModel model = new TTShareModel.Builder()
                .setTitle(title)
                .setText(desc)
                .setLinkUrl(linkUrl)
                .setShareType(shareItemType)
                .setIsOnlyShareH5(true)
                .setThumbnailUrl(thumbImagePath)
                .setEventCallBack(new ShareEventHandler(completionCallbackFragent, responseCallback))
                .build();

        IShareService shareService = getShareService();

        if (showPanel) {
            shareService.showPanel(activity, buildPanelContent(activity, panelId, model, completionCallbackFragent, responseCallback));
        } else {
            TTShareContentModel shareContentModel = new TTShareContentModel.Builder()
                    .setTitle(title)
                    .setDesc(desc)
                    .setImageUrl(imageUrl)
                    .setImagePath(imagePath)
                    .setWebPageUrl(webPageUrl)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.H5)
                    .build();

            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareContentModel)
                    .setEventCallback(new ShareEventHandler(completionCallbackFragent, responseCallback))
                    .build();

            shareService.shareContent(shareData, false);
        }
    }

    private static void shareDouYinVideo(Activity activity, boolean showPanel, String panelId, String videoUrl, String videoPath, TTShareItemType shareItemType, String aweHashtag, String aweUniqueId, String aweExtraJson, ShareFragment completionCallbackFragent, ShareResultCallback responseCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(showPanel ? (byte) 1 : (byte) 0), panelId, videoUrl, videoPath, shareItemType, aweHashtag, aweUniqueId, aweExtraJson, completionCallbackFragent, responseCallback}, null, changeQuickRedirect, true, "c5a691c639ae67a038b3e4dc44c6e4ca");
        if (result != null) {
            return;
        }

        TTShareDouYinExtendModel douYinModel = buildDouYinExtendModel(aweHashtag, aweExtraJson);
        // Video shares from shareByType carry an empty title, since no title is passed through
        // this path.
        TTShareModel shareModel = buildVideoShareModel("", videoUrl, videoPath, shareItemType, douYinModel,
                new ShareEventHandler(completionCallbackFragent, responseCallback));
        IShareService shareService = getShareService();
        if (showPanel) {
            shareService.showPanel(activity, buildPanelContent(activity, panelId, shareModel, completionCallbackFragent, responseCallback));
        } else {
            // The direct path passes both videoUrl and videoPath unchanged, whereas the panel
            // model applies buildVideoShareModel's fallback.
            TTShareContentModel contentModel = new TTShareContentModel.Builder()
                    .setVideoUrl(videoUrl)
                    .setVideoPath(videoPath)
                    .setShareDouYinExtendModel(douYinModel)
                    .setShareType(shareItemType)
                    .setShareContentType(TTShareContentType.VIDEO)
                    .build();

            TTShareData shareData = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(contentModel)
                    .setEventCallback(new ShareEventHandler(completionCallbackFragent, responseCallback))
                    .build();

            shareService.shareContent(shareData, false);
        }
    }

    /**
     * Takes the base EmptyShareEventCallBack type, so both ShareEventHandler and shareBehind's
     * inline callback fit. douYinModel must be non-null because its getters are called directly;
     * both callers pass the result of buildDouYinExtendModel. The video URL falls back to
     * videoPath only when videoUrl is empty.
     */
    private static TTShareModel buildVideoShareModel(String title, String videoUrl, String videoPath, TTShareItemType shareItemType, TTShareDouYinExtendModel douYinModel, TTShareEventCallback.EmptyShareEventCallBack defaultEventCallBack) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title, videoUrl, videoPath, shareItemType, douYinModel, defaultEventCallBack}, null, changeQuickRedirect, true, "9b3ca3ff2d5b3c6789dc91f8100a79b8");
        if (result != null) {
            return (TTShareModel)result.result;
        }

        return new TTShareModel.Builder()
                .setTitle(title)
                .setVideoUrl(TextUtils.isEmpty(videoUrl) ? videoPath : videoUrl)
                .setHashTag(douYinModel.getHashTag())
                .setTTDYAnchorAppInfo(douYinModel.getDyAnchorAppInfo())
                .setShareType(shareItemType)
                .setIsOnlyShareVideo(true)
                .setEventCallBack(defaultEventCallBack)
                .build();
    }

    /**
     * Always returns a model. A JSON parse failure only logs and leaves game extra unset, and an
     * empty hashtag string gives an empty list. The anchor business type is fixed at 10.
     */
    private static TTShareDouYinExtendModel buildDouYinExtendModel(String aweHashtag, String aweExtraJson) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweHashtag, aweExtraJson}, null, changeQuickRedirect, true, "83163be618f6c871863da114ebfe0f37");
        if (result != null) {
            return (TTShareDouYinExtendModel)result.result;
        }

        TTDYAnchorAppInfo appInfo = new TTDYAnchorAppInfo();
        appInfo.setAnchorBusinessType(10);
        try {
            JSONObject object = new JSONObject(aweExtraJson);
            appInfo.setGameExtra(object);
        } catch (JSONException e) {
            Log.e("share anchor error", e.toString());
        }
        ArrayList<String> hashTagList = new ArrayList<>();
        if (!TextUtils.isEmpty(aweHashtag)) {
            String[] hastTags = aweHashtag.split(",");
            hashTagList.addAll(Arrays.asList(hastTags));
        }
        return new TTShareDouYinExtendModel(hashTagList, appInfo);
    }

    /**
     * The panel callback captures the fragment and result callback of one share. Through the
     * static flags it coordinates with ShareEventHandler, so the fragment is removed once both the
     * panel dismissal and the share result have happened, in either order.
     */
    private static TTPanelContent buildPanelContent(Activity activity,
                                                    String panelId,
                                                    TTShareModel model,
                                                    ShareFragment fragment,
                                                    ShareResultCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, panelId, model, fragment, callback}, null, changeQuickRedirect, true, "154d0c091b1c3a96af6ef21bf700d995");
        if (result != null) {
            return (TTPanelContent)result.result;
        }

        return new TTPanelContentBuilder(activity)
                .withShareContent(model)
                .withPanelActionCallback(new OnTTPanelActionCallback.EmptyPanelActionCallback() {
                    // Each anonymous class has its own static handle, consulted by its PatchProxy
                    // calls.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPanelDismiss(boolean fromPanelShare) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(fromPanelShare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8308c50dc4085f6fb926b6dc5d344998");
                        if (result != null) {
                            return;
                        }
                        // Traces: if the share result came first, shareFinished is true and
                        // dismissal removes the fragment. If the panel closes without a share
                        // (fromPanelShare false), the fragment is removed at once. If the panel
                        // closes because of a share whose result has not yet arrived, the fragment
                        // is kept for ShareEventHandler to remove.
                        panelDismissed = true;
                        if (shareFinished || !fromPanelShare) {
                            if (fragment != null) {
                                fragment.removeFragment();
                            }
                        }

                        // itemType is recorded by onPanelClick and stays null when no item was
                        // clicked. When the last clicked item was SYSTEM, the fragment is removed
                        // at dismissal even though the share result has not arrived.
                        if (itemType == TTShareItemType.SYSTEM) {
                            if (fragment != null) {
                                fragment.removeFragment();
                            }
                        }
                    }

                    @Override
                    public void onPanelDismissByShareCanel(TTShareResult result) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "a68df04a6c922ee7e9c26f8f44f25d50");
                        if (patchProxyResult != null) {
                            return;
                        }
                        JSONObject errorObject = new JSONObject();
                        JsonConverter.putInt(errorObject, "code", result.error.getCode());
                        JsonConverter.putString(errorObject, "message", result.error.getMessage());
                        JsonConverter.putInt(errorObject, "extraErrorCode", result.error.getExtraErrorCode());
                        JsonConverter.putString(errorObject, "extraErrorMessage", result.error.getExtraErrorMessage());
                        JsonConverter.putObject(errorObject, "additionalInfo", result.error.getAdditionalInfo());
                        JsonConverter.putObject(errorObject, "channel", result.shareType);

                        callback.onResult(errorObject);
                    }

                    // Per-panel state written by onPanelClick and read by onPanelDismiss; each
                    // buildPanelContent call gets a fresh instance.
                    private TTPanelItemType itemType;

                    @Override
                    public void onPanelClick(ITTPanelItem item) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, "d302d40d8a7ad360edcb29fb1746862e");
                        if (result != null) {
                            return;
                        }
                        itemType = item.getItemType();
                    }
                })
                .withPanelId(panelId)
                .build();
    }

    /**
     * Maps sources 1 to 19 to share item types; 0, negatives and anything above 19 return null.
     * Example: shareSource 3 gives WX, and 20 gives null. That null is then reported as an unknown
     * type unless userPanel is set.
     */
    static TTShareItemType toShareItemType(int shareSource) {
        switch (shareSource) {
            case 3: return TTShareItemType.WX;
            case 4: return TTShareItemType.WX_TIMELINE;
            case 2: return TTShareItemType.QQ;
            case 1: return TTShareItemType.QZONE;
            case 5: return TTShareItemType.WEIBO;
            case 6: return TTShareItemType.DOUYIN;
            case 7: return TTShareItemType.FACEBOOK;
            case 8: return TTShareItemType.MESSENGER;
            case 9: return TTShareItemType.INSTAGRAM;
            case 10: return TTShareItemType.WHATSAPP;
            case 11: return TTShareItemType.LINE;
            case 12: return TTShareItemType.KAKAO;
            case 13: return TTShareItemType.TIKTOK;
            case 14: return TTShareItemType.TWITTER;
            case 15: return TTShareItemType.SYSTEM;
            case 16: return TTShareItemType.DOUYIN_IM;
            case 17: return TTShareItemType.VK;
            case 18: return TTShareItemType.IMAGE_SHARE;
            case 19: return TTShareItemType.WEIBO_SG;
        }
        return null;
    }


    /**
     * One instance is created per share call, binding that share's fragment and result callback.
     * The removal rule also reads the class-wide static flags.
     */
    public static class ShareEventHandler extends TTShareEventCallback.EmptyShareEventCallBack {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ShareEventHandler(ShareFragment completionCallbackFragent, ShareResultCallback responseCallback) {
            this.completionCallback = completionCallbackFragent;
            this.responseCallback = responseCallback;
        }

        ShareFragment completionCallback;
        ShareResultCallback responseCallback;

        @Override
        public void onShareResultEvent(TTShareResult result) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "0040ea806404a0dde3921096a5b51fea");
            if (patchProxyResult != null) {
                return;
            }
            super.onShareResultEvent(result);
            TTShareItemType shareItemType = result.shareType;


            // Stays empty when the result carries no error, so the callback receives {}. Otherwise
            // it holds code, message, extraErrorCode, extraErrorMessage, additionalInfo and
            // channel.
            JSONObject errorObject = new JSONObject();

            if (result != null && result.error != null) {
                JsonConverter.putInt(errorObject, "code", result.error.getCode());
                JsonConverter.putString(errorObject, "message", result.error.getMessage());
                JsonConverter.putInt(errorObject, "extraErrorCode", result.error.getExtraErrorCode());
                JsonConverter.putString(errorObject, "extraErrorMessage", result.error.getExtraErrorMessage());
                JsonConverter.putObject(errorObject, "additionalInfo", result.error.getAdditionalInfo());
                JsonConverter.putObject(errorObject, "channel", result.shareType);
            }
            responseCallback.onResult(errorObject);
            // Recorded after the callback runs, so a dismissal that happens later can remove the
            // fragment.
            shareFinished = true;
            // With a user panel the fragment is removed only once the panel has been dismissed;
            // otherwise it is removed right away.
            if (userPanel && panelDismissed) {
                if (completionCallback != null) completionCallback.removeFragment();
            } else if (!userPanel) {
                if (completionCallback != null) completionCallback.removeFragment();
            }
        }
    }

    /**
     * Receives either the error JSON built from a share result or panel cancel ({} when there is
     * no error), or, for an unknown type, only code and message.
     */
    public interface ShareResultCallback {
        void onResult(JSONObject result);
    }
}
