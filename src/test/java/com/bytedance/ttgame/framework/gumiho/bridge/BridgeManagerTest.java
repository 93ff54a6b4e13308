package com.bytedance.ttgame.framework.gumiho.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoGeckoModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The named registry: a module that gives its name through getModuleName is registered under it,
 * and an async call of a sync name or of an unknown name is answered with INVALID_METHOD.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeManagerTest {

    @Test
    public void moduleNamedByGetModuleNameIsReachable() {
        GumihoGeckoModule module = new GumihoGeckoModule();
        assertEquals(module.getModuleName(), module.getName());
        BridgeManager.getInstance().register(module);

        final int[] code = {0};
        final String[] message = {null};
        BridgeCallback callback = new BridgeCallback() {
            @Override
            public void onError(int c, String msg) {
                code[0] = c;
                message[0] = msg;
            }

            @Override
            public Activity getActivity() {
                return null;
            }

            @Override
            public Context getContext() {
                return null;
            }
        };
        BridgeManager.getInstance().invokeAsync("GumihoGeckoGetAccessKey", "{}", "1", callback);
        assertEquals(BridgeError.INVALID_METHOD, code[0]);
        assertEquals("GumihoGeckoGetAccessKey method is not async method", message[0]);

        BridgeManager.getInstance().invokeAsync("GumihoNoSuchMethod", "{}", "2", callback);
        assertEquals(BridgeError.INVALID_METHOD, code[0]);
        assertEquals("no such method named GumihoNoSuchMethod", message[0]);
    }

    /** A host under a name already registered is refused with all its methods. */
    @Test
    public void secondHostUnderTakenNameIsRefused() {
        BridgeManager bridge = BridgeManager.getInstance();
        bridge.register(new GumihoGeckoModule());
        bridge.register(new BridgeHost() {
            @Override
            public String getName() {
                return "GumihoGeckoModule";
            }

            @GumihoBridgeMethod(name = "GumihoDuplicateProbe", isSync = true)
            public String probe() {
                return "reached";
            }
        });
        assertEquals("", bridge.invokeSync("GumihoDuplicateProbe", "{}", "1", null));
    }
}
