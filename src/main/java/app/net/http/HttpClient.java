/*
 * Builds an HttpRequest from a method, URL, headers, optional body, params and options, and either
 * runs it on the calling thread or hands it to a TaskThread with a callback. Both entry points go
 * through buildRequest, which picks between the body-carrying setup and the plain one. request
 * blocks until execute returns and then reads the response from the same request object, while
 * requestAsync returns right after starting the thread.
 */
package app.net.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class HttpClient {
    public static ChangeQuickRedirect redirector;

    public static HttpResponse request(String method, String url, Map<String, Object> headers, byte[] body, Map<String, Object> params, Map<String, Object> options) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method, url, headers, body, params, options}, null, redirector, true, "fa7efb8937f4459ae237329e13878d0b");
        if (proxy != null) {
            return (HttpResponse) proxy.result;
        }
        // Exceptions from building or executing propagate to the caller; getResponse is read only
        // after execute has returned.
        HttpRequest request = buildRequest(method, url, headers, body, params, options);
        request.execute();
        return request.getResponse();
    }

    public static void requestAsync(String method, String url, Map<String, Object> headers, byte[] body, Map<String, Object> params, Map<String, Object> options, ResponseCallback responseCallback) {
        if (PatchProxy.proxy(new Object[]{method, url, headers, body, params, options, responseCallback}, null, redirector, true, "fd4e504a547cf53fb983f2c1ca1144ec") != null) {
            return;
        }
        if (responseCallback == null) {
            // A no-op callback replaces null, so the failure path below can call it without a null
            // check.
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
            new TaskThread(buildRequest(method, url, headers, body, params, options), responseCallback).start();
        } catch (Exception e) {
            // Only failures while building the request or starting the thread are caught here, on
            // the caller's thread; errors after start are not seen by this method.
            responseCallback.onFailure(e);
        }
    }

    private static HttpRequest buildRequest(String method, String url, Map<String, Object> headers, byte[] body, Map<String, Object> params, Map<String, Object> options) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{method, url, headers, body, params, options}, null, redirector, true, "a6d4f122ed5d98aa8b03328297962169");
        if (proxy != null) {
            return (HttpRequest) proxy.result;
        }
        HttpRequest httpRequest = new HttpRequest();
        // A non-null body selects the POST path, which never receives method or params.
        if (body != null) {
            httpRequest.configurePost(url, body, headers, options);
        } else {
            httpRequest.configure(method, url, headers, params, options);
        }
        return httpRequest;
    }

    /**
     * getTimeout and getReadTimeout both return the constant 15000, with nothing in this class to
     * change it.
     */
    public static int getTimeout() {
        return 15000;
    }

    public static int getReadTimeout() {
        return 15000;
    }
}
