/*
 * Checks the Permissions helpers against Robolectric's grant list. Nothing is granted at first;
 * then three permissions are granted, and only the matching checks turn true.
 */
package app.net.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The permission checks of the protection engine, before and after a grant. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest extends SdkStart {
    @Test
    public void grantedPermissionsAreSeenAndCoarseLocationIsNotEnough() {
        assertFalse(Permissions.hasPhoneStatePermission());
        assertFalse(Permissions.hasWifiStatePermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);

        assertTrue(Permissions.hasPhoneStatePermission());
        assertTrue(Permissions.hasWifiStatePermission());
        // Storage was never granted, so this stays false.
        assertFalse(Permissions.hasStoragePermission());
        // Only coarse location was granted and the check stays false, so the check needs the fine
        // location permission.
        assertFalse("fine location only", Permissions.hasLocationPermission());
    }
}
