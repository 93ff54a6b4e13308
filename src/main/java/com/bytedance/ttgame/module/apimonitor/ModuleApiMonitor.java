/*
 * All four hooks funnel into report, which writes one debug line per event. The impl argument is
 * accepted but never logged, so direct calls and proxy calls differ in the output only by the
 * "proxy" prefix.
 */
package com.bytedance.ttgame.module.apimonitor;

import android.util.Log;

import java.util.Arrays;

/**
 * Reports the enter and exit of each service API call, from the implementation itself
 * (onApiEnter/onApiExit) or from its Proxy__ wrapper (onProxyApiEnter/onProxyApiExit), to the log.
 */
public class ModuleApiMonitor {
    private static final String TAG = "ModuleApiMonitor";

    public void onApiEnter(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        report("enter", module, api, method, paramTypes, returnType);
    }

    public void onApiExit(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        report("exit", module, api, method, paramTypes, returnType);
    }

    public void onProxyApiEnter(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        report("proxy enter", module, api, method, paramTypes, returnType);
    }

    public void onProxyApiExit(String module, String api, String impl, String method, String[] paramTypes, String returnType) {
        report("proxy exit", module, api, method, paramTypes, returnType);
    }

    private static void report(String what, String module, String api, String method, String[] paramTypes, String returnType) {
        // For example, onApiEnter("pay", "IPayService", "PayService", "pay", {"String"}, "void")
        // logs "enter [pay] IPayService.pay[String]: void". A null paramTypes prints as "null".
        Log.d(TAG, what + " [" + module + "] " + api + "." + method + Arrays.toString(paramTypes) + ": " + returnType);
    }
}
