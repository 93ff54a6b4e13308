/*
 * Sends periodic role-status heartbeats as a chain of one-shot delayed tasks. Each run, once its
 * delay passes, either sends the payload over the websocket channel and schedules the next run,
 * when GumihoWsChannelManager reports frontier enabled and inited, or posts it over HTTP, where
 * the response or failure callback schedules the next one. A successful HTTP response can replace
 * the interval and enable flag and passes both to the channel manager. Stopping sets a flag and
 * bumps stopCount; each task and callback captured the count when created and ends the chain if it
 * differs.
 */
package com.bytedance.ttgame.module.rn.wschannel;

import android.content.Context;
import android.util.Log;

import com.bytedance.gumiho.GumihoManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.rn.api.IGumihoService;
import com.bytedance.ttgame.rn.api.GumihoApi;
import com.bytedance.ttgame.rn.model.RoleStatusResponse;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.rn.network.NetworkCall;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GumihoHeartBeatMsg {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GumihoHeartBeatMsg";
    private Context context;
    private volatile boolean isStopped;
    /**
     * Counts stop calls so runs scheduled before a stop do not continue after a later start.
     */
    private volatile int stopCount;
    /**
     * Delay in seconds before each heartbeat, since tasks are scheduled with TimeUnit.SECONDS.
     */
    private int reportInterval;
    /**
     * When false, sendGumihoRoleHeartBeat schedules nothing, so the chain ends.
     */
    private boolean reportEnable;

    public GumihoHeartBeatMsg(Context context, int reportInterval, boolean reportEnable) {
        this.context = context;
        isStopped = false;
        // A missing roleStatusReportConfig object falls back to an empty one so the defaults below
        // apply.
        JSONObject gumihoConfig =
            ModuleManager.INSTANCE.getService(IGumihoService.class).getKvConfig().optJSONObject("roleStatusReportConfig");
        if (gumihoConfig == null) {
            gumihoConfig = new JSONObject();
        }
        this.reportInterval = gumihoConfig.optInt("report_interval", 300);

        // The argument only wins when it exceeds 300; otherwise the config value stays, unclamped.
        // E.g. config absent with argument 200 gives 300, argument 600 gives 600, and config 120
        // with argument 200 gives 120.
        if (reportInterval > 300) {
            this.reportInterval = reportInterval;
        }
        this.reportEnable = reportEnable;
    }

    public GumihoHeartBeatMsg(Context context) {
        this.context = context;
        isStopped = false;
        JSONObject gumihoConfig =
            ModuleManager.INSTANCE.getService(IGumihoService.class).getKvConfig().optJSONObject("roleStatusReportConfig");
        if (gumihoConfig == null) {
            gumihoConfig = new JSONObject();
        }
        this.reportInterval = gumihoConfig.optInt("report_interval", 300);

        // Config values below 300 are raised to 300 seconds, e.g. 60 becomes 300.
        if (this.reportInterval < 300) {
            this.reportInterval = 300;
        }

        // Heartbeats stay off unless the config sets report_enable.
        this.reportEnable = gumihoConfig.optBoolean("report_enable", false);
    }

    /**
     * Takes effect at the next check in a pending task or HTTP callback; an already scheduled task
     * is not cancelled.
     */
    public void stopSendHeartBeat() {
        this.isStopped = true;
        this.stopCount++;
    }

    /**
     * The given interval sets only the first delay; later runs reschedule with the reportInterval
     * field.
     */
    public void startSendHeartBeat(int reportInterval) {
        if (PatchProxy.proxy(new Object[]{reportInterval}, this, changeQuickRedirect, false, "2ecb79a4ca0c719a938f96ce594323ca") != null) {
            return;
        }
        this.isStopped = false;
        this.sendGumihoRoleHeartBeat(reportInterval, this.reportEnable);
    }

    public void startSendHeartBeat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aa755bc3c29abe5d768998002968e872") != null) {
            return;
        }
        this.isStopped = false;
        this.sendGumihoRoleHeartBeat(this.reportInterval, this.reportEnable);
    }

    public int getReportInterval() {
        return this.reportInterval;
    }

    public boolean getReportEnable() {
        return this.reportEnable;
    }

    /**
     * Schedules a single delayed run; the chain continues only because each run or HTTP callback
     * calls this again.
     */
    public void sendGumihoRoleHeartBeat(int interval, boolean enable) {
        if (PatchProxy.proxy(new Object[]{interval, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "230678ca21f4d6783a6c48a289c9be84") != null) {
            return;
        }
        if (enable) {
            // Captured now so a run that fires after a stop, even one followed by a restart, sees
            // a different count and ends instead of forming a second chain.
            final int scheduledStopCount = this.stopCount;
            ModuleManager.INSTANCE.getService(ICoreInternalService.class).getScheduledExecutor().schedule(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4ed647858614e70921736c4a967b439b") != null) {
                        return;
                    }
                    if (GumihoWsChannelManager.getInstance().getFrontierEnabled() && GumihoWsChannelManager.getInstance().isInited()) {
                        // The payload is built before the stop check, so a stopped run still
                        // builds it but does not send it.
                        JSONObject payload = GumihoWsChannelManager.getRoleStatusCommonPayload(GumihoHeartBeatMsg.this.context);
                        if (!GumihoHeartBeatMsg.this.isStopped && scheduledStopCount == GumihoHeartBeatMsg.this.stopCount) {
                            GumihoWsChannelManager.getInstance().sendUserSetMsg(3, null, "json", "json", payload.toString(), null);
                            GumihoHeartBeatMsg.this.sendGumihoRoleHeartBeat(GumihoHeartBeatMsg.this.reportInterval, GumihoHeartBeatMsg.this.reportEnable);
                        } else {
                            Log.d(TAG, "this HearBeatMsg has been stoped");
                        }
                    } else if (!GumihoHeartBeatMsg.this.isStopped && scheduledStopCount == GumihoHeartBeatMsg.this.stopCount) {
                        GumihoHeartBeatMsg.this.reportHeartBeat(GumihoHeartBeatMsg.this.context);
                    } else {
                        Log.d(TAG, "this HearBeatMsg has been stoped");
                    }
                }
            }, (long) interval, TimeUnit.SECONDS);
        }
    }

    private void reportHeartBeat(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a6e8b66e1472a2d971f496f785a0cae1") != null) {
            return;
        }
        String body = GumihoWsChannelManager.getShortChainRoleStatusBody(context);
        // Captured before the request so a stop while the request is in flight ends the chain in
        // the callbacks.
        final int requestStopCount = this.stopCount;
        GumihoApi.reportHeartBeat(GumihoManager.getInstance().getExtras(), GumihoManager.getInstance().getSessionId(),body, RoleStatusResponse.class).enqueue(new NetworkCallback<RoleStatusResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(NetworkCall<RoleStatusResponse> call, RoleStatusResponse result, int httpCode) {
                if (PatchProxy.proxy(new Object[]{call, result, httpCode}, this, changeQuickRedirect, false, "cbee54f642b760347751cafe47b42334") != null) {
                    return;
                }
                // Only a response with code 0 updates the settings; any other result keeps the
                // current interval and flag.
                if (result != null && result.code == 0) {
                    RoleStatusResponse.RoleStatusData data = result.data;
                    GumihoHeartBeatMsg.this.reportInterval = data.next_report_interval;
                    // The server interval is clamped to at least 300 seconds, e.g. 60 becomes 300
                    // and 900 stays 900.
                    if (GumihoHeartBeatMsg.this.reportInterval < 300) {
                        GumihoHeartBeatMsg.this.reportInterval = 300;
                    }
                    // Enable is the inverse of should_close_report; when it is false, the next
                    // sendGumihoRoleHeartBeat schedules nothing, ending the chain.
                    GumihoHeartBeatMsg.this.reportEnable = true ^ data.should_close_report;
                    GumihoWsChannelManager.getInstance().updateHeartBeat(GumihoHeartBeatMsg.this.reportInterval, GumihoHeartBeatMsg.this.reportEnable);
                }
                // Reschedules after both accepted and rejected responses, using the possibly
                // updated fields.
                if (!GumihoHeartBeatMsg.this.isStopped && requestStopCount == GumihoHeartBeatMsg.this.stopCount) {
                    GumihoHeartBeatMsg.this.sendGumihoRoleHeartBeat(GumihoHeartBeatMsg.this.reportInterval, GumihoHeartBeatMsg.this.reportEnable);
                } else {
                    Log.d(TAG, "this HearBeatMsg has been stoped");
                }
            }

            @Override
            public void onFailure(NetworkCall call, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{call, throwable}, this, changeQuickRedirect, false, "fa76e4b6e8b3357d459c2b4b0aa56fea") != null) {
                    return;
                }
                // A failure keeps the previous interval and flag and retries after that interval
                // unless stopped.
                throwable.printStackTrace();
                if (!GumihoHeartBeatMsg.this.isStopped && requestStopCount == GumihoHeartBeatMsg.this.stopCount) {
                    GumihoHeartBeatMsg.this.sendGumihoRoleHeartBeat(GumihoHeartBeatMsg.this.reportInterval, GumihoHeartBeatMsg.this.reportEnable);
                } else {
                    Log.d(TAG, "this HearBeatMsg has been stopped");
                }
            }
        });
    }
}
