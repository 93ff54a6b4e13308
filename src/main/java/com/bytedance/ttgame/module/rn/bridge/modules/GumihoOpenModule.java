/*
 * Exposes five script-callable actions: opening an in-app web view, opening an RN page, checking
 * whether a URL can be opened, opening an external app, and opening a URL outside the app. Each
 * action validates its URL, then gets what it needs from ModuleManager services or from the
 * callback's Android context. Every result, successes included, is reported through
 * bridgeContext.onError as a BridgeError or service code plus a JSON string body. A page that
 * closes later is not reported through that callback; instead a message is pushed to the engine
 * with GumihoBridge.sendMessageToEngine. openRNPage may hand off to openWebView or IGumihoService
 * depending on the URL host, so those paths run openWebView's checks too.
 */
package com.bytedance.ttgame.module.rn.bridge.modules;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeCallback;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeHost;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeContext;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeParam;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.bytedance.ttgame.module.webview.api.IExitWebViewCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import gsdk.impl.rn.DEFAULT.JsonConverter;
import gsdk.impl.rn.DEFAULT.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Bridge host whose public methods are reached through the names in their GumihoBridgeMethod
 * annotations, with arguments bound by GumihoBridgeParam keys and the callback injected through
 * GumihoBridgeContext.
 */
public class GumihoOpenModule implements BridgeHost {
    //热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String OPEN_WEBVIEW_IN_APP = "GumihoOpenWebViewInApp";//用于在app内打开webview
    private final String OPEN_RN_PAGE_IN_APP = "GumihoOpenRNPageInApp";//用于在app内打开RN页面
    private final String CAN_OPEN_APP = "GumihoCanOpenApp";//是否是合法的scheme
    private final String OPEN_APP = "GumihoOpenApp";//根据scheme打开第三方app
    private final String OPEN_WEBVIEW_OUT_APP = "GumihoOpenWebViewOutSide";//打开外部浏览器


    @GumihoBridgeMethod(name = OPEN_WEBVIEW_IN_APP)
    public void openWebView(@GumihoBridgeParam("url") String url,
                            @GumihoBridgeParam("inGameId") String inGameId,
                            @GumihoBridgeParam("screenOrientation") String screenOrientation,
                            @GumihoBridgeContext BridgeCallback bridgeContext) {

        // A null proxy result means no Robust patch took the call, so the normal body runs; any
        // other result skips the whole method.
        if (PatchProxy.proxy(new Object[]{url, inGameId, screenOrientation, bridgeContext}, this, changeQuickRedirect, false, "60ee2b483eaa9403f1654fad028d802a") == null) {
            // Only URLs starting with "http" pass, which includes https. A null or empty URL, or
            // any other scheme, falls to the INVALID_PARAM branch at the end.
            if (!JsonUtil.isEmptyString(url) && url.startsWith("http")) {
                Activity activity = bridgeContext.getActivity();
                // The web view needs an activity to host it, so without one the call fails with
                // FAILED and echoes inGameId as ingame_id.
                if (activity == null) {
                    JSONObject errorJson = new JSONObject();
                    JsonConverter.putInt(errorJson, "code", BridgeError.FAILED);
                    JsonConverter.putString(errorJson, "ingame_id", inGameId);
                    JsonConverter.putString(errorJson, "message", "activity is null");
                    bridgeContext.onError(BridgeError.FAILED, errorJson.toString());
                    return;
                }
                IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
                // This fails with SERVICE_UNAVAILABLE when no web view service is registered;
                // unlike the other errors, the JSON carries no ingame_id.
                if (webViewService == null) {
                    JSONObject errorJson = new JSONObject();
                    JsonConverter.putInt(errorJson, "code", BridgeError.SERVICE_UNAVAILABLE);
                    JsonConverter.putString(errorJson, "message", "webviewService is null");
                    bridgeContext.onError(BridgeError.SERVICE_UNAVAILABLE, errorJson.toString());
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("from_source", "gumiho");
                // The orientation string is mapped to an int: "sensorLandscape" gives 1,
                // "sensorPortrait" gives 2, and null, empty or any other text leaves 0.
                int screen = 0;
                if(!TextUtils.isEmpty(screenOrientation)){
                    if(screenOrientation.equals("sensorLandscape")){
                        screen = 1;
                    }else if(screenOrientation.equals("sensorPortrait")){
                        screen = 2;
                    }
                }
                bundle.putInt("orientation",screen);
                Uri.Builder builder = Uri.parse(url).buildUpon();
                builder.appendQueryParameter("role_id",ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
                builder.appendQueryParameter("server_id",ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getServerId());
                // The title argument is empty. The first callback tells the engine when the page
                // closes, and the second reports load failures to the caller.
                webViewService.showWebViewWithCallback(activity, "", builder.build().toString(), bundle, new IExitWebViewCallback() {
                    @Override
                    public void onExit() {

                        // The close message uses the url and inGameId passed to this call, so the
                        // engine sees the URL without the appended role_id and server_id.
                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "e49e906d817d727736224ea986519649") == null) {
                            JSONObject exitJson = new JSONObject();
                            JsonConverter.putString(exitJson, "type", "web_page_status");
                            JsonConverter.putString(exitJson, "operation", "close");
                            JsonConverter.putString(exitJson, "inGameId", inGameId);
                            JsonConverter.putString(exitJson, "url", url);
                            GumihoBridge.sendMessageToEngine(exitJson.toString());

                        }
                    }
                }, new IWebViewErrorCodeCallback() {
                    @Override
                    public void onErrorResponse(GSDKError error) {

                        // As in the outer method, a non-null patch result skips this callback's
                        // own body.
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "f24a7f4ac007edded6de9802da2c6a1e") != null) {
                            return;
                        }

                        JSONObject errorJson = new JSONObject();
                        if (error != null) {
                            JsonConverter.putInt(errorJson, "code", BridgeError.FAILED);
                            JsonConverter.putString(errorJson, "message", error.toString());
                        } else {
                            JsonConverter.putInt(errorJson, "code", BridgeError.FAILED);
                            JsonConverter.putString(errorJson, "message", "no webview response");
                        }
                        // The callback code is the GSDKError's own code when one is present, while
                        // the JSON body's code stays FAILED. With a null error, both codes are
                        // FAILED.
                        bridgeContext.onError(error != null ? error.getCode() : BridgeError.FAILED, errorJson.toString());


                    }
                });

            } else {
                // This covers both a missing URL and a URL without the http prefix, and reports
                // INVALID_PARAM with inGameId echoed back.
                JSONObject errorJson = new JSONObject();
                JsonConverter.putInt(errorJson, "code", BridgeError.INVALID_PARAM);
                JsonConverter.putString(errorJson, "ingame_id", inGameId);
                JsonConverter.putString(errorJson, "message", "url is null or not start with http");
                bridgeContext.onError(BridgeError.INVALID_PARAM, errorJson.toString());
            }
        }
    }

    @GumihoBridgeMethod(name = OPEN_RN_PAGE_IN_APP)
    public void openRNPage(@GumihoBridgeParam("url") String url, @GumihoBridgeParam("inGameId") String inGameId, @GumihoBridgeParam("params") Map params,
                           @GumihoBridgeContext BridgeCallback bridgeContext) {

        // Routes by URL host. A gumihoapp host goes to IGumihoService, an rnweb host goes to
        // openWebView, and any other URL goes to the RN service as a market URL.
        if (PatchProxy.proxy(new Object[]{url, inGameId, params, bridgeContext}, this, changeQuickRedirect, false, "4d92f8b1f11025867f9afcc13954f356") != null) {
            return;
        }

        // An empty url fails immediately with INVALID_PARAM, before any service is looked up or
        // the URL is parsed.
        if (JsonUtil.isEmptyString(url)) {
            JSONObject errorJson = new JSONObject();
            JsonConverter.putInt(errorJson, "code", BridgeError.INVALID_PARAM);
            JsonConverter.putString(errorJson, "ingame_id", inGameId);
            JsonConverter.putString(errorJson, "message", "url is null or empty");
            bridgeContext.onError(BridgeError.INVALID_PARAM, errorJson.toString());
        } else {
            // rnService is fetched before the host checks, but only the final fall-through path
            // uses it.
            IRNService rnService = ModuleManager.INSTANCE.getService(IRNService.class);
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null && uri.getHost().equals("gumihoapp")) {
                String webUrl = uri.getQueryParameter("url");
                IGumihoService gumihoService = ModuleManager.INSTANCE.getService(IGumihoService.class);
                int code = gumihoService.openGumihoUrlScheme(bridgeContext.getActivity(), webUrl);
                JSONObject errorJson = new JSONObject();
                JsonConverter.putInt(errorJson, "code", code);
                bridgeContext.onError(code, errorJson.toString());
                return;
            }
            // An rnweb host reopens as an in-app web view built from its url and screenOrientation
            // query parameters. If that url is absent or lacks the http prefix, the call ends in
            // openWebView's INVALID_PARAM error.
            if(uri !=null && uri.getHost() != null && uri.getHost().equals("rnweb")){

                String webUrl = uri.getQueryParameter("url");
                String screenOrientation = uri.getQueryParameter("screenOrientation");
                openWebView(webUrl,inGameId,screenOrientation,bridgeContext);
                return;
            }

            // The raw url and params go to the RN service. The listener reports window creation
            // (type 1) and page creation (type 2) as separate SUCCESS results, so one call can
            // answer the caller more than once if both fire.
            rnService.appOpenMarketUrl(bridgeContext.getActivity(), url, inGameId, params, new IRNPageListener() {
                //返回windowId给上一层
                @Override
                public void onWindowCreated(String windowId) {
                    if (PatchProxy.proxy(new Object[]{windowId}, this, changeQuickRedirect, false, "40a2a03aa082db3e1df89a5e93fbaa32") != null) {
                        return;
                    }
                    JSONObject errorJson = new JSONObject();
                    JsonConverter.putInt(errorJson, "code", BridgeError.SUCCESS);
                    JsonConverter.putInt(errorJson, "type", 1);
                    JsonConverter.putString(errorJson, "windowId", windowId);
                    // The code SUCCESS is sent through onError here, and the type field lets the
                    // caller tell this window-created result apart.
                    bridgeContext.onError(BridgeError.SUCCESS, errorJson.toString());
                }

                @Override
                public void onPageCreated() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "a2524dcdc255b05045b80a94ee1eaf47") != null) {
                        return;
                    }
                    JSONObject errorJson = new JSONObject();
                    JsonConverter.putInt(errorJson, "code", BridgeError.SUCCESS);
                    JsonConverter.putInt(errorJson, "type", 2);
                    // Page creation carries no window id of its own, so a fixed windowId of "0" is
                    // sent with type 2.
                    JsonConverter.putString(errorJson, "windowId", "0");
                    bridgeContext.onError(BridgeError.SUCCESS, errorJson.toString());
                }

                @Override
                public void onFailed(String code) {
                    if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, "0d7024d848798ddccb366b001d57aa6d") != null) {
                        return;
                    }
                    JSONObject errorJson = new JSONObject();
                    // The listener's string code appears only inside the message text; the numeric
                    // code is always FAILED.
                    JsonConverter.putInt(errorJson, "code", BridgeError.FAILED);
                    JsonConverter.putString(errorJson, "message", "open rn page failed code: " + code);
                    bridgeContext.onError(BridgeError.FAILED, errorJson.toString());

                }

                @Override
                public void onMessage(String windowId,String eventName, HashMap<String, Object> extraData, String message) {


                }

                @Override
                public void onNetworkError(GSDKError error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "126e90d1cb47e770e44d98f9a0cd8b74") != null) {
                        return;
                    }
                    JSONObject errorJson = new JSONObject();
                    if (error != null) {
                        JsonConverter.putInt(errorJson, "code", BridgeError.FAILED);
                        JsonConverter.putString(errorJson, "message", error.toString());
                    } else {
                        JsonConverter.putInt(errorJson, "code", BridgeError.FAILED);
                        JsonConverter.putString(errorJson, "message", "net work error");
                    }
                    // Network errors report FAILED in both the callback and the JSON.
                    // openWebView's error callback differs: it passes the GSDKError's own code.
                    bridgeContext.onError(BridgeError.FAILED, errorJson.toString());
                }

                @Override
                public void onClose(String windowId, String closeInGameId) {
                    if (PatchProxy.proxy(new Object[]{windowId, closeInGameId}, this, changeQuickRedirect, false, "b34b78c3de037ecf59c7d0fa59407ff6") != null) {
                        return;
                    }

                    // The close is pushed to the engine like a web page close, but with type
                    // rn_page_status. It carries the closing page's windowId and inGameId together
                    // with the url this call opened.
                    JSONObject exitJson = new JSONObject();
                    JsonConverter.putString(exitJson, "type", "rn_page_status");
                    JsonConverter.putString(exitJson, "operation", "close");
                    JsonConverter.putString(exitJson, "inGameId", closeInGameId);
                    JsonConverter.putString(exitJson, "windowId", windowId);
                    JsonConverter.putString(exitJson, "url", url);
                    GumihoBridge.sendMessageToEngine(exitJson.toString());


                }

            });
        }
    }

    @GumihoBridgeMethod(name = CAN_OPEN_APP)
    public void canOpenApp(@GumihoBridgeParam("url") String url,
                           @GumihoBridgeContext BridgeCallback bridgeContext) {

        // The method body runs only when no patch handled the call.
        if (PatchProxy.proxy(new Object[]{url, bridgeContext}, this, changeQuickRedirect, false, "d15fe5eb8d8c16129d6c97697109d8b4") == null) {
            if (JsonUtil.isEmptyString(url)) {
                JSONObject errorJson = new JSONObject();
                JsonConverter.putInt(errorJson, "code", BridgeError.INVALID_PARAM);
                JsonConverter.putString(errorJson, "message", "url is null or empty");
                bridgeContext.onError(BridgeError.INVALID_PARAM, errorJson.toString());
            } else {
                try {
                    boolean canOpen = false;
                    // canOpen is true exactly when the package manager resolves an activity for an
                    // ACTION_VIEW of the URL. A scheme that no resolvable app handles gives
                    // canOpen false, still under SUCCESS.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    boolean isValidIntent = intent.resolveActivity(bridgeContext.getContext().getPackageManager()) != null;
                    if (isValidIntent) {
                        canOpen = true;
                    }
                    JSONObject errorJson = new JSONObject();
                    JsonConverter.putInt(errorJson, "code", BridgeError.SUCCESS);
                    JsonConverter.putObject(errorJson, "canOpen", canOpen);
                    JsonConverter.putString(errorJson, "message", "success");
                    bridgeContext.onError(BridgeError.SUCCESS, errorJson.toString());
                } catch (Exception e) {
                    JSONObject errorJson = new JSONObject();
                    JsonConverter.putInt(errorJson, "code", BridgeError.FAILED);
                    JsonConverter.putString(errorJson, "message", e.getMessage());
                    bridgeContext.onError(BridgeError.FAILED, errorJson.toString());
                }
            }
        }
    }


    @GumihoBridgeMethod(name = OPEN_APP)
    public void openApp(@GumihoBridgeParam("url") String url,
                        @GumihoBridgeContext BridgeCallback bridgeContext) {

        if (PatchProxy.proxy(new Object[]{url, bridgeContext}, this, changeQuickRedirect, false, "8deece86faf0dae208c23b2746d6e4b7") != null) {
            return;
        }
        // An empty URL fails with INVALID_PARAM before any intent is built.
        if (JsonUtil.isEmptyString(url)) {
            JSONObject errorJson = new JSONObject();
            JsonConverter.putInt(errorJson, "code", BridgeError.INVALID_PARAM);
            JsonConverter.putString(errorJson, "message", "url is null or empty");
            bridgeContext.onError(BridgeError.INVALID_PARAM, errorJson.toString());
        } else {
            try {
                Activity activity = bridgeContext.getActivity();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
                String currentPkgName = bridgeContext.getContext().getPackageName();
                // The resolved handler's package decides the task flag below. An unresolved intent
                // leaves targetPkgName empty, so it never matches the current package.
                ComponentName component = intent.resolveActivity(bridgeContext.getContext().getPackageManager());
                String targetPkgName = "";
                if (component != null) {
                    targetPkgName = component.getPackageName();
                }
                // NEW_TASK is added when there is no activity, or when the handler belongs to
                // another package. So only a link handled inside this same app, with an activity
                // present, opens in the current task.
                if (activity == null || !currentPkgName.equals(targetPkgName)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // Starting from a plain Context requires NEW_TASK, and the check above always sets
                // it when activity is null.
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    bridgeContext.getContext().startActivity(intent);
                }
                JSONObject errorJson = new JSONObject();
                JsonConverter.putInt(errorJson, "code", BridgeError.SUCCESS);
                JsonConverter.putObject(errorJson, "result", true);
                JsonConverter.putString(errorJson, "message", "success");
                // Reaching this line means startActivity did not throw, so result true reports
                // that the launch was requested.
                bridgeContext.onError(BridgeError.SUCCESS, errorJson.toString());
            } catch (Exception e) {
                //　没有安装需要的应用宿主会抛出异常，这里捕获
                JSONObject errorJson = new JSONObject();
                // On failure, the JSON carries result false and the exception's toString, which
                // includes the exception class name, and the callback code is FAILED.
                JsonConverter.putInt(errorJson, "code", BridgeError.FAILED);
                JsonConverter.putObject(errorJson, "result", false);
                JsonConverter.putString(errorJson, "message", e.toString());
                bridgeContext.onError(BridgeError.FAILED, errorJson.toString());
            }
        }

    }

    @GumihoBridgeMethod(name = OPEN_WEBVIEW_OUT_APP)
    public void openBrowserOutSide(@GumihoBridgeParam("url") String url,
                                   @GumihoBridgeContext BridgeCallback bridgeContext) {
        if (PatchProxy.proxy(new Object[]{url, bridgeContext}, this, changeQuickRedirect, false, "783220fc132901fa238a6c44edd1e8e7") != null) {
            return;
        }
        // The same http prefix rule as openWebView applies, so a non-http URL is rejected here.
        if (!JsonUtil.isEmptyString(url) && url.startsWith("http")) {
            IGumihoService gumihoService = ModuleManager.INSTANCE.getService(IGumihoService.class);
            // The URL is handed to openGumihoUrlScheme with the current activity, which may be
            // null. The service's return code then decides the reported result.
            int code = gumihoService.openGumihoUrlScheme(bridgeContext.getActivity(), url);
            JSONObject errorJson = new JSONObject();
            JsonConverter.putInt(errorJson, "code", code);
            // A code of 0 counts as success and any other value as failure. The raw code is the
            // callback code either way: 0 gives result true with "success", while any other code
            // gives false with "failed".
            if (code != 0) {
                JsonConverter.putObject(errorJson, "result", false);
                JsonConverter.putString(errorJson, "message", "failed");
            } else {
                JsonConverter.putObject(errorJson, "result", true);
                JsonConverter.putString(errorJson, "message", "success");
            }
            bridgeContext.onError(code, errorJson.toString());
        } else {
            // This branch also takes non-empty URLs that lack the http prefix, with the same
            // message text.
            JSONObject errorJson = new JSONObject();
            JsonConverter.putInt(errorJson, "code", BridgeError.INVALID_PARAM);
            JsonConverter.putString(errorJson, "message", "url is null or empty");
            bridgeContext.onError(BridgeError.INVALID_PARAM, errorJson.toString());
        }
    }


    @Override
    public String getName() {
        // Fixed host name returned by BridgeHost.getName, equal to the class's simple name.
        return "GumihoOpenModule";
    }
}
