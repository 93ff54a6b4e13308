/*
 * Starts the SDK, signs in through SignIn.login and then pays with a payload that pay() encodes in
 * Base64, checking both the answers and the union SDK's static state. VivoUnionSDK.setPayResult
 * chooses what the next pay answers, and completedOrders fills only after the order server has
 * confirmed an order. Because some answers and completions arrive on other threads, the test polls
 * with waitFor and keeps answers in a concurrent list.
 */
package com.bytedance.ttgame.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;

import com.bytedance.ttgame.channelapi.ChannelPayResult;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.SignIn;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gsdk.impl.account.toutiao.AccountUserManager;
import gsdk.impl.account.toutiao.User;
import standin.StandInServer;

/** The channel's pay from the start and a sign-in: unpaid by default, paid orders completed after the order server confirms them. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * CopyOnWriteArrayList lets callbacks on other threads add answers while the test thread reads
     * and polls the list.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private Activity activity;
    private IPayService pay;

    @Before
    public void signIn() throws InterruptedException {
        VivoUnionSDK.reset();
        Application app = RuntimeEnvironment.getApplication();
        BootManager.start(app, StandInServer.configOverrides());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pay = ModuleManager.INSTANCE.getService(IPayService.class);
        // A fresh User is set as the current user before the sign-in below.
        AccountUserManager.getInstance().setCurrentUser(new User());
        // The channel's user, whom the SDK's sign-in knows as open-ann-android.
        assertEquals("0 {\"authToken\":\"vivo-token\"}", SignIn.login(activity, "vivo-open-1"));
    }

    @After
    public void release() {
        BootManager.release();
    }

    private void pay(String orderId) {
        // Every order uses amount 600, which is why every expected answer ends in 600.
        String json = "{\"cpOrderNumber\":\"" + orderId + "\",\"orderAmount\":\"600\",\"productName\":\"Gems\","
                + "\"productDesc\":\"60 gems\",\"vivoSignature\":\"sig\",\"notifyUrl\":\"n\",\"extInfo\":\"e\"}";
        // NO_WRAP keeps the Base64 text on a single line, without line breaks.
        String payInfo = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The answer is recorded as code, channelCode, orderId and amount, separated by spaces,
        // for example "0 0 O1 600".
        pay.pay(activity, payInfo, "gems60", "", (int code, ChannelPayResult r) ->
                answers.add(code + " " + r.channelCode + " " + r.orderId + " " + r.amount));
    }

    private static void waitFor(List<?> list, int size) throws InterruptedException {
        // waitFor polls up to 100 times at 100 ms, about ten seconds, and returns silently on a
        // timeout, leaving the failure to the assertion that follows.
        for (int i = 0; i < 100 && list.size() < size; i++) Thread.sleep(100);
    }

    @Test
    public void unpaidByDefaultAndPaidOrdersCompletedAfterTheServerConfirms() throws Exception {
        // With no pay result set since the reset, the union SDK answers unpaid, and the answer is
        // code 1 with channel code -1.
        pay("O9");
        assertEquals("the union SDK answers unpaid", "1 -1 O9 600", answers.get(0));
        assertEquals("105000001", VivoUnionSDK.lastPayInfo.appId);
        assertEquals("vivo-open-1", VivoUnionSDK.lastPayInfo.extUid);

        VivoUnionSDK.setPayResult(0, "T1");
        // Result 0 answers "0 0 O1 600" at once, but T1 is completed only after the server
        // confirms it, so completedOrders has to be polled.
        pay("O1");
        assertEquals("1 -1 O9 600, 0 0 O1 600", String.join(", ", answers.subList(0, 2)));
        waitFor(VivoUnionSDK.completedOrders, 1);
        assertEquals("[T1]", VivoUnionSDK.completedOrders.toString());

        // The result is to be asked of the server, which does not know this order as paid.
        VivoUnionSDK.setPayResult(-100, "T3");
        // Result -100 sends the order to the server for a query. The server does not report it as
        // paid, so the third answer, "1 -1 O3 600", arrives later and T3 is never completed.
        pay("O3");
        waitFor(answers, 3);
        assertEquals("1 -1 O3 600", answers.get(2));

        // A missed order comes with the next sign-in and is completed the same way.
        VivoUnionSDK.addMissOrder("O2", "T2");
        // The second sign-in picks up the missed order O2 with T2 and completes T2 the same way,
        // after the server confirms it.
        SignIn.login(activity, "vivo-open-1");
        waitFor(VivoUnionSDK.completedOrders, 2);
        assertEquals("[T1, T2]", VivoUnionSDK.completedOrders.toString());
        // The order query carries the SDK's own open id as sdk_open_id, not the channel's
        // vivo-open-1.
        assertEquals("open-ann-android", StandInServer.received("/gsdk/pay/order/query").get(0).param("sdk_open_id"));
    }

    @Test
    public void orderWithoutTheSdkUserIsNotQueried() throws Exception {
        // Replacing the current user after the sign-in leaves the SDK without its user. The -100
        // result is then answered at once with code 1, no query is made, and nothing is completed.
        AccountUserManager.getInstance().setCurrentUser(new User());
        VivoUnionSDK.setPayResult(-100, "T4");
        pay("O1");
        assertEquals("1 -1 O1 600", answers.get(0));
        assertTrue(VivoUnionSDK.completedOrders.isEmpty());
    }
}
