/*
 * Builds an HTTP client per base URL whose common-params hook asks the net service to fill each
 * request's parameters, and exposes it as an IRetrofit backed by Retrofit.create.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

/**
 * Creates the modules' HTTP clients on the maker's retrofit: one per base URL, whose
 * @AddCommonParam calls carry the net service's common parameters. The account server is the
 * SDK server (GSDK_SERVER_URL).
 */
public class RetrofitService implements IRetrofitService {
    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .commonParams(params -> {
                    // Looked up on each request, not once at build time; with no net service the
                    // parameters go out unchanged.
                    INetService net = ModuleManager.INSTANCE.getService(INetService.class);
                    if (net != null) net.addCommonParams("retrofit", true, params);
                })
                .build();
        return retrofit::create;
    }

    @Override
    public IRetrofit createAccountGsdkRetrofit() {
        // The URL is read at call time, so this sees the value CoreTask.init set only if called
        // after that init.
        return createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
    }
}
