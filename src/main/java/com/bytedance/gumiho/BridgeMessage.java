/*
 * A single-method callback, so a lambda or method reference can implement it wherever sendMessage
 * expects one.
 */
package com.bytedance.gumiho;

import java.util.HashMap;
import java.util.List;

/**
 * A request to the engine, through GumihoManager.sendMessage, for the versions of its local
 * bundles; the engine answers with one map of bundle info per bundle.
 */
public interface BridgeMessage {
    void onResult(List<HashMap<String, String>> bundleInfo);
}
