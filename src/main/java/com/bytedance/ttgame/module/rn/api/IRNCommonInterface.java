/*
 * The SDK implements this and hands it over through IRNEngineService.setIRNCommonInterface, so the
 * engine can read these values when it needs them instead of receiving them up front.
 */
package com.bytedance.ttgame.module.rn.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The hooks the React Native engine pulls from the SDK: prefetch lists, versions, bind and role info, config. */
public interface IRNCommonInterface {
    List<Map<String, Object>> getPrefetchImage();

    List<HashMap<String, Object>> getPrefetchData();

    String[] getVersionCode(String packageName, String failBackVersion);

    HashMap getBindCode();

    HashMap getCommonInfo();

    Object getConfigByKey(String key);

    String getUrlByIngameID(String inGameID);
}
