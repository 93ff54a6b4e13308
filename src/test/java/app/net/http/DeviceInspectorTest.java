/*
 * Builds a resumed activity with a small view tree and checks how DeviceInspector sees it. It
 * covers the current activity, the decor view, the display metrics, a depth-first walk of child
 * views, and lookup by class-name prefix. It also covers reflective reads of the activity thread's
 * instrumentation.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Runtime inspection of the running app, as the protection engine calls it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInspectorTest extends SdkStart {
    @Test
    public void inspectsTheResumedActivityItsViewsAndTheRuntime() {
        // setup takes the activity through create, start and resume, so it becomes the current
        // one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        LinearLayout inner = new LinearLayout(activity);
        TextView text = new TextView(activity);
        Button button = new Button(activity);
        inner.addView(text);
        root.addView(inner);
        root.addView(button);
        activity.setContentView(root);
        View decor = activity.getWindow().getDecorView();

        assertSame(activity, DeviceInspector.getCurrentActivity());
        assertSame(decor, DeviceInspector.getDecorView());
        assertTrue(activity.getResources().getDisplayMetrics().equals(DeviceInspector.getDisplayMetrics()));
        // Children come depth first, each parent before its own children and the root itself left
        // out: inner, then its text, then the button.
        assertEquals(List.of(inner, text, button), DeviceInspector.getAllChildViews(root));
        // A blank prefix yields the decor view itself.
        assertSame(decor, DeviceInspector.findViewByPrefix(" "));
        assertSame(button, DeviceInspector.findViewByPrefix("android.widget.Button"));
        assertNull(DeviceInspector.findViewByPrefix("android.widget.ImageView"));
        // The expected name is read the same way by reflection: the static currentActivityThread
        // call, then its mInstrumentation field.
        Object activityThread = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ActivityThread"), "currentActivityThread");
        assertEquals(ReflectionHelpers.getField(activityThread, "mInstrumentation").getClass().getName(),
                DeviceInspector.getInstrumentationClassName("android.app.ActivityThread", "currentActivityThread", "mInstrumentation"));
        // A field that holds no Instrumentation gives an empty string.
        assertEquals("not an Instrumentation", "",
                DeviceInspector.getInstrumentationClassName("android.app.ActivityThread", "currentActivityThread", "mActivities"));
        assertEquals("no hooked method is native here", "", DeviceInspector.getNativeMethodNames());
    }
}
