/*
 * Covers three ways a link leaves the SDK. The game's openGumihoUrlScheme starts an outside
 * activity, the engine's GumihoOpenWebViewInApp bridge call goes to the web view service, and
 * Unity's RULinkingCanOpenUrl asks the package manager. Role and server ids come from
 * updateGameConfig, so a test sets a role first wherever the opened URL must carry them. Started
 * activities are read back through Robolectric's shadow of the activity, and web view URLs through
 * WebViewService.openedUrls.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.ttgame.framework.gumiho.bridge.BridgeCallback;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeError;
import com.bytedance.ttgame.framework.gumiho.bridge.BridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.SignIn;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;
import com.bytedance.ttgame.module.webview.WebViewService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Links. The game opens a web link in the outside browser with the role's parameters (each
 * once) and a URL scheme as it is; the engine opens the in-app web view with role and server and
 * hears it close; Unity asks whether a link can open.
 */
@RunWith(RobolectricTestRunner.class)
public class RNLinksTest extends RNStart {

    @Test
    public void gameOpensLinkInBrowserWithRoleParametersAndSchemeAsItIs() throws Exception {
        // Logging in first means a token exists, so the access_token check below shows it is not
        // added to the URL.
        SignIn.login(activity, "vivo-open-1");
        // A null callback is passed, and the update must accept it.
        rn.updateGameConfig(activity, new GmUploadInfo.Builder().setRoleid("r1").setServerId("s1").setRolename("Ann").build(), null);

        // The URL comes wrapped in single quotes, which must be stripped. The role_id already in
        // it is replaced, so only r1 is found, not old.
        assertEquals(0, gumiho.openGumihoUrlScheme(activity, "'https://act.example.com/news?x=1&role_id=old'"));
        Uri opened = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("1", opened.getQueryParameter("x"));
        assertEquals(List.of("r1"), opened.getQueryParameters("role_id"));
        assertEquals("s1", opened.getQueryParameter("server_id"));
        // Besides role and server, the opened link gets os=Android.
        assertEquals("Android", opened.getQueryParameter("os"));
        assertNull("the user's token stays in the app", opened.getQueryParameter("access_token"));

        // A non-web scheme is started exactly as given, with nothing appended. A null URL returns
        // -1.
        assertEquals(0, gumiho.openGumihoUrlScheme(activity, "weixin://dl/chat"));
        assertEquals("weixin://dl/chat", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(-1, gumiho.openGumihoUrlScheme(activity, null));
    }

    @Test
    public void engineOpensInAppWebViewWithRoleAndHearsItClose() throws Exception {
        rn.updateGameConfig(activity, new GmUploadInfo.Builder().setRoleid("r1").setServerId("s1").setRolename("Ann").build(), null);
        List<String> engineHeard = new ArrayList<>();
        // Records engine events as "event data", so the close notice sent when the web view closes
        // can be read.
        GumihoBridge.GumihoAndroid_EngineBridgeRegister((event, data) -> engineHeard.add(event + " " + data));

        // A valid URL gets no error callback, so the helper returns its default, no answer.
        assertEquals("no answer", openWebView("https://act.example.com/help"));
        WebViewService webView = (WebViewService) ModuleManager.INSTANCE.getService(IWebViewService.class);
        Uri shown = Uri.parse(webView.openedUrls.get(0));
        assertEquals("r1", shown.getQueryParameter("role_id"));
        assertEquals("s1", shown.getQueryParameter("server_id"));
        webView.closeWebView();
        // The close notice's data is the JSON after GumihoEngineMessage and a space. Its inGameId
        // is the g7 that the helper sends.
        JSONObject closed = new JSONObject(engineHeard.get(0).substring("GumihoEngineMessage ".length()));
        assertEquals("close", closed.getString("operation"));
        assertEquals("g7", closed.getString("inGameId"));

        // An ftp URL is refused through onError with BridgeError.INVALID_PARAM.
        assertTrue(openWebView("ftp://act.example.com/help").startsWith(BridgeError.INVALID_PARAM + " "));
    }

    @Test
    public void unityAsksWhetherALinkCanOpen() throws Exception {
        // No app handles nosuchapp, so the call still answers code 0 but with canOpen false.
        JSONObject answer = unity("RULinkingCanOpenUrl", "{\"url\":\"nosuchapp://open\"}");
        assertEquals(0, answer.getInt("code"));
        assertFalse(answer.getBoolean("canOpen"));

        // An app on the device that handles the scheme.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Open";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("chatapp://open")), chat);
        assertTrue(unity("RULinkingCanOpenUrl", "{\"url\":\"chatapp://open\"}").getBoolean("canOpen"));
    }

    /** The engine's GumihoOpenWebViewInApp call; the error it got as "code message", or "no answer". */
    private String openWebView(String url) {
        String[] answer = {"no answer"};
        // answer is read as soon as invokeAsync returns, so the helper only sees an error reported
        // during the call itself. The callback gives the test activity and the application as its
        // context.
        BridgeManager.getInstance().invokeAsync("GumihoOpenWebViewInApp", "{\"url\":\"" + url + "\",\"inGameId\":\"g7\"}", "1",
                new BridgeCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        answer[0] = errorCode + " " + errorMessage;
                    }

                    @Override
                    public Activity getActivity() {
                        return activity;
                    }

                    @Override
                    public Context getContext() {
                        return app;
                    }
                });
        return answer[0];
    }
}
