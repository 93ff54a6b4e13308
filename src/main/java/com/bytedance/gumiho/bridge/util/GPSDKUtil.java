/*
 * Appends the SDK's common query parameters to URLs and asks a GameProtect class, looked up by
 * name at runtime, to sign GET and POST requests. Both sign methods fetch the common parameters
 * from IRUService through ModuleManager and merge them into the URL with addCommonParams. They
 * then invoke the matching static GameProtect method and return its boolean. Any throwable raised
 * inside them goes back to the caller unchanged through sneakyRethrow, so even checked reflection
 * exceptions escape without a throws clause.
 */
package com.bytedance.gumiho.bridge.util;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class GPSDKUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GPSDKUtil() {
    }

    public static String addCommonParams(String url, Map<String, String> comParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, comParams}, null, changeQuickRedirect, true, "bfc8c9012606af4a9180fb757dfb3282");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        } else if (comParams != null && comParams.size() != 0) {
            StringBuilder urlBuilder = new StringBuilder(url);
            // indexOf(63) looks for the '?' character. For example, "/p" gets "?" appended and
            // "/p?x=2" gets "&" appended, before the formatted parameters are added.
            if (urlBuilder.toString().indexOf(63) < 0) {
                urlBuilder.append("?");
            } else {
                urlBuilder.append("&");
            }

            List<Pair<String, String>> paramsList = new ArrayList();
            Iterator iterator = comParams.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, String> entry = (Entry)iterator.next();
                // String.valueOf turns a null map value into the text "null" instead of dropping
                // the pair.
                paramsList.add(new Pair(entry.getKey(), String.valueOf(entry.getValue())));
            }

            urlBuilder.append(NetworkUtils.format(paramsList, "UTF-8"));
            return urlBuilder.toString();
        } else {
            return url;
        }
    }

    public static boolean signHttpPostRequest(String url, Map<String, String> comParams, String body) {
        try {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, comParams, body}, null, changeQuickRedirect, true, "467dd45ce3c6c3f3316fa6d54d9879ac");
            if (proxyResult != null) {
                return (Boolean) proxyResult.result;
            } else if (TextUtils.isEmpty(url)) {
                return false;
            } else if (TextUtils.isEmpty(body)) {
                return false;
            } else {
                // POST replaces a null map with an empty one, so GameProtect always receives a
                // map. GET instead returns false for a null map.
                if (comParams == null) {
                    comParams = new HashMap();
                }

                // The URL that gets signed carries the common parameters. Only the boolean leaves
                // this method, and the caller's own url is not changed.
                url = addCommonParams(url, ModuleManager.INSTANCE.getService(IRUService.class).getCommonParams());
                byte[] buffer = body.getBytes("utf-8");
                // The class is resolved on every call. If it is absent, ClassNotFoundException
                // reaches the catch and is rethrown as is.
                Class<?> c = Class.forName("com.bytedance.gameprotect.GameProtect");
                Method method = c.getMethod("signHttpPostRequest", String.class, Map.class, byte[].class);
                boolean result = (Boolean)method.invoke((Object)null, url, comParams, buffer);
                return result;
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    public static boolean signHttpGetRequest(String url, Map<String, String> comParams) {
        try {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, comParams}, null, changeQuickRedirect, true, "9493e204d66699118e52d403c0b413e9");
            if (proxyResult != null) {
                return (Boolean) proxyResult.result;
            } else if (TextUtils.isEmpty(url)) {
                return false;
            } else if (comParams == null) {
                return false;
            } else {
                url = addCommonParams(url, ModuleManager.INSTANCE.getService(IRUService.class).getCommonParams());
                Class<?> c = Class.forName("com.bytedance.gameprotect.GameProtect");
                Method method = c.getMethod("signHttpGetRequest", String.class, Map.class);
                boolean result = (Boolean)method.invoke((Object)null, url, comParams);
                return result;
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
