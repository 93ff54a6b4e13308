/*
 * Exercises the account and link services after a full start against StandInServer. start() resets
 * the channel SDK class, starts the SDK with the server overrides, builds a resumed activity and
 * sets an empty User as current, so every test begins signed out. SignIn.login then runs the
 * channel and SDK sign-in. The await helper turns the callback APIs into a blocking value, and
 * each test compares that value with what the server answered, including error codes and messages.
 */
package com.bytedance.ttgame.module.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.account.GuestException;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.account.link.ILinkService;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountInfo;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import gsdk.impl.account.DEFAULT.f;
import gsdk.impl.account.toutiao.AccountUserManager;
import gsdk.impl.account.toutiao.User;
import gsdk.impl.account.toutiao.UserInfoSaver;
import standin.StandInServer;

/** The account service (its sign-in) and link service from the start, against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Application app;
    private Activity activity;
    private IAccountService account;

    @Before
    public void start() {
        VivoUnionSDK.reset();
        app = RuntimeEnvironment.getApplication();
        BootManager.start(app, StandInServer.configOverrides());
        account = ModuleManager.INSTANCE.getService(IAccountService.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AccountUserManager.getInstance() is shared by the whole process, so each test starts
        // from an empty User rather than whatever that instance held last.
        AccountUserManager.getInstance().setCurrentUser(new User());
    }

    @After
    public void release() {
        BootManager.release();
    }

    /** The callback's result, or the error's code and message. */
    private static <T> Object await(java.util.function.Consumer<IAccountCallback<T>> call) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        call.accept(new IAccountCallback<T>() {
            @Override
            public void onSuccess(T result) {
                answer.complete(result);
            }

            @Override
            public void onFailed(GSDKError error) {
                answer.complete(error.getCode() + " " + error.getMessage());
            }
        });
        return answer.get(15, TimeUnit.SECONDS);
    }

    @Test
    public void accountsUnderOnePuidComeBackWithTheirPlatforms() throws Exception {
        // After signing in as vivo-open-1, the query lists two accounts: index 0 is the current
        // Android one, and index 1 is a Windows one that is not the current login.
        SignIn.login(activity, "vivo-open-1");
        OSAccountData data = (OSAccountData) AccountTest.<OSAccountData>await(account::queryAllOSAccountsList);
        assertEquals("open-ann-android", data.curSdkOpenId);
        assertEquals(2, data.accounts.size());
        OSAccountInfo pc = data.accounts.get(1);
        assertEquals("OSTypeAndroid OSTypeWindows", data.accounts.get(0).osType + " " + pc.osType);
        assertEquals("open-ann-pc Ann PC false", pc.sdkOpenId + " " + pc.roleName + " " + pc.isCurrentLogin);
    }

    @Test
    public void puidQueryFailuresReachOnFailed() throws Exception {
        // vivo-open-2 signs in, but its query comes back with code 200 and no data, and that still
        // reaches onFailed, not onSuccess.
        SignIn.login(activity, "vivo-open-2");
        assertEquals("200 response data is empty", AccountTest.<OSAccountData>await(account::queryAllOSAccountsList));
        // A token that the server no longer knows, left from an earlier sign-in.
        app.getSharedPreferences("gsdk_account", Context.MODE_PRIVATE).edit().putString("access_token", "tok-unknown").commit();
        assertEquals("401 access_token invalid", AccountTest.<OSAccountData>await(account::queryAllOSAccountsList));
        // GSDK_SERVER_URL is a mutable static, and the next query is expected to fail with an
        // address that gives no answer; only the code before the first space is compared with
        // GuestException.ERR_FROM_PUID.
        ChannelConstants.GSDK_SERVER_URL = "http://127.0.0.1:1/";
        String failure = (String) AccountTest.<OSAccountData>await(account::queryAllOSAccountsList);
        assertEquals(String.valueOf(GuestException.ERR_FROM_PUID), failure.split(" ")[0]);
    }

    @Test
    public void signInSetsTheUserThatUserInfoAnswers() throws Exception {
        Map<String, UserInfoResult> answers = new HashMap<>();
        ISwitchCallback<UserInfoResult> callback = new ISwitchCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                answers.put("success", result);
            }

            @Override
            public void onFailed(UserInfoResult result) {
                answers.put("failed", result);
            }
        };
        // The SDK's sign-in gets no answer: the game hears the failure, and no user is signed in.
        String server = ChannelConstants.GSDK_SERVER_URL;
        ChannelConstants.GSDK_SERVER_URL = "http://127.0.0.1:1/";
        // The game's answer is "code data"; the first word is 1 for the sign-in that got no
        // answer.
        assertEquals("1", SignIn.login(activity, "vivo-open-1").split(" ")[0]);
        account.getUserInfo(callback);
        // onFailed carries a UserInfoResult whose code is AccountService.ERR_NOT_LOGGED_IN, since
        // the failed sign-in left the empty User from start() in place.
        assertEquals(AccountService.ERR_NOT_LOGGED_IN, answers.get("failed").code);

        // Restoring the saved URL lets the second sign-in reach the server; the same callback now
        // fills the success entry, so the map holds both answers.
        ChannelConstants.GSDK_SERVER_URL = server;
        SignIn.login(activity, "vivo-open-1");
        account.getUserInfo(callback);
        assertEquals("open-ann-android", answers.get("success").sdkOpenId);
        // UserInfoSaver reads the stored user back, so the sign-in must also have persisted user
        // id u-ann, not only set it in memory.
        assertEquals("u-ann", new UserInfoSaver().load().userId);
    }

    @Test
    public void linkQueryAuthorizeAndReleaseReachTheServer() throws Exception {
        SignIn.login(activity, "vivo-open-1");
        ILinkService link = ModuleManager.INSTANCE.getService(ILinkService.class);
        Map<String, Object> params = new HashMap<>();
        // The access token is read from the config service after the sign-in, and its value
        // tok-ann is what the server must see on the info request.
        params.put("access_token", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken());
        params.put("platform", "douyin");
        f info = (f) AccountTest.<f>await(cb -> link.queryLinkInfo(params, cb));
        assertEquals("true douyin_start", info.data.get("linked") + " " + info.data.get("link_open_id"));
        // The three calls change one server state in order: release makes linked false, then
        // authorize with auth_code c1 links again, and the returned link_open_id ends in c1.
        f released = (f) AccountTest.<f>await(cb -> link.linkRelease(params, cb));
        assertEquals(false, released.data.get("linked"));
        params.put("auth_code", "c1");
        f linked = (f) AccountTest.<f>await(cb -> link.linkAuthorize(params, cb));
        assertEquals("douyin_c1", linked.data.get("link_open_id"));

        StandInServer.Request authorize = StandInServer.received("/gsdk/account/link/authorize").get(0);
        // The authorize call must be a POST with header bd-ticket-guard-tag set to 1 and auth_code
        // c1 among its body parameters.
        assertEquals("POST 1 c1", authorize.method + " " + authorize.header("bd-ticket-guard-tag") + " " + authorize.param("auth_code"));
        assertEquals("tok-ann", StandInServer.received("/gsdk/account/link/info").get(0).query.get("access_token"));

        params.remove("platform");
        // With platform removed, the query answers through onFailed with code 10002 and a message
        // naming the missing fields.
        assertEquals("10002 access_token or platform missing", AccountTest.<f>await(cb -> link.queryLinkInfo(params, cb)));
    }
}
