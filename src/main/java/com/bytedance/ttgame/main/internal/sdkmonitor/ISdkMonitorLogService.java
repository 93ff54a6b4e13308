/*
 * Reports monitoring data in two forms: monitorEvent sends a service's category, metric and extra
 * JSON, and monitorCommonLog sends a typed raw JSON log.
 */
package com.bytedance.ttgame.main.internal.sdkmonitor;

import org.json.JSONObject;

/** The SDK's monitor: named events with category, metric and extra values, and raw logs. */
public interface ISdkMonitorLogService {
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);

    void monitorCommonLog(String logType, JSONObject log);
}
