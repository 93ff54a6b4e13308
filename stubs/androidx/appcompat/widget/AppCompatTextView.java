package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for appcompat's text view: appcompat is an AAR whose classes need its own R from a
 * resource merge that this Maven build has no step for, so here it is a plain TextView.
 */
public class AppCompatTextView extends TextView {
    /**
     * Unlike appcompat's, this applies no tinting or autosizing.
     */
    public AppCompatTextView(Context context) {
        super(context);
    }
}
