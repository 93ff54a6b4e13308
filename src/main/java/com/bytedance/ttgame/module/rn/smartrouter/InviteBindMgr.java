/*
 * Handles an invite route by copying the intent's invite extras into static fields of RegexpStore,
 * decrypting the host open id on the way.
 */
package com.bytedance.ttgame.module.rn.smartrouter;

import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.rn.market.RegexpStore;
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InviteBindMgr implements InviteRouter.IInvite {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void open(Context context, Intent intent) {
        // When PatchProxy.proxy returns non-null, the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, "e1b299a95c35cbd1b0bb3cb97a09ec44") != null) {
            return;
        }
        // Only the open id goes through AesCbcUtils.decrypt; the other extras are stored as given,
        // and getStringExtra yields null for any extra that is absent.
        RegexpStore.hostGsdkOpenId = AesCbcUtils.decrypt(intent.getStringExtra("host_gsdk_open_id"));
        RegexpStore.hostServerId = intent.getStringExtra("host_server_id");
        RegexpStore.hostRoleId = intent.getStringExtra("host_role_id");
        RegexpStore.activityId = intent.getStringExtra("activity_id");
        RegexpStore.pageId = intent.getStringExtra("page_id");
        // The invitation code is passed to setRegexp rather than assigned directly to a field.
        RegexpStore.setRegexp(intent.getStringExtra("invitation_code"));
    }
}
