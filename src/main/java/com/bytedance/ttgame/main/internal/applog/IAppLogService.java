package com.bytedance.ttgame.main.internal.applog;

import java.util.Map;

/** The event log's side for modules: the common parameters that every event and request carries. */
public interface IAppLogService {
    /** Puts the common parameters (device id, install id, app id, channel, versions) into params. */
    void putCommonParams(Map<String, String> params, boolean isApi);
}
