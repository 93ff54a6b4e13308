/*
 * Keeps an application Context set by init and answers permission questions through
 * ContextCompat.checkSelfPermission. Four wrappers each check one fixed permission through
 * hasPermission. Every method first offers its call to PatchProxy, and a non-null result replaces
 * the body's result.
 */
package app.net.http;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Permissions {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Holds the application context rather than the caller's, so an Activity passed to init is not
   * retained.
   */
  private static Context appContext;

  public static void init(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "e35195650f7e29da9ff20414ea62a618") != null)
      return; 
    appContext = context.getApplicationContext();
  }

  // Returns false until init() has been called.
  public static boolean hasPermission(String permission) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{permission}, null, patchRedirect, true, "d1b048ae3fe73ec9a096c43807679418");
    if (patchProxyResult != null)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    Context context = appContext;
    if (context == null)
      return false; 
    int result = ContextCompat.checkSelfPermission(context, permission);
    // -1 is PackageManager.PERMISSION_DENIED; any other result is treated as granted.
    return (-1 != result);
  }

  public static boolean hasLocationPermission() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "1b7d1725e3c0368ac1b18dc99dca67df");
    if (patchProxyResult != null)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    // Checks only fine location, so a coarse-only grant returns false.
    return hasPermission("android.permission.ACCESS_FINE_LOCATION");
  }

  public static boolean hasPhoneStatePermission() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "144ce31fd338616e091d3e82685a00a6");
    if (patchProxyResult != null)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    return hasPermission("android.permission.READ_PHONE_STATE");
  }

  public static boolean hasStoragePermission() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "7fe7680717d9afbceab48b36281871db");
    if (patchProxyResult != null)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    // Checks only this read permission; write access is not tested.
    return hasPermission("android.permission.READ_EXTERNAL_STORAGE");
  }

  public static boolean hasWifiStatePermission() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "82c97fe768c26bfa1740247f62a0560e");
    if (patchProxyResult != null)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    return hasPermission("android.permission.ACCESS_WIFI_STATE");
  }
}
