/*
 * Runs one voice chat session on an RTC engine. joinRoom makes a fresh session token, attaches a
 * lifecycle fragment and calls performJoinRoom, which builds and configures the engine on first
 * use and then joins the room. The public setters forward to the engine and keep mute, role and
 * mode choices in fields, so FragmentLifecycleCallback can mute everything when the hosting
 * activity pauses and replay those choices when it resumes. Engine events arrive through the
 * RtcEventListener methods and mostly go to rtcLogger; onWarning, onErrorAndLeaveRoom and
 * onLeaveChannel also change session state, and onLeaveChannel destroys the engine. teamId,
 * rangeAudioEnabled and pendingLocalAudio are read only when the engine is created, so they must
 * be set before joining.
 */
package gsdk.impl.rtc.DEFAULT;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.module.rtc.RtcService;
import com.bytedance.ttgame.module.rtc.api.AudioCallback;
import com.bytedance.ttgame.module.rtc.api.AudioPerfProfile;
import com.bytedance.ttgame.module.rtc.api.RangeAudioMode;
import com.bytedance.ttgame.module.rtc.api.RtcConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.RTCStream;
import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.data.MuteState;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.loader.RTCNativeLibraryLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtcVoiceManager implements RtcEventListener {
    /**
     * Static redirect handle handed to every PatchProxy.proxy call in the outer class; the nested
     * classes each declare their own. When a proxy call returns a non-null result, the method
     * returns that value instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A non-empty value makes initRtcEngine use local-audio mode with this team, and changes how
     * onActivityResume restores remote mute; leaveRoom sets it back to null.
     */
    private String teamId;
    private Activity activity;
    /**
     * Stays null until RTCEngine.create succeeds, and becomes null again once onLeaveChannel
     * destroys the engine; most public calls return -1 while it is null.
     */
    private RTCEngine engine;
    /**
     * Built in initRtcEngine around this manager and the current callback wrapper, and dropped in
     * onLeaveChannel.
     */
    private RtcEngineEventAdapter engineHandler;
    private AudioPerfProfile audioPerfProfile;
    private RtcService rtcService;
    private RtcEventReporter rtcLogger;
    /**
     * Wraps the caller's callback for the current join; initRtcEngine hands it to the event
     * adapter, so it has to be set before the engine is created.
     */
    private AudioCallbackWrapper audioCallbackWrapper;
    /**
     * A random UUID for each join, or null when no session is active. Lifecycle callbacks compare
     * their own copy against it to ignore fragments from earlier joins. It is volatile because
     * those callbacks read it without holding the manager's lock.
     */
    private volatile String token;
    /**
     * Last value given to disableMicrophone, replayed by onActivityResume after a pause has forced
     * local audio to muted.
     */
    private boolean microphoneDisabled;
    /**
     * Last value given to muteAllUsers, replayed on resume only when no team is set.
     */
    private boolean allRemoteMuted;
    /**
     * Defaults to true and reaches the engine only in the team branch of initRtcEngine.
     */
    private boolean rangeAudioEnabled = true;
    /**
     * Last receive mode. In team mode onActivityResume keeps all remote audio muted while this is
     * RANGE_AUDIO_MODE_UNDEFINED.
     */
    private RangeAudioMode audioMode = RangeAudioMode.RANGE_AUDIO_MODE_UNDEFINED;
    /**
     * Users muted one by one, re-muted on resume. Because it is a set, muting the same uid twice
     * stores it once.
     */
    private Set<String> mutedUids = new HashSet();
    /**
     * Capture state applied when the next engine is created. It does not affect an engine that is
     * already running.
     */
    private boolean pendingLocalAudio = true;
    /**
     * Last capture state requested through updateLocalAudioCapture by a non-lifecycle path;
     * onActivityStart restores capture from it after onActivityStop has stopped it.
     */
    private boolean localAudioEnabled = true;
    /**
     * Set by warning -5003. While it is set, unmuting the microphone or choosing team/world send
     * mode restarts capture first. leaveRoom clears it.
     */
    private volatile boolean recordingFailed;

    public RtcEventReporter getRtcLogger() {
        return this.rtcLogger;
    }

    public RtcVoiceManager(RtcService rtcService) {
        this.rtcService = rtcService;
        // The reporter is tagged with the service's RTC app id for the lifetime of this manager.
        this.rtcLogger = new RtcEventReporter(rtcService.getRtcAppId());
    }

    /**
     * Only stores the flag for initRtcEngine to apply to the next engine, and always returns 0.
     */
    public int setPendingLocalAudio(boolean pending) {
        this.pendingLocalAudio = pending;
        return 0;
    }

    /**
     * A second call while joined reports -3 through its own callback and leaves the live call's
     * token, activity and callback in place.
     */
    public void joinRoom(Activity activity, String roomId, String uid, String roomToken, AudioCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, roomId, uid, roomToken, callback}, this, patchRedirect, false, "5433d06c0acd326ccca08f10e4e778d4") == null) {
            if (this.engine != null) {
                VoiceLogger.info("{gsdk_voice}", "RtcVoice: rtcEngine isn't null.");
                new AudioCallbackWrapper(callback).notifyError(-3, "you are already in room.");
                return;
            }
            // A new token per join lets the fragment callbacks created below recognise that they
            // belong to this session; callbacks holding an older token ignore pause, stop and
            // destroy.
            this.token = UUID.randomUUID().toString();
            this.activity = activity;
            // Must come before performJoinRoom, because initRtcEngine passes this wrapper to the
            // engine event adapter.
            this.audioCallbackWrapper = new AudioCallbackWrapper(callback);
            // The fragment ties the call to the activity lifecycle: it mutes on pause/stop,
            // restores on start/resume, and leaves the room on destroy.
            LifecycleFragmentHelper.attachLifecycleFragment(activity, new FragmentLifecycleCallback(this.token));
            this.rtcLogger.reportJoinChannel(roomId, uid, roomToken);
            performJoinRoom(roomId, uid, roomToken);
        }
    }

    public synchronized int updateToken(String roomToken) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomToken}, this, patchRedirect, false, "08498443a652baeb414b95cc12fedf84");
        if (result != null) {
            return (Integer) result.result;
        }
        // The token is logged only as "***" or empty, never in clear text; the engine reference is
        // logged so a null engine shows up in the report.
        this.rtcLogger.onRemoteUserStatus("renewToken", "token:" + (TextUtils.isEmpty(roomToken) ? "" : "***") + " engine:" + this.engine);
        // Returns the engine's own result code, or -1 when there is no engine to renew.
        if (this.engine != null) {
            return this.engine.updateToken(roomToken);
        }
        return -1;
    }

    private synchronized void performJoinRoom(String roomId, String uid, String roomToken) {
        if (PatchProxy.proxy(new Object[]{roomId, uid, roomToken}, this, patchRedirect, false, "1cb90a614dc11c94b18fa93acab4726f") == null) {
            // An empty room id or uid only logs at debug level. joinRoom has already stored the
            // token and attached the fragment by this point, yet no engine is created.
            if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(uid)) {
                VoiceLogger.debug("{gsdk_voice}", "RtcVoice: perfrom join room, but roomId == null || uid = null.");
            } else {
                VoiceLogger.info("{gsdk_voice}", "RtcVoice: perform join room.");
                this.rtcLogger.onRemoteUserStatus("performJoinRoom", "room_id:" + roomId + " uid:" + uid + " token:" + (TextUtils.isEmpty(roomToken) ? "" : "***"));
                // This may leave engine null when RTCEngine.create fails; the check below then
                // skips the join without reporting an error to the caller.
                initRtcEngine(this.activity);
                if (this.engine == null) {
                    return;
                }
                // The user joins with an empty extra-info string, using the game channel profile
                // below.
                UserInfo userInfo = new UserInfo(uid, "");
                this.engine.joinRoom(roomToken, roomId, userInfo, RTCEngine.ChannelProfile.CHANNEL_PROFILE_GAME);
            }
        }
    }

    /**
     * Setup order: native library loader, global parameters through the static
     * RTCEngine.setParameters, device id, then create; after creation come mode or role, volume
     * indication, default remote mute, an async emulator check, and finally the capture state. A
     * second call returns at once while an engine exists.
     */
    private void initRtcEngine(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "f1ad44d8afd87317b6106eb31860072d") == null) {
            if (this.engine != null) {
                VoiceLogger.info("{gsdk_voice}", "RtcVoice: init RtcEngine, rtcEngine isn't null.");
                return;
            }
            this.rtcLogger.onRemoteUserStatus("initRtcEngineIfNull", "context:" + context);
            // The adapter receives this manager as its listener, so engine events come back
            // through the RtcEventListener overrides below.
            this.engineHandler = new RtcEngineEventAdapter(this, this.audioCallbackWrapper);
            VoiceLogger.info("{gsdk_voice}", "RtcVoice: RtcEngine create");
            // The loader first tries System.loadLibrary; if that throws anything, it retries
            // through the fallback loader with the context. It reports false only when both
            // attempts throw.
            RTCEngine.setRtcNativeLibraryLoader(new RTCNativeLibraryLoader() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public boolean load(String libName) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{libName}, this, patchRedirect, false, "f7635acd011b34757481ad28685b5fcd");
                    if (result != null) {
                        return (Boolean) result.result;
                    }
                    try {
                        System.loadLibrary(libName);
                        return true;
                    } catch (Throwable loadError) {
                        try {
                            com.bytedance.librarian.b.a(libName, context);
                            return true;
                        } catch (Throwable fallbackError) {
                            VoiceLogger.error("{gsdk_voice}", "load so error:" + fallbackError.getLocalizedMessage());
                            return false;
                        }
                    }
                }
            });
            // International builds point the engine at fixed config hosts, access hosts and a log
            // upload URL before anything else.
            if (FlavorUtilKt.isI18nFlavor()) {
                JSONObject parameters = new JSONObject();
                try {
                    JSONArray configHosts = new JSONArray(Arrays.asList(new String[]{"rtcg.bytevcloud.com"}));
                    JSONArray accessHosts = new JSONArray(Arrays.asList(new String[]{"rtcg-access.bytevcloud.com", "rtcg-access-va.bytevcloud.com", "rtcg-access-sg.bytevcloud.com"}));
                    parameters.put("config_hosts", configHosts);
                    parameters.put("access_hosts", accessHosts);
                    parameters.put("rtc.log_sdk_websocket_url", "wss://rtc-logger.bytevcloud.com/report");
                } catch (Exception e) {
                    VoiceLogger.error("{gsdk_voice}", "getParameters catch exception , e : " + e.getMessage());
                }
                RTCEngine.setParameters(parameters.toString());
            }
            JSONObject appParameters = new JSONObject();
            // Reads the app id from the assets' config.json; it is an empty string when the file
            // cannot be read.
            String appId = readAppId(context.getApplicationContext());
            VoiceLogger.debug("{gsdk_voice}", "aid :" + appId);
            try {
                appParameters.put("rtc.aid", appId);
            } catch (Exception e) {
                VoiceLogger.error("{gsdk_voice}", "getAid catch exception , e : " + e.getMessage());
            }
            // The device id from the main service is given to the engine before creation and
            // logged.
            String deviceId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
            RTCEngine.setDeviceId(deviceId);
            VoiceLogger.error("{gsdk_voice}", "setDeviceId:" + deviceId);
            PackageInfo packageInfo = null;
            // The version name read here is sent as app_version inside rtc.common_extra_info,
            // itself a JSON string nested in the parameters.
            try {
                packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                VoiceLogger.error("{gsdk_voice}", "getPackageInfo catch exception , e : " + e.getMessage());
            }
            String appVersion = packageInfo.versionName;
            VoiceLogger.debug("{gsdk_voice}", "app_version :" + appVersion);
            JSONObject extraInfo = new JSONObject();
            try {
                extraInfo.put("app_version", appVersion);
                appParameters.put("rtc.common_extra_info", extraInfo.toString());
            } catch (Exception e) {
                VoiceLogger.error("{gsdk_voice}", "getAppVersion catch exception , e : " + e.getMessage());
            }
            RTCEngine.setParameters(appParameters.toString());
            VoiceLogger.debug("{gsdk_voice}", "engine parameter :" + appParameters.toString());
            RtcConfig rtcConfig = this.rtcService.getRtcConfig();
            // Created with the application context rather than the activity, using the service's
            // app id and the adapter for events.
            this.engine = RTCEngine.create(context.getApplicationContext(), this.rtcService.getRtcAppId(), this.engineHandler);
            if (this.engine == null) {
                VoiceLogger.error("{gsdk_voice}", "RtcVoice: RtcEngine create return null");
                return;
            }
            // Without a team the engine runs in general mode and takes the client role from
            // config. With a team it runs in local-audio mode with the team id and range flag, and
            // applyClientRole is not called on that path.
            if (TextUtils.isEmpty(this.teamId)) {
                this.engine.SetRtcMode(RTCEngine.RtcMode.RTC_MODE_GENERAL);
                applyClientRole(rtcConfig.getClientRole());
            } else {
                this.engine.SetRtcMode(RTCEngine.RtcMode.RTC_MODE_LOCAL_AUDIO);
                this.engine.SetTeamId(this.teamId);
                this.engine.EnableRangeAudio(this.rangeAudioEnabled);
                VoiceLogger.info("{gsdk_voice}", "RtcVoice: EnableRangeAudio has executed.");
            }
            // Both the volume indication interval and whether remote audio starts muted come from
            // RtcConfig.
            this.engine.setAudioVolumeIndicationInterval(rtcConfig.getVolumeIndicationInternal());
            this.engine.muteAllRemoteAudio(rtcConfig.isDefaultMuteAllRemote() ? MuteState.MUTE_STATE_ON : MuteState.MUTE_STATE_OFF);
            ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
            if (iSecureService != null) {
                // The emulator check answers asynchronously, so the success path checks engine
                // again: the engine may already be gone. On an emulator the message is sent as
                // simulator_type.
                iSecureService.isEmulatorBackUp(new ISecureEmulatorCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void OnSuccess(boolean isEmulator, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Byte(isEmulator ? (byte) 1 : 0), msg}, this, patchRedirect, false, "81cf818303337c218ed1f752bfcdd54b") == null) {
                            VoiceLogger.debug("{gsdk_voice}", "fetch Emulator Info success, isEmulator: " + isEmulator + ", msg: " + msg);
                            if (isEmulator) {
                                if (RtcVoiceManager.this.engine != null) {
                                    try {
                                        JSONObject simulatorParameters = new JSONObject();
                                        simulatorParameters.put("simulator_type", msg);
                                        RTCEngine.setParameters(simulatorParameters.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    VoiceLogger.debug("{gsdk_voice}", "fetch Emulator Info success, but rtcEngine is null");
                                }
                            }
                        }
                    }

                    @Override
                    public void OnFailed(GSDKError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, "fb9edc0b83f90328e4a668f71d9b4541") == null) {
                            VoiceLogger.debug("{gsdk_voice}", "fetch Emulator Info fail, error: " + error.toString());
                        }
                    }
                });
            }
            // Starts or stops capture according to pendingLocalAudio, and records the result so
            // later lifecycle restores use it.
            updateLocalAudioCapture("initRtcEngineIfNull", this.pendingLocalAudio);
            this.localAudioEnabled = this.pendingLocalAudio;
        }
    }

    /**
     * Opens config.json from assets and returns the "app_id" entry of its "app" object; for
     * {"app":{"app_id":"123"}} it returns "123". On an IOException it closes the stream and
     * returns "". Any other throwable closes the stream and is rethrown.
     */
    private String readAppId(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "721ad0f9203cd79aebabd197e30881b9");
        if (result != null) {
            return (String) result.result;
        }
        String appId = "";
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("config.json");
            // The buffer is sized from available() and filled with one read call.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            String json = new String(bytes, "UTF-8");
            JsonElement root = new JsonParser().parse(json);
            appId = (String) new Gson().fromJson(((JsonObject) root).getAsJsonObject("app"), Map.class).get("app_id");
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable throwable) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw throwable;
        }
        return appId;
    }

    /**
     * Role 2 mutes the microphone and stops capture without changing the engine role. Role 3
     * switches to silent audience and leaves capture alone. Any other value, for example 1, makes
     * the user a broadcaster, starts capture and unmutes. Nothing happens without an engine.
     */
    private synchronized void applyClientRole(int clientRole) {
        if (PatchProxy.proxy(new Object[]{new Integer(clientRole)}, this, patchRedirect, false, "93bc03161612bb083dd2a18f880a276c") == null) {
            if (this.engine != null) {
                switch (clientRole) {
                    default:
                        this.engine.setUserRole(RTCEngine.ClientRole.CLIENT_ROLE_BROADCASTER);
                        this.engine.startAudioCapture();
                        this.engine.muteLocalAudio(MuteState.MUTE_STATE_OFF);
                        break;
                    case 2:
                        this.engine.muteLocalAudio(MuteState.MUTE_STATE_ON);
                        this.engine.stopAudioCapture();
                        break;
                    case 3:
                        this.engine.setUserRole(RTCEngine.ClientRole.CLIENT_ROLE_SILENT_AUDIENCE);
                        break;
                }
            }
        }
    }

    /**
     * Only asks the engine to leave. Destroying the engine and clearing the field happen later, in
     * onLeaveChannel, when the engine reports that it has left.
     */
    private synchronized void leaveChannel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "3ce0fabe66d91b1ddf3aec5a8805e1f5") == null && this.engine != null) {
            VoiceLogger.info("{gsdk_voice}", "RtcVoice: leaveChannel and destroy RtcEngine.");
            this.engine.leaveRoom();
        }
    }

    /**
     * On success it returns the role it was given, so setClientRole(3) returns 3; it returns -1
     * when there is no engine.
     */
    public synchronized int setClientRole(int role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(role)}, this, patchRedirect, false, "47a48dbec76fc3e2f27a2c5d4cf63391");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("setClientRole", "clientRole:" + role + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        applyClientRole(role);
        return role;
    }

    public synchronized int disableMicrophone(boolean disable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(disable ? (byte) 1 : 0)}, this, patchRedirect, false, "32f9e850acf794185d487aa64c1d226c");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("disableMicrophone", "disable:" + disable + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        // After a recording failure, unmuting alone would leave capture stopped, so capture is
        // restarted first and localAudioEnabled is set to match.
        if (!disable && this.recordingFailed) {
            VoiceLogger.warn("{gsdk_voice}", "need enable local audio, becase of enable micophone and recording failed once.");
            updateLocalAudioCapture("disableMicrophone", true);
            this.localAudioEnabled = true;
        }
        this.engine.muteLocalAudio(disable ? MuteState.MUTE_STATE_ON : MuteState.MUTE_STATE_OFF);
        // Stored so onActivityResume can restore this mute after a pause has forced it on.
        this.microphoneDisabled = disable;
        return 0;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public synchronized int enableLocalAudio(boolean enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, patchRedirect, false, "ae245a35202796a61858a71da72d145f");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("enableLocalAudio", "ennable:" + enable + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        // Unlike the lifecycle paths, this records the new state so that onActivityStart restores
        // it after a stop.
        updateLocalAudioCapture("enableLocalAudio", enable);
        this.localAudioEnabled = enable;
        return 0;
    }

    public synchronized int enableRangeAudio(boolean enable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, patchRedirect, false, "62e49dff795045ae3a13431628c1424d");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("enableRangeAudio", "enable:" + enable + " engine:" + this.engine);
        // Accepted only before the engine exists, because initRtcEngine reads rangeAudioEnabled
        // once, at creation; once an engine exists this returns -1 and leaves the stored flag
        // unchanged.
        if (this.engine != null) {
            return -1;
        }
        this.rangeAudioEnabled = enable;
        return 0;
    }

    public synchronized int muteAllUsers(boolean mute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : 0)}, this, patchRedirect, false, "d2521654f83af6e4cc7359234e05b555");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("muteAllUsers", "mute:" + mute + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        this.engine.muteAllRemoteAudio(mute ? MuteState.MUTE_STATE_ON : MuteState.MUTE_STATE_OFF);
        // Recorded for onActivityResume, which replays it only when no team is set.
        this.allRemoteMuted = mute;
        return 0;
    }

    public synchronized int muteUser(String uid, boolean mute) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid, new Byte(mute ? (byte) 1 : 0)}, this, patchRedirect, false, "571d51f74f6d934ed746c0017adbf7a5");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("muteUser", "uid:" + uid + " mute:" + mute + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        this.engine.muteRemoteAudio(uid, mute ? MuteState.MUTE_STATE_ON : MuteState.MUTE_STATE_OFF);
        // The set keeps the per-user mutes so that onActivityResume can re-apply them; unmuting a
        // uid that is not in the set has no effect on the set.
        if (mute) {
            this.mutedUids.add(uid);
        } else {
            this.mutedUids.remove(uid);
        }
        return 0;
    }

    public synchronized void leaveRoom() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f2837b2cf222e026cd15e2f67c976dcc") == null) {
            this.rtcLogger.onRemoteUserStatus("leaveRoom", "lastToken:" + this.token);
            // A non-null token marks an active session. It is cleared first, so fragment callbacks
            // comparing tokens stop matching and a repeated call takes the else branches.
            if (this.token != null) {
                this.token = null;
                VoiceLogger.info("{gsdk_voice}", "RtcVoice: perfrom leave room.");
                this.microphoneDisabled = false;
                this.allRemoteMuted = false;
                this.audioMode = RangeAudioMode.RANGE_AUDIO_MODE_UNDEFINED;
                this.mutedUids.clear();
                // The state resets above happen before the engine is told to leave; teamId is
                // cleared after, so that later settings can target the next engine.
                leaveChannel();
                this.teamId = null;
                this.recordingFailed = false;
                // The fragment is detached while the activity reference is still held, and only
                // then is the reference dropped.
                LifecycleFragmentHelper.detachLifecycleFragment(this.activity);
                this.activity = null;
                this.rtcLogger.onLeaveRoomSuccess();
            } else if (this.audioCallbackWrapper == null) {
                VoiceLogger.info("{gsdk_voice}", "RtcVoice: rtcEngine has been released.( joinRoom has not been invoked )");
            } else {
                VoiceLogger.info("{gsdk_voice}", "RtcVoice: rtcEngine has been released.");
                this.audioCallbackWrapper.release();
            }
        }
    }

    @Override
    public void onJoin(String channelName, String uid) {
        if (PatchProxy.proxy(new Object[]{channelName, uid}, this, patchRedirect, false, "0ed29fe0ceef945ed4fe8a2a4942e9ef") == null) {
            // Both join and rejoin go to the same success report, told apart only by the last
            // argument.
            this.rtcLogger.reportJoinChannelSuccess(channelName, uid, "join");
        }
    }

    @Override
    public void onRejoin(String channelName, String uid) {
        if (PatchProxy.proxy(new Object[]{channelName, uid}, this, patchRedirect, false, "6cb06680faace664d8b10949291d5863") == null) {
            this.rtcLogger.reportJoinChannelSuccess(channelName, uid, "rejoin");
        }
    }

    @Override
    public void onJoinResult(String uid, int error) {
        if (PatchProxy.proxy(new Object[]{uid, new Integer(error)}, this, patchRedirect, false, "a4b6b8ca531909e1001e1d71deb08a98") == null) {
            // The engine's join-result callback is reported as a remote user joining; the error
            // code is not forwarded.
            this.rtcLogger.reportRemoteUserJoined(uid);
        }
    }

    @Override
    public void onRemoteAudioMuted(String uid, boolean muted) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(muted ? (byte) 1 : 0)}, this, patchRedirect, false, "50f1c4acb8b529a53008adb6303395bc") == null) {
            // Remote mute changes are reported as subscribe events carrying the muted flag.
            this.rtcLogger.reportRemoteUserSubscribe(uid, muted);
        }
    }

    @Override
    public void onLocalAudioStateChanged(String uid, boolean muted) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(muted ? (byte) 1 : 0)}, this, patchRedirect, false, "839da46991f4376cced4eef872c3f7fa") == null) {
            // Local audio state changes are reported as unsubscribe events carrying the muted
            // flag.
            this.rtcLogger.reportRemoteUserUnsubscribe(uid, muted);
        }
    }

    @Override
    public void onRemoteStreamStats(IRTCEngineEventHandler.RemoteStreamStats stats) {
        if (PatchProxy.proxy(new Object[]{stats}, this, patchRedirect, false, "db3d87a289f209704e4d257adfefadcc") == null) {
            this.rtcLogger.onRemoteStreamStats(stats);
        }
    }

    @Override
    public void onDebugMessage(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, patchRedirect, false, "fc5172e982e466e20f06948e6349b8f2") == null) {
            // This callback is reported as the first remote audio for the given uid.
            this.rtcLogger.reportFirstRemoteAudio(uid);
        }
    }

    @Override
    public void onUserOffline(String uid, int reason) {
        if (PatchProxy.proxy(new Object[]{uid, new Integer(reason)}, this, patchRedirect, false, "eb2348f52f5d15a40e781478353eba0b") == null) {
            // The offline, stream add/remove, mute-all and enable-local-audio events below are
            // only logged to the reporter, with their arguments turned into text.
            this.rtcLogger.onRemoteUserMessage("onUserOffline", "uid:" + uid + " reason:" + reason);
        }
    }

    @Override
    public void onStreamAdded(RTCStream stream) {
        if (PatchProxy.proxy(new Object[]{stream}, this, patchRedirect, false, "72e77211eeb3315fa5e0ca8a555b75d9") == null) {
            this.rtcLogger.onRemoteUserMessage("onStreamAdd", "stream:" + stream);
        }
    }

    @Override
    public void onStreamRemoved(RTCStream stream, IRTCEngineEventHandler.StreamRemoveReason reason) {
        if (PatchProxy.proxy(new Object[]{stream, reason}, this, patchRedirect, false, "b856327e0d6d7626dd364b451aa35083") == null) {
            this.rtcLogger.onRemoteUserMessage("onStreamRemove", "stream: " + stream + " removeReason: " + reason);
        }
    }

    @Override
    public void onMuteAllRemoteAudio(String roomId, boolean muted) {
        if (PatchProxy.proxy(new Object[]{roomId, new Byte(muted ? (byte) 1 : 0)}, this, patchRedirect, false, "caa1df9a358dae1b8c08d315bde6482e") == null) {
            this.rtcLogger.onRemoteUserMessage("onMuteAllRemoteAudio", "uid:" + roomId + " muted:" + muted);
        }
    }

    @Override
    public void onUserEnableLocalAudio(String uid, boolean enable) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(enable ? (byte) 1 : 0)}, this, patchRedirect, false, "e7ec76a292ea3665185a34f7f870f4a0") == null) {
            this.rtcLogger.onRemoteUserMessage("onUserEnableLocalAudio", "uid:" + uid + " enable:" + enable);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int errorCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), new Integer(errorCode)}, this, patchRedirect, false, "dd00cf638a90967288fd8971273df73b") == null) {
            this.rtcLogger.onRemoteUserMessage("onConnectionStateChanged", "state: " + state + "reason: " + errorCode);
        }
    }

    @Override
    public void onUserMuteAudio(String uid, boolean muted) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(muted ? (byte) 1 : 0)}, this, patchRedirect, false, "7750d27c6bf616ad91ce556ce7fef6ff") == null) {
            // A non-empty teamId marks the event as a team event for the caller's callback.
            boolean isTeam = !TextUtils.isEmpty(this.teamId);
            this.rtcLogger.onRemoteUserMessage("onUserMuteAudio", "isTeam:" + isTeam + " uid:" + uid + " muted:" + muted);
            this.audioCallbackWrapper.notifyUserMuteAudio(isTeam, uid, muted);
        }
    }

    @Override
    public void onRoomTokenExpire() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7d6ad6513b56a8b697c900677a8bc417") == null) {
            // Token expiry reaches the caller as error -1000; updateToken is the method that
            // passes a new token to the live engine.
            this.rtcLogger.onRemoteUserMessage("onRoomTokenExpire", "token is expired.");
            this.audioCallbackWrapper.notifyError(-1000, "token is expired.");
        }
    }

    @Override
    public void onWarning(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, patchRedirect, false, "bcd771941a2b5b889b788a6b32343100") == null) {
            this.rtcLogger.onRemoteUserMessage("onWarning", "code:" + code + " engine:" + this.engine);
            // -5003 is the warning the log line calls a recording start failure. The flag is set
            // even without an engine, and capture is stopped through updateLocalAudioCapture with
            // localAudioEnabled set to false, so a later onActivityStart does not start it again.
            if (code == -5003) {
                this.recordingFailed = true;
                if (this.engine != null) {
                    VoiceLogger.warn("{gsdk_voice}", "onWarning: BRWARN_ADM_RECORDING_START_FAIL, disable local audio.");
                    updateLocalAudioCapture("onWarning", false);
                    this.localAudioEnabled = false;
                }
            }
        }
    }

    @Override
    public void onError(int code, String reason) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), reason}, this, patchRedirect, false, "073683facd0648ae057ffa68b84251ac") == null) {
            // Errors are only reported; leaving the room on an error goes through
            // onErrorAndLeaveRoom.
            this.rtcLogger.onRemoteUserMessage("onError", "errorCode:" + code + " desc:" + reason);
        }
    }

    @Override
    public void onErrorAndLeaveRoom() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5110b5e8469c2b33cd56fb3e198ebaf4") == null) {
            this.rtcLogger.onRemoteUserMessage("onErrorAndLeaveRoom", "");
            // The activity is copied to a local first because leaveRoom sets the field to null.
            // When there is no activity, nothing is left.
            Activity currentActivity = this.activity;
            if (currentActivity != null) {
                // leaveRoom is run on the activity's UI thread instead of the engine's callback
                // thread.
                currentActivity.runOnUiThread(this::leaveRoom);
            }
        }
    }

    @Override
    public synchronized void onLeaveChannel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d51e335fdcc9fedb191dfa290dba0ad3") == null) {
            this.rtcLogger.onRemoteUserMessage("onLeaveChannel", "");
            // The caller's callback is released and the event adapter dropped before the engine is
            // destroyed.
            this.audioCallbackWrapper.release();
            this.engineHandler = null;
            // On the main thread the engine is destroyed at once. Otherwise destruction is posted
            // to an executor, and engine stays non-null until that task runs.
            if (isMainThread()) {
                RTCEngine.destroy();
                this.engine = null;
            } else {
                ModuleManager.INSTANCE.getService(IMainInternalService.class).getExecutor(3).execute(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "56455d2837229036622831c75cd56e30") == null) {
                            // The task takes the manager's lock so that clearing engine cannot
                            // interleave with the synchronized setters that check it.
                            synchronized (RtcVoiceManager.this) {
                                RTCEngine.destroy();
                                RtcVoiceManager.this.engine = null;
                            }
                        }
                    }
                });
            }
        }
    }

    private boolean isMainThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4dc43caa9fda7e1e8c6feed4847e71e2");
        if (result != null) {
            return (Boolean) result.result;
        }
        // True only on the thread that owns the main looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public synchronized void adjustRemoteAudioVolume(String uid, int volume) {
        if (PatchProxy.proxy(new Object[]{uid, new Integer(volume)}, this, patchRedirect, false, "0b89d7336d4feda2d26367506becc28e") == null) {
            this.rtcLogger.onRemoteUserStatus("adjustRemoteAudioVolume", "uid:" + uid + " volume:" + volume + " engine:" + this.engine);
            if (this.engine != null) {
                // The volume is clamped to 0..100, so 150 becomes 100 and -5 becomes 0. The call
                // returns no status and does nothing without an engine.
                if (volume < 0) {
                    volume = 0;
                } else if (volume > 100) {
                    volume = 100;
                }
                this.engine.setRemoteAudioPlaybackVolume(uid, volume);
            }
        }
    }

    public void setAudioPerfProfile(AudioPerfProfile profile) {
        if (PatchProxy.proxy(new Object[]{profile}, this, patchRedirect, false, "b7b11943db65ca19d1082b42c2b5a635") == null) {
            this.rtcLogger.onRemoteUserStatus("setAudioPerfProfile", "profile:" + profile + " engine:" + this.engine);
            // The profile is stored only while no engine exists; with a live engine the call is
            // logged and the field is left unchanged.
            if (this.engine == null) {
                this.audioPerfProfile = profile;
            }
        }
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(volume)}, this, patchRedirect, false, "6050499addbed51743aa19ce35ea2ea8");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("adjustRecordingSignalVolume", "volume:" + volume + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        // The value is passed to the engine unclamped, unlike the playback and remote volumes.
        this.engine.setRecordingVolume(volume);
        return 0;
    }

    public synchronized int adjustPlaybackSignalVolume(int volume) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(volume)}, this, patchRedirect, false, "d76cb74bd10f0d8488132b92b976d1cf");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("adjustPlaybackSignalVolume", "volume:" + volume + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        // The volume is clamped to 0..200, so 250 becomes 200 and -1 becomes 0.
        if (volume < 0) {
            volume = 0;
        } else if (volume > 200) {
            volume = 200;
        }
        this.engine.setPlaybackVolume(volume);
        return 0;
    }

    public int setTeamId(String teamId) {
        // The team id only matters at engine creation, so this returns -1 once an engine exists. A
        // null or empty id selects general mode at the next creation.
        if (this.engine != null) {
            return -1;
        }
        this.teamId = teamId;
        return 0;
    }

    public synchronized int setAudioSendMode(RangeAudioMode rangeAudioMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rangeAudioMode}, this, patchRedirect, false, "b496510ec7ddff337d961358a95c5ec4");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("setAudioSendMode", "mode:" + rangeAudioMode + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        // Team and world send modes need capture running, so after a recording failure capture is
        // restarted before the mode is applied. UNDEFINED does not restart it.
        if ((rangeAudioMode == RangeAudioMode.RANGE_AUDIO_MODE_TEAM || rangeAudioMode == RangeAudioMode.RANGE_AUDIO_MODE_WORLD) && this.recordingFailed) {
            VoiceLogger.warn("{gsdk_voice}", "need enable local audio, becase of AudioSendMode is team_world and recording failed once.");
            updateLocalAudioCapture("setAudioSendMode", true);
            this.localAudioEnabled = true;
        }
        // Returns the engine's own result. The send mode is not stored, unlike the receive mode.
        return this.engine.SetAudioSendMode(toEngineRangeAudioMode(rangeAudioMode));
    }

    private RTCEngine.RangeAudioMode toEngineRangeAudioMode(RangeAudioMode rangeAudioMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rangeAudioMode}, this, patchRedirect, false, "8ac7d229ad6bc610b4a233aff806bb9d");
        if (result != null) {
            return (RTCEngine.RangeAudioMode) result.result;
        }
        // TEAM and WORLD map to the engine's matching values; every other value, UNDEFINED
        // included, maps to the engine's UNDEFINED.
        switch (rangeAudioMode) {
            case RANGE_AUDIO_MODE_TEAM:
                return RTCEngine.RangeAudioMode.RANGE_AUDIO_MODE_TEAM;
            case RANGE_AUDIO_MODE_WORLD:
                return RTCEngine.RangeAudioMode.RANGE_AUDIO_MODE_WORLD;
            default:
                return RTCEngine.RangeAudioMode.RANGE_AUDIO_MODE_UNDEFINED;
        }
    }

    public synchronized int setAudioReceiveMode(RangeAudioMode audioMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{audioMode}, this, patchRedirect, false, "cf03d98aaa1a42addc00f920f6558bab");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("setAudioReceiveMode", "mode:" + audioMode + " engine:" + this.engine);
        if (this.engine == null) {
            return -1;
        }
        // The mode is stored before the engine call, so onActivityResume uses it even if the
        // engine rejects the mode.
        this.audioMode = audioMode;
        return this.engine.SetAudioRecvMode(toEngineRangeAudioMode(audioMode));
    }

    public synchronized int updateAudioReceiveRange(int minRange, int maxRange) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(minRange), new Integer(maxRange)}, this, patchRedirect, false, "8220907c5351753b31b33b6473a90144");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("updateAudioReceiveRange", "minRange:" + minRange + " maxRange" + maxRange + " engine:" + this.engine);
        // Both range updates and position updates are passed straight through, returning the
        // engine's code or -1 without an engine.
        if (this.engine != null) {
            return this.engine.UpdateAudioRecvRange(minRange, maxRange);
        }
        return -1;
    }

    public synchronized int updateSelfPosition(int posX, int posY, int posZ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(posX), new Integer(posY), new Integer(posZ)}, this, patchRedirect, false, "4a350a928aaf6f403e6feefdf3869dec");
        if (result != null) {
            return (Integer) result.result;
        }
        this.rtcLogger.onRemoteUserStatus("updateSelfPosition", "x:" + posX + " y:" + posY + " z:" + posZ + " engine:" + this.engine);
        if (this.engine != null) {
            return this.engine.UpdateSelfPosition(posX, posY, posZ);
        }
        return -1;
    }

    /**
     * The tag is used only in the log line. Callers that want the state remembered set
     * localAudioEnabled themselves; the stop path in onActivityStop does not.
     */
    private synchronized void updateLocalAudioCapture(String tag, boolean enable) {
        if (PatchProxy.proxy(new Object[]{tag, new Byte(enable ? (byte) 1 : 0)}, this, patchRedirect, false, "6516936bb1de9372433fa39a0cdb71b0") == null) {
            VoiceLogger.debug("{gsdk_voice}", "RtcVoice: RTCEngine enableLocalAudio methodName: " + tag + " enable: " + enable);
            if (this.engine != null) {
                if (enable) {
                    this.engine.startAudioCapture();
                } else {
                    this.engine.stopAudioCapture();
                }
            }
        }
    }

    /**
     * Each instance holds the token of the join that created it. Pause, stop and destroy act only
     * while that token is still the manager's current one, so for example a stale fragment's
     * onDestroy after a rejoin does not end the new session.
     */
    public class FragmentLifecycleCallback implements LifecycleFragment.LifecycleListener {
        public static ChangeQuickRedirect patchRedirect;
        private String token;

        public FragmentLifecycleCallback(String token) {
            this.token = token;
        }

        @Override
        public void onActivityStart(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, "6c188b37c7d3b90ea034b7ded2919feb") == null) {
                VoiceLogger.info("{gsdk_voice}", "RtcVoice: fragment onStart, rtc enableAudio.");
                RtcVoiceManager.this.rtcLogger.onRemoteUserMessage("onStart", "engine:" + RtcVoiceManager.this.engine);
                if (RtcVoiceManager.this.engine != null) {
                    RtcVoiceManager.this.engine.muteLocalAudio(MuteState.MUTE_STATE_OFF);
                    RtcVoiceManager.this.engine.muteAllRemoteAudio(MuteState.MUTE_STATE_OFF);
                    RtcVoiceManager.this.updateLocalAudioCapture("FragmentLifecycleListener.onStart", RtcVoiceManager.this.localAudioEnabled);
                }
            }
        }

        @Override
        public void onActivityResume(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, "0b1593d64c924edf220508cb138d6cff") == null) {
                // The engine is read into a local once, so onLeaveChannel clearing the field in
                // the middle of the replay cannot cause a null dereference.
                RTCEngine localEngine = RtcVoiceManager.this.engine;
                RtcVoiceManager.this.rtcLogger.onRemoteUserMessage("onResume", "engine:" + localEngine);
                if (localEngine != null) {
                    VoiceLogger.info("{gsdk_voice}", "RtcVoice: Fragment onResume, mDisableMicrophone=%s, mMuteAllUids=%s, mMuteUids=%s", Boolean.valueOf(RtcVoiceManager.this.microphoneDisabled), Boolean.valueOf(RtcVoiceManager.this.allRemoteMuted), RtcVoiceManager.this.mutedUids.toString());
                    localEngine.muteLocalAudio(RtcVoiceManager.this.microphoneDisabled ? MuteState.MUTE_STATE_ON : MuteState.MUTE_STATE_OFF);
                    // Without a team, the stored mute-all choice is replayed. With a team, remote
                    // audio stays muted until a receive mode other than UNDEFINED has been set.
                    if (TextUtils.isEmpty(RtcVoiceManager.this.teamId)) {
                        localEngine.muteAllRemoteAudio(RtcVoiceManager.this.allRemoteMuted ? MuteState.MUTE_STATE_ON : MuteState.MUTE_STATE_OFF);
                    } else {
                        localEngine.muteAllRemoteAudio(RtcVoiceManager.this.audioMode == RangeAudioMode.RANGE_AUDIO_MODE_UNDEFINED ? MuteState.MUTE_STATE_ON : MuteState.MUTE_STATE_OFF);
                    }
                    // Per-user mutes are applied after the mute-all call, so they stay in force
                    // when remote audio as a whole is unmuted.
                    for (String uid : RtcVoiceManager.this.mutedUids) {
                        localEngine.muteRemoteAudio(uid, MuteState.MUTE_STATE_ON);
                    }
                }
                // Audio focus is requested even when there is no engine.
                requestAudioFocus(activity);
            }
        }

        @Override
        public void onActivityPause(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, "a28bc7b0afb2b34665784ea56ddf5560") == null) {
                RtcVoiceManager.this.rtcLogger.onRemoteUserMessage("onPause", "token equals:" + this.token.equals(RtcVoiceManager.this.token) + " engine:" + RtcVoiceManager.this.engine);
                // After leaveRoom the manager's token is null, so equals returns false and the
                // pause is ignored.
                if (!this.token.equals(RtcVoiceManager.this.token)) {
                    VoiceLogger.warn("{gsdk_voice}", "RtcVoice: ignore onPause, because mToken isn't lastest token.");
                    return;
                }
                RTCEngine localEngine = RtcVoiceManager.this.engine;
                if (localEngine != null) {
                    VoiceLogger.info("{gsdk_voice}", "RtcVoice: fragment onPause, rtc muteLocalStream and muteAllRemoteStream.");
                    // Mutes the microphone and all remote audio without touching the stored
                    // fields, so onActivityResume can restore the earlier choices.
                    localEngine.muteLocalAudio(MuteState.MUTE_STATE_ON);
                    localEngine.muteAllRemoteAudio(MuteState.MUTE_STATE_ON);
                }
                abandonAudioFocus(activity);
            }
        }

        @Override
        public void onActivityStop(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, "cee1cbd54c4e3ea3cabda7b46b1e6030") == null) {
                RtcVoiceManager.this.rtcLogger.onRemoteUserMessage("onStop", "token equals:" + this.token.equals(RtcVoiceManager.this.token) + " engine:" + RtcVoiceManager.this.engine);
                if (!this.token.equals(RtcVoiceManager.this.token)) {
                    VoiceLogger.warn("{gsdk_voice}", "RtcVoice: ignore onStop, because mToken isn't lastest token.");
                    return;
                }
                VoiceLogger.debug("{gsdk_voice}", "RtcVoice: fragment onStop, rtc disableAudio.");
                if (RtcVoiceManager.this.engine != null) {
                    RtcVoiceManager.this.engine.muteLocalAudio(MuteState.MUTE_STATE_ON);
                    RtcVoiceManager.this.engine.muteAllRemoteAudio(MuteState.MUTE_STATE_ON);
                    // Capture is stopped, but localAudioEnabled is left as it was, so that
                    // onActivityStart can restart capture when the activity returns.
                    RtcVoiceManager.this.updateLocalAudioCapture("FragmentLifecycleListener.onStop", false);
                }
            }
        }

        @Override
        public void onActivityDestroy(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, "255e903860612b0b75d75de3c52d15ef") == null) {
                RtcVoiceManager.this.rtcLogger.onRemoteUserMessage("onDestroy", "token equals:" + this.token.equals(RtcVoiceManager.this.token) + " engine:" + RtcVoiceManager.this.engine);
                // Only the fragment of the current session ends it; destroying the activity of an
                // older session leaves the current room alone.
                if (this.token.equals(RtcVoiceManager.this.token)) {
                    VoiceLogger.debug("{gsdk_voice}", "RtcVoice: fragment onDestory, perform to leaveRoom.");
                    RtcVoiceManager.this.leaveRoom();
                }
            }
        }

        private void abandonAudioFocus(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "d83b8958c3350ddc78933ce97855aba5") == null) {
                // This uses the given context as is, while requestAudioFocus goes through the
                // application context.
                AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                if (audioManager != null) {
                    // Below API level 26 the listener-based calls are used, with no listener; from
                    // 26 on, an AudioFocusRequest is built with the same focus-gain value in both
                    // methods.
                    if (Build.VERSION.SDK_INT < 26) {
                        audioManager.abandonAudioFocus(null);
                    } else {
                        audioManager.abandonAudioFocusRequest(new AudioFocusRequest.Builder(1).build());
                    }
                }
            }
        }

        private void requestAudioFocus(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "6dbba4b8654fdd649324e20e94c597f6") == null) {
                AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
                if (audioManager != null) {
                    if (Build.VERSION.SDK_INT < 26) {
                        audioManager.requestAudioFocus(null, 3, 1);
                    } else {
                        audioManager.requestAudioFocus(new AudioFocusRequest.Builder(1).build());
                    }
                }
            }
        }
    }
}
