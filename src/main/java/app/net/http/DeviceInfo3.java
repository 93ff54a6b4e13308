/*
 * Collects device and environment details as strings for callers in this package: CPU ABIs,
 * Android id, battery state and capacity, Bluetooth name, arbitrary settings values, USB
 * connection state and the advertising id. Every method except getAdvertisingId first offers its
 * call to PatchProxy, and a non-null PatchProxyResult replaces the body's result. The advertising
 * id is fetched in two steps: fetchAdvertisingId binds the Play services identifier service on a
 * worker thread and stores the answer in a shared volatile field, which getAdvertisingId later
 * reads. Most readers swallow failures and return "" or a zero-based default instead of throwing.
 */
package app.net.http;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public class DeviceInfo3 {
  // Talks to the advertising id service directly over its binder.
  private static final class AdvertisingIdProxy implements IInterface {
    /**
     * Binder received in onServiceConnected; all calls go straight through it, without a generated
     * stub.
     */
    private IBinder binder;
    public static ChangeQuickRedirect changeQuickRedirect;
  
    private AdvertisingIdProxy(IBinder binder) {
      this.binder = binder;
    }
  
    @Override
    public IBinder asBinder() {
      return this.binder;
    }
  
    /**
     * Writes the service's interface token, sends transaction code 1 synchronously (flags 0) and
     * reads the id string from the reply; readException rethrows any error the remote side wrote
     * first.
     */
    public String getId() throws RemoteException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "92c36d2f35bfb8d1a689dca334fc9cbb");
      if (patchProxyResult != null)
        return (String)patchProxyResult.result;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        this.binder.transact(1, data, reply, 0);
        reply.readException();
        return reply.readString();
      } finally {
        // Both parcels come from the shared pool, so they are recycled whether the call succeeds
        // or throws.
        reply.recycle();
        data.recycle();
      }
    }
  }

  /**
   * Hands the binder from the main-thread connection callback to the worker thread waiting in
   * takeBinder.
   */
  private static final class AdServiceConnection implements ServiceConnection {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by the first takeBinder call so that a second call fails rather than waiting on an empty
     * queue.
     */
    boolean bound = false;
    /**
     * Capacity 1: a single connection result is buffered until the waiting thread takes it.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
  
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      if (PatchProxy.proxy(new Object[]{name, service}, this, patchRedirect, false, "776e1dd746dad13bd4c4b8ecf21ad9f8") != null)
        return;
      try {
        // put blocks while a previous binder is still untaken; an interrupt drops this binder
        // silently.
        this.binderQueue.put(service);
      } catch (InterruptedException interruptedException) {} 
    }
  
    @Override
    public void onServiceDisconnected(ComponentName name) {}
  
    // Blocks until the service is connected; may only be called once.
    public IBinder takeBinder() throws InterruptedException {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "2f2a8539f8008d51e45ceddb9cc4920e");
      if (patchProxyResult != null)
        return (IBinder)patchProxyResult.result;
      if (this.bound)
        throw new IllegalStateException(); 
      this.bound = true;
      // take has no timeout, so the caller waits until onServiceConnected delivers a binder.
      return this.binderQueue.take();
    }
  }

  public static ChangeQuickRedirect patchRedirect;

  /**
   * Written by fetchAdvertisingId on a worker thread and read from any thread; stays "" until a
   * fetch succeeds.
   */
  static volatile String advertisingId = "";

  public static String getAbis() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "0b4df1e647690c71c012cf395ee1eb47");
    if (patchProxyResult != null)
      return (String)patchProxyResult.result;
    // Build.SUPPORTED_ABIS exists from API 21; older devices fall back to the CPU_ABI and CPU_ABI2
    // pair.
    return (21 <= Build.VERSION.SDK_INT) ? getSupportedAbis() : getCpuAbi();
  }

  public static String getAdvertisingId() {
    return advertisingId;
  }

  public static String getAndroidId(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "6aced8d92fda3c90f039b1edd73d4ebd");
    if (patchProxyResult != null)
      return (String)patchProxyResult.result;
    String androidId = "";
    try {
      // Any failure, or a null value, yields "".
      androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
    } catch (Throwable throwable) {}
    return (androidId != null) ? androidId : "";
  }

  // Reads the hidden PowerProfile battery capacity (mAh) via reflection.
  public static String getBatteryCapacity(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "880eec4a6df7dc180620bcb2b8846595");
    if (patchProxyResult != null)
      return (String)patchProxyResult.result;
    // Stays 0 if the class, constructor or method is unavailable, so the result is then "0".
    double capacity = 0.0D;
    try {
      Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
      Object powerProfile = powerProfileClass.getConstructor(new Class[] { Context.class }).newInstance(new Object[] { context });
      Class<?> clazz2 = powerProfileClass;
      Method method = clazz2.getDeclaredMethod("getAveragePower", new Class[] { String.class });
      method.setAccessible(true);
      capacity = ((Double)method.invoke(powerProfile, new Object[] { "battery.capacity" })).doubleValue();
    } catch (Throwable throwable) {}
    // The cast truncates, e.g. 3000.7 becomes "3000".
    return Integer.toString((int)capacity);
  }

  // Returns "status-plugged-percent-capacity".
  public static String getBatteryInfo(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "11c3ec507decbafcaf2f167369338d4d");
    if (patchProxyResult != null)
      return (String)patchProxyResult.result;
    // With a null receiver this only returns the current sticky battery broadcast; nothing stays
    // registered.
    Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    int status = intent.getIntExtra("status", 0);
    int plugged = intent.getIntExtra("plugged", 0);
    int level = intent.getIntExtra("level", 0);
    int scale = intent.getIntExtra("scale", 0);
    float fraction = 0.0F;
    // The scale check avoids dividing by zero; for example level 57 and scale 100 give 0.57, so
    // percent is 57, and a result such as "2-1-57-3000".
    if (scale != 0)
        fraction = (float) level / scale; 
    int percent = Math.round(fraction * 100.0F);
    return status + "-" + plugged + "-" + percent + "-" + getBatteryCapacity(context);
  }

  public static String getBluetoothName(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "ad3ae9edb9cbd526b04259adb2f2b4af");
    if (patchProxyResult != null)
      return (String)patchProxyResult.result;
    String bluetoothName = "";
    try {
      bluetoothName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    // A null value becomes "" before surrounding whitespace is trimmed.
    return ((bluetoothName != null) ? bluetoothName : "").trim();
  }

  private static String getCpuAbi() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "23fdbfcf3d8e3810336c0dbf98ceb6b2");
    if (patchProxyResult != null)
      return (String)patchProxyResult.result;
    // The result is CPU_ABI, then ",CPU_ABI2" when present, e.g. "armeabi-v7a,armeabi"; if only
    // the second is set, the string starts with a comma.
    StringBuilder stringBuilder = new StringBuilder();
    String abi = Build.CPU_ABI;
    if (abi != null && !abi.isEmpty())
      stringBuilder.append(abi); 
    abi = Build.CPU_ABI2;
    if (abi != null && !abi.isEmpty()) {
      stringBuilder.append(',');
      stringBuilder.append(abi);
    } 
    return stringBuilder.toString();
  }

  private static String getSupportedAbis() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "39106c26ec639077b0752b6180eaf308");
    if (patchProxyResult != null)
      return (String)patchProxyResult.result;
    String[] abis = Build.SUPPORTED_ABIS;
    // Without this check, deleteCharAt below would get index -1 on an empty builder.
    if (abis.length == 0)
      return ""; 
    StringBuilder stringBuilder = new StringBuilder();
    int count = abis.length;
    int index = 0;
    while (index < count) {
      String abi = abis[index];
      stringBuilder.append(abi);
      stringBuilder.append(',');
      index++;
    } 
    // Drops the trailing comma: {"arm64-v8a","armeabi-v7a"} builds "arm64-v8a,armeabi-v7a," and
    // returns "arm64-v8a,armeabi-v7a".
    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
    return stringBuilder.toString();
  }

  // Reads a setting through the settings provider: 0 = secure, 1 = system, 2 = global.
  public static String getSettingValue(long type, String name, Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(type), name, context}, null, patchRedirect, true, "59cf4ba731f6e72a7375534be2c86840");
    if (patchProxyResult != null)
      return (String)patchProxyResult.result;
    String value = "";
    try {
      String str1;
      ContentResolver contentResolver = context.getContentResolver();
      // The same provider URI serves all three types; the call method name picks the table.
      Uri uri = Uri.parse("content://settings/system");
      long l1 = 0L;
      if (type == l1) {
        str1 = "GET_secure";
      } else {
        l1 = 1L;
        if (type == l1) {
          str1 = "GET_system";
        } else {
          l1 = 2L;
          if (type == l1) {
            str1 = "GET_global";
          } else {
            // Any type other than 0, 1 or 2 returns "" without querying the provider.
            str1 = "";
            return str1;
          } 
        } 
      } 
      Bundle bundle = contentResolver.call(uri, str1, name, Bundle.EMPTY);
      str1 = "";
      // A null bundle throws here and is caught, leaving value as "".
      value = bundle.getString("value", str1);
    } catch (Throwable throwable) {}
    return (value != null) ? value : "";
  }

  // Must not run on the main thread, since it blocks until the service connects.
  public static void fetchAdvertisingId(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "b62e90449b400d1764f210d14933654a") != null)
      return; 
    // Called on the main thread it returns at once, leaving advertisingId unchanged, because
    // takeBinder would block the thread that must deliver onServiceConnected.
    if (Looper.getMainLooper() == Looper.myLooper())
      return; 
    AdServiceConnection adServiceConnection = new AdServiceConnection();
    Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
    intent.setPackage("com.google.android.gms");
    String fallback = "";
    String id;
    // Flag 1 is Context.BIND_AUTO_CREATE; a false result means the service was not found or could
    // not be bound.
    if (context.bindService(intent, adServiceConnection, 1)) {
      try {
        IBinder binder = adServiceConnection.takeBinder();
        id = new AdvertisingIdProxy(binder).getId();
      } catch (Exception exception) {
        id = "";
      } finally {
        // Unbinds after every successful bind, including when takeBinder or getId throws.
        context.unbindService(adServiceConnection);
      } 
    } else {
      id = "";
    } 
    // A null id from the service is stored as "".
    advertisingId = (id != null) ? id : fallback;
  }

  public static boolean isUsbConnected(Context context) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "65b43167e945ec9c3f98ab70177dfa26");
    if (patchProxyResult != null)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    boolean connected = false;
    try {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.hardware.usb.action.USB_STATE");
      // Reads the sticky USB state broadcast; if none exists the null intent throws, which is
      // caught and gives false.
      Intent intent = context.registerReceiver(null, intentFilter);
      Bundle extras = intent.getExtras();
      if (extras != null)
        connected = extras.getBoolean("connected"); 
    } catch (Exception exception) {}
    return connected;
  }
}
