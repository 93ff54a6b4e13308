/*
 * Routes to an invite handler chosen by class name: the router creates an instance of the named
 * class and, if it implements IInvite, passes it the route's intent.
 */
package com.bytedance.ttgame.module.rn.smartrouter;

import android.content.Context;
import android.content.Intent;

import com.bytedance.router.route.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InviteRouter extends b {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implemented by handlers such as InviteBindMgr; an implementation needs an accessible
     * no-argument constructor because instances are created reflectively with newInstance.
     */
    public interface IInvite {
        void open(Context context, Intent intent);
    }

    @Override
    public void a(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "f3e213d5aa9aae280d123295c916ea6c") != null) {
            return;
        }
        String className = b();
        try {
            Object newInstance = Class.forName(className).newInstance();
            // An instance of any other type is created and then dropped without being called.
            if (newInstance instanceof IInvite) {
                ((IInvite) newInstance).open(context, a().l());
            }
        } catch (Exception ignored) {
            // target class missing or not instantiable: nothing to open
        }
    }
}
