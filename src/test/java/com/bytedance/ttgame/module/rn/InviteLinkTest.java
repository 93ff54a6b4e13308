/*
 * Routes an invite deep link through SchemeRouter and checks that the inviter's ids land in the
 * Gumiho service, the engine's bind code and RegexpStore. It then checks that a bind started
 * afterwards fails on the page listener. The link's scheme is built from the configured app id, so
 * it must match the route registered during boot.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.bytedance.router.SchemeRouter;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The game's half of invites: an invite deep link of the app's scheme reaches InviteBindMgr through the route
 * the RN service registers; the inviter's ids reach the service and the engine's bind code; a
 * bind then started is refused (the game half binds nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteLinkTest extends RNStart {

    @Test
    public void inviteLinkFillsTheInviterForServiceAndEngine() {
        String appId = BootManager.getConfig().sdkConfig.appId;
        // The inviter's open id travels encrypted with AesCbcUtils and then URL-encoded.
        // getHostGsdkOpenId must return it decrypted as open-7.
        Uri link = Uri.parse("snssdkrn" + appId + "://bt.InviteBind?host_role_id=hr9&host_server_id=hs2&activity_id=1001"
                + "&page_id=p1&invitation_code=GMABC123&host_gsdk_open_id=" + Uri.encode(AesCbcUtils.encrypt("open-7")));
        assertTrue(SchemeRouter.open(app, link));

        assertEquals("hr9", gumiho.getHostRoleId());
        assertEquals("open-7", gumiho.getHostGsdkOpenId());
        assertEquals("hs2", engine.commonInterface.getBindCode().get("server_id"));
        assertEquals("1001", RegexpStore.activityId);
        assertEquals("p1", RegexpStore.pageId);
        assertEquals("GMABC123", RegexpStore.getRegexp());

        // Pre-bind, then bind. The page listener must hear exactly one line, a failure with
        // message -1.
        rn.invitationPreBind(activity);
        PageRecorder page = new PageRecorder();
        rn.startBind(activity, page);
        assertEquals(List.of("failed -1"), page.heard);
    }
}
