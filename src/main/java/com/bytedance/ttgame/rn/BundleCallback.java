/*
 * Receives the outcome of a bundle fetch: either an error message or a list of bundle names.
 */
package com.bytedance.ttgame.rn;

import java.util.List;

public interface BundleCallback {
    void onError(String error);
    void onBundlesReady(List<String> bundles);
}
