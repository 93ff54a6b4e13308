package com.bytedance.ttgame.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.RNEngineService;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.module.rn.api.IRNEngineService;
import com.bytedance.ttgame.module.rn.api.model.GeckoBundleManager;
import com.bytedance.ttgame.module.rn.api.model.GeckoPackageResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.StandInServer;

/** R4: bundle channel lists for the engine from the stand-in server, and offline resources from the loader. */
@RunWith(RobolectricTestRunner.class)
public class GeckoBundleFetcherTest {
    private Application app;
    private RNEngineService engine;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        BootManager.start(app, StandInServer.configOverrides());
        engine = (RNEngineService) ModuleManager.INSTANCE.getService(IRNEngineService.class);
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void engineGetsBundleChannelListsAndPackageSettings() throws Exception {
        GeckoBundleManager gumiho = engine.bundleManagers.get("gumiho");
        assertEquals(Arrays.asList("gumiho_common"), packages(gumiho::getCommonBundle));
        assertEquals(Arrays.asList("spring_festival", "shop_discount", "old_event"), packages(gumiho::getActivityBundleV2));
        // The package settings of the answer reach the engine: mode, level, preload and common packages.
        assertEquals(3, engine.getBundleMode());
        assertEquals("high", engine.deviceLevel);
        assertEquals(Arrays.asList("spring_festival"), engine.preloadPackages);
        assertEquals("old_event", engine.commonPackage);
        List<String> codes = packages(gumiho::getActivityBundle);
        assertTrue(codes.toString(), codes.containsAll(Arrays.asList("spring_festival", "shop_discount", "daily_sign", "common")));
    }

    @Test
    public void offlineResourcesAreReadFromTheHighestVersion() throws Exception {
        File root = new File(app.getFilesDir(), "bundles/spring_festival");
        write(new File(root, "1/index.json"), "{\"v\":1}");
        write(new File(root, "2/index.json"), "{\"v\":2}");
        IGumihoService service = ModuleManager.INSTANCE.getService(IGumihoService.class);

        assertEquals("0 {\"v\":2}", result(l -> service.loadGeckoResChannel(app, "spring_festival", "index.json", l)));
        assertEquals("2", service.getGeckoResChannelVersion(app, "spring_festival"));
        assertTrue(service.geckoResFileExist(app, "spring_festival", "index.json"));
        assertFalse(service.geckoResFileExist(app, "spring_festival", "missing.json"));
        assertTrue(result(l -> service.loadGeckoResChannel(app, "spring_festival", "missing.json", l)).startsWith("-1 "));
        assertEquals("0 release success", result(l -> service.releaseGeckoResChannel(app, "spring_festival", l)));
        assertTrue(result(l -> service.releaseGeckoResChannel(app, "spring_festival", l)).startsWith("-3 "));
    }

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

    private static String result(Consumer<com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener> call) {
        String[] answer = {"no answer"};
        call.accept((code, channel, msg) -> answer[0] = code + " " + msg);
        return answer[0];
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
