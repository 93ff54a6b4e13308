/*
 * Holds the channel account plug-in and runs the login chain. The channel's login result goes to
 * the SDK account module's loginWithChannel, and only when both return code 0 does the game's
 * adapter get success and a LoginEvent get posted on the default EventBus. AccountTask must have
 * called initChannel before login, because login uses realChannel directly. User info is read from
 * AccountUserManager's current user and fails with ERR_NOT_LOGGED_IN when that user has no
 * sdkOpenId. The order notice is sent fire-and-forget through the account retrofit.
 */
package com.bytedance.ttgame.module.account;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.channel.account.AccountsWithSamePuidManager;
import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.channelapi.SmallUtils;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.LoginOrderNotifyApi;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.internal.LoginEvent;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.sdk.module.account.api.ITTAccountService;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import gsdk.impl.account.toutiao.AccountUserManager;
import gsdk.impl.account.toutiao.User;

/**
 * The account service (the map's IAccountService): holds the channel's account plug-in, which its
 * boot task creates by class name and inits with config.json's "channel" section, has the SDK's
 * account module ({@link ITTAccountService}) sign the SDK user in with the channel's sign-in, hands
 * the sign-in on to the game through {@link ChannelLoginCallbackAdapter}, then tells the other
 * modules of the login ({@link LoginEvent}).
 */
@BootTaskType(AccountTask.class)
public class AccountService implements IAccountService {
    private static final String TAG = "gsdk_account";
    /** The phone maker's channel account plug-in. */
    static final String CHANNEL_ACCOUNT_CLASS = "com.bytedance.ttgame.channel.RealChannel";
    /** The error code of a user-info call while no SDK user is signed in. */
    public static final int ERR_NOT_LOGGED_IN = -100101;

    /**
     * This stays null until initChannel runs, and it also stays null when newPlugin returns null;
     * getRealChannel then hands back null.
     */
    private IChannelAccount realChannel;

    /** Creates and inits the channel's account plug-in with the "channel" section as JSON. */
    void initChannel(Context context, String channelJson) {
        realChannel = SmallUtils.newPlugin(CHANNEL_ACCOUNT_CLASS, IChannelAccount.class);
        if (realChannel != null) {
            // The init result is only logged; a nonzero init code still leaves realChannel set and
            // in use.
            realChannel.init(context, SmallUtils.isMainProcess(context), channelJson,
                    (code, msg) -> Log.d(TAG, "channel init: " + code + " " + msg));
        }
    }

    @Override
    public IChannelAccount getRealChannel() {
        return realChannel;
    }

    @Override
    public void login(Activity activity, IChannelCallback<String> callback) {
        ChannelLoginCallbackAdapter adapter = new ChannelLoginCallbackAdapter(callback, this);
        realChannel.login(activity, "", (code, data) -> {
            // On a nonzero channel code, the channel's data string reaches the game as the failure
            // message, and no LoginEvent is posted.
            if (code == 0) {
                // The SDK's sign-in turns the channel's into the SDK user before the game hears it.
                ModuleManager.INSTANCE.getService(ITTAccountService.class).loginWithChannel(data, (sdkCode, message) -> {
                    if (sdkCode == 0) {
                        adapter.onSuccess(data);
                        // This is posted only after adapter.onSuccess returns, so subscribers hear
                        // of the login after the game's callback has run.
                        EventBus.getDefault().post(new LoginEvent());
                    } else {
                        // An SDK sign-in failure reaches the game with the SDK's message, even
                        // though the channel sign-in itself succeeded.
                        adapter.onFailed(message);
                    }
                });
            } else {
                adapter.onFailed(data);
            }
        });
    }

    /** Tells the order server, after a channel sign-in, which device's orders the user now holds. */
    public void loginNotifyServerOrderInfo(String uniqueId) {
        IRetrofitService retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
        // The call is enqueued without waiting, and LOG_ANSWER only logs the answer, so the caller
        // never learns whether the notice arrived. The form carries unique_id plus the common
        // params, which the true flag requests.
        retrofitService.createAccountGsdkRetrofit().create(LoginOrderNotifyApi.class)
                .notifyOrderInfo(true, Collections.<String, Object>singletonMap("unique_id", uniqueId))
                .enqueue(LoginOrderNotifyApi.LOG_ANSWER);
    }

    @Override
    public void queryAllOSAccountsList(IAccountCallback<OSAccountData> callback) {
        AccountsWithSamePuidManager.INSTANCE.queryAllOSAccountsList(callback);
    }

    @Override
    public void getUserInfo(ISwitchCallback<UserInfoResult> callback) {
        UserInfoCallbackAdapter adapter = new UserInfoCallbackAdapter(callback);
        // The user is read without a null check, so a signed-out state must show up as a null
        // sdkOpenId rather than as a null user.
        User user = AccountUserManager.getInstance().getCurrentUser();
        UserInfoResult result = new UserInfoResult();
        // For example, with no sign-in sdkOpenId is null, so the callback gets code -100101 and
        // the message, and no openId.
        if (user.sdkOpenId == null) {
            result.code = ERR_NOT_LOGGED_IN;
            result.message = "no user signed in";
            adapter.onFailed(result);
            return;
        }
        // Only these three fields are copied; the rest of UserInfoResult keeps its defaults.
        result.sdkOpenId = user.sdkOpenId;
        result.userType = user.userType;
        result.mobile = user.mobile;
        adapter.onSuccess(result);
    }
}
