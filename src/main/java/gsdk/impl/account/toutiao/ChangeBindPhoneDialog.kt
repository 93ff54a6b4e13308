/*
 * Drives a dialog for changing the phone number bound to the current account. show builds an
 * NBDialog whose view callback wires up the inputs, and every click on a wired view comes back
 * through onClick. Sending a code first checks the number, then calls accountApi; on success it
 * starts a 60-second countdown and keeps verifyToken. Confirming checks the number and code again
 * and passes that token to changeBindPhone, which on success merges the returned account data into
 * the current user, saves it and makes it current. Each step reports page, timing and result
 * events, and startTime is the timing origin they share.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.account.api.call.f
import com.bytedance.sdk.account.mobile.query.w
import com.bytedance.sdk.account.mobile.thread.call.c
import com.bytedance.sdk.account.mobile.thread.call.v
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.GAccountToast
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.sdk.module.account.platform.api.AccountConstants
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil
import com.bytedance.ttgame.sdk.module.account.ui.widget.loading.LoadingDialog
import com.bytedance.ttgame.sdk.module.account.utils.CustomCountDownTimer
import com.bytedance.ttgame.sdk.module.account.utils.PhoneCheckRelatedWrapper
import com.bytedance.ttgame.sdk.module.ui.HyperlinkClickableSpan
import com.bytedance.ttgame.sdk.module.ui.NBDialog
import com.bytedance.ttgame.sdk.module.ui.nbDialog
import com.bytedance.ttgame.sdk.module.ui.clearAllDialog
import com.bytedance.ttgame.sdk.module.ui.singleTask
import java.util.HashMap

/**
 * Every view reference is a nullable field because none is filled until bindViews runs after the
 * dialog's view is shown; before that, the ?. calls on them do nothing.
 */
class ChangeBindPhoneDialog {

    private var dialog: NBDialog? = null
    private var activity: Activity? = null

    private var backButton: ImageView? = null
    private var closeButton: ImageView? = null

    private var mobileInput: EditText? = null
    private var codeInput: EditText? = null

    private var sendCodeView: TextView? = null
    private var confirmButton: Button? = null

    private var problemsView: TextView? = null

    /**
     * Filled in bindViews; both network requests go through it and are skipped without any message
     * while it is still null.
     */
    private var accountApi: com.bytedance.sdk.account.api.i? = null

    /**
     * ticket is read from the dialog arguments and sent with the code request. verifyToken is
     * filled only by a successful code request and is then handed to the change request, so
     * confirming before any code was sent passes null.
     */
    private var ticket: String? = null
    private var verifyToken: String? = null

    private var clearMobileButton: ImageView? = null
    private var clearCodeButton: ImageView? = null

    /**
     * Created in bindViews over sendCodeView, started only after a successful send, and cancelled
     * when the dialog is dismissed.
     */
    private var countDownTimer: CustomCountDownTimer? = null
    private val dialogTag = "NBChangeBindPhoneDialog"

    // One level deeper than the page that opened this dialog
    private val levelLazy = lazy {
        // Computed once, on first use, and cached. For example, page_level 2 gives level 3. A
        // missing key reads as 0 through Bundle.getInt and gives level 1, and a null dialog or
        // bundle also gives 1.
        when (val page = this.dialog?.getBundle()?.getInt("page_level")) {
            null -> 1
            else -> {
                page + 1
            }
        }
    }

    private val level: Int
        get() = levelLazy.value

    /**
     * PhoneTextWatcher walks this map to show or hide each clear icon and to decide whether
     * confirm is enabled, so only the inputs added here count toward enabling it.
     */
    private val clearIconMap = HashMap<EditText?, ImageView?>()
    /**
     * Starts at construction and is reset on each send-code request, so later durations measure
     * from the latest send.
     */
    private var startTime: Long = System.currentTimeMillis()
    /**
     * Never set back to true, so the input-finished event is reported at most once per instance.
     */
    private var submitEnabled = true
    private val pageEvent = "usercenter_change_bind_phone"
    /**
     * The entry point: it stores the activity used for toasts, loading and the help link, and the
     * dialog callbacks set here are the only route into bindViews, onClick and cancelCountdown.
     */
    fun show(ctx: Activity, args: Bundle = Bundle()) {
        this.activity = ctx
        dialog = nbDialog {
            element {
                context = ctx
                layout = R.layout.fragment_usercenter_change_bind_account
                this.bundle = args
                setForceWidthHeight(true)
            }


            onViewShow = { bindViews(ctx, it) }
            // Cancelling on dismiss stops the timer from going on updating sendCodeView once the
            // dialog is gone.
            onDismiss = { cancelCountdown() }

            // The page-show event is reported only when the callback's flag is true.
            onDialogShow = {
                if (it) {
                    reportEvent()
                }
            }

            onClick = {
                it?.let { it1 -> onClick(it1) }
            }

            onBackPressed = {
                LoginLogger.d(dialogTag, "onBackPressed")
                AccountEventReporter.reportPageClick(
                    level,
                    pageEvent,
                    "android_system_back",
                    AccountUserManager.getInstance().getCurrentUser().userType
                )
                false
            }
        }
        dialog?.show()
    }


    private fun bindViews(activity: Activity, view: View) {
        // Read once when the view is bound, so the same ticket is used for every code request from
        // this dialog.
        ticket = dialog?.arguments?.getString("ticket")

        backButton = view.findViewById(R.id.img_back)
        // The dialog itself is the click listener, and it forwards the view to the onClick lambda
        // set in show, which lands in this class's onClick.
        backButton?.setOnClickListener(dialog)

        closeButton = view.findViewById(R.id.img_close)
        closeButton?.setOnClickListener(dialog)

        // The mobile field gets no click listener; only its text watcher reacts to it.
        mobileInput = view.findViewById(R.id.et_mobile)

        codeInput = view.findViewById(R.id.et_code)
        codeInput?.setOnClickListener(dialog)

        sendCodeView = view.findViewById(R.id.send_code)
        sendCodeView?.setOnClickListener(dialog)

        confirmButton = view.findViewById(R.id.btn_ok)
        confirmButton?.setOnClickListener(dialog)

        clearMobileButton = view.findViewById(R.id.img_clear_mobile)
        clearMobileButton?.setOnClickListener(dialog)

        clearCodeButton = view.findViewById(R.id.img_clear_code)
        clearCodeButton?.setOnClickListener(dialog)

        accountApi = com.bytedance.sdk.account.impl.d.a()

        // Both inputs must be in the map before their watchers run, because afterTextChanged reads
        // the whole map on every edit.
        clearIconMap[mobileInput] = clearMobileButton
        clearIconMap[codeInput] = clearCodeButton
        mobileInput?.addTextChangedListener(
            PhoneTextWatcher(
                mobileInput!!,
                clearIconMap
            )
        )
        codeInput?.addTextChangedListener(PhoneTextWatcher(codeInput!!, clearIconMap))
        problemsView = view.findViewById(R.id.tv_encounter_problems)
        setupProblemsLink()
        // 60 000 ms total, ticking every 1 000 ms, so the countdown runs for 60 ticks.
        countDownTimer = CustomCountDownTimer(60 * 1000L, 1000L, sendCodeView)
    }

    private fun reportEvent() {
        AccountEventReporter.reportPageShow(level, pageEvent, AccountUserManager.getInstance().getCurrentUser().userType)
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
    }

    /**
     * Dispatches by view id. Unknown ids fall through the when and are ignored.
     */
    private fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> {
                AccountEventReporter.reportPageClick(
                    level,
                    pageEvent,
                    "back",
                    AccountUserManager.getInstance().getCurrentUser().userType,
                )
                dialog?.dismiss()
            }
            R.id.img_close -> {
                // Close records a result with the monitor, while back only reports a page click.
                AccountResultMonitor.Companion.report(-102801, 19, 5, "")
                AccountEventReporter.reportPageClick(
                    level,
                    pageEvent,
                    "close",
                    AccountUserManager.getInstance().getCurrentUser().userType,
                )
                // Unlike back, which dismisses only this dialog, close goes through
                // clearAllDialog.
                clearAllDialog()
            }
            R.id.img_clear_mobile -> {
                mobileInput?.setText("")
            }
            R.id.img_clear_code -> {
                codeInput?.setText("")
            }
            R.id.send_code -> {
                AccountEventReporter.reportPageClick(
                    level,
                    pageEvent,
                    "send_verification",
                    AccountUserManager.getInstance().getCurrentUser().userType,
                )
                // The check runs on a copy with surrounding whitespace trimmed and inner spaces
                // removed, while the untouched text is what gets sent. For example " 138 0013
                // 8000" is checked as "13800138000".
                val mobile = mobileInput?.getText().toString()
                if (!PhoneCheckRelatedWrapper.isPhoneNumber(
                        mobile.trim { it <= ' ' }.replace(
                            " ",
                            ""
                        )
                    )
                ) {
                    val phone_input_err =
                        ModuleManager.getService(IMainInternalService::class.java)!!.getAppContext()
                            .getString(R.string.gsdk_account_phone_number_error)
                    // The error toast is built only while the dialog is still showing.
                    dialog?.apply {
                        if (this.isShowing) {
                            GAccountToast.newBuilder(this@ChangeBindPhoneDialog.activity, phone_input_err)
                        }
                    }
                    return
                }
                AccountEventReporter.reportSendCodeClick("change_bind")
                sendVerificationCode(mobile, ticket)
            }
            R.id.btn_ok -> {
                AccountEventReporter.reportPageClick(
                    level,
                    pageEvent,
                    "confirm",
                    AccountUserManager.getInstance().getCurrentUser().userType,
                )
                // Confirm repeats the same phone check as send-code, so the number is checked
                // again even if it was edited after the code was sent.
                val mobile = mobileInput?.getText().toString()
                val code = codeInput?.getText().toString()
                if (!PhoneCheckRelatedWrapper.isPhoneNumber(
                        mobile.trim { it <= ' ' }.replace(
                            " ",
                            ""
                        )
                    )
                ) {
                    val phone_input_err =
                        ModuleManager.getService(IMainInternalService::class.java)!!.getAppContext()
                            .getString(R.string.gsdk_account_phone_number_error)
                    dialog?.apply {
                        if (this.isShowing) {
                            GAccountToast.newBuilder(this@ChangeBindPhoneDialog.activity, phone_input_err)
                        }
                    }
                    return
                }
                // Codes shorter than 4 characters are rejected, so "123" stops here and "1234"
                // goes on. This check runs only when an activity is stored.
                if (code.length < 4 && activity != null) {
                    val calling_code_input_err =
                        ModuleManager.getService(IMainInternalService::class.java)?.getAppContext()
                            ?.getString(R.string.gsdk_account_verification_code_error)
                    GAccountToast.newBuilder(activity, calling_code_input_err)
                    return
                }
                // The reported duration runs from the last send request, or from construction if
                // no code was sent.
                AccountEventReporter.reportChangeBindSubmit(
                    System.currentTimeMillis() - startTime, LoginPlatformUtil.getPlatformNameByUserType(
                        2
                    )
                )
                changeBindPhone(mobile, code, verifyToken)
            }
        }
    }

    /**
     * A loading dialog is shown until one of the two callback methods dismisses it, and both paths
     * dismiss it before doing anything else.
     */
    private fun sendVerificationCode(mobile: String, ticket: String?) {
        startTime = System.currentTimeMillis()
        LoadingDialog.show(activity)
        // channel_id comes from cloud config and is null when the service is missing or the value
        // is not a String, because of the safe cast.
        val map = HashMap<String?, String?>().also {
            it["channel_id"] =
                ModuleManager.getService(ICloudService::class.java)?.fetchValue("sms_channel_id") as? String
        }
        accountApi?.a(
            mobile,
            20,
            0,
            ticket,
            1,
            0,
            null,
            null,
            map,
            object : v {
                // Success here needs a non-null result whose d is true and whose g is 0. Any other
                // result falls into the error branch with the same reporting as a.
                override fun e(wAccountApiCall: f<w>?) {
                    LoadingDialog.dismiss()
                    if (wAccountApiCall != null && wAccountApiCall.d && wAccountApiCall.g == 0) {
                        AccountEventReporter.reportSendCodeSuccess(
                            System.currentTimeMillis() - startTime,
                            "change_bind"
                        )
                        countDownTimer?.start()
                        // Stored only on this path; changeBindPhone later reads it through the
                        // field.
                        verifyToken = wAccountApiCall.aX.i
                    } else {
                        val error =
                            ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                                .convertPassportError(
                                    wAccountApiCall
                                )
                        AccountEventReporter.reportSendCodeFail(
                            error, "change_bind",
                            System.currentTimeMillis() - startTime
                        )
                        GAccountToast.newBuilder(activity, error.message)
                    }

                }

                // This path is always treated as failure: the error is converted, reported with
                // the elapsed time and shown as a toast.
                override fun a(wAccountApiCall: f<w>?, i: Int) {
                    LoadingDialog.dismiss()
                    val error =
                        ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                            .convertPassportError(
                                wAccountApiCall
                            )
                    AccountEventReporter.reportSendCodeFail(
                        error, "change_bind",
                        System.currentTimeMillis() - startTime
                    )
                    GAccountToast.newBuilder(activity, error.message)
                }
            }
        )
    }

    /**
     * Takes the token as a parameter, not from the field, and uses the same d, g and a-callback
     * pattern as sendVerificationCode.
     */
    private fun changeBindPhone(mobile: String?, code: String?, verifyToken1: String?) {
        LoadingDialog.show(activity)
        accountApi?.a(
            mobile,
            code,
            null,
            verifyToken1,
            object : c {
                override fun e(wAccountApiCall: f<com.bytedance.sdk.account.mobile.query.c>?) {
                    LoadingDialog.dismiss()
                    if (wAccountApiCall != null && wAccountApiCall.d && wAccountApiCall.g == 0) {
                        // Account data from the response is merged into a fresh copy of the
                        // current user's data. That copy is saved and then turned back into the
                        // current user, so the saved copy and the in-memory user agree.
                        val origin = AccountUserManager.getInstance().fromAccountEntity(wAccountApiCall.aX.f())
                        val curr = AccountUserManager.getInstance()
                            .toUserInfoData(AccountUserManager.getInstance().getCurrentUser())
                        AccountUserManager.getInstance().mergeUserInfo(origin, curr)
                        UserInfoSaver().save(curr)
                        AccountUserManager.getInstance()
                            .setCurrentUser(AccountUserManager.getInstance().fromUserInfoData(curr))
                        GAccountToast.newBuilder(
                            activity,
                            ModuleManager.getService(IMainInternalService::class.java)?.getAppContext()
                                ?.getResources()?.getString(R.string.gsdk_account_modify_mobile_number_success)
                        )
                        AccountEventReporter.reportChangeBindSuccess(
                            System.currentTimeMillis() - startTime, LoginPlatformUtil.getPlatformNameByUserType(
                                2
                            )
                        )
                        AccountResultMonitor.Companion.report(
                            0,
                            AccountResultType.CHANGE_BIND_PHONE_RESUTL_TYPE.getType(),
                            5,
                            "change bind phone success"
                        )
                        // The account manager dialog is opened only when an activity is stored and
                        // singleTask returns false for its tag.
                        if (activity != null && !singleTask("gsdk_account_account_manager_dialog")) {
                            AccountManagerDialog().show(
                                activity!!
                            )
                        }
                    } else {
                        val error =
                            ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                                .convertPassportError(
                                    wAccountApiCall
                                )
                        AccountEventReporter.reportChangeBindFail(
                            error,
                            System.currentTimeMillis() - startTime,
                            LoginPlatformUtil.getPlatformNameByUserType(2),
                            "passport"
                        )
                        GAccountToast.newBuilder(activity, error.message)
                    }
                }

                override fun a(wAccountApiCall: f<com.bytedance.sdk.account.mobile.query.c>?, p1: Int) {
                    LoadingDialog.dismiss()
                    val error =
                        ModuleManager.getService(ITTAccountErrorHandleService::class.java)!!
                            .convertPassportError(
                                wAccountApiCall
                            )
                    AccountEventReporter.reportChangeBindFail(
                        error,
                        System.currentTimeMillis() - startTime,
                        LoginPlatformUtil.getPlatformNameByUserType(2),
                        "passport"
                    )
                    GAccountToast.newBuilder(activity, error.message)
                }

            }
        )
    }

    /**
     * Runs only while the activity is alive. It makes just the contact-service part of the help
     * text clickable by locating that string inside the full text.
     */
    private fun setupProblemsLink() {
        if (activity != null && !activity!!.isFinishing) {
            val link =
                activity!!.getResources().getString(R.string.gsdk_encounter_problems_contact_customer)
            val contact =
                activity!!.getResources().getString(R.string.gsdk_account_contact_service)
            val factory =
                Spannable.Factory.getInstance()
            val spannable = factory.newSpannable(link)
            val listener = View.OnClickListener { onCustomerServiceClick(it) }
            // The span covers the first occurrence of the contact text within the link text, for
            // its full length.
            spannable.setSpan(
                HyperlinkClickableSpan(
                    listener,
                    ModuleManager.getService(ICoreInternalService::class.java)!!.getAppContext()
                        .getResources().getColor(R.color.gsdk_base_color_86909C)
                ),
                link.indexOf(contact),
                link.indexOf(contact) + contact.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            problemsView?.setText(spannable)
            // LinkMovementMethod is needed for the span to receive clicks, and the transparent
            // highlight hides the selection color a click would otherwise leave.
            problemsView?.setMovementMethod(LinkMovementMethod.getInstance())
            problemsView?.setHighlightColor(Color.TRANSPARENT)
        }
    }


    /**
     * Reports the click and then opens the service page in a web view; if the web view service is
     * missing, nothing opens but the click is still reported.
     */
    private fun onCustomerServiceClick(view: View) {
        AccountEventReporter.reportPageClick(
            level,
            pageEvent,
            "customer_service",
            AccountUserManager.getInstance().getCurrentUser().userType,
        )
        ModuleManager.getService(IWebViewService::class.java)?.showWebView(
            activity,
            ModuleManager.getAppContext()!!.getResources()
                .getString(R.string.gsdk_account_customer_service),
            AccountConstants.ACCOUNT_LOG_OFF_SERVICE_URL
        )
    }

    /**
     * An inner class, so it reads this dialog's mobileInput, confirmButton, submitEnabled and
     * startTime directly.
     */
    inner class PhoneTextWatcher(
        val editText: EditText,
        val clearIconMap: HashMap<EditText?, ImageView?>,
    ) :
        TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        /**
         * Only the mobile field is reformatted. The watcher itself is passed along with the text
         * to the formatting helper.
         */
        override fun afterTextChanged(p0: Editable?) {
            if (editText == mobileInput) {
                PhoneCheckRelatedWrapper.formatPhoneNumber(p0 as CharSequence, mobileInput, this)
            }
            var isEnable = true
            // Confirm is enabled only when every mapped input has text. For example, with mobile
            // filled and code empty, the code icon hides, the mobile icon shows and confirm stays
            // disabled.
            clearIconMap.forEach {
                val watchText = it.key?.text.toString()
                if (watchText.isEmpty()) {
                    it.value?.visibility = View.GONE
                    isEnable = false
                } else {
                    it.value?.visibility = View.VISIBLE
                }
            }
            confirmButton?.isEnabled = isEnable
            // The first time both inputs are non-empty, the input-finished event is reported with
            // the time since startTime, and submitEnabled is cleared so it is never reported
            // again.
            if (isEnable && submitEnabled) {
                submitEnabled = false
                AccountEventReporter.reportInputFinished(
                    0, "change_bind",
                    System.currentTimeMillis() - startTime
                )
            }
        }
    }

}
