/*
 * Drives RNCustomToastModule through JsCalls.call, as a JavaScript call would, then runs the main
 * looper so the posted UI work adds toast windows to the activity's window manager. toastTexts
 * reads those windows through Robolectric's ShadowWindowManagerImpl and takes the TextView at each
 * root's first child, so the tests check what is on screen rather than module state. Each call's
 * answers are collected in a JsCalls.Answers, split into successes and failures. The first test
 * covers text, background colour, replacement by a newer toast and removal when its time runs out;
 * the second covers a call without "msg".
 */
package com.bytedance.ttgame.module.rn.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ttgame.library.boot_manager.BootManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** JavaScript shows styled toasts over the game's activity, one at a time, each for its time. */
@RunWith(RobolectricTestRunner.class)
public class StyledToastTest {
    private Activity activity;

    @Before
    public void start() {
        BootManager.start(RuntimeEnvironment.getApplication());
        // setup() runs create, start and resume, so the activity has a window manager whose added
        // views toastTexts can read.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void release() {
        BootManager.release();
    }

    @Test
    public void showsEachToastInTurnThenHidesIt() {
        Map<String, Object> first = new HashMap<>();
        first.put("msg", "first");
        first.put("backgroundColor", "#FF000080");
        JsCalls.Answers firstAnswers = JsCalls.call("RNCustomToastModule", "toast", first);
        // The toast is shown through the main looper, so idle() must run before its window can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = toastTexts().get(0);
        assertEquals("first", shown.getText().toString());
        // The colour string is read with its last two digits as alpha: "#FF000080" becomes the
        // ARGB int 0x80FF0000, full red at alpha 0x80.
        assertEquals(0x80FF0000, ((GradientDrawable) shown.getBackground()).getColor().getDefaultColor());

        Map<String, Object> second = new HashMap<>();
        second.put("msg", "second");
        JsCalls.Answers secondAnswers = JsCalls.call("RNCustomToastModule", "toast", second);
        shadowOf(Looper.getMainLooper()).idle();
        // The newer toast takes the place of the one shown.
        assertEquals(1, toastTexts().size());
        assertEquals("second", toastTexts().get(0).getText().toString());
        // Both calls answer success, so being replaced does not turn the first call into a
        // failure; each Answers holds exactly one success map.
        assertEquals("[{code=0, message=success}]", firstAnswers.successes.toString());
        assertEquals("[{code=0, message=success}]", secondAnswers.successes.toString());

        // Advancing the clock 3300 ms lets the second toast's time run out; the extra idle() then
        // runs any work the expired tasks posted in turn, so the window is gone before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toastTexts().isEmpty());
    }

    @Test
    public void aToastWithoutTextIsRefused() {
        JsCalls.Answers answers = JsCalls.call("RNCustomToastModule", "toast", new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        // An empty argument map lacks "msg" and fails with code -1, even though the activity
        // exists.
        assertEquals("[{code=-1, message=activity is null, or msg is null}]", answers.failures.toString());
        assertTrue(toastTexts().isEmpty());
    }

    /** The text of each toast window over the activity. */
    private List<TextView> toastTexts() {
        List<TextView> texts = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            // Only windows whose root is a ViewGroup with a TextView first child count as toasts;
            // any other window over the activity is skipped, and an empty list means no toast is
            // shown.
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof TextView) {
                texts.add((TextView) ((ViewGroup) view).getChildAt(0));
            }
        }
        return texts;
    }
}
