/*
 * Puts values into Robolectric's device state and checks that each DeviceInfo3 getter reads them
 * back: the ABI list, the settings tables, sticky battery and USB broadcasts, and a registered
 * settings provider. A second test binds a fake advertising-id service. It shows that the fetch
 * fills the cached id only when it runs off the main thread, while the main looper is run so the
 * bind can complete.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

/** The device facts the protection engine reads, each from Robolectric's device state. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfo3Test extends SdkStart {
    /**
     * One application for both tests; its content resolver and sticky broadcasts are where the
     * setup writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's settings provider: answers the GET_ calls from the settings tables. */
    public static class SettingsProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            ContentResolver cr = getContext().getContentResolver();
            // The method name picks the table; any other name gives a bundle whose value is null.
            String value = method.equals("GET_secure") ? Settings.Secure.getString(cr, arg)
                    : method.equals("GET_system") ? Settings.System.getString(cr, arg)
                    : method.equals("GET_global") ? Settings.Global.getString(cr, arg) : null;
            Bundle bundle = new Bundle();
            bundle.putString("value", value);
            return bundle;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void deviceFactsComeFromTheDeviceState() {
        ContentResolver cr = app.getContentResolver();
        // SUPPORTED_ABIS is a static final array, so it is replaced by reflection; getAbis joins
        // it with commas.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a", "armeabi-v7a"});
        Settings.Secure.putString(cr, "android_id", "a1b2c3");
        // The stored name has spaces at both ends, and the expected value shows that
        // getBluetoothName trims them.
        Settings.Secure.putString(cr, "bluetooth_name", "  Pixel Buds ");
        Settings.Secure.putString(cr, "k", "secure");
        Settings.System.putString(cr, "k", "system");
        Settings.Global.putString(cr, "k", "global");
        SettingsProvider provider = new SettingsProvider();
        // attachInfo gives the provider its context, which call needs to reach the content
        // resolver.
        provider.attachInfo(app, null);
        // Registering under the settings authority sends calls to that authority to this provider,
        // so the GET_ methods answer from the values put above.
        ShadowContentResolver.registerProviderInternal("settings", provider);
        // Sent sticky so the last battery state can still be read after the broadcast is over.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", 2).putExtra("plugged", 1).putExtra("level", 3).putExtra("scale", 4));
        app.sendStickyBroadcast(new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", true));

        assertEquals("arm64-v8a,armeabi-v7a", DeviceInfo3.getAbis());
        assertEquals("a1b2c3", DeviceInfo3.getAndroidId(app));
        assertEquals("Pixel Buds", DeviceInfo3.getBluetoothName(app));
        String capacity = DeviceInfo3.getBatteryCapacity(app);
        assertTrue(capacity.matches("\\d+"));
        // Status, plugged, percentage and capacity are joined by dashes: level 3 of scale 4 gives
        // 3 * 100 / 4 = 75, hence 2-1-75 followed by the capacity.
        assertEquals("2-1-75-" + capacity, DeviceInfo3.getBatteryInfo(app));
        assertEquals("secure", DeviceInfo3.getSettingValue(0, "k", app));
        assertEquals("system", DeviceInfo3.getSettingValue(1, "k", app));
        assertEquals("global", DeviceInfo3.getSettingValue(2, "k", app));
        // A table index outside 0 to 2 gives an empty string, not null.
        assertEquals("", DeviceInfo3.getSettingValue(9, "k", app));
        assertTrue(DeviceInfo3.isUsbConnected(app));
    }

    @Test
    public void advertisingIdIsFetchedOffTheMainThreadFromTheBoundService() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface checks the interface token the caller wrote into the parcel, so
                // a call with another token fails.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                // Transaction code 1 answers with the id; any other code writes a null string.
                reply.writeString(code == 1 ? "ad-42" : null);
                return true;
            }
        };
        // Binding to this component name hands the caller the binder above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "com.google.android.gms.ads.identifier.service.AdvertisingIdService"), service);
        // advertisingId is static and outlives a test, so it is cleared before the fetch.
        DeviceInfo3.advertisingId = "";

        DeviceInfo3.fetchAdvertisingId(app);
        // The test runs on the main looper's thread, so the fetch there returns without waiting
        // and the id stays empty.
        assertEquals("the main thread may not wait for the service", "", DeviceInfo3.getAdvertisingId());

        Thread worker = new Thread(() -> DeviceInfo3.fetchAdvertisingId(app));
        worker.start();
        // Up to 500 rounds of 20 ms, about ten seconds in all. Each round runs the main looper's
        // queued work, such as the bind's connection callback, then waits briefly for the worker
        // to finish.
        for (int i = 0; i < 500 && worker.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(20);
        }
        assertEquals("ad-42", DeviceInfo3.getAdvertisingId());
    }
}
