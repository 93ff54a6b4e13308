package app.net.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class HttpClient {
    public static ChangeQuickRedirect redirector;

    /**
     * Blocks on the calling thread, and build or execution exceptions reach the caller.
     */
    public static HttpResponse request(String str, String str2, Map<String, Object> map, byte[] bArr, Map<String, Object> map2, Map<String, Object> map3) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, map, bArr, map2, map3}, null, redirector, true, "fa7efb8937f4459ae237329e13878d0b");
        if (proxy != null) {
            return (HttpResponse) proxy.result;
        }
        HttpRequest buildRequest = buildRequest(str, str2, map, bArr, map2, map3);
        buildRequest.execute();
        return buildRequest.getResponse();
    }

    public static void requestAsync(String str, String str2, Map<String, Object> map, byte[] bArr, Map<String, Object> map2, Map<String, Object> map3, ResponseCallback responseCallback) {
        if (PatchProxy.proxy(new Object[]{str, str2, map, bArr, map2, map3, responseCallback}, null, redirector, true, "fd4e504a547cf53fb983f2c1ca1144ec") != null) {
            return;
        }
        // A no-op callback stands in for null, so the failure path below never needs a null check.
        if (responseCallback == null) {
            responseCallback = new ResponseCallback() {
                public static ChangeQuickRedirect redirector;

                @Override
                public void onFailure(Exception exc) {
                }

                @Override
                public void onSuccess(HttpResponse httpResponse) {
                }
            };
        }
        try {
            // Only errors thrown while building the request are reported here, on the calling
            // thread and before start().
            new TaskThread(buildRequest(str, str2, map, bArr, map2, map3), responseCallback).start();
        } catch (Exception e) {
            responseCallback.onFailure(e);
        }
    }

    private static HttpRequest buildRequest(String str, String str2, Map<String, Object> map, byte[] bArr, Map<String, Object> map2, Map<String, Object> map3) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, map, bArr, map2, map3}, null, redirector, true, "a6d4f122ed5d98aa8b03328297962169");
        if (proxy != null) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = new HttpRequest();
        // A non-null body selects the POST path, which never receives str or map2.
        if (bArr != null) {
            httpRequest.configurePost(str2, bArr, map, map3);
        } else {
            httpRequest.configure(str, str2, map, map2, map3);
        }
        return httpRequest;
    }

    public static int getTimeout() {
        return 15000;
    }

    public static int getReadTimeout() {
        return 15000;
    }
}
