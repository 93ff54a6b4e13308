/*
 * Builds RTC telemetry events as JSON, writes each to the local log and sends it through the main
 * internal service's sendLog. Each report method fills shared fields with fillCommonParams, adds
 * its own fields and an elapsed time measured on the uptime clock. reportJoinChannel records the
 * join time, room and user that the remote-user reports reuse, so it has to run first for those
 * fields to be set. Two per-remote-user maps track the last subscribe time and whether the next
 * first-audio event counts as a first one.
 */
package gsdk.impl.rtc.DEFAULT;

import android.os.SystemClock;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcEventReporter {
  // Robust hotfix hook: a loaded patch may take over any of the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;
  private String appId;
  /**
   * True until a join success is reported; onLeaveRoomSuccess sets it back, so the first success
   * after each leave is flagged as a first join.
   */
  private volatile boolean firstJoined = true;
  /**
   * Zero means no join has been recorded yet, and elapsed is then reported as 0; uptime is
   * unaffected by wall-clock changes.
   */
  private long joinUptimeMillis = 0;

  /**
   * Uptime of the latest subscribe per remote user, overwritten by each later subscribe; it is the
   * start point for unsubscribe and first-audio elapsed times.
   */
  private Map<String, Long> subscribeTimes = new ConcurrentHashMap<>();
  /**
   * True means the next first-audio event for that user is flagged first_joined;
   * reportFirstRemoteAudio sets it to false after sending.
   */
  private Map<String, Boolean> remoteFirstJoined = new ConcurrentHashMap<>();

  /**
   * Static, so report ids rise across all reporters in the process, starting at 1.
   */
  private static AtomicLong reportIdGenerator = new AtomicLong(1);
  private String roomId;
  private String userId;
  /**
   * Wall-clock time of the last join event actually sent; 0 means none has been sent yet.
   */
  private long lastJoinReportTime = 0;

  public RtcEventReporter(String appId) {
    this.appId = appId;
  }

  public void reportJoinChannel(String channelId,
                                String userId,
                                String token) {
    if (PatchProxy.proxy(new Object[]{channelId, userId, token}, this, changeQuickRedirect, false,
            "2fcdc5f1de661895c8554ccdda528a14") != null) {
      return;
    }
    // Join time, room and user are updated on every call, even when the throttle below skips
    // sending.
    joinUptimeMillis = SystemClock.uptimeMillis();

    roomId = channelId;
    this.userId = userId;

    JSONObject jsonObject = new JSONObject();
    fillCommonParams(jsonObject);

    try {
      jsonObject.put("room_id", channelId);
      jsonObject.put("user_id", userId);
      jsonObject.put("rtc_token", token);
    } catch (JSONException e){
      e.printStackTrace();
    }

    // The token must not appear in the local log.
    JSONObject logObject = new JSONObject();
    try {
      // A copy made through a string round trip, so masking the token leaves the object that is
      // sent untouched.
      logObject = new JSONObject(jsonObject.toString());
      if (logObject.has("rtc_token")) {
        logObject.put("rtc_token", "***");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Logger.b("{gsdk_voice}", "[rtc_join_channel] param: %s", logObject);

    // Throttle the join report to at most one every 2 seconds.
    long currentTimeMillis = System.currentTimeMillis();
    // Example: last sent at 10,000 ms, a call at 11,500 gives 1,500, not over 2,000, so nothing is
    // sent; a call at 12,001 is sent.
    if (0 == lastJoinReportTime || currentTimeMillis - lastJoinReportTime > 2 * 1000) {
      ModuleManager.INSTANCE.getService(IMainInternalService.class)
              .sendLog("rtc_join_channel", jsonObject);
      lastJoinReportTime = System.currentTimeMillis();
    }
  }

  /**
   * Every event gets these fields, and each call uses up one report id.
   */
  private void fillCommonParams(JSONObject jsonObject) {
    if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false,
            "5a6291d28d098deb9f404273d757c6cb") != null) {
      return;
    }
    try {
      jsonObject.put("rtc_app_id", appId);
      jsonObject.put("rtc_sdk_version", RTCEngine.getSdkVersion());
      jsonObject.put("rtc_timestamp", System.currentTimeMillis());
      jsonObject.put("report_id", reportIdGenerator.getAndIncrement());
      jsonObject.put("os", "android");
      jsonObject.put("rtc_device_id", ModuleManager.INSTANCE
              .getService(IMainInternalService.class).getDeviceId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void reportJoinChannelSuccess(String channelId,
                                       String userId,
                                       String extra) {
    if (PatchProxy.proxy(new Object[]{channelId, userId, extra}, this, changeQuickRedirect, false,
            "1facc2f6458e5eb36a9a8c50ae6fa673") != null) {
      return;
    }
    long elapsed = 0;
    if (joinUptimeMillis > 0) {
      elapsed = SystemClock.uptimeMillis() - joinUptimeMillis;
    }

    JSONObject jsonObject = new JSONObject();
    fillCommonParams(jsonObject);
    try {
      jsonObject.put("room_id", channelId);
      jsonObject.put("user_id", userId);
      jsonObject.put("elapsed", elapsed);
      // Written before it is cleared below, so this event carries the value in force when the join
      // succeeded.
      jsonObject.put("first_joined", firstJoined);
      jsonObject.put("extra", extra);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Later successes without a leave in between are reported with first_joined false.
    firstJoined = false;

    Logger.b("{gsdk_voice}", "[rtc_join_channel_success] param: %s", jsonObject);
    ModuleManager.INSTANCE.getService(IMainInternalService.class)
            .sendLog("rtc_join_channel_success", jsonObject);
  }

  public void onLeaveRoomSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
            "09ca13d6d056c900f1ce3da83f7831d0") != null) {
      return;
    }
    Logger.b("{gsdk_voice}", "rtc_leave_room_success");
    firstJoined = true;
  }

  public void reportRemoteUserJoined(String remoteUserId) {
    if (PatchProxy.proxy(new Object[]{remoteUserId}, this, changeQuickRedirect, false,
            "08b327e4ab9d848cb4189c3e0c12381c") != null) {
      return;
    }
    long elapsed = 0;
    if (joinUptimeMillis > 0) {
      elapsed = SystemClock.uptimeMillis() - joinUptimeMillis;
    }

    JSONObject jsonObject = new JSONObject();
    fillCommonParams(jsonObject);

    try {
      // Comes from the last reportJoinChannel; with org.json, putting a null value removes the
      // key, so a report before any join omits it.
      jsonObject.put("room_id", roomId);
      jsonObject.put("elapsed", elapsed);
      jsonObject.put("user_id", userId);
      jsonObject.put("remote_user_id", remoteUserId);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Logger.b("{gsdk_voice}", "[rtc_remote_user_joined] param: %s", jsonObject);
    ModuleManager.INSTANCE.getService(IMainInternalService.class)
            .sendLog("rtc_remote_user_joined", jsonObject);
  }

  public void reportRemoteUserSubscribe(String remoteUserId, boolean isMute) {
    if (PatchProxy.proxy(new Object[]{remoteUserId, new Byte(isMute ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, "082113ac205aece160105b7e2cbc3fa9") != null) {
      return;
    }
    long elapsed = 0;
    if (joinUptimeMillis > 0) {
      elapsed = SystemClock.uptimeMillis() - joinUptimeMillis;
    }

    // Restarts the clock for this user's later unsubscribe and first-audio elapsed times.
    subscribeTimes.put(remoteUserId, SystemClock.uptimeMillis());
    // An unmuted subscribe re-arms the first-audio flag; a muted one leaves it as it was.
    if(!isMute) {
      remoteFirstJoined.put(remoteUserId, true);
    }

    JSONObject jsonObject = new JSONObject();
    fillCommonParams(jsonObject);

    try {
      jsonObject.put("room_id", roomId);
      jsonObject.put("elapsed", elapsed);
      jsonObject.put("user_id", userId);
      jsonObject.put("remote_user_id", remoteUserId);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Logger.b("{gsdk_voice}", "[rtc_remote_user_subscribe] param: %s", jsonObject);
    ModuleManager.INSTANCE.getService(IMainInternalService.class)
            .sendLog("rtc_remote_user_subscribe", jsonObject);
  }

  public void reportRemoteUserUnsubscribe(String remoteUserId, boolean isMute) {
    if (PatchProxy.proxy(new Object[]{remoteUserId, new Byte(isMute ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, "22988143b6d3fc30c56a7a87dd62a76b") != null) {
      return;
    }
    long elapsed = 0;
    // Time since this user's last subscribe, e.g. subscribed at uptime 50,000 and unsubscribed at
    // 53,200 gives 3,200; 0 if never subscribed.
    if (subscribeTimes.containsKey(remoteUserId)) {
      elapsed = SystemClock.uptimeMillis() - subscribeTimes.get(remoteUserId);
    }

    if(!isMute) {
      remoteFirstJoined.put(remoteUserId, true);
    }

    JSONObject jsonObject = new JSONObject();
    fillCommonParams(jsonObject);
    try {
      jsonObject.put("room_id", roomId);
      jsonObject.put("elapsed", elapsed);
      jsonObject.put("user_id", userId);
      jsonObject.put("remote_user_id", remoteUserId);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Logger.b("{gsdk_voice}", "[rtc_remote_user_unsubscribe] param: %s", jsonObject);
    ModuleManager.INSTANCE.getService(IMainInternalService.class)
            .sendLog("rtc_remote_user_unsubscribe", jsonObject);
  }

  public void reportFirstRemoteAudio(String remoteUserId) {
    if (PatchProxy.proxy(new Object[]{remoteUserId}, this, changeQuickRedirect, false,
            "1f10ba8cd867841eb5c9a5ea940f737f") != null) {
      return;
    }
    long elapsed = 0;
    if (subscribeTimes.containsKey(remoteUserId)) {
      elapsed = SystemClock.uptimeMillis() - subscribeTimes.get(remoteUserId);
    }

    JSONObject jsonObject = new JSONObject();
    fillCommonParams(jsonObject);
    try {
      jsonObject.put("room_id", roomId);
      jsonObject.put("elapsed", elapsed);
      // A user with no entry counts as a first audio.
      jsonObject.put("first_joined", remoteFirstJoined.containsKey(remoteUserId) ?
              remoteFirstJoined.get(remoteUserId) : true);
      jsonObject.put("user_id", userId);
      jsonObject.put("remote_user_id", remoteUserId);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // Later first-audio events for this user are flagged false until an unmuted subscribe or
    // unsubscribe re-arms the flag.
    remoteFirstJoined.put(remoteUserId, false);

    Logger.b("{gsdk_voice}", "[rtc_first_remote_audio] param: %s", jsonObject);
    ModuleManager.INSTANCE.getService(IMainInternalService.class)
            .sendLog("rtc_first_remote_audio", jsonObject);
  }

  /** Writes a step of the service (a key and what it was given) to the local log; no event is sent. */
  public void log(String key, String message) {
    Logger.i("{gsdk_voice}", "[%s] %s", key, message);
  }

  /**
   * The stats are received but not used, so calling this has no effect.
   */
  public void onRemoteStreamStats(IRTCEngineEventHandler.RemoteStreamStats stats) {}

  public void onRemoteUserStatus(String value, String message) {
  }

  public void onRemoteUserMessage(String value, String message) {

  }
}
