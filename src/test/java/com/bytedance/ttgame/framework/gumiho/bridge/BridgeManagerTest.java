package com.bytedance.ttgame.framework.gumiho.bridge;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.framework.gumiho.bridge.annotation.GumihoBridgeMethod;
import com.bytedance.ttgame.framework.gumiho.bridge.utils.JsonUtils;
import com.bytedance.ttgame.module.rn.bridge.modules.GumihoGeckoModule;

import gsdk.impl.rn.DEFAULT.JsonConverter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The named registry's rule: the first host under a name keeps it. (Calls by name, and unknown or
 * wrong-kind names, are in module.rn.bridge.NamedBridgeMethodsTest.) The bridge's JSON-to-map rule.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeManagerTest {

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

    /** Both JSON-to-map converters leave out an array of plain values, and keep the other keys. */
    @Test
    public void arrayOfPlainValuesIsLeftOutOfTheMap() throws Exception {
        String json = "{\"tags\":[\"a\",1],\"level\":3}";
        assertEquals("{level=3}", JsonUtils.parseMap(json).toString());
        assertEquals("{level=3}", JsonConverter.toHashMap(new JSONObject(json)).toString());
    }
}
