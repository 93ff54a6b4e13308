package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment's FragmentActivity, which Glide's request-manager lookup names (see
 * Fragment here): no activity here is one, so Glide takes the plain-activity path.
 */
public class FragmentActivity extends Activity {
}
