package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;

import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;

/** The game's account service: channel sign-in, the channel's account jobs, accounts under one PUID, user info. */
public interface IAccountService {
    /** Signs in with the channel; the callback gets 0 with the channel's token, or 1 with the reason. */
    void login(Activity activity, IChannelCallback<String> callback);

    /** The channel's account plug-in (exit, real name, role reports, store upgrade, general actions); null before the start. */
    IChannelAccount getRealChannel();

    /** The game accounts that share the signed-in user's PUID, on every platform. */
    void queryAllOSAccountsList(IAccountCallback<OSAccountData> callback);

    /** The signed-in SDK user. */
    void getUserInfo(ISwitchCallback<UserInfoResult> callback);
}
