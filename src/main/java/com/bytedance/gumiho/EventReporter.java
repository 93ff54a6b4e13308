/*
 * Static logging front end that sends a tag and message at info, warn or error level to the
 * EventSink installed on GumihoManager, and drops the message when no sink is set.
 */
package com.bytedance.gumiho;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logInfo(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, "5ca72bb994dd0ff5e5d4a0e9d32ed39a") != null) {
            return;
        }
        // The sink is read again on every call, so a sink set or cleared later takes effect on the
        // next message. The patch hook is checked before the sink, so a patch can handle the call
        // even when no sink is set.
        GumihoManager.EventSink sink = GumihoManager.getInstance().getEventSink();
        if (sink == null) {
            return;
        }
        sink.info(tag, message);
    }

    public static void logWarn(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, "2ac26b4e3901921732504ded787d424e") != null) {
            return;
        }
        GumihoManager.EventSink sink = GumihoManager.getInstance().getEventSink();
        if (sink == null) {
            return;
        }
        sink.warn(tag, message);
    }

    public static void logError(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, "195d217542a2c7b0200ea6de1cb3c54d") != null) {
            return;
        }
        GumihoManager.EventSink sink = GumihoManager.getInstance().getEventSink();
        if (sink == null) {
            return;
        }
        sink.error(tag, message);
    }
}
