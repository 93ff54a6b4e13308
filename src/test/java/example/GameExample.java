/*
 * Runs one game session end to end under Robolectric. The SDK is booted on the test application,
 * and the StandInServer is started on the port taken from the configured server URL. The app id
 * and the boot tasks that ran are then printed. The RN service looked up from ModuleManager opens
 * one page in a freshly built activity and closes it again, and the close callback reports how
 * many pages are still open. BootManager.release() ends the session, so the start and the release
 * both happen within this one test.
 */
package example;

import android.app.Activity;
import android.app.Application;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import standin.StandInServer;

/**
 * The game's part, run under Robolectric by the README's start command: the SDK's start, then a
 * service looked up and called.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        Application app = RuntimeEnvironment.getApplication();
        // Start comes before everything else here; the config, the boot task list and the service
        // lookup below are all read after it.
        BootManager.start(app);
        // The SDK's servers: the stand-in, where config.json's "gsdk_server_url" points.
        System.out.println("stand-in server: " + StandInServer.start(URI.create(ChannelConstants.GSDK_SERVER_URL).getPort()));
        System.out.println("app id: " + BootManager.getConfig().sdkConfig.appId);
        for (BootTask task : BootManager.bootTasks()) {
            System.out.println("boot task ran: " + task.getClass().getName());
        }
        IRNService rn = ModuleManager.INSTANCE.getService(IRNService.class);
        System.out.println("RN service: " + rn.getClass().getName() + ", RN debug: " + rn.getRNDebug());
        // One RN page opened by its URL, then closed by the game.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The page opened here is read back as the first entry of the open-window list, so that
        // list is expected to be empty before this call.
        rn.appOpenMarketUrl(activity, "https://act.example.com/spring", "", null, null);
        // The window id taken from this entry is the one passed to closeRNWindow below, so the
        // page closed is the page just opened.
        RNWindow page = rn.getOpenWindowList().get(0);
        System.out.println("RN page opened: " + page.windowId + " " + page.url);
        rn.closeRNWindow(activity, page.windowId, closed -> System.out.println("RN page " + page.windowId
                + " closed: " + closed + ", pages open: " + rn.getOpenWindowList().size()));
        BootManager.release();
    }
}
