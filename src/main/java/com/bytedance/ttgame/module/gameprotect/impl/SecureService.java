/*
 * Starts the protection library on its own thread and answers emulator checks from Build fields.
 * startProtection inits AppEnvironment first, then starts a SecureProtectThread whose prepare()
 * passes the stored context and config on to GameProtect, Permissions and CertificateInfo. The
 * emulator check is synchronous: it lowercases the joined build facts and reports the first marker
 * substring it finds.
 */
package com.bytedance.ttgame.module.gameprotect.impl;

import android.content.Context;
import android.os.Build;

import com.bytedance.gameprotect.GameProtect;
import com.bytedance.gameprotect.UserConfig;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;

import java.util.Locale;

import app.net.http.AppEnvironment;
import app.net.http.CertificateInfo;
import app.net.http.Permissions;
import app.net.http.ProtectThread;

/**
 * The SDK's secure service: at the SDK's start (its boot task) it starts the protection library
 * through a ProtectThread of its own, whose prepare() readies the library and the helpers its
 * engine calls. The emulator check answers from the device's build facts.
 */
@BootTaskType(SecureTask.class)
public class SecureService implements ISecureService {
    /** Build-fact markers of the common emulators, each with the emulator type reported. */
    private static final String[][] EMULATOR_MARKERS = {
            {"goldfish", "android_emulator"}, {"ranchu", "android_emulator"}, {"sdk_gphone", "android_emulator"},
            {"vbox86", "genymotion"}, {"genymotion", "genymotion"}, {"nox", "nox"}, {"ldplayer", "ldplayer"},
            {"mumu", "mumu"}, {"bluestacks", "bluestacks"},
    };

    /** Starts the protection library through this SDK's own protection start. */
    void startProtection(Context context, UserConfig config) {
        // This runs on the caller's thread before the new thread is started, so everything the
        // thread does sees AppEnvironment already inited.
        AppEnvironment.init(context);
        // start returns at once; startProtection does not wait for the library to finish its
        // setup.
        new SecureProtectThread(context, config).start();
    }

    @Override
    public void isEmulatorBackUp(ISecureEmulatorCallback callback) {
        // The five facts are joined with spaces and lowercased with Locale.ROOT, so the match does
        // not depend on the device language, for example Turkish dotless i.
        String facts = (Build.FINGERPRINT + " " + Build.HARDWARE + " " + Build.PRODUCT + " " + Build.MODEL + " "
                + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        // The array order decides ties: the first marker found wins, and its type is the one
        // reported.
        for (String[] marker : EMULATOR_MARKERS) {
            // For example, a HARDWARE value of "ranchu" puts "ranchu" in facts, so the callback
            // gets (true, "android_emulator").
            if (facts.contains(marker[0])) {
                callback.OnSuccess(true, marker[1]);
                return;
            }
        }
        // When no marker matched, the check succeeds with false and an empty message; this check
        // never calls OnFailed.
        callback.OnSuccess(false, "");
    }

    /** The protection start of this SDK: prepare() hands the library its context and config, and readies the engine's helpers. */
    static final class SecureProtectThread extends ProtectThread {
        // No initializers: the super constructor sets them through setConfig and setContext.
        private Context appContext;
        private UserConfig userConfig;

        SecureProtectThread(Context context, UserConfig config) {
            // Field initializers would run after super() returns and reset the values that
            // setConfig and setContext just stored, which is why the fields above have none.
            super(context, config);
            // The thread is named "protect-start" so it is easy to find in thread dumps.
            setName("protect-start");
        }

        @Override
        public void prepare() {
            // Reads the fields stored during construction; GameProtect gets them before
            // Permissions and CertificateInfo are inited.
            GameProtect.init(appContext, userConfig);
            Permissions.init(appContext);
            CertificateInfo.init(appContext);
        }

        @Override
        public void setConfig(UserConfig config) {
            userConfig = config;
        }

        @Override
        public void setContext(Context context) {
            appContext = context;
        }
    }
}
