/*
 * Handles bridge calls named "toast" by showing a styled toast over the current Activity and
 * reporting back through IResultCallback. onBridgeCalled posts the work to a main-looper Handler.
 * On that thread, handleToast reads the message and optional style keys from the params map into a
 * DefaultToastView.Builder, hands the built view to a CustomToast and shows it. It then answers
 * with a map from getSuccessMap or getFailMap. Color strings pass through rgba2argb, which moves a
 * trailing alpha byte to the front.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.module.rn.modules.toast.CustomToast;
import com.bytedance.ttgame.module.rn.modules.toast.DefaultToastView;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class RNCustomToastModule extends ICommonBridgeInterface {
    private static final String METHOD_TOAST = "toast";
    private static final String PARAMS_MSG = "msg";
    /**
     * These keys are read from params; the trailing comments name the type handleToast casts each
     * value to, and a value of another type is skipped by that setter's try/catch.
     */
    private static final String PARAMS_BACKGROUND_COLOR = "backgroundColor"; // string
    private static final String PARAMS_FONT_NAME = "fontName"; // string
    private static final String PARAMS_FONT_SIZE = "fontSize"; // double
    private static final String PARAMS_TEXT_COLOR = "textColor"; // string
    private static final String PARAMS_RADIUS = "radius"; // double
    private static final String PARAMS_POSITION = "position"; // double
    private static final String PARAMS_PADDING_HORIZONTAL = "paddingHorizontal"; // double
    private static final String PARAMS_PADDING_VERTICAL = "paddingVertical"; // double

    private static final String PARAMS_MAX_EMS = "maxEms"; // double

    /**
     * Keys and value of the map handed to IResultCallback: code 0 with "success", or code -1 with
     * a reason.
     */
    private static final String RESPONSE_CODE = "code";
    private static final String RESPONSE_MESSAGE = "message";
    private static final String RESPONSE_MESSAGE_SUCCESS = "success";

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so the toast view is built and shown on the UI thread no matter
     * which thread the bridge calls from.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onBridgeCalled(String method, HashMap params, IResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{method, params, callback}, this, changeQuickRedirect, false, "e1517010dbe6dc982fb0ce62007efaac") != null) {
            return;
        }
        // Only "toast" is dispatched. params and callback are captured by the Runnable and used
        // after onBridgeCalled has already returned.
        if (METHOD_TOAST.equals(method)) {
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ba28245dd228f569a01cd79a1ccee838") != null) {
                        return;
                    }
                    handleToast(params, callback);
                }
            });
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns false for every request; this module does not consume activity results.
        return false;
    }

    @Override
    public String getName() {
        return "RNCustomToastModule";
    }

    private void handleToast(HashMap params, IResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, "8621cb0562ac01381121c436708c6f86") != null) {
            return;
        }
        // A missing Activity, or a params map without a msg key, fails before any view is built. A
        // msg key with a null value still passes this check.
        Activity activity = getCurrentActivity();
        if (activity == null || !params.containsKey(PARAMS_MSG)) {
            callback.onFailed(getFailMap("activity is null, or msg is null"));
            return;
        }
        CustomToast toast = new CustomToast(activity);
        DefaultToastView.Builder builder = new DefaultToastView.Builder(activity);

        // msg is the only key read outside a try block.
        builder.setText((String) params.get(PARAMS_MSG));
        // Each style key gets its own try, so one bad value, such as a number for backgroundColor
        // or a color string Color.parseColor rejects, is skipped without affecting the rest.
        try {
            String backgroundColor = (String) params.get(PARAMS_BACKGROUND_COLOR);
            if (backgroundColor != null) {
                builder.setBackgroundColor(rgba2argb(backgroundColor));
            }
        } catch (Exception e) { }

        try {
            String fontName = (String) params.get(PARAMS_FONT_NAME);
            if (fontName != null) {
                builder.setFontName(fontName);
            }
        } catch (Exception e) { }

        // Numeric keys are cast straight to Double; a value of another type throws
        // ClassCastException, and that property is left as the builder had it.
        try {
            builder.setFontSize((Double) params.get(PARAMS_FONT_SIZE));
        } catch (Exception e) { }

        try {
            String textColor = (String) params.get(PARAMS_TEXT_COLOR);
            if (textColor != null) {
                builder.setTextColor(rgba2argb(textColor));
            }
        } catch (Exception e) { }

        try {
            builder.setRadius((Double) params.get(PARAMS_RADIUS));
        } catch (Exception e) { }

        try {
            builder.setPosition((Double) params.get(PARAMS_POSITION));
        } catch (Exception e) { }

        try {
            builder.setVerticalPadding((Double) params.get(PARAMS_PADDING_VERTICAL));
        } catch (Exception e) { }

        try {
            builder.setHorizontalPadding((Double) params.get(PARAMS_PADDING_HORIZONTAL));
        } catch (Exception e) { }

        try {
            builder.setMaxEms((Double) params.get(PARAMS_MAX_EMS));
        } catch (Exception e) { }

        // The view is built only after every setter has run, and the success callback follows
        // show() on the main thread.
        toast.setView(builder.build());
        toast.show();

        callback.onSuccess(getSuccessMap());
    }

    /**
     * Color.parseColor reads a 9-character "#XXXXXXXX" string as AARRGGBB, while callers send
     * RRGGBBAA.
     */
    private int rgba2argb(String color) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, "45838579bf4fc814755177dbaded6b92");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        int c = Color.parseColor(color);
        // Rotating the 32-bit value right by 8 bits moves the last byte into the alpha slot. For
        // "#11223344", parseColor gives 0x11223344; c << 24 is 0x44000000, c >>> 8 is 0x00112233,
        // and their OR is 0x44112233. Shorter strings such as "#112233" are returned as parsed.
        if (color.length() == 9) { // has alpha
            c = (c << 24) | (c >>> 8);
        }
        return c;
    }

    /**
     * A new map is built on each call, holding code 0 and message "success".
     */
    private HashMap<String, Object> getSuccessMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fd8c91079a40835999373c2381f9d294");
        if (proxyResult != null) {
            return (HashMap<String, Object>) proxyResult.result;
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put(RESPONSE_CODE, 0);
        res.put(RESPONSE_MESSAGE, RESPONSE_MESSAGE_SUCCESS);
        return res;
    }

    /**
     * A new map is built on each call, holding code -1 and the given reason as message.
     */
    private HashMap<String, Object> getFailMap(String msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, "0177121ce70c0a68af679e939f031e35");
        if (proxyResult != null) {
            return (HashMap<String, Object>) proxyResult.result;
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put(RESPONSE_CODE, -1);
        res.put(RESPONSE_MESSAGE, msg);
        return res;
    }
}
