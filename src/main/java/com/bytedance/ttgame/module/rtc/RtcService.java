/*
 * Exposes the voice-chat service API by checking arguments, logging, and forwarding each call to
 * one RtcVoiceManager that init creates. Public calls first let PatchProxy take over the call,
 * then wrap their work in moduleApiMonitor.onApiEnter and onApiExit calls. init must run first: it
 * reads rtcAppId from the SDK's raw config, sets mInited and builds the manager. Before that, most
 * calls only log through checkInited and return -1 or do nothing. Calls that need the microphone
 * check RECORD_AUDIO; if it is missing they start ProxyPermissionActivity with an inner
 * ResultReceiver, which resumes the manager call on the main thread when result code 10011
 * arrives. Static helpers count denials per key in a shared map to pick the dialog
 * PermissionMediator shows.
 */
package com.bytedance.ttgame.module.rtc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.PermissionMediator;
import com.bytedance.ttgame.framework.module.util.PermissionUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.rtc.api.AudioCallback;
import com.bytedance.ttgame.module.rtc.api.AudioPerfProfile;
import com.bytedance.ttgame.module.rtc.api.IRtcService;
import com.bytedance.ttgame.module.rtc.api.RangeAudioMode;
import com.bytedance.ttgame.module.rtc.api.RtcConfig;
import com.bytedance.ttgame.module.rtc.impl.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rtc.DEFAULT.Logger;
import gsdk.impl.rtc.DEFAULT.RtcErrorHelper;
import gsdk.impl.rtc.DEFAULT.RtcVoiceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RtcService implements IRtcService {
    /**
     * Static hook slot handed to each PatchProxy.proxy call made by this class; each inner
     * receiver class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by parseRtcAppId from the "rtcAppId" entry of the config's "rtc" object; null until
     * init has run.
     */
    private String rtcAppId;

    public String getRtcAppId() {
        return rtcAppId;
    }

    /**
     * Created in init and null before it, which is why joinRoom checks for null before logging
     * through it.
     */
    private RtcVoiceManager mRtcManager;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Set only by a successful init, because parseRtcAppId throws before this flag is written;
     * every forwarding method tests it again after checkInited.
     */
    private volatile boolean mInited = false;

    /**
     * Starts true. setDefaultLocalAudioEnable can change it even before init; init copies it into
     * the manager, and joinRoom reads it to decide whether to ask for RECORD_AUDIO.
     */
    private boolean mDefaultLocalAudioEnable = true;
    private RtcConfig mRtcConfig;

    /**
     * Static, so it lasts for the whole process: outer key (such as "rtc") maps to permission
     * name, which maps to how many times that permission was denied while Android still offered a
     * rationale. Only permissionIsRefuseOnce reads or writes it.
     */
    private static Map<String, Map<String, Integer>> mPermissionCountMap = new HashMap<>();

    public static int PERMISSION_DENY_ERROR = -6004;
    public static int PERMISSION_DENY_WITHOUT_PROMPT_ERROR = -5002;

    public static boolean mPermissionDenyWithoutPrompt = false;

    /**
     * Takes an RtcConfig, loads the app id, marks the service ready and builds the manager. A null
     * config throws IllegalArgumentException, and a config file without rtcAppId throws from
     * parseRtcAppId.
     */
    @Override
    public void init(RtcConfig config) {
        // A non-null PatchProxy result skips the whole body. The other methods open with the same
        // guard, and those returning a value return the proxied result instead.
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, "2d190e69db072b26e1b5789675dadfe7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "init", new String[] {"com.bytedance.ttgame.module.rtc.api.RtcConfig"}, "void");
        // The null check comes before any state changes, so a rejected call leaves an earlier
        // successful init untouched. onApiExit runs before the throw so the monitor still sees a
        // matching exit.
        if(config == null) {
            RuntimeException throwable = new IllegalArgumentException("RtcConfig = null");
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "init", new String[] {"com.bytedance.ttgame.module.rtc.api.RtcConfig"}, "void");
            throw throwable;
        }
        Logger.i("{gsdk_voice}", "init Rtc module.");

        // Runs before mInited is set, so on a first init a missing app id throws with the service
        // still uninitialized and no manager built.
        parseRtcAppId();

        this.mInited = true;
        this.mRtcConfig = config;
        // Each init builds a new manager and replaces any earlier one, so settings pushed to the
        // old manager are not carried over except the local-audio default set next.
        mRtcManager = new RtcVoiceManager(this);
        // Carries a setDefaultLocalAudioEnable call made before init into the new manager.
        mRtcManager.setPendingLocalAudio(mDefaultLocalAudioEnable);
        mRtcManager.getRtcLogger().log("init", String.valueOf(config));
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "init", new String[] {"com.bytedance.ttgame.module.rtc.api.RtcConfig"}, "void");
    }

    /**
     * Reads the SDK config held by IMainInternalService and throws IllegalArgumentException if no
     * non-empty rtcAppId results.
     */
    private void parseRtcAppId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30cc9b2d9f88b36d358c9662b68c66ca") != null) {
            return;
        }
        SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        if (sdkConfig != null) {
            // If the config or its "rtc" object is absent, rtcAppId keeps whatever value it
            // already had.
            JSONObject config = sdkConfig.rawConfig.optJSONObject("rtc");
            if (config != null) {
                // optString gives "" for a missing key, so the emptiness check below catches both
                // a missing and a blank id.
                rtcAppId = config.optString("rtcAppId");
            }
        }

        if (TextUtils.isEmpty(rtcAppId)) {
            throw new IllegalArgumentException("config.json no rtcAppId");
        }
    }

    /**
     * Checks roomId and uid, then joins directly or after a microphone permission round trip.
     * Argument errors go to callback.onError rather than being thrown, so callback must be
     * non-null whenever roomId or uid is empty.
     */
    @Override
    public void joinRoom(Activity activity, String roomId, String uid, String token, AudioCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, roomId, uid, token, callback}, this, changeQuickRedirect, false, "08c7ac111838545c5dead4d30cbe2e44") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "joinRoom", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rtc.api.AudioCallback"}, "void");
        // the token itself is not written to the log
        if (mRtcManager != null) {
            mRtcManager.getRtcLogger().log("joinRoom", "room_id:" + roomId + " uid:" + uid + " token:" + (TextUtils.isEmpty(token) ? "" : "***"));
        }
        // Empty or null roomId is reported with code -11 and nothing else happens. The check comes
        // before uid, so if both are empty only -11 is reported.
        if (TextUtils.isEmpty(roomId)) {
            callback.onError(RtcErrorHelper.create(-11, "roomId is empty.", ""));
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "joinRoom", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rtc.api.AudioCallback"}, "void");
            return;
        }

        // Empty or null uid is reported with code -12.
        if (TextUtils.isEmpty(uid)) {
            callback.onError(RtcErrorHelper.create(-12, "uid is empty.", ""));
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "joinRoom", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rtc.api.AudioCallback"}, "void");
            return;
        }
        // Before init this only logs an error; the mInited check below then skips the join, and
        // the callback is not invoked at all.
        checkInited("joinRoom");

        if (this.mInited) {

            String[] permissions = { Manifest.permission.RECORD_AUDIO };
            Logger.i("{gsdk_voice}", "RtcVoice: joinRoom, mDefaultLocalAudioEnable:" + mDefaultLocalAudioEnable);
            // The permission is requested only when local audio is enabled by default. With the
            // default set to false the join proceeds at once, even if RECORD_AUDIO has not been
            // granted.
            if(mDefaultLocalAudioEnable && !PermissionUtil.hasPermissions(activity, permissions)) {
                // The join is deferred: JoinRoomReceiver captures every argument and calls
                // mRtcManager.joinRoom once the permission screen reports back, whether or not the
                // user granted access.
                doRequestPermission(activity, permissions, new JoinRoomReceiver(activity, roomId, uid, token, callback));
            }else{
                Logger.i("{gsdk_voice}", "RtcVoice: joinRoom, roomId:" + roomId + ", uid:" + uid);
                mRtcManager.joinRoom(activity, roomId, uid, token, callback);
            }


        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "joinRoom", new String[] {"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rtc.api.AudioCallback"}, "void");
    }

    /**
     * Passes the new token to mRtcManager.updateToken and returns its code, or -1 when init has
     * not run.
     */
    @Override
    public int renewToken(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, "39fe44eb6f4ecc8bcf9762eca5e287ba");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "renewToken", new String[] {"java.lang.String"}, "int");
        checkInited("renewToken");
        if(mInited){
            Logger.i("{gsdk_voice}", "renewToken");
            int i = mRtcManager.updateToken(token);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "renewToken", new String[] {"java.lang.String"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "renewToken", new String[] {"java.lang.String"}, "int");
        return -1;
    }


    /**
     * Asks the manager to leave the current room; before init it only logs an error.
     */
    @Override
    public void leaveRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8479491034d30d6c58ee8ca1e04bd9b4") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "leaveRoom", new String[] {}, "void");
        checkInited("leaveRoom");

        if(mInited){
            Logger.i("{gsdk_voice}", "RtcVoice: leaveRoom.");
            mRtcManager.leaveRoom();
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "leaveRoom", new String[] {}, "void");
    }

    /**
     * Forwards role unchanged; no range check is done here. Returns the manager's code, or -1
     * before init.
     */
    @Override
    public int setClientRole(int role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(role)}, this, changeQuickRedirect, false, "356d2f0c820943e1daaa75a0416aa026");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setClientRole", new String[] {"int"}, "int");
        checkInited("setClientRole");


        if (this.mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: setClientRole, role : %d", role);
            int i = mRtcManager.setClientRole(role);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setClientRole", new String[] {"int"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setClientRole", new String[] {"int"}, "int");
        return -1;
    }

    /**
     * Forwards the flag to the manager without any permission check. Returns the manager's code,
     * or -1 before init.
     */
    @Override
    public int disableMicrophone(boolean disable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(disable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "250fa6925d74290583ba9c5bdfa08d81");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "disableMicrophone", new String[] {"boolean"}, "int");
        checkInited("disableMicrophone");


        if (this.mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: disableMicrophone, disable : " + disable);
            int i = mRtcManager.disableMicrophone(disable);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "disableMicrophone", new String[] {"boolean"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "disableMicrophone", new String[] {"boolean"}, "int");
        return -1;
    }

    /**
     * Forwards the range-audio switch and returns the manager's code, or -1 before init.
     */
    @Override
    public int enableRangeAudio(boolean enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e6523c86190e8df3f92719aa9cd613b3");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "enableRangeAudio", new String[] {"boolean"}, "int");
        checkInited("enableRangeAudio");


        if (this.mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: enableRangeAudio, enable : " + enable);
            int i = mRtcManager.enableRangeAudio(enable);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "enableRangeAudio", new String[] {"boolean"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "enableRangeAudio", new String[] {"boolean"}, "int");
        return -1;
    }

    /**
     * Forwards the flag through the same mRtcManager.disableMicrophone call as the one-argument
     * form, with no permission step.
     */
    @Override
    public int disableMicrophone(Activity activity, boolean disable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(disable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b2e274a92b411cfb70ae3cfba55f17dc");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "disableMicrophone", new String[] {"android.app.Activity", "boolean"}, "int");
        checkInited("disableMicrophone");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: disableMicrophone, disable : " + disable);
            int i = mRtcManager.disableMicrophone(disable);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "disableMicrophone", new String[] {"android.app.Activity", "boolean"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "disableMicrophone", new String[] {"android.app.Activity", "boolean"}, "int");
        return -1;
    }

    /**
     * Applies to every remote user at once. setAudioReceiveMode also calls the same manager method
     * as a side step.
     */
    @Override
    public int muteAllUsers(boolean mute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "6bdd63eefc174bc253bf39429df30569");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "muteAllUsers", new String[] {"boolean"}, "int");
        checkInited("muteAllUsers");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: muteAllUsers , mute : " + mute);
            int i = mRtcManager.muteAllUsers(mute);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "muteAllUsers", new String[] {"boolean"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "muteAllUsers", new String[] {"boolean"}, "int");
        return -1;
    }

    /**
     * Empty or null uid throws IllegalArgumentException. This check comes before checkInited, so
     * it throws even on an uninitialized service.
     */
    @Override
    public int muteUserByUid(String uid, boolean mute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid, new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b0600270a7e0c886e369cab854debe3d");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "muteUserByUid", new String[] {"java.lang.String", "boolean"}, "int");
        if(TextUtils.isEmpty(uid))
        {
            RuntimeException throwable = new IllegalArgumentException("uid can not be null!");
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "muteUserByUid", new String[] {"java.lang.String", "boolean"}, "int");
            throw throwable;
        }
        checkInited("muteUserByUid");

        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: muteUserByUid, uid ；" + uid + ", mute : " + mute);
            int i = mRtcManager.muteUser(uid, mute);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "muteUserByUid", new String[] {"java.lang.String", "boolean"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "muteUserByUid", new String[] {"java.lang.String", "boolean"}, "int");
        return -1;
    }

    /**
     * Void, so an uninitialized service gives the caller no signal apart from the error log. uid
     * and volume are passed through unchecked.
     */
    @Override
    public void adjustRemoteAudioVolume(String uid, int volume) {
        if (PatchProxy.proxy(new Object[]{uid, new Integer(volume)}, this, changeQuickRedirect, false, "a18cab5e38b926cf88fac368e4dff8fe") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "adjustRemoteAudioVolume", new String[] {"java.lang.String", "int"}, "void");
        checkInited("adjustRemoteAudioVolume");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: adjustRemoteAudioVolume, uid : " + uid + ",volume:" + volume);
            mRtcManager.adjustRemoteAudioVolume(uid, volume);
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "adjustRemoteAudioVolume", new String[] {"java.lang.String", "int"}, "void");
    }

    /**
     * Volume is forwarded as given; any limits are left to the manager. Returns -1 before init.
     */
    @Override
    public int adjustRecordingSignalVolume(int volume) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, "adb9f130eb281da234300aa64be6fd18");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "adjustRecordingSignalVolume", new String[] {"int"}, "int");
        checkInited("adjustRecordingSignalVolume");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: adjustRecordingSignalVolume, volume: " + volume);
            int i = mRtcManager.adjustRecordingSignalVolume(volume);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "adjustRecordingSignalVolume", new String[] {"int"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "adjustRecordingSignalVolume", new String[] {"int"}, "int");
        return -1;
    }

    /**
     * Same pattern as the recording volume: forwarded unchanged, -1 before init.
     */
    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(volume)}, this, changeQuickRedirect, false, "5b978312e6ef6efa28e3f6f2ad3756af");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "adjustPlaybackSignalVolume", new String[] {"int"}, "int");
        checkInited("adjustPlaybackSignalVolume");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: adjustPlaybackSignalVolume, volume: " + volume);
            int i = mRtcManager.adjustPlaybackSignalVolume(volume);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "adjustPlaybackSignalVolume", new String[] {"int"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "adjustPlaybackSignalVolume", new String[] {"int"}, "int");
        return -1;
    }

    /**
     * Stores the team id through mRtcManager.setTeamId. LocalAudioPermissionReceiver later reads
     * it back with getTeamId and acts only while it is empty.
     */
    @Override
    public int configTeamId(String teamId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, "08c33408816dbff8b3fd3f6b538f66f7");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "configTeamId", new String[] {"java.lang.String"}, "int");
        checkInited("configTeamId");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: configTeamId, teamId: " + teamId);
            int i = mRtcManager.setTeamId(teamId);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "configTeamId", new String[] {"java.lang.String"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "configTeamId", new String[] {"java.lang.String"}, "int");
        return -1;
    }

    /**
     * Sets the send mode with no permission check at all. The overload taking an Activity adds a
     * RECORD_AUDIO check for world and team modes.
     */
    @Override
    public int setAudioSendMode(RangeAudioMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, "390a0a46700fbeb1b4287de283a770ce");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioSendMode", new String[] {"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
        checkInited("setAudioSendMode");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: setAudioSendMode, mode: " + mode);
            int i = mRtcManager.setAudioSendMode(mode);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioSendMode", new String[] {"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioSendMode", new String[] {"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
        return -1;
    }

    /**
     * Picks its path from mode. UNDEFINED is applied directly. WORLD and TEAM need RECORD_AUDIO:
     * if it is missing, a request starts and 0 is returned at once. Any other constant returns -1.
     */
    @Override
    public int setAudioSendMode(Activity activity, RangeAudioMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, mode}, this, changeQuickRedirect, false, "4900cca05d36956450b21157075346bd");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioSendMode", new String[] {"android.app.Activity", "com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
        checkInited("setAudioSendMode");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: setAudioSendMode, mode: " + mode);
            switch (mode) {
                case RANGE_AUDIO_MODE_UNDEFINED:
                {
                    int i = mRtcManager.setAudioSendMode(mode);
                    moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioSendMode", new String[] {"android.app.Activity", "com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
                    return i;
                }

                case RANGE_AUDIO_MODE_WORLD:
                case RANGE_AUDIO_MODE_TEAM:
                {
                    String[] permissions = { Manifest.permission.RECORD_AUDIO };
                    if (!PermissionUtil.hasPermissions(activity, permissions)) {
                        doRequestPermission(activity, permissions, new AudioSendModeReceiver(mode, activity));
                        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioSendMode", new String[] {"android.app.Activity", "com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
                        // 0 here means only that a request was started. The manager's real code,
                        // from AudioSendModeReceiver, arrives later and is discarded.
                        return 0;
                    } else {
                        int i = mRtcManager.setAudioSendMode(mode);
                        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioSendMode", new String[] {"android.app.Activity", "com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
                        return i;
                    }
                }

                default:
                    break;
            }
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioSendMode", new String[] {"android.app.Activity", "com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
        return -1;
    }

    /**
     * Launches ProxyPermissionActivity carrying the permission names and the receiver.
     * ResultReceiver is Parcelable, so the launched activity can report the outcome back through
     * it to this process.
     */
    private void doRequestPermission(Activity activity, String[] permissions, ResultReceiver resultReceiver) {
        if (PatchProxy.proxy(new Object[]{activity, permissions, resultReceiver}, this, changeQuickRedirect, false, "58b4856a52745e138943a54c2b8fe6ac") != null) {
            return;
        }
        Logger.d("{gsdk_voice}", "RtcVoice: prepare to request permission.");
        Intent intent = new Intent(activity, ProxyPermissionActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("result_receiver", resultReceiver);
        // Starts from the caller's Activity, so the request screen sits on top of it. The call
        // returns at once, before any answer.
        activity.startActivity(intent);
    }

    /**
     * Shows the microphone permission dialog after a denial. A Bundle without the RECORD_AUDIO key
     * reads as 0 (granted), so no dialog appears then, and none appears when the SDK config sets
     * "is_show_toast" to false.
     */
    public static void dispatchPermissionResult(Activity activity, Bundle resultData) {
        if (PatchProxy.proxy(new Object[]{activity, resultData}, null, changeQuickRedirect, true, "29678a2e87842046999377415786b24b") != null) {
            return;
        }
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (resultData.getInt(Manifest.permission.RECORD_AUDIO) != 0
                && (service != null && service.getSdkConfig().rawConfig.optBoolean("is_show_toast", true))) {

            String[] permissions = { Manifest.permission.RECORD_AUDIO };
            int[] grantedResults = {resultData.getInt(Manifest.permission.RECORD_AUDIO)};
            // Arguments are evaluated left to right, so the hide check runs first.
            // permissionIsRefuseOnce then records this denial in the shared count map as a side
            // effect of building the dialog.
            PermissionMediator.showDialog(
                    activity,
                    permissionIsRefuseAndHide(activity, permissions, grantedResults),
                    permissionIsRefuseOnce("rtc", activity, permissions, grantedResults),
                    activity.getApplicationContext().getString(R.string.gsdk_permission_voice_refused_once),
                    activity.getApplicationContext().getString(R.string.gsdk_permission_voice_refused),
                    activity.getApplicationContext().getString(R.string.gsdk_permission_voice_refused_permanent),
                    false
            );
        }
    }

    /**
     * Besides setting the receive mode, switches the playback of all remote users. Only the
     * setAudioReceiveMode code is returned; the muteAllUsers code is ignored.
     */
    @Override
    public int setAudioReceiveMode(RangeAudioMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, "36af0ac8e33c58a625377170c848646e");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioReceiveMode", new String[] {"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
        checkInited("setAudioReceiveMode");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: setAudioReceiveMode, mode: " + mode);
            switch (mode) {
                case RANGE_AUDIO_MODE_UNDEFINED:
                {
                    // UNDEFINED mutes everyone before the mode changes, so no remote audio plays
                    // without a receive mode.
                    mRtcManager.muteAllUsers(true);
                    int i = mRtcManager.setAudioReceiveMode(mode);
                    moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioReceiveMode", new String[] {"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
                    return i;
                }

                case RANGE_AUDIO_MODE_WORLD:
                case RANGE_AUDIO_MODE_TEAM:
                {
                    // World and team modes first unmute everyone, undoing a mute left by an
                    // earlier UNDEFINED call.
                    mRtcManager.muteAllUsers(false);
                    int i = mRtcManager.setAudioReceiveMode(mode);
                    moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioReceiveMode", new String[] {"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
                    return i;
                }

                default:
                    break;
            }
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioReceiveMode", new String[] {"com.bytedance.ttgame.module.rtc.api.RangeAudioMode"}, "int");
        return -1;
    }

    /**
     * min and max go to the manager unchanged. Their order and sign are not checked here.
     */
    @Override
    public int updateAudioReceiveRange(int min, int max) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(min), new Integer(max)}, this, changeQuickRedirect, false, "325072580c813ac39b57f9f046eccd0f");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "updateAudioReceiveRange", new String[] {"int", "int"}, "int");
        checkInited("updateAudioReceiveRange");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: updateAudioReceiveRange, minRange: %d, maxRange: %d.", min, max);
            int i = mRtcManager.updateAudioReceiveRange(min, max);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "updateAudioReceiveRange", new String[] {"int", "int"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "updateAudioReceiveRange", new String[] {"int", "int"}, "int");
        return -1;
    }

    /**
     * Coordinates are ints passed straight through. The manager receives the position only when
     * init has run.
     */
    @Override
    public int updateSelfPosition(int x, int y, int z) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y), new Integer(z)}, this, changeQuickRedirect, false, "7275bdbf83574361e90b0f78ba7aa0cb");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "updateSelfPosition", new String[] {"int", "int", "int"}, "int");
        checkInited("updateSelfPosition");


        if (mInited) {
            Logger.i("{gsdk_voice}", "RtcVoice: updateSelfPosition, x:%d, y:%d, z:%d.", x, y, z);
            int i = mRtcManager.updateSelfPosition(x, y, z);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "updateSelfPosition", new String[] {"int", "int", "int"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "updateSelfPosition", new String[] {"int", "int", "int"}, "int");
        return -1;
    }


    /**
     * Null until init has run; afterwards it is the object passed to the most recent successful
     * init.
     */
    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }

    /**
     * Only logs; it never throws and never returns a value. Each caller therefore tests mInited
     * itself. fun is inserted into the message, e.g. "you must call init() before leaveRoom.".
     */
    private void checkInited(String fun) {
        if (PatchProxy.proxy(new Object[]{fun}, this, changeQuickRedirect, false, "9a1bb916804e05cd1de7efe9f52e9639") != null) {
            return;
        }
        if (!this.mInited) {
            Logger.e("{gsdk_voice}",String.format("you must call init() before %s." , fun));
        }
    }

    /**
     * Unlike the other forwarders, this skips checkInited, so before init it does nothing and logs
     * nothing.
     */
    @Override
    public void setAudioPerfProfile(AudioPerfProfile audioPerfProfile) {
        if (PatchProxy.proxy(new Object[]{audioPerfProfile}, this, changeQuickRedirect, false, "b5f8e8266dda304ebb6c34e6da9560e6") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioPerfProfile", new String[] {"com.bytedance.ttgame.module.rtc.api.AudioPerfProfile"}, "void");
        if(mInited){
            Logger.i("{gsdk_voice}", "RtcVoice: SetAudioPerfProfile, SetAudioPerfProfile:" + audioPerfProfile);
            mRtcManager.setAudioPerfProfile(audioPerfProfile);
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setAudioPerfProfile", new String[] {"com.bytedance.ttgame.module.rtc.api.AudioPerfProfile"}, "void");
    }

    /**
     * Saves the flag even before init, so a later init applies it. Example: calling with false
     * before init returns -1, yet init then passes false to setPendingLocalAudio and joinRoom
     * joins without asking for the microphone.
     */
    @Override
    public int setDefaultLocalAudioEnable(boolean enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ed708d2bce0ceb3c0a6b02f183fcbe95");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setDefaultLocalAudioEnable", new String[] {"boolean"}, "int");
        // The name logged is "setEnableLocalAudio", which is what appears in the error message.
        checkInited("setEnableLocalAudio");

        mDefaultLocalAudioEnable = enable;
        if(mInited){
            Logger.i("{gsdk_voice}", "RtcVoice: setDefaultEnableLocalAudio, enable:" + enable);
            int i = mRtcManager.setPendingLocalAudio(enable);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setDefaultLocalAudioEnable", new String[] {"boolean"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "setDefaultLocalAudioEnable", new String[] {"boolean"}, "int");
        return -1;
    }

    /**
     * Turning local audio on without RECORD_AUDIO starts a permission request and returns 0.
     * Turning it off, or turning it on with the permission already held, goes straight to the
     * manager.
     */
    @Override
    public int enableLocalAudio(Activity activity, boolean enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "02fb49c8d01e6898c91d651fdcbb2567");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "enableLocalAudio", new String[] {"android.app.Activity", "boolean"}, "int");
        checkInited("setEnableLocalAudio");

        if(mInited){

            Logger.i("{gsdk_voice}", "RtcVoice: setEnableLocalAudio, enable:" + enable);
            String[] permissions = { Manifest.permission.RECORD_AUDIO };
            // The permission test runs before the enable test, so hasPermissions is evaluated even
            // when enable is false.
            if(!PermissionUtil.hasPermissions(activity, permissions) && enable)
            {
                // LocalAudioPermissionReceiver finishes the work later; the manager's
                // enableLocalAudio is not called on this path now.
                doRequestPermission(activity, permissions, new LocalAudioPermissionReceiver(activity));
                moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "enableLocalAudio", new String[] {"android.app.Activity", "boolean"}, "int");
                return 0;
            }
            int i = mRtcManager.enableLocalAudio(enable);
            moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "enableLocalAudio", new String[] {"android.app.Activity", "boolean"}, "int");
            return i;
        }
        moduleApiMonitor.onApiExit("rtc:impl:DEFAULT", "com.bytedance.ttgame.module.rtc.api.IRtcService", "com.bytedance.ttgame.module.rtc.RtcService", "enableLocalAudio", new String[] {"android.app.Activity", "boolean"}, "int");
        return -1;
    }

    /**
     * Returns true when this denial should count as a first refusal. For the first permission that
     * was denied while Android still offers a rationale: no entry for key, or no count for that
     * permission, stores count 1 and returns true. Otherwise it increments and returns count < 2.
     * Trace: first denial 1 gives true, second 2 gives false, third 3 gives false. With no such
     * permission it returns false. grantResults must be at least as long as permissions.
     */
    public static boolean permissionIsRefuseOnce(String key, Activity activity, String[] permissions, int[] grantResults) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, activity, permissions, grantResults}, null, changeQuickRedirect, true, "160c4ed6ba7f4a032b1d6a9b8dc98cd9");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != 0 && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                if (mPermissionCountMap.containsKey(key)) {
                    Map<String, Integer> denialCounts = mPermissionCountMap.get(key);
                    // Here the key's whole map is replaced by a new one holding only this
                    // permission at 1, so counts for other permissions under the same key are
                    // dropped.
                    if (denialCounts == null || !denialCounts.containsKey(permissions[i])) {
                        HashMap newCounts = new HashMap();
                        newCounts.put(permissions[i], 1);
                        mPermissionCountMap.put(key, newCounts);
                        return true;
                    }
                    denialCounts.put(permissions[i], denialCounts.get(permissions[i]) + 1);
                    // Only the first matching permission is examined; the method returns from
                    // inside the loop.
                    return denialCounts.get(permissions[i]) < 2;
                }
                HashMap newCounts = new HashMap();
                newCounts.put(permissions[i], 1);
                mPermissionCountMap.put(key, newCounts);
                return true;
            }
        }
        return false;
    }

    /**
     * True when some permission was denied and shouldShowRequestPermissionRationale is false. On
     * Android that happens after the user blocks further prompts, so the dialog can show its
     * permanent-refusal text.
     */
    public static boolean permissionIsRefuseAndHide(Activity activity, String[] permissions, int[] grantResults) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, permissions, grantResults}, null, changeQuickRedirect, true, "9dc698a38427db7fc7d3b826e8adcdd3");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        return false;
    }


    /**
     * Inner, non-static receiver holding the joinRoom arguments until the permission screen
     * answers. It uses the outer mRtcManager, so the join uses whichever manager exists when the
     * answer arrives.
     */
    public class JoinRoomReceiver extends ResultReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Activity activity;
        private String roomId;
        private String uid;
        private String token;
        private AudioCallback callback;

        public JoinRoomReceiver(Activity activity, String roomId, String uid, String token, AudioCallback callback) {
            // A Handler on the main looper makes onReceiveResult run on the main thread, where the
            // Toast and dialog calls below are made.
            super(new Handler(Looper.getMainLooper()));
            this.activity = activity;
            this.roomId = roomId;
            this.uid = uid;
            this.token = token;
            this.callback = callback;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (PatchProxy.proxy(new Object[]{new Integer(resultCode), resultData}, this, changeQuickRedirect, false, "da194e24de75ec5da1a2b3a72ee9cb20") != null) {
                return;
            }
            // Only result code 10011 continues. Any other code drops the request: joinRoom is
            // never called and the callback gets nothing.
            if (resultCode == 10011) {
                try {
                    IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
                    // Debug builds only: a non-zero RECORD_AUDIO result shows one of two
                    // error-code toasts, one text for -2 and the other for any other non-zero
                    // value.
                    if (service.isDebug() && resultData.getInt(Manifest.permission.RECORD_AUDIO) != 0) {
                        if(resultData.getInt(Manifest.permission.RECORD_AUDIO) == -2)
                        {
                            Toast.makeText(activity, "ErrorCode: -362001", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(activity, "ErrorCode: -360005", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dispatchPermissionResult(activity, resultData);

                Logger.i("{gsdk_voice}", "joinRoom onReceiveResult resultData is" + resultData.getInt(Manifest.permission.RECORD_AUDIO));
                // Joins regardless of the permission outcome; a denial has already been surfaced
                // through the dialog above.
                mRtcManager.joinRoom(activity, roomId, uid, token, callback);
            }
        }
    }

    /**
     * Finishes enableLocalAudio after the permission screen answers, but only while the manager
     * has no team id. With a team id set, the result is ignored, with no toast and no dialog.
     */
    public class LocalAudioPermissionReceiver extends ResultReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Activity activity;

        public LocalAudioPermissionReceiver(Activity activity) {
            super(new Handler(Looper.getMainLooper()));
            this.activity = activity;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (PatchProxy.proxy(new Object[]{new Integer(resultCode), resultData}, this, changeQuickRedirect, false, "b06c104b350553c21da9e265d67f1223") != null) {
                return;
            }
            if (resultCode == 10011 && TextUtils.isEmpty(mRtcManager.getTeamId())) {
                // Local audio is switched off and then on again in this order before the result is
                // reported, whatever the user chose.
                mRtcManager.enableLocalAudio(false);
                mRtcManager.enableLocalAudio(true);
                try {
                    IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
                    if (service.isDebug() && resultData.getInt(Manifest.permission.RECORD_AUDIO) != 0) {
                        if (resultData.getInt(Manifest.permission.RECORD_AUDIO) == -2) {
                            Toast.makeText(activity, "ErrorCode: -362001", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "ErrorCode: -360005", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dispatchPermissionResult(activity, resultData);
                Logger.i("{gsdk_voice}", "disableMicrophone onReceiveResult resultData is"
                        + resultData.getInt(Manifest.permission.RECORD_AUDIO));
                // Ends by calling disableMicrophone(false) on the manager, after the dialog and
                // log line.
                mRtcManager.disableMicrophone(false);
            }
        }
    }

    /**
     * Holds the requested send mode from setAudioSendMode(Activity, mode) and applies it once the
     * permission screen reports code 10011.
     */
    public class AudioSendModeReceiver extends ResultReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        RangeAudioMode mode;
        private Activity activity;

        public AudioSendModeReceiver(RangeAudioMode mode, Activity activity) {
            super(new Handler(Looper.getMainLooper()));
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (PatchProxy.proxy(new Object[]{new Integer(resultCode), resultData}, this, changeQuickRedirect, false, "940288c92e80c84ce79f43b54134e987") != null) {
                return;
            }
            if (resultCode == 10011) {
                try {
                    IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
                    if (service.isDebug() && resultData.getInt(Manifest.permission.RECORD_AUDIO) != 0) {
                        if (resultData.getInt(Manifest.permission.RECORD_AUDIO) == -2) {
                            Toast.makeText(activity, "ErrorCode: -362001", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "ErrorCode: -360005", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dispatchPermissionResult(activity, resultData);
                Logger.i("{gsdk_voice}", "setAudioSendMode onReceiveResult resultData is"
                        + resultData.getInt(Manifest.permission.RECORD_AUDIO));
                // Applies the stored mode whether or not access was granted. Its return code is
                // discarded, because the original call already returned 0.
                mRtcManager.setAudioSendMode(mode);
            }
        }
    }
}
