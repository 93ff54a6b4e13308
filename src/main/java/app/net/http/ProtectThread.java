/*
 * Base thread that runs a fixed start-up sequence: start the protection bootstrap, post a
 * network-state setup to the main thread, let the subclass prepare, pass the app's assets to
 * native code, then mark the stage complete. Subclasses supply prepare and receive the config and
 * application context through setConfig and setContext.
 */
package app.net.http;

import android.content.Context;

import com.bytedance.gameprotect.ProtectBootstrap;
import com.bytedance.gameprotect.ProtectStage;
import com.bytedance.gameprotect.UserConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ProtectThread extends Thread {
    public static ChangeQuickRedirect redirector;
    protected final Context context;
    protected final UserConfig config;

    public abstract void prepare();

    public abstract void setConfig(UserConfig userConfig);

    public abstract void setContext(Context context);

    public ProtectThread(Context context, UserConfig userConfig) {
        // context must be non-null; the application context is stored rather than the one passed
        // in.
        this.context = context.getApplicationContext();
        this.config = userConfig;
        // These abstract calls run inside the superclass constructor, before any subclass field
        // initializers or constructor body, so an override must not rely on its own fields being
        // set yet.
        setConfig(userConfig);
        setContext(this.context);
    }

    static void startProtection() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, "94d0109784d5ca5b479f9785e6eb1c25") != null) {
            return;
        }
        ProtectBootstrap.start();
    }

    static void scheduleReport() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, "98f4661b47a77a4ce9df28b4de81c49d") != null) {
            return;
        }
        AppEnvironment.runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect redirector;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, redirector, false, "14eea047c78264cd8cdf891d52a086e5") != null) {
                    return;
                }
                NetworkStateHub.getInstance().init(AppEnvironment.getAppContext());
            }
        });
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, "29c6e1b5a48e520b982ad5d5724ed1f5") != null) {
            return;
        }
        startProtection();
        // Only posts work: NetworkStateHub init runs later on the main thread and may still be
        // pending when prepare and the native call below run.
        scheduleReport();
        prepare();
        NativeBridge.nativeSetContext(this.context.getAssets());
        ProtectStage.complete();
    }
}
