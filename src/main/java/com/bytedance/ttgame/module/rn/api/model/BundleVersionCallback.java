/*
 * Answers IRNEngineService.updateLocalBundleVersion; each bundle's fields come as string-to-string
 * map entries.
 */
package com.bytedance.ttgame.module.rn.api.model;

import java.util.HashMap;
import java.util.List;

/** Gets the engine's local bundle versions, one map per bundle. */
public interface BundleVersionCallback {
    void onResult(List<HashMap<String, String>> result);
}
