/*
 * Registers a GumihoGeckoModule and then an anonymous BridgeHost reporting the same name on the
 * BridgeManager singleton. The second host's only method is never callable, so a refused host
 * loses all its methods, not just the clashing name.
 */
package com.bytedance.ttgame.framework.gumiho.bridge;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoGeckoModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The named registry's rule: the first host under a name keeps it. (Calls by name, and unknown or
 * wrong-kind names, are in module.rn.bridge.NamedBridgeMethodsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeManagerTest {

    /** A host under a name already registered is refused with all its methods. */
    @Test
    public void secondHostUnderTakenNameIsRefused() {
        BridgeManager bridge = BridgeManager.getInstance();
        bridge.register(new GumihoGeckoModule());
        // GumihoDuplicateProbe is not a name the first host provides, so the sync call below would
        // answer "reached" if this host had been accepted.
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
        // An unregistered sync name answers with an empty string, which is how the refusal of the
        // whole host shows.
        assertEquals("", bridge.invokeSync("GumihoDuplicateProbe", "{}", "1", null));
    }
}
