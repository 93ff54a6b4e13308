/*
 * Each showRatingDialog call installs a common-params provider, re-inits the rating-dialog library
 * with fresh adapters, and asks it to try showing the dialog. onRelease releases the library's
 * singleton.
 */
package com.bytedance.ttgame.module.rating;

import android.app.Activity;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.praisedialoglib.manager.PraiseDialogManager;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.module.rating.api.IRatingService;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;
import com.bytedance.ttgame.module.rating.configration.PraiseDialogAppConfigImpl;
import com.bytedance.ttgame.module.rating.configration.PraiseDialogNetworkImpl;

/**
 * The rating service: hands the rating-dialog library this SDK's app config (over the game's
 * IRatingConfig) and network adapter, and asks it to run. The common request parameters the
 * network adapter adds come from the SDK's net service. Its boot task releases it.
 */
@BootTaskType(Task.class)
public class RatingService implements IRatingService {

    @Override
    public void showRatingDialog(Activity activity, IRatingConfig config) {
        // The provider is set on every call and replaces any earlier provider process-wide. It
        // looks up the net service again on each request.
        NetworkParams.setCommonParamsProvider((params, isApi) -> {
            INetService net = ModuleManager.INSTANCE.getService(INetService.class);
            // Without a net service, the params map is left as it came in.
            if (net != null) net.addCommonParams("rating", isApi, params);
        });
        PraiseDialogManager manager = PraiseDialogManager.getInstance();
        // init runs on every call with new adapters wrapping the given config, so a later call
        // with another config replaces the earlier one.
        manager.init(new PraiseDialogAppConfigImpl(config), new PraiseDialogNetworkImpl());
        manager.tryShowDialog(activity);
    }

    /** Called when the SDK is released: closes an open dialog and drops the adapters. */
    public void onRelease() {
        // This goes straight to the library singleton; the provider set in showRatingDialog is
        // left in place.
        PraiseDialogManager.getInstance().release();
    }
}
