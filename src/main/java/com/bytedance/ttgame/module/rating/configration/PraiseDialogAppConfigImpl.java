/*
 * Supplies the praise-dialog library with app data and callbacks. Some values come from the rating
 * config passed to the constructor, and others come from the main internal service, looked up
 * through ModuleManager on each call. Every method except isCustomDialogEnabled first asks
 * PatchProxy whether a loaded patch handles the call. When the result is non-null, the method
 * returns that result, or a void method simply ends, before the normal logic runs. reportEvent
 * turns four dialog event names into RatingHelper reports and ignores any other name.
 */
package com.bytedance.ttgame.module.rating.configration;

import android.content.Context;

import com.bytedance.praisedialoglib.depend.PraiseDialogAppConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rating.DEFAULT.RatingHelper;

import org.json.JSONObject;

public class PraiseDialogAppConfigImpl implements PraiseDialogAppConfig {
    private static final String TAG = "PraiseDialogAppConfigImpl";
    // Robust hotfix redirect, set when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of the default-dialog flag, the package name and feedback handling. It is set once in
     * the constructor and is never null-checked, so it must be non-null for those three methods to
     * work.
     */
    private IRatingConfig mConfig;

    public PraiseDialogAppConfigImpl(IRatingConfig config) {
        mConfig = config;
    }


    @Override
    public String getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "14024a31454a16241cdb72fd1bd1880b");
        if (result != null) {
            return (String) result.result;
        }
        // Read from the main internal service's SDK config on every call, so it gives whatever
        // appId that config holds at the time.
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().appId;
    }


    @Override
    public boolean isCustomDialogEnabled() {
        return false;
    }

    @Override
    public boolean shouldShowDefaultDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "467ee73ac3311eb449e9da0c5298f741");
        if (result != null) {
            return (Boolean) result.result;
        }
        return mConfig.needShowDefaultDialog();
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "aa978318fe3080f3a2d78c8fa150b786");
        if (result != null) {
            return (String) result.result;
        }
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
    }

    @Override
    public String getPackageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2ee2e93d59ee8d7273ac1380a7b40ffe");
        if (result != null) {
            return (String) result.result;
        }
        return mConfig.packageName();
    }

    @Override
    public void reportEvent(String event, JSONObject params) {
        // A non-null proxy result means a patch has already handled the event, so no rating report
        // is sent.
        if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false,
                "7a4da1277f470f87c422a5afb37f4c33") != null) {
            return;
        }
        // Map praise dialog events to rating reports
        switch (event) {
            // Show has its own report call. Good, bad and close all go through report with a
            // label, and close is labelled cancel.
            case "evaluate_pop_show":
                RatingHelper.reportShow();
                break;
            case "evaluate_pop_good":
                RatingHelper.report("good");
                break;
            case "evaluate_pop_bad":
                RatingHelper.report("bad");
                break;
            case "evaluate_pop_close":
                RatingHelper.report("cancel");
                break;
            default:
                break;
        }
    }

    @Override
    public void goToFeedback(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false,
                "5ad7b225dc6562b41e7ee72f4da79bf2") != null) {
            return;
        }
        // Context and url are handed to the rating config exactly as the library passed them.
        mConfig.goToFeedback(context, url);
    }
}
