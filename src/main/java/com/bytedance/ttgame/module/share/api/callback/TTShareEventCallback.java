/*
 * The result channel set on TTShareData or TTShareModel. The nested class gives a non-null
 * callback that ignores every result.
 */
package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/** Gets the result of a share. */
public interface TTShareEventCallback {
    void onShareResultEvent(TTShareResult result);

    /** A callback that does nothing, for callers that override what they need. */
    class EmptyShareEventCallBack implements TTShareEventCallback {
        @Override
        public void onShareResultEvent(TTShareResult result) {
        }
    }
}
