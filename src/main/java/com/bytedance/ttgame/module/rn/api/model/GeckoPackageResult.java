/*
 * onsucess gets the channel names as strings, and onfail gets only a message.
 */
package com.bytedance.ttgame.module.rn.api.model;

import java.util.List;

/** Gets the bundle channels a GeckoBundleManager found, or why it could not. */
public interface GeckoPackageResult {
    void onsucess(List<String> packages);

    void onfail(String message);
}
