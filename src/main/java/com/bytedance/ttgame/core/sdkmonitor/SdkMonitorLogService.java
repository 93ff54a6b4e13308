/*
 * Records monitor events and raw logs as JSON objects in a bounded queue guarded by its own lock,
 * and echoes each to the Android log; getRecords hands out a snapshot of the queue.
 */
package com.bytedance.ttgame.core.sdkmonitor;

import android.util.Log;

import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The SDK's monitor: keeps the monitor events (service name with category, metric and extra
 * values) and raw logs the modules send, in order (the latest 500), and writes them to the log.
 * It has no server here.
 */
public class SdkMonitorLogService implements ISdkMonitorLogService {
    private static final String TAG = "GSDK-Monitor";
    private static final int KEPT = 500;

    /**
     * Holds at most KEPT entries, oldest at the head; every access locks on the deque itself.
     */
    private final Deque<JSONObject> records = new ArrayDeque<>();

    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        JSONObject record = new JSONObject();
        try {
            record.put("service", serviceName);
            record.put("category", category);
            record.put("metric", metric);
            // In org.json a null value removes the key, so a null extra leaves no "extra" field.
            record.put("extra", extra);
        } catch (JSONException e) {
            Log.w(TAG, "bad event " + serviceName, e);
        }
        // A record is kept even if a put failed, with whichever fields were set before it.
        keep(record);
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject log) {
        JSONObject record = new JSONObject();
        try {
            record.put("log_type", logType);
            record.put("log", log);
        } catch (JSONException e) {
            Log.w(TAG, "bad log " + logType, e);
        }
        keep(record);
    }

    /** The kept events and logs, oldest first. */
    public List<JSONObject> getRecords() {
        synchronized (records) {
            // A copy, so later keep calls do not change the list the caller holds.
            return new ArrayList<>(records);
        }
    }

    private void keep(JSONObject record) {
        synchronized (records) {
            // Evicting before adding holds the size at 500: the 501st record drops the first.
            if (records.size() == KEPT) records.removeFirst();
            records.addLast(record);
        }
        // Logged outside the lock so the log write does not hold up other senders.
        Log.i(TAG, record.toString());
    }
}
