/*
 * Checks where a game's role info goes once the RN service has it: the SDK config service, the
 * engine's common info, its prefetch record and the error callback. It also checks the role kept
 * from the home page load, the bundle reload that a login triggers, and an async bridge answer. It
 * extends RNStart, so each test runs against a freshly booted SDK and reads the engine through its
 * recorded fields.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.account.SignIn;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.bridge.GumihoBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Game and role info. The game's role reaches the config service, the engine's hooks and a
 * prefetch; a role without ids is refused; the home page load keeps the role; a login reloads the
 * bundles; the engine asks for the location by IP.
 */
@RunWith(RobolectricTestRunner.class)
public class GameInfoTest extends RNStart {

    @Test
    public void gameRoleReachesConfigEngineAndPrefetch() {
        // Collects errors from the update callback. An accepted role leaves the list empty, so the
        // refusal below lands at index 0.
        List<GSDKError> errors = new ArrayList<>();
        rn.updateGameConfig(activity, new GmUploadInfo.Builder().setRoleid("r1").setServerId("s1").setRolename("Ann")
                .setServername("North").build(), errors::add);

        assertEquals("r1", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
        assertEquals("r1", engine.commonInterface.getCommonInfo().get("RoleID"));
        assertEquals("North", engine.commonInterface.getCommonInfo().get("ServerName"));
        // Each prefetch is recorded as a comma-joined string, and the role update must add the
        // entry data,1,null.
        assertTrue(engine.prefetches.contains("data,1,null"));
        assertTrue(errors.isEmpty());

        // An empty role id is refused with code -3200001 through the same callback.
        rn.updateGameConfig(activity, new GmUploadInfo.Builder().setRoleid("").setServerId("s1").build(), errors::add);
        assertEquals(-3200001, errors.get(0).getCode());
    }

    @Test
    public void homeLoadKeepsRoleAndLoginReloadsBundles() throws InterruptedException {
        rn.gameHomeDidLoadWithRoleId(activity, new GmUploadInfo.Builder().setRoleid("r2").setServerId("s2").build());
        assertEquals("s2", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getServerId());

        // Remembers how many updates were already recorded, so the assertion reads only the one
        // the login adds.
        int updates = engine.updates.size();
        SignIn.login(activity, "openid1");
        assertEquals("gumiho,true,false", engine.updates.get(updates));
    }

    @Test
    public void engineGetsLocationByIp() throws Exception {
        String[] answer = {null};
        // The answer arrives from another thread, so await pumps the main looper until it is set.
        // The text after the first space is JSON, and its code must be 0.
        GumihoBridge.GumihoAndroid_BridgeAsyncFunction(10, "", "t1", (taskId, code, message) -> answer[0] = code + " " + message);
        assertTrue(await(() -> answer[0] != null));
        assertEquals(0, new JSONObject(answer[0].substring(answer[0].indexOf(' ') + 1)).getInt("code"));
    }
}
