/*
 * Fills a request's common parameters in place: first whatever the app log service adds, then the
 * network type under "ac", worked out from the active network's type and mobile subtype.
 */
package com.bytedance.ttgame.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;

import java.util.Map;

/**
 * The common request parameters: those of the event log, and "ac", the network type from the
 * ConnectivityManager ("wifi", "2g", "3g", "4g", "5g", "mobile", or "none").
 */
public class NetService implements INetService {
    @Override
    public void addCommonParams(String tag, boolean isApi, Map<String, String> params) {
        IAppLogService appLog = ModuleManager.INSTANCE.getService(IAppLogService.class);
        if (appLog != null) {
            appLog.putCommonParams(params, isApi);
        }
        // Put after the app log's parameters, so any "ac" they held is replaced; the caller's map
        // is changed in place.
        params.put("ac", networkType(ModuleManager.INSTANCE.getAppContext()));
    }

    @SuppressWarnings("deprecation")
    static String networkType(Context context) {
        // A null context or no connectivity service reads as no network.
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        // Wi-Fi is decided by the network type before any subtype is looked at.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Any subtype not listed, including unknown (0), gives "mobile".
            default:
                return "mobile";
        }
    }
}
