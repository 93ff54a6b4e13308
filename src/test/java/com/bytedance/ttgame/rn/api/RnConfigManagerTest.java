/*
 * Tests the RN service's KV config, scene sync, activity URLs, notify lists, red icons, fission
 * URL and clipboard invitation codes against StandInServer. Each test boots with the config
 * overrides, builds an Activity, looks up IRNService and sets RegexpStore's role and server ids.
 * Callback APIs run through await: it starts a call with a CompletableFuture and idles the main
 * looper until the future is done. The listener factories complete that future with the value, or
 * with a failure string, so a failure shows up as a mismatch rather than a hang. Tests that swap a
 * route reinstall GumihoRoutes in finally.
 */
package com.bytedance.ttgame.rn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.RNBaseServiceModule;
import com.bytedance.ttgame.module.rn.RNEngineService;
import com.bytedance.ttgame.module.rn.api.IConfigLoadListener;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IMarketListener;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IRuleListListener;
import com.bytedance.ttgame.module.rn.api.ScenseDataListener;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;
import com.bytedance.ttgame.rn.market.IFissionUrlListener;
import com.bytedance.ttgame.rn.market.InvitationCodeHandler;
import com.bytedance.ttgame.rn.market.RedIconCallback;
import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.rn.model.ResultCallback;
import com.bytedance.ttgame.rn.model.Scene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.routes.GumihoRoutes;

/** KV config, scenes, red dots and invites from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RnConfigManagerTest {
    private Activity activity;
    private IRNService rn;

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication(), StandInServer.configOverrides());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rn = ModuleManager.INSTANCE.getService(IRNService.class);
        // These ids come back later as role_id=r5&server_id=s5 in the expected fission URL.
        RegexpStore.roleId = "r5";
        RegexpStore.serverId = "s5";
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void kvConfigIsFetchedCachedAndAnsweredByKey() throws Exception {
        assertEquals("Welcome back", text(f -> rn.queryConfigValueByKey(activity, "welcome_text", config(f))));
        // Later keys are answered from the cached config; an unknown key with "".
        assertEquals("spring_sale", text(f -> rn.queryConfigValueByKey(activity, "shop_banner", config(f))));
        assertEquals("", text(f -> rn.queryConfigValueByKey(activity, "no_such_key", config(f))));
        // The engine reads any section by key through the hook RNService gave it.
        RNEngineService engine = (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
        assertEquals("3", ((Map<?, ?>) engine.commonInterface.getConfigByKey("gsdkConfig")).get("bundle_mode"));
    }

    @Test
    public void sceneSyncSendsEngineBundlesAndFindsActivities() throws Exception {
        RNEngineService engine = (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
        // Giving the engine a lucky_wheel version makes that activity show up among the icons and
        // makes its name appear in the sync's all_bundle_version.
        engine.bundleVersions.put("lucky_wheel", "2.1.0");
        // bundleSyncState is a static field reached through the class. Each scene test sets it to
        // 0 itself rather than rely on what earlier tests left.
        RnConfigManager.bundleSyncState.set(0);

        // The type argument is spelled out because scenes needs a CompletableFuture<Object>. On
        // success the result is the scene list, so it is cast to List.
        List<?> icons = (List<?>) RnConfigManagerTest.<Object>await(f -> rn.getSceneData(activity, "icon_click", scenes(f)));
        // daily_sign is always shown, lucky_wheel because the engine holds its bundle.
        assertEquals(2, icons.size());
        // The count comes back as the string "1", not a number. The filter finds activity 3001
        // among the two icons.
        assertEquals("1", icons.stream().map(m -> (Map<?, ?>) m).filter(m -> m.get("activityId").equals("3001")).findFirst().get().get("count"));
        // last() takes the most recent request to this path, which is the sync just made.
        StandInServer.Request sync = last("/gumiho/api/v2/rule/list");
        assertTrue(sync.param("all_bundle_version").contains("\"name\":\"lucky_wheel\""));
        // The wheel's URL carries the engine's module as rctModule=lucky_wheel.
        assertEquals("https://act.example.com/wheel?rctModule=lucky_wheel", text(f -> rn.fetchActivityUrlById("3002", market(f))));
        assertEquals("https://act.example.com/shop/discount", text(f -> rn.fetchActivityUrlById("2001", market(f))));
        // An unknown id is answered through onMarketListGet with "", not through onNetworkError.
        assertEquals("", text(f -> rn.fetchActivityUrlById("9999", market(f))));
        // The engine's entry info: the rule list of a scene, with the engine's bundle versions.
        String shop = text(f -> ModuleManager.INSTANCE.getService(IGumihoService.class).fetchEntryInfo(activity, "shop", 7,
                new IRuleListListener() {
                    @Override
                    public void onSuccess(String data) {
                        f.complete(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        f.complete("failed " + code);
                    }
                }));
        assertTrue(shop, shop.contains("\"activity_id\":\"2001\"") && shop.contains("\"activity_id\":\"2002\""));
        // Here the all_bundle_version sent is a name-to-version JSON object,
        // {"lucky_wheel":"2.1.0"}. The scene sync above sent it in a form with a "name" field.
        assertEquals("{\"lucky_wheel\":\"2.1.0\"}", last("/gumiho/api/v2/rule/list").param("all_bundle_version"));
    }

    @Test
    public void warEndOpensTheBlankScenesPageAndTheSyncItSharesAnswers() throws Exception {
        RnConfigManager.bundleSyncState.set(0);
        // Both wait on one full sync: the blank scene's face check first, then the scene data.
        List<?> icons = (List<?>) RnConfigManagerTest.<Object>await(f -> {
            // Both calls are started inside one Call before await idles the looper, so they are
            // pending at the same time.
            rn.gameWarDidFinish(activity);
            rn.getSceneData(activity, "icon_click", scenes(f));
        });
        assertEquals("3001", ((Map<?, ?>) icons.get(0)).get("activityId"));
        // Idling again runs the main-looper work queued after the sync, so the opened window is in
        // the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://act.example.com/war/report", rn.getOpenWindowList().get(0).url);
    }

    @Test
    public void sceneSyncRefusedByTheServerAnswersEachCall() throws Exception {
        // No AES key set: requests carry no token, and the server refuses them.
        BootManager.release();
        Map<String, Object> overrides = new HashMap<>(StandInServer.configOverrides());
        overrides.put("aes_key", "");
        BootManager.start(RuntimeEnvironment.getApplication(), overrides);
        RnConfigManager.bundleSyncState.set(0);
        // Two rounds show that a call made after a refused sync still gets onFailed. If it did
        // not, await would time out.
        for (int i = 0; i < 2; i++) {
            assertEquals("failed", RnConfigManagerTest.<Object>await(f -> rn.getSceneData(activity, "icon_click", scenes(f))));
        }
        // With an empty key, the refused request went out with an empty aes_token.
        assertEquals("", last("/gumiho/api/v2/rule/list").param("aes_token"));
    }

    @Test
    public void sceneSyncWithAnEmptyAnswerAnswersEachCall() throws Exception {
        // A 200 status with an empty body. Each call must still end in onFailed.
        StandInServer.route("*", "/gumiho/api/v2/rule/list", r -> new StandInServer.Reply(200, ""));
        try {
            RnConfigManager.bundleSyncState.set(0);
            for (int i = 0; i < 2; i++) {
                assertEquals("failed", RnConfigManagerTest.<Object>await(f -> rn.getSceneData(activity, "icon_click", scenes(f))));
            }
        } finally {
            GumihoRoutes.install();
        }
    }

    @Test
    public void redDotsAndNotifyListsOfASceneAndAnActivity() throws Exception {
        List<NotifyData> shop = await(f -> rn.queryActivityNotifyByType(activity, "shop", new IQueryNotifyListener() {
            @Override
            public void onSuccess(List<NotifyData> notifyList) {
                f.complete(notifyList);
            }

            @Override
            public void onFailed() {
                // A null here would fail the test at shop.size() with a NullPointerException.
                f.complete(null);
            }

            @Override
            public void onNetworkError(GSDKError error) {
                f.complete(null);
            }
        }));
        // 2003 has no red-dot data and is left out.
        assertEquals(2, shop.size());
        // Item 1 is g2002, with a notify count of 1.
        assertEquals("g2002", shop.get(1).inGameId);
        assertEquals(1, shop.get(1).notify.count);
        String one = text(f -> rn.queryActivityNotifyById(activity, "1001", config(f)));
        // The single-activity answer is a JSON string, and its count is the string "2".
        assertTrue(one, one.contains("\"id\":\"1001\"") && one.contains("\"count\":\"2\""));

        // The red icon of a scene the server does not know is answered with no scene.
        CompletableFuture<Object> none = new CompletableFuture<>();
        RnConfigManager.fetchRedIconClick(new RedIconCallback() {
            @Override
            public void onResult(Scene scene) {
                none.complete(scene == null ? "no scene" : scene.sceneId);
            }

            @Override
            public void onNetworkError() {
                none.complete("network error");
            }
        }, "no_such_scene", null);
        assertEquals("no scene", none.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void fissionUrlAndClipboardInvitationCode() throws Exception {
        // The config query runs first so the config is loaded before getFissionUrl is called. Its
        // answer is not checked.
        text(f -> rn.queryConfigValueByKey(activity, "welcome_text", config(f)));
        String url = text(f -> RNBaseServiceModule.getInstance().getFissionUrl(new IFissionUrlListener() {
            @Override
            public void onSuccess(String u) {
                f.complete(u);
            }

            @Override
            public void onFailed(String msg) {
                f.complete("failed " + msg);
            }
        }));
        assertEquals("https://act.example.com/fission/invite?role_id=r5&server_id=s5", url);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "Join me with GMAB12CD!"));
        // The code GMAB12CD is picked out of the surrounding text. The next line shows that
        // RegexpStore keeps it.
        assertEquals("GMAB12CD", text(f -> InvitationCodeHandler.readClipboard(code(f), true)));
        assertEquals("GMAB12CD", RegexpStore.getRegexp());
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "no code here"));
        // Text without a code ends in onFailure with code 0, which gives "failure 0".
        assertEquals("failure 0", text(f -> InvitationCodeHandler.readClipboard(code(f), true)));
    }

    /**
     * A lambda of this type can throw checked exceptions and is handed the future it must
     * complete.
     */
    private interface Call<T> {
        void start(CompletableFuture<T> future) throws Exception;
    }

    /** Starts the call and waits for its answer, running the main looper meanwhile. */
    private static <T> T await(Call<T> call) throws Exception {
        // The loop runs at most 500 rounds of idle plus a 20 ms sleep, about 10 seconds. The final
        // get waits one more second and throws TimeoutException if the future is still not done.
        CompletableFuture<T> future = new CompletableFuture<>();
        call.start(future);
        for (int i = 0; i < 500 && !future.isDone(); i++) {
            // Idling runs the tasks queued on the main looper, so answers delivered through it can
            // complete the future.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    private static String text(Call<String> call) throws Exception {
        // A thin wrapper that fixes the type to String, so lambdas passed to it need no type
        // argument.
        return await(call);
    }

    private static StandInServer.Request last(String path) {
        // Copying first means the index below does not depend on the list kept by StandInServer.
        // With no request recorded, get(-1) throws.
        List<StandInServer.Request> requests = new ArrayList<>(StandInServer.received(path));
        return requests.get(requests.size() - 1);
    }

    /**
     * On failure the future gets "failed " plus the error code.
     */
    private static IConfigLoadListener config(CompletableFuture<String> f) {
        return new IConfigLoadListener() {
            @Override
            public void onsuccess(String value) {
                f.complete(value);
            }

            @Override
            public void onfailed(GSDKError error) {
                f.complete("failed " + error.getCode());
            }
        };
    }

    /** Completes with the activities, or "failed" / "network error". */
    private static ScenseDataListener scenes(CompletableFuture<Object> f) {
        return new ScenseDataListener() {
            @Override
            public void onSuccess(List<Map<String, String>> sceneList) {
                f.complete(sceneList);
            }

            @Override
            public void onFailed() {
                f.complete("failed");
            }

            @Override
            public void onNetworkError(GSDKError error) {
                f.complete("network error");
            }
        };
    }

    /**
     * On a network error the future gets "failed " plus the error code.
     */
    private static IMarketListener market(CompletableFuture<String> f) {
        return new IMarketListener() {
            @Override
            public void onMarketListGet(String url) {
                f.complete(url);
            }

            @Override
            public void onNetworkError(GSDKError error) {
                f.complete("failed " + error.getCode());
            }
        };
    }

    /**
     * On failure the future gets "failure " plus the code, for example "failure 0".
     */
    private static ResultCallback code(CompletableFuture<String> f) {
        return new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                f.complete(result);
            }

            @Override
            public void onFailure(int code) {
                f.complete("failure " + code);
            }
        };
    }
}
