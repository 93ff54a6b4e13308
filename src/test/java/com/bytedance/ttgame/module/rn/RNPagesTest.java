/*
 * Opens RN pages in three ways: from the game with a page listener, by in-game id after the
 * server's face verify entry is found, and through Unity tunnel calls. Each window is followed
 * through the service's open window list. Events the engine sends reach the page listener as JSON.
 * Closing a window removes it from the list and tells the listener with the page's in-game id.
 * Unity calls go through RNStart.unity, which returns the data of the last reply sent to
 * UnityPlayer.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.gumiho.bridge.GumihoUnbridge;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IMarketListener;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game opens an RN page and hears its window open, talk and close; it finds the face
 * verify page that the server configures and opens it by its in-game id. Unity manages the
 * windows through the tunnel: list, hide, show, message, close (a window that isn't open fails),
 * the test page, close all, the debug flag.
 */
@RunWith(RobolectricTestRunner.class)
public class RNPagesTest extends RNStart {

    @Test
    public void gameOpensPageAndHearsItsWindowOpenTalkAndClose() {
        PageRecorder page = new PageRecorder();
        // page.windowId is read on the next line, so onWindowCreated must already have run by the
        // time appOpenMarketUrl returns true.
        assertTrue(rn.appOpenMarketUrl(activity, "https://act.example.com/spring", "g1001", null, page));
        String windowId = page.windowId;
        assertEquals("https://act.example.com/spring", rn.getOpenWindowList().get(0).url);

        HashMap<String, Object> params = new HashMap<>();
        params.put("gift", "7");
        // The listener receives these params serialized as {"gift":"7"}.
        engine.sendEvent(windowId, "claim", params);
        rn.closeRNWindow(activity, windowId, null);

        // The listener must hear exactly these four lines in this order. The close line carries
        // g1001, the in-game id given at open.
        assertEquals(List.of("created", "window " + windowId, "message " + windowId + " claim {\"gift\":\"7\"}",
                "close " + windowId + " g1001"), page.heard);
        assertTrue(rn.getOpenWindowList().isEmpty());
    }

    @Test
    public void gameFindsFaceVerifyPageOnTheServerAndOpensItByInGameId() throws Exception {
        // Synchronized because the two answers come from other threads while the test thread reads
        // the list.
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        rn.openFaceCheck(activity, "home_show", new IMarketListener() {
            @Override
            public void onMarketListGet(String url) {
                heard.add(url);
            }

            @Override
            public void onNetworkError(GSDKError error) {
                heard.add("error " + error.getCode());
            }
        });
        rn.openFaceVerify(activity, "home_show", new IActivityListener() {
            @Override
            public void onMarketListGet(List<Map<String, String>> list) {
                heard.add(list.get(0).get("activityId"));
            }

            @Override
            public void onNetworkError(GSDKError error) {
                heard.add("error " + error.getCode());
            }
        });
        // The two queries answer in either order, so the check uses containsAll rather than
        // positions.
        assertTrue(await(() -> heard.size() == 2));
        assertTrue(heard.containsAll(List.of("https://act.example.com/spring", "1001")));

        // An empty URL with in-game id g1001 still opens a page. The window's URL is the one the
        // server configured for that id.
        assertTrue(rn.appOpenMarketUrl(activity, "", "g1001", null, null));
        assertEquals("https://act.example.com/spring", rn.getOpenWindowList().get(0).url);
    }

    @Test
    public void unityManagesWindows() throws Exception {
        // The params field is itself a JSON string nested inside the call's params, hence the
        // escaped quotes.
        unity("openPage", "{\"url\":\"https://act.example.com/shop\",\"inGameId\":\"g2001\",\"params\":\"{\\\"from\\\":\\\"shop\\\"}\"}");
        // getRNPages is a sync call whose return value is the JSON array of open windows. It is
        // not a reply sent to UnityPlayer.
        JSONArray pages = new JSONArray(GumihoUnbridge.handleMsgFromUnitySync("{\"callName\":\"getRNPages\"}"));
        assertEquals("https://act.example.com/shop", pages.getJSONObject(0).getString("url"));
        // The window id from the list becomes the params of every later call on that window.
        String window = "{\"windowId\":\"" + pages.getJSONObject(0).getString("windowId") + "\"}";

        assertTrue(unity("hidePage", window).getBoolean("status"));
        assertTrue(unity("showPage", window).getBoolean("status"));
        assertEquals(0, unity("sendMessageToPage", window.replace("}", ",\"event\":\"refresh\",\"message\":\"m\"}")).getInt("code"));
        assertEquals("refresh,m," + pages.getJSONObject(0).getString("windowId"), engine.rnEvents.get(0));
        // A message without an event is refused with -1.
        assertEquals(-1, unity("sendMessageToPage", window).getInt("code"));
        assertTrue(unity("closePage", window).getBoolean("status"));
        assertFalse("closed already", unity("closePage", window).getBoolean("status"));

        unity("showTestPage", "{}");
        // The test page opens a window of its own, so the list holds one entry again after the
        // shop page closed.
        assertEquals(1, new JSONArray(GumihoUnbridge.handleMsgFromUnitySync("{\"callName\":\"getRNPages\"}")).length());
        unity("closeAllPages", "{}");
        assertEquals("[]", GumihoUnbridge.handleMsgFromUnitySync("{\"callName\":\"getRNPages\"}"));

        unity("setRNDebug", "{\"rnDebug\":true}");
        assertTrue(unity("getRNDebug", "{}").getBoolean("status"));
    }
}
