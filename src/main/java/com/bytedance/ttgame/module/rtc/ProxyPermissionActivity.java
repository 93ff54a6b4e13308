/*
 * The caller puts the permission names and a ResultReceiver in the intent. onCreate asks for the
 * permissions, and onRequestPermissionsResult builds one Bundle entry per requested name, sends it
 * and finishes. Neither callback checks the two extras for null, so both must be present.
 */
package com.bytedance.ttgame.module.rtc;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * A see-through activity that asks the user for the permissions in the extra "permissions" and
 * answers through the ResultReceiver in "result_receiver", always with {@link #RESULT_CODE} (the
 * receivers act on that code alone), also on refusal or when the request is cancelled. The bundle
 * holds one int per permission name: 0 granted, -1 refused, -2 refused and Android will not ask
 * again.
 */
public class ProxyPermissionActivity extends Activity {
    public static final int RESULT_CODE = 10011;
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_RESULT_RECEIVER = "result_receiver";
    /**
     * Only one request is ever made, so onRequestPermissionsResult does not check requestCode.
     */
    private static final int REQUEST_CODE = 1;

    private String[] permissions;
    private ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        receiver = getIntent().getParcelableExtra(EXTRA_RESULT_RECEIVER);
        // After a recreation such as a rotation, the request is still pending and its result
        // reaches the new instance, so asking again would show a second dialog.
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        Bundle result = new Bundle();
        for (int i = 0; i < permissions.length; i++) {
            // A cancelled request gives empty arrays: every permission counts as refused.
            int index = java.util.Arrays.asList(names).indexOf(permissions[i]);
            // Finds each requested name in the returned names instead of using index i, so a
            // reordered or shorter answer still maps correctly.
            boolean granted = index >= 0 && index < grantResults.length
                    && grantResults[index] == PackageManager.PERMISSION_GRANTED;
            // After a refusal, a false shouldShowRequestPermissionRationale means Android will not
            // show the dialog again, which gives -2 rather than -1.
            result.putInt(permissions[i], granted ? 0
                    : shouldShowRequestPermissionRationale(permissions[i]) ? -1 : -2);
        }
        // The activity only hosts the dialog, so it finishes as soon as the answer is sent.
        receiver.send(RESULT_CODE, result);
        finish();
    }
}
