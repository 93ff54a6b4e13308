/*
 * Lets a host logger with error, debug and info methods serve as an EventSink: the defaults pass
 * the event as the tag and the content as the message, so implementers write only the three
 * on-methods.
 */
package com.bytedance.gumiho.api;

import com.bytedance.gumiho.GumihoManager;

/**
 * The host's logger for the engine bridge: the same thing as GumihoManager.EventSink, under the
 * names the host's implementation uses. EventReporter's info, warn and error land on onInfo,
 * onInfo and onError, since the host logger has no warn level.
 */
public interface ILogger extends GumihoManager.EventSink {
    void onError(String tag, String message);

    /**
     * No default method here calls onDebug.
     */
    void onDebug(String tag, String message);

    void onInfo(String tag, String message);

    @Override
    default void info(String event, String content) {
        onInfo(event, content);
    }

    @Override
    default void warn(String event, String content) {
        onInfo(event, content);
    }

    @Override
    default void error(String event, String content) {
        onError(event, content);
    }
}
