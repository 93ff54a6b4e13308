/*
 * Checks RNALogModule's alog method through JsCalls. A tag and a message are written to the
 * Android log under the tag prefixed with GSDK-, and the call answers success. An empty tag gets a
 * failure and nothing is logged. Each test starts the boot first and releases it afterwards.
 */
package com.bytedance.ttgame.module.rn.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.boot_manager.BootManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** JavaScript writes a line to the SDK's log. */
@RunWith(RobolectricTestRunner.class)
public class JsLogTest {
    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void logsTheLineUnderItsTag() {
        JsCalls.Answers answers = JsCalls.call("RNALogModule", "alog", line("Page", "opened"));
        assertEquals("[{code=0, message=success}]", answers.successes.toString());
        // ShadowLog holds the line under GSDK-Page, which is the tag Page with the prefix added.
        assertEquals("opened", ShadowLog.getLogsForTag("GSDK-Page").get(0).msg);
    }

    @Test
    public void anEmptyTagIsRefused() {
        JsCalls.Answers answers = JsCalls.call("RNALogModule", "alog", line("", "opened"));
        // The refusal arrives as a failure with code -1, and the log under the bare prefix stays
        // empty.
        assertEquals("[{code=-1, message=tag is null or empty}]", answers.failures.toString());
        assertTrue(ShadowLog.getLogsForTag("GSDK-").isEmpty());
    }

    /**
     * Builds the two keys alog reads, tag and msg.
     */
    private static Map<String, Object> line(String tag, String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("tag", tag);
        params.put("msg", msg);
        return params;
    }
}
