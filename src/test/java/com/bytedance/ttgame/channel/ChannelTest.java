/*
 * Exercises the real channel, obtained through IAccountService.getRealChannel after
 * BootManager.start with StandInServer.configOverrides. VivoUnionSDK keeps static fields that
 * record what the channel sent it, and its setters choose what it answers next, so each test sets
 * the answers before the call that reads them. Callback answers are collected in answers, in call
 * order, as "code data" strings. An answer missing from the list means the channel never called
 * back.
 */
package com.bytedance.ttgame.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.LocalSocketAddress;
import android.net.Uri;

import com.bytedance.ttgame.channel.commondep.ChannelConfigKt;
import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.SignIn;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The phone maker's channel from the start: sign-in, exit, real name, role reports, store upgrade, perf commands. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private final List<String> answers = new ArrayList<>();
    private Application app;
    private Activity activity;
    private IAccountService account;
    private IChannelAccount channel;

    @Before
    public void start() {
        // reset runs before start because the start itself inits the union SDK. Resetting
        // afterwards would erase the app id, config and handler that the first test checks.
        VivoUnionSDK.reset();
        app = RuntimeEnvironment.getApplication();
        BootManager.start(app, StandInServer.configOverrides());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        account = ModuleManager.INSTANCE.getService(IAccountService.class);
        channel = account.getRealChannel();
    }

    @After
    public void release() {
        BootManager.release();
    }

    private <T> com.bytedance.ttgame.channelapi.IChannelCallback<T> record() {
        // Each answer is stored as the code, a space, and the string form of data. So "1 " below
        // is code 1 whose data prints as an empty string.
        return (code, data) -> answers.add(code + " " + data);
    }

    @Test
    public void startInitsTheUnionSdkAndLoginHandsTheTokenToTheGame() throws InterruptedException {
        // These fields show that the start passed the app id and the privacy consent to the union
        // SDK and registered the handler for pending pays.
        assertEquals("105000001", VivoUnionSDK.appId);
        assertTrue(VivoUnionSDK.configInfo.isPassPrivacy());
        assertTrue(VivoUnionSDK.privacyAgreed);
        assertNotNull("the pending-pay handler", VivoUnionSDK.missOrderHandler);

        // SignIn.login returns the channel's answer as a single string, here code 0 with the union
        // SDK's auth token.
        assertEquals("0 {\"authToken\":\"vivo-token\"}", SignIn.login(activity, "openid1"));
        // setLoginCancel makes the next login report a cancel, so the account login answers code 1
        // with empty data. The login data stays openid1 from the earlier sign-in, and a
        // missed-order query was made once, for openid1.
        VivoUnionSDK.setLoginCancel();
        account.login(activity, record());

        assertEquals("[1 ]", answers.toString());
        assertEquals("openid1", ChannelConfigKt.getLoginData());
        assertEquals("[openid1]", VivoUnionSDK.missOrderQueries.toString());

        int[] logouts = {0};
        // A one-element array serves as the counter because the lambda can only capture
        // effectively final locals. logout(0) is expected to fire the callback exactly once.
        channel.registerAccountChangeCallback(app, () -> logouts[0]++);
        VivoUnionSDK.logout(0);
        assertEquals(1, logouts[0]);
    }

    @Test
    public void exitCancelLeavesTheGameRunning() {
        // An exit answer of false stands for the user cancelling. The channel asks the union SDK
        // once and never calls back.
        VivoUnionSDK.setExitAnswer(false);
        channel.exit(activity, record());
        assertEquals(1, VivoUnionSDK.exitCalls);
        assertTrue("cancel is not answered", answers.isEmpty());
    }

    @Test
    public void realNameStatusMapsToAnswers() {
        assertTrue(channel.isAvailable("gsdk_api_check_realname_result"));
        // In this case the user is verified at age 20, which answers code 0 with has_realname true
        // and age 20. Four calls follow in total and three answers are expected: the last case,
        // status 9, gives none.
        VivoUnionSDK.setRealNameInfo(true, 20, false);
        channel.checkRealNameResult(activity, record());
        // Not verified: the fill form answers.
        VivoUnionSDK.setRealNameInfo(false, 0, false);
        VivoUnionSDK.setFillRealNameStatus(1);
        channel.checkRealNameResult(activity, record());
        // A failed query also goes to the form; status 4 is refused with a toast.
        VivoUnionSDK.setRealNameInfo(false, 0, true);
        // Status 4, after a failed query, answers code 1 with has_realname false. It is also the
        // case that shows the toast checked below as the latest one.
        VivoUnionSDK.setFillRealNameStatus(4);
        channel.checkRealNameResult(activity, record());
        // An unknown status is not answered.
        VivoUnionSDK.setFillRealNameStatus(9);
        channel.checkRealNameResult(activity, record());

        assertEquals("[0 {\"has_realname\":true,\"age\":20}, 0 {\"has_realname\":true,\"age\":0}, "
                + "1 {\"has_realname\":false,\"age\":0}]", answers.toString());
        assertEquals("apk版本不支持，请去应用商店更新vivo服务安全插件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleReportsSendTheRoleAndDropBadJson() {
        // Of the three reports, the one with malformed JSON is dropped, so the union SDK records
        // only two roles: the new role and the level-up.
        channel.createNewRole(activity, "{\"roleid\":\"r1\",\"rolelevel\":1,\"rolename\":\"Ann\",\"zoneid\":\"z1\",\"zonename\":\"North\"}");
        channel.enterGame(activity, "{bad json");
        channel.roleLevelUp(activity, "{\"roleid\":\"r1\",\"rolelevel\":12,\"rolename\":\"Ann\",\"zoneid\":\"z1\"}");

        assertEquals(2, VivoUnionSDK.reportedRoles.size());
        VivoRoleInfo up = VivoUnionSDK.reportedRoles.get(1);
        // The joined string ends in a space because the level-up JSON has no zonename, which
        // leaves zoneName empty.
        assertEquals("r1 12 Ann z1 ", up.roleId + " " + up.roleLevel + " " + up.roleName + " " + up.zoneId + " " + up.zoneName);
    }

    @Test
    public void channelUpgradeChecksTheStoreAndStartsItsDeepLink() throws Exception {
        // With no store app installed, the channel answers code 0 and sets both
        // need_request_server and use_channel_upgrade to false.
        channel.checkIsNeedChannelUpgrade(activity, record());
        assertEquals("0 {\"need_request_server\":false,\"use_channel_upgrade\":false}", answers.get(0));

        PackageInfo store = new PackageInfo();
        store.packageName = RealChannel.GAME_CENTER_PACKAGE_NAME;
        store.setLongVersionCode(3100);
        // Installing the store package at version code 3100 turns the answer into code 1.
        // use_channel_upgrade becomes true, and extra holds a JSON string that carries the store's
        // version.
        shadowOf(app.getPackageManager()).installPackage(store);
        channel.checkIsNeedChannelUpgrade(activity, record());
        // substring(2) cuts off the "1 " prefix. That works only because the code is a single
        // digit.
        JSONObject installed = new JSONObject(answers.get(1).substring(2));
        assertTrue(answers.get(1).startsWith("1 "));
        assertTrue(installed.getBoolean("use_channel_upgrade"));
        assertEquals(3100, new JSONObject(installed.getString("extra")).getInt("vivo_game_version"));

        Map<String, Object> bean = new HashMap<>();
        bean.put("vivo_update", true);
        bean.put("vivo_package_name", app.getPackageName());
        bean.put("vivo_version_code", "1.2.0");
        bean.put("vivo_update_token", "dl-token");
        // The version code is only accepted when it is all digits. "1.2.0" fails that check, and
        // "999999" below passes it.
        assertFalse("a version code that is not all digits", channel.meetUpdateConditions(activity, bean));
        bean.put("vivo_version_code", "999999");
        assertTrue(channel.meetUpdateConditions(activity, bean));

        channel.startChannelUpgrade(activity, bean);
        // getNextStartedActivity returns the intent that startChannelUpgrade started on this
        // activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Uri uri = started.getData();
        // Comparing only the scheme, authority and path leaves the query parameters to the two
        // checks that follow.
        assertEquals("vivogame://game.vivo.com/openjump", uri.getScheme() + "://" + uri.getAuthority() + uri.getPath());
        assertEquals(app.getPackageName(), uri.getQueryParameter("pkgName"));
        assertEquals("dl-token", uri.getQueryParameter("downloadToken"));
        // The flags are compared for exact equality, so any flag beyond these two fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    @Config(shadows = ShadowPerfSocket.class)
    public void perfCommandsGoToTheLocalSocketInOrder() throws Exception {
        // Each perf command is the JSON string under category_vivo_perf. The action with only
        // "other" sends nothing, as the bytes checked at the end show.
        channel.generalAction(new JSONObject().put("category_vivo_perf", "{\"1\":\"7\"}"));
        channel.generalAction(new JSONObject().put("category_vivo_perf", "{\"3\":\"60\"}"));
        channel.generalAction(new JSONObject().put("other", "x"));
        // Commands are written on sendHandler's looper, so idling that looper flushes the queued
        // commands in the order they were given.
        shadowOf(VivoPerformHandler.INSTANCE.sendHandler.getLooper()).idle();
        // ShadowPerfSocket refuses a second connect on the same socket, so after release the next
        // command must open a new socket for its write to be counted.
        VivoPerformHandler.INSTANCE.release();
        // After a release the next command connects again.
        channel.generalAction(new JSONObject().put("category_vivo_perf", "{\"5\":\"1\"}"));
        shadowOf(VivoPerformHandler.INSTANCE.sendHandler.getLooper()).idle();
        VivoPerformHandler.INSTANCE.release();

        assertEquals("perfsdkmon", ShadowPerfSocket.address.getName());
        assertEquals(LocalSocketAddress.Namespace.ABSTRACT, ShadowPerfSocket.address.getNamespace());
        // sent is one static buffer, so the bytes from both connections run together with no
        // separator, in the order they were sent.
        assertEquals("{\"1\":\"7\"}{\"3\":\"60\"}{\"5\":\"1\"}", ShadowPerfSocket.sent.toString("UTF-8"));
    }
}
