/*
 * Checks the protection start that BootManager.start runs and the emulator check of
 * ISecureService. GameProtect records each call in a list that keeps growing across tests, so each
 * test notes its size first and compares only the calls added since. SdkStart.awaitProtection is
 * called before the start so that earlier background work is done before counting, and after it so
 * that the new start has finished before reading. A ProtectThread made by hand shows that a
 * throwing prepare stops the sequence after start.
 */
package com.bytedance.ttgame.module.gameprotect.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.bytedance.gameprotect.GameProtect;
import com.bytedance.gameprotect.UserConfig;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.net.http.NativeBridge;
import app.net.http.NetworkStateHub;
import app.net.http.ProtectThread;
import app.net.http.SdkStart;
import standin.StandInServer;

/** The SDK's start runs the protection start in its order; the emulator check answers from the build facts. */
@RunWith(RobolectricTestRunner.class)
public class SecureServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void sdkStartRunsBootstrapPrepareNativeContextAndCompletionInOrder() throws Exception {
        // Waits out any protection start still running from an earlier test, so the baseline count
        // cannot grow between here and the new start.
        SdkStart.awaitProtection();
        int before = GameProtect.calls().size();

        BootManager.start(app, StandInServer.configOverrides());
        SdkStart.awaitProtection();

        List<String> calls = GameProtect.calls();
        // The four calls must come in exactly this order, and nothing else may be recorded between
        // them.
        assertEquals(List.of("start", "init", "nativeSetContext", "complete"), calls.subList(before, calls.size()));
        assertEquals("1128", GameProtect.getConfig().getAppId());
        assertSame(app, GameProtect.getContext());
        assertSame(app.getAssets(), NativeBridge.getAssets());
        assertTrue(NetworkStateHub.getInstance().isConnected());
    }

    @Test
    public void failingPrepareSkipsTheRestOfTheStart() throws Exception {
        int before = GameProtect.calls().size();
        // setConfig and setContext are overridden with empty bodies, so this thread leaves
        // GameProtect's config and context alone; prepare throws, and nothing after it may be
        // recorded.
        ProtectThread thread = new ProtectThread(app, new UserConfig("1", "c")) {
            @Override
            public void prepare() {
                throw new IllegalStateException("engine missing");
            }

            @Override
            public void setConfig(UserConfig userConfig) {
            }

            @Override
            public void setContext(android.content.Context context) {
            }
        };
        // The empty handler swallows prepare's exception on that thread, and join waits up to 10
        // seconds for the thread to end before the calls are read.
        thread.setUncaughtExceptionHandler((t, e) -> { });
        thread.start();
        thread.join(10_000);

        List<String> calls = GameProtect.calls();
        assertEquals(List.of("start"), new ArrayList<>(calls.subList(before, calls.size())));
    }

    @Test
    public void emulatorCheckAnswersFromTheBuildFacts() {
        BootManager.start(app);
        ISecureService service = ModuleManager.INSTANCE.getService(ISecureService.class);
        List<String> answers = new ArrayList<>();
        com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback callback =
                new com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback() {
                    @Override
                    public void OnSuccess(boolean isEmulator, String msg) {
                        answers.add(isEmulator + ":" + msg);
                    }

                    @Override
                    public void OnFailed(com.bytedance.ttgame.base.GSDKError error) {
                        answers.add("failed");
                    }
                };

        // With the build values Robolectric gives by default, the check answers false with an
        // empty message; both answers arrive before the list is read, so the callback runs
        // synchronously.
        service.isEmulatorBackUp(callback);
        // Build.HARDWARE is a static final field, so it is replaced through reflection; with
        // "ranchu" the second call answers true with reason android_emulator.
        ReflectionHelpers.setStaticField(Build.class, "HARDWARE", "ranchu");
        service.isEmulatorBackUp(callback);

        assertEquals(List.of("false:", "true:android_emulator"), answers);
    }
}
