/*
 * Checks the bundle channel lists that the engine's "gumiho" GeckoBundleManager fetches. Each test
 * boots BootManager with StandInServer's config overrides, and the boot is released afterwards.
 * packages() turns each callback fetch into a blocking call that gives back the package list or
 * throws. One test checks the lists, the engine fields set from the answer, and a route swapped to
 * list a single activity. The other reboots with an empty aes_key and expects each of the three
 * fetches to fail with a message ending in "code 10001".
 */
package com.bytedance.ttgame.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.RNEngineService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager;
import com.bytedance.ttgame.module.rn.api.model.GeckoPackageResult;
import com.bytedance.ttgame.rn.api.RnConfigManager;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.StandInServer;
import standin.routes.GumihoRoutes;

/** Bundle channel lists for the engine from the stand-in server (offline resources: module.rn.OfflineResourcesTest). */
@RunWith(RobolectricTestRunner.class)
public class GeckoBundleFetcherTest {
    private RNEngineService engine;

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication(), StandInServer.configOverrides());
        // The cast gives access to fields such as bundleManagers, preloadPackages and
        // commonPackage, which the tests read directly.
        engine = (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
    }

    @After
    public void release() {
        // Releasing after each test means the next test's start() boots again.
        BootManager.release();
    }

    @Test
    public void engineGetsBundleChannelListsAndPackageSettings() throws Exception {
        GeckoBundleManager gumiho = engine.bundleManagers.get("gumiho");
        assertEquals(Arrays.asList("gumiho_common"), packages(gumiho::getCommonBundle));
        // assertEquals on lists checks order as well, so the V2 list must come back in exactly
        // this sequence.
        assertEquals(Arrays.asList("spring_festival", "shop_discount", "old_event"), packages(gumiho::getActivityBundleV2));
        // The package settings of the answer reach the engine: mode, level, preload and common packages.
        assertEquals(3, engine.getBundleMode());
        assertEquals("high", engine.deviceLevel);
        assertEquals(Arrays.asList("spring_festival"), engine.preloadPackages);
        assertEquals("old_event", engine.commonPackage);
        List<String> codes = packages(gumiho::getActivityBundle);
        // containsAll lets the list hold codes beyond these four, and the message shows the full
        // list if the check fails.
        assertTrue(codes.toString(), codes.containsAll(Arrays.asList("spring_festival", "shop_discount", "daily_sign", "common")));

        // The server now lists one activity: the others are gone from the codes and the lookups.
        StandInServer.route("*", "/gumiho/api/v1/activity/list", r -> StandInServer.Reply.envelope(0, "success", JsonParser.parseString(
                "{\"scenes\":[{\"scene_id\":\"shop\",\"activities\":[{\"activity_id\":\"2002\",\"activity_code\":\"shop_lottery\"}]}]}")));
        // The single-activity route stays in place only for this fetch. The finally block
        // reinstalls GumihoRoutes even if the fetch throws, so later tests see the usual routes.
        try {
            codes = packages(gumiho::getActivityBundle);
        } finally {
            GumihoRoutes.install();
        }
        assertTrue(codes.toString(), codes.contains("shop_lottery") && !codes.contains("shop_discount"));
        // After the one-activity answer, "g2001" is no longer known, so its URL lookup answers "".
        assertEquals("", RnConfigManager.getActivityUrl("g2001"));
    }

    @Test
    public void fetchesTheServerRefusesAnswerAsFailures() {
        // No AES key set: requests carry no token, and the server refuses them with a code.
        BootManager.release();
        // The put goes into this new HashMap, so only this boot gets the empty key.
        Map<String, Object> overrides = new HashMap<>(StandInServer.configOverrides());
        overrides.put("aes_key", "");
        BootManager.start(RuntimeEnvironment.getApplication(), overrides);
        // After the reboot the service is looked up again. The engine field still belongs to the
        // boot made in start().
        GeckoBundleManager gumiho = ((RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class)).bundleManagers.get("gumiho");
        for (Consumer<GeckoPackageResult> fetch : Arrays.<Consumer<GeckoPackageResult>>asList(
                gumiho::getCommonBundle, gumiho::getActivityBundle, gumiho::getActivityBundleV2)) {
            // packages turns onfail into an AssertionError through completeExceptionally.
            // result.get then throws ExecutionException, and its cause carries the server's
            // message.
            ExecutionException failed = assertThrows(ExecutionException.class, () -> packages(fetch));
            assertTrue(failed.getCause().getMessage(), failed.getCause().getMessage().endsWith("code 10001"));
        }
    }

    /**
     * Completes a future from the first callback, either onsucess or onfail. If neither fires
     * within 10 seconds, get throws TimeoutException and the test fails.
     */
    private static List<String> packages(Consumer<GeckoPackageResult> fetch) throws Exception {
        CompletableFuture<List<String>> result = new CompletableFuture<>();
        fetch.accept(new GeckoPackageResult() {
            @Override
            public void onsucess(List<String> packages) {
                result.complete(packages);
            }

            @Override
            public void onfail(String message) {
                result.completeExceptionally(new AssertionError(message));
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }
}
