/*
 * Signs in the way a game would: it sets the open id and token the channel SDK class will answer
 * with, calls IAccountService.login, and waits for the game callback while draining the main
 * looper so that callbacks posted to it can run.
 */
package com.bytedance.ttgame.module.account;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game's sign-in in the tests: the channel's user signs in, then the SDK's sign-in runs against the stand-in server. */
public final class SignIn {
    private SignIn() {
    }

    /** Signs in through the account service as the channel's open id; the game's answer ("code data"), running the main looper meanwhile. */
    public static String login(Activity activity, String channelOpenId) throws InterruptedException {
        VivoUnionSDK.setLoginAnswer(channelOpenId, "vivo-token");
        // A CopyOnWriteArrayList because the callback may add to the list from another thread
        // while this thread reads it.
        List<String> heard = new CopyOnWriteArrayList<>();
        ModuleManager.INSTANCE.getService(IAccountService.class).login(activity, (code, data) -> heard.add(code + " " + data));
        // Polls at most 200 rounds of 25 ms, about 5 seconds; the main looper is idled every round
        // because work posted to it does not run until the test thread drives it.
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Only the first answer is returned; when nothing arrived in time the result is "no
        // answer", whose first word is not a code.
        return heard.isEmpty() ? "no answer" : heard.get(0);
    }
}
