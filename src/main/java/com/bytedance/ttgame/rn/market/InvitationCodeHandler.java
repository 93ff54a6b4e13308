/*
 * Reads an invitation-code pattern from remote config and can match it against the text that
 * GumihoManager's getAppVersion returns. readClipboard defers its work to a window callback
 * registered with RnConfigManager; when that fires, the clipboardConfig "regexp" value is stored
 * through RegexpStore.setCustomRegexp. matchInvitationCode then compiles
 * RegexpStore.resolveRegexp, which returns that stored pattern, and a found code is saved with
 * RegexpStore.setRegexp, passed to the ResultCallback and logged. Callers get results only through
 * ResultCallback, as a code string or an integer failure code.
 */
package com.bytedance.ttgame.rn.market;

import android.text.TextUtils;

import com.bytedance.gumiho.EventReporter;
import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.rn.api.RnConfigManager;
import com.bytedance.ttgame.rn.model.ResultCallback;
import com.bytedance.ttgame.rn.window.WindowResultCallback;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvitationCodeHandler {
    private static final String TAG = "gsdk_InvitationCodeHandler";

    public static void init() {
    }

    /**
     * The work runs only when the window callback fires, and isSuccess is not checked. A missing
     * clipboardConfig or regexp, an empty regexp, or any exception, reports -1.
     */
    public static void readClipboard(final ResultCallback resultCallback, final boolean matchImmediately) {
        RnConfigManager.addWindowCallback(new WindowResultCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                try {
                    Object config = RnConfigManager.getConfigValue("clipboardConfig");
                    if (config != null && (config instanceof HashMap)) {
                        HashMap configMap = (HashMap) config;
                        if (configMap.containsKey("regexp")) {
                            // A non-String value throws ClassCastException here, which the catch
                            // below reports as -1.
                            String regexp = (String) configMap.get("regexp");
                            if (TextUtils.isEmpty(regexp)) {
                                if (resultCallback != null) {
                                    resultCallback.onFailure(-1);
                                }
                                return;
                            }
                            // Must come before matching, because resolveRegexp reads this stored
                            // value; the pattern is also saved through GumihoManager's setConfig.
                            RegexpStore.setCustomRegexp(regexp);
                            if (matchImmediately) {
                                matchInvitationCode(resultCallback);
                            } else if (resultCallback != null) {
                                // An empty string signals that the pattern was stored without any
                                // matching.
                                resultCallback.onSuccess("");
                            }
                        } else if (resultCallback != null) {
                            resultCallback.onFailure(-1);
                        }
                    } else if (resultCallback != null) {
                        resultCallback.onFailure(-1);
                    }
                } catch (Exception e) {
                    if (resultCallback != null) {
                        resultCallback.onFailure(-1);
                    }
                }
            }
        });
    }

    // Extracts the invitation code from the text using the configured pattern.
    private static void matchInvitationCode(ResultCallback resultCallback) {
        // The text searched is the clipboard's, which the delegate's getAppVersion reads. Failure
        // codes: -2 for empty text, 0 for no match, -3 for an error while reading the match.
        String appVersion = GumihoManager.getInstance().getAppVersion();
        if (TextUtils.isEmpty(appVersion)) {
            resultCallback.onFailure(-2);
            return;
        }
        String resolveRegexp = RegexpStore.resolveRegexp();
        // Compiling happens outside the try, so an invalid pattern throws out of this method and
        // reaches readClipboard's catch, which reports -1 rather than -3.
        Matcher matcher = Pattern.compile(resolveRegexp).matcher(appVersion);
        try {
            if (!matcher.find()) {
                resultCallback.onFailure(0);
                return;
            }
            // group() returns the whole match, not a capture group; e.g. pattern "[A-Z0-9]{6}" on
            // "code ABC123 now" gives "ABC123".
            String group = matcher.group();
            // Saved so that RegexpStore.getRegexp returns the latest matched code.
            RegexpStore.setRegexp(group);
            if (resultCallback != null) {
                resultCallback.onSuccess(group);
            }
            EventReporter.logWarn("gsdk_invitation", "code:" + group);
        } catch (Exception e) {
            if (resultCallback != null) {
                resultCallback.onFailure(-3);
            }
        }
    }
}
