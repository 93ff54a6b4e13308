/*
 * Carries out the praise-dialog library's HTTP requests through a Retrofit instance built for the
 * SDK server URL, with RatingApi making the actual calls. The two-argument request fetches text
 * for url as given. The header-taking request first splits url into two parts and a parameter map,
 * adds the common network parameters, and then posts. Both requests run synchronously through
 * execute(), return only the response body, and defer to a loaded patch first.
 */
package com.bytedance.ttgame.module.rating.configration;

import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.praisedialoglib.depend.PraiseDialogNetwork;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rating.DEFAULT.RatingApi;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.SneakyThrows;

public class PraiseDialogNetworkImpl implements PraiseDialogNetwork {
    // Robust hotfix redirect, set when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the object is constructed, so the Retrofit service must already be registered
     * with ModuleManager at that point. Both request methods share this one instance.
     */
    private IRetrofit mRetrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.BSDK_SERVER_URL);

    @SneakyThrows
    @Override
    public String request(int method, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method, url}, this, changeQuickRedirect,
                false, "90ba435b5e533fed89f02080b6aa1f94");
        if (result != null) {
            return (String) result.result;
        }
        // execute() blocks the calling thread until the response arrives.
        return mRetrofit.create(RatingApi.class).fetchText(true, url, method).execute().body();
    }

    @SneakyThrows
    @Override
    public String request(int method, String url, Map<String, String> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method, url, headers}, this, changeQuickRedirect,
                false, "2cfa5e9090f8a10df5645a3410a57cc2");
        if (result != null) {
            return (String) result.result;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // host and path
        Pair<String, String> pairs = UrlUtils.parseUrl(url, params);
        if (pairs == null) {
            return null;
        }
        String baseUrl = pairs.first;
        String urlPara = pairs.second;

        // The common parameters go into the same map after parsing, so they are sent together with
        // the parameters taken from url.
        NetworkParams.putCommonParams(params, true);

        // The two URL parts are concatenated back into the request path, with params and the
        // caller's headers passed alongside.
        return mRetrofit.create(RatingApi.class).postText(method, baseUrl + urlPara, params, headers).execute().body();
    }

    @Override
    public int parseErrorCode(Throwable throwable) {
        return 0;
    }
}
