/*
 * Boot task that hooks the lifecycle service into the Application's activity callbacks at init and
 * unhooks it at release; when the module's app context is not an Application, both steps do
 * nothing.
 */
package com.bytedance.ttgame.core.lifecycle;

import android.app.Application;
import android.content.Context;

import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;

/** Registers the lifecycle service on the game's Application at the start, and removes it at release. */
public class LifecycleTask extends BootTask {
    public LifecycleTask(SubModuleContext context) {
        super(context);
    }

    @Override
    public void init() {
        Application app = application();
        if (app != null) app.registerActivityLifecycleCallbacks(service());
    }

    @Override
    public void release() {
        Application app = application();
        if (app != null) app.unregisterActivityLifecycleCallbacks(service());
    }

    private Application application() {
        Context context = getModuleContext().getAppContext();
        // Any other Context yields null, and the caller skips registration.
        return context instanceof Application ? (Application) context : null;
    }

    private LifecycleService service() {
        // Unregistering removes only the object that was registered, so this must yield the same
        // instance at init and at release.
        return (LifecycleService) ModuleManager.INSTANCE.getService(ILifecycleService.class);
    }
}
