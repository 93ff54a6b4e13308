/*
 * Drives the change-bound-phone dialog through its views under Robolectric, with the answers to
 * the account calls set by each test and the requests they record read back afterwards. show()
 * runs before every test: it resets the recorded state, boots the SDK with the StandInServer's
 * overrides and signs in. It then opens the dialog with an old-phone ticket and page level 2.
 * release() undoes the boot, and click() idles the main looper after each click, so toasts,
 * countdown text and newly opened dialogs are in place before any assertion.
 */
package gsdk.impl.account.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.sdk.account.api.call.f;
import com.bytedance.sdk.account.impl.d;
import com.bytedance.sdk.account.mobile.query.UserEntity;
import com.bytedance.sdk.account.mobile.query.c;
import com.bytedance.sdk.account.mobile.query.w;
import com.bytedance.ttgame.core.applog.ApplogService;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.SignIn;
import com.bytedance.ttgame.module.webview.WebViewService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.module.account.impl.R;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The change-bound-phone dialog under Robolectric, with the account SDK's answers set by the test. */
@RunWith(RobolectricTestRunner.class)
public class ChangeBindPhoneDialogTest {
    private Application app;
    private Dialog dialog;

    @Before
    public void show() throws InterruptedException {
        d.reset();
        VivoUnionSDK.reset();
        app = RuntimeEnvironment.getApplication();
        BootManager.start(app, StandInServer.configOverrides());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The user signed in here is the one whose in-memory and saved records are checked after
        // the change.
        SignIn.login(activity, "vivo-open-1");
        Bundle args = new Bundle();
        args.putString("ticket", "old-phone-ticket");
        // From this page_level of 2, the problems-link click is later expected to log level 3.
        args.putInt("page_level", 2);
        new ChangeBindPhoneDialog().show(activity, args);
        // The dialog is taken as the latest one shown, so nothing else may open a dialog between
        // show and this line.
        dialog = ShadowDialog.getLatestDialog();
    }

    @After
    public void release() {
        BootManager.release();
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread, so the assertions see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void newNumberAndCodeChangeTheBoundPhone() {
        // Both answers are set before any click, and the change answer's user carries the new
        // number that is checked later in memory and on disk.
        d.sendCodeAnswer = new f<>(true, 0, null, new w("verify-1"));
        d.changeMobileAnswer = new f<>(true, 0, null, new c(new UserEntity("u1", "13900001111")));
        TextView sendCode = dialog.findViewById(R.id.send_code);

        // A five-digit number is refused with a toast, and the later count of two requests shows
        // that no code was asked for it.
        type(R.id.et_mobile, "12345");
        click(R.id.send_code);
        assertEquals(app.getString(R.string.gsdk_account_phone_number_error), ShadowToast.getTextOfLatestToast());
        type(R.id.et_mobile, "13900001111");
        click(R.id.send_code);
        // A good number starts the countdown at 60s and disables the button while it runs.
        assertEquals("60s", sendCode.getText().toString());
        assertFalse(sendCode.isEnabled());

        // A three-digit code is refused in the same way as the short number; only the four-digit
        // code below sends the change.
        type(R.id.et_code, "123");
        click(R.id.btn_ok);
        assertEquals(app.getString(R.string.gsdk_account_verification_code_error), ShadowToast.getTextOfLatestToast());
        type(R.id.et_code, "1234");
        click(R.id.btn_ok);

        assertEquals("one code sent, one change asked", 2, d.requests.size());
        // The number sent is expected in 3-4-4 groups split by spaces, followed by the ticket from
        // the dialog's arguments.
        assertEquals("send_code 139 0000 1111 old-phone-ticket", d.requests.get(0)[0] + " " + d.requests.get(0)[1] + " " + d.requests.get(0)[2]);
        // The change request must carry the typed code and the verify id from the send-code
        // answer.
        assertEquals("change_mobile 1234 verify-1", d.requests.get(1)[0] + " " + d.requests.get(1)[2] + " " + d.requests.get(1)[3]);
        assertEquals("13900001111", AccountUserManager.getInstance().getCurrentUser().mobile);
        // The new number must reach both the current user and the saved record, and saving it must
        // keep the open id already there.
        assertEquals("13900001111", new UserInfoSaver().load().mobile);
        assertEquals("open-ann-android", new UserInfoSaver().load().sdkOpenId);
        assertEquals(app.getString(R.string.gsdk_account_modify_mobile_number_success), ShadowToast.getTextOfLatestToast());
        // On success the latest dialog is no longer the change dialog but the account dialog,
        // which shows the new number.
        Dialog manager = ShadowDialog.getLatestDialog();
        assertEquals("13900001111", ((TextView) manager.findViewById(R.id.tv_account_mobile)).getText().toString());

        // Closing from the change dialog must also dismiss the account dialog opened on top of it.
        click(R.id.img_close);
        assertFalse("close clears every dialog", dialog.isShowing() || manager.isShowing());
    }

    @Test
    public void passportErrorIsToastedAndStartsNoCountdown() {
        // A failed send answer's message is toasted as it is, and the button stays enabled because
        // no countdown was started.
        d.sendCodeAnswer = new f<>(false, 1206, "too many codes today", null);
        type(R.id.et_mobile, "13900001111");
        click(R.id.send_code);
        assertEquals("too many codes today", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.findViewById(R.id.send_code).isEnabled());
    }

    @Test
    public void problemsLinkOpensCustomerServiceAndBackCloses() throws Exception {
        TextView problems = dialog.findViewById(R.id.tv_encounter_problems);
        // The link is a ClickableSpan inside the text, not a view, so it is found among the text's
        // spans and clicked directly.
        ClickableSpan[] links = ((Spanned) problems.getText()).getSpans(0, problems.length(), ClickableSpan.class);
        links[0].onClick(problems);
        ApplogService appLog = (ApplogService) ModuleManager.INSTANCE.getService(IAppLogService.class);
        // The last logged event is the one the link click just made.
        JSONObject click = appLog.getEvents().get(appLog.getEvents().size() - 1);
        assertEquals("gsdk_account_page_click", click.getString("event"));
        assertEquals("customer_service 3", click.getJSONObject("params").getString("button") + " "
                + click.getJSONObject("params").getInt("level"));
        WebViewService webView = (WebViewService) ModuleManager.INSTANCE.getService(IWebViewService.class);
        // The web view's most recently opened URL must be the log-off service URL.
        assertEquals(AccountConstants.INSTANCE.getACCOUNT_LOG_OFF_SERVICE_URL(), webView.openedUrls.get(webView.openedUrls.size() - 1));

        // Back must close this dialog without any request having been made.
        click(R.id.img_back);
        assertFalse(dialog.isShowing());
    }
}
