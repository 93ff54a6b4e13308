/*
 * Copies the second map into the first in place: keys present in both take the url_config value,
 * and new keys are added.
 */
package gsdk.impl.core.DEFAULT;

import java.util.Map;

/**
 * Joins the two URL tables that ConfigParserCommon reads: the "urls" of url_config.json fill in or
 * replace those of config.json. Either table may be absent.
 */
public final class UrlConfigMerger {
    private UrlConfigMerger() {
    }

    public static void merge(Map<String, Object> sdkUrlConfig, Map<String, Object> urlConfig) {
        // If either map is null, nothing changes.
        if (sdkUrlConfig == null || urlConfig == null) {
            return;
        }
        sdkUrlConfig.putAll(urlConfig);
    }
}
