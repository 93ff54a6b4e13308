package com.bytedance.ttgame.sdk.module.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.channel.commondep.ChannelConfigKt;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService;

import java.util.HashMap;
import java.util.Map;

import gsdk.impl.account.DEFAULT.f;
import gsdk.impl.account.toutiao.AccountUserManager;
import gsdk.impl.account.toutiao.User;
import gsdk.impl.account.toutiao.UserInfoSaver;

/**
 * Stand-in for the SDK's account module (the SDK's own sign-in service, not in this build), found
 * through the service map: it asks the account server for the SDK user of a channel sign-in (the
 * channel's open id and answer) and keeps the user where the SDK reads it: the access token and
 * unique id in the preferences "gsdk_account", the user in AccountUserManager, saved by
 * UserInfoSaver. It answers on the main thread, as the channel's sign-in does.
 */
public class TTAccountService implements ITTAccountService {
    /** The account server's sign-in with a channel's sign-in. */
    interface ChannelLoginApi {
        @POST("/gsdk/account/login/channel")
        @FormUrlEncoded
        Call<f> login(@AddCommonParam boolean addCommonParam, @FieldMap Map<String, Object> params);
    }

    @Override
    public void loginWithChannel(String channelAnswer, IChannelCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel_open_id", String.valueOf(ChannelConfigKt.getLoginData()));
        params.put("channel_data", channelAnswer);
        ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountGsdkRetrofit().create(ChannelLoginApi.class)
                .login(true, params).enqueue(new Callback<f>() {
                    @Override
                    public void onResponse(Call<f> call, SsResponse<f> response) {
                        f body = response.body();
                        if (!response.isSuccessful() || body == null || body.code != 0) {
                            answer(callback, 1, body == null ? "sign-in failed: HTTP " + response.code() : body.message);
                            return;
                        }
                        keep(body.data);
                        answer(callback, 0, body.message);
                    }

                    @Override
                    public void onFailure(Call<f> call, Throwable t) {
                        answer(callback, 1, String.valueOf(t));
                    }
                });
    }

    private static void keep(Map<String, Object> user) {
        ModuleManager.INSTANCE.getAppContext().getSharedPreferences(GameSdkConfigService.ACCOUNT_PREFS, Context.MODE_PRIVATE).edit()
                .putString("access_token", (String) user.get("access_token"))
                .putString("unique_id", (String) user.get("unique_id"))
                .apply();
        User current = new User();
        current.sdkOpenId = (String) user.get("sdk_open_id");
        current.userId = (String) user.get("user_id");
        AccountUserManager.getInstance().setCurrentUser(current);
        new UserInfoSaver().save(AccountUserManager.getInstance().toUserInfoData(current));
    }

    private static void answer(IChannelCallback<String> callback, int code, String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code, message));
    }
}
