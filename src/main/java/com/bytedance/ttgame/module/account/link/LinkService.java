/*
 * Sends each link request to the account server and sorts the answer into success or failure.
 * Every public method builds a fresh LinkApi from the retrofit service, enqueues the call with the
 * common-params flag on, and wraps the caller's callback in answer(). answer() has three failure
 * paths: a non-2xx status or empty body, a nonzero body code, or no answer at all.
 */
package com.bytedance.ttgame.module.account.link;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.link.api.LinkApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;

import java.io.IOException;
import java.util.Map;

import gsdk.impl.account.DEFAULT.f;

/**
 * The link service (the map's ILinkService): the three calls of {@link LinkApi} on the account
 * server; an answer with code 0 is a success, anything else reaches onFailed.
 */
public class LinkService implements ILinkService {
    /** The code of a link call that got no answer (transport failure). */
    public static final int ERR_LINK_NETWORK = -100301;

    @Override
    public void queryLinkInfo(Map<String, Object> params, IAccountCallback<f> callback) {
        api().queryLinkInfo(true, params).enqueue(answer(callback));
    }

    @Override
    public void linkAuthorize(Map<String, Object> params, IAccountCallback<f> callback) {
        api().linkAuthorize(true, params).enqueue(answer(callback));
    }

    @Override
    public void linkRelease(Map<String, Object> params, IAccountCallback<f> callback) {
        api().linkRelease(true, params).enqueue(answer(callback));
    }

    private static LinkApi api() {
        // A new LinkApi is created on every call; nothing is cached between calls.
        return ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountGsdkRetrofit().create(LinkApi.class);
    }

    private static Callback<f> answer(IAccountCallback<f> callback) {
        return new Callback<f>() {
            @Override
            public void onResponse(Call<f> call, SsResponse<f> response) {
                f body = response.body();
                // On an HTTP error or a missing body, the error carries the HTTP status and the
                // raw error-body text. For example, a 502 with no error body gives GSDKError(502,
                // null).
                if (!response.isSuccessful() || body == null) {
                    callback.onFailed(new GSDKError(response.code(), errorBody(response)));
                } else if (body.code != 0) {
                    callback.onFailed(new GSDKError(body.code, body.message));
                } else {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(Call<f> call, Throwable t) {
                // When no answer arrives at all, the throwable's text becomes the message under
                // ERR_LINK_NETWORK, and String.valueOf also handles a null throwable.
                callback.onFailed(new GSDKError(ERR_LINK_NETWORK, String.valueOf(t)));
            }
        };
    }

    private static String errorBody(SsResponse<f> response) {
        try {
            // A failed read of the error body returns the exception's text instead of letting the
            // exception escape onResponse.
            return response.errorBody() == null ? null : response.errorBody().string();
        } catch (IOException e) {
            return e.toString();
        }
    }
}
