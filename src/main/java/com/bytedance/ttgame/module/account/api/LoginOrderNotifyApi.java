/*
 * A Retrofit declaration of the order-notify POST, plus one shared callback that only logs the
 * result. AccountService.loginNotifyServerOrderInfo builds the call and enqueues it with
 * LOG_ANSWER.
 */
package com.bytedance.ttgame.module.account.api;

import android.util.Log;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

import java.util.Map;

import gsdk.impl.account.DEFAULT.f;

/** The account server's notice, after a channel sign-in, of the orders the device holds. */
public interface LoginOrderNotifyApi {
    /** Logs the server's answer; the notice changes nothing on the device. */
    Callback<f> LOG_ANSWER = new Callback<f>() {
        @Override
        public void onResponse(Call<f> call, SsResponse<f> response) {
            // Every HTTP status lands here, error statuses included; only the status code is
            // logged and the body is ignored.
            Log.d("gsdk_account", "login order notice: " + response.code());
        }

        @Override
        public void onFailure(Call<f> call, Throwable t) {
            // A transport failure is logged and dropped; nothing retries it.
            Log.d("gsdk_account", "login order notice failed: " + t);
        }
    };

    /**
     * The request is sent form-encoded: the map's entries become form fields, and callers pass
     * true for the AddCommonParam flag.
     */
    @POST("/gsdk/account/login/order_notify")
    @FormUrlEncoded
    Call<f> notifyOrderInfo(@AddCommonParam boolean addCommonParam, @FieldMap Map<String, Object> params);
}
