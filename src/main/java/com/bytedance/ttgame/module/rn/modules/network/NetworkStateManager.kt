/*
 * Reports whether the device is on Wi-Fi (1), mobile data (2) or neither (-1), and keeps at most
 * one connectivity broadcast receiver registered for change callbacks. The single nullable
 * receiver field is the state shared by the listen and cancel calls, so a new listener only takes
 * effect after a cancel. getNetworkState uses a per-type query below API 23 and a scan of all
 * networks from API 23 up. Both paths map cellular subtypes through getTypeBySubtype.
 */
package com.bytedance.ttgame.module.rn.modules.network

import android.annotation.TargetApi
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager

object NetworkStateManager {

    private var networkStateReceiver: NetworkStateReceiver? = null
    private const val TYPE_UNKNOWN = -1
    private const val TYPE_WIFI = 1
    private const val TYPE_MOBILE = 2

    @JvmStatic
    fun tryListenNetworkState(context: Context,listener: NetworkStateChangeListener?) {
        // Only the first call registers; while a receiver exists, later calls and their listeners
        // are ignored.
        if (networkStateReceiver == null) {
            networkStateReceiver = NetworkStateReceiver(listener)
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(networkStateReceiver, filter)
        }
    }

    @JvmStatic
    fun tryCancelListenNetworkState(context: Context) {
        // No-op when nothing is registered; clearing the field lets the next tryListenNetworkState
        // register again.
        networkStateReceiver?.let {
            context.unregisterReceiver(networkStateReceiver)
            networkStateReceiver = null
        }
    }

    @JvmStatic
    fun getNetworkState(context: Context) = getCurrentNetState(context)

    private fun getCurrentNetState(context: Context): Int {
        return if (Build.VERSION.SDK_INT < 23) {
            checkState23Low(context)
        } else {
            checkState23orHigh(context)
        }
    }

    private fun checkState23Low(context: Context) : Int {
        val connectMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        // A missing or unexpected service yields null, which leads to TYPE_UNKNOWN below.
        val connectManager: ConnectivityManager? = if (connectMgr is ConnectivityManager) connectMgr else null
        val wifiInfo = connectManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // With no Wi-Fi info at all, this returns -1 without checking mobile.
        if (wifiInfo == null) return TYPE_UNKNOWN
        if (wifiInfo.isConnected) return TYPE_WIFI
        val mobileInfo = connectManager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        if (mobileInfo?.isConnected == true) {
            return mobileInfo?.subtype?.let {
                getTypeBySubtype(it)
            } ?: TYPE_UNKNOWN
        }
        return TYPE_UNKNOWN
    }

    @TargetApi(23)
    private fun checkState23orHigh(context: Context) : Int {
        var state = TYPE_UNKNOWN
        val connectManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Example: networks [connected LTE, connected Wi-Fi] set state to 2, then the Wi-Fi one
        // returns 1 at once, because return inside the inline forEach leaves the whole function.
        connectManager.allNetworks.forEach {
            val info = connectManager.getNetworkInfo(it)
            if (info != null
                    && info.isConnected && (info.type == ConnectivityManager.TYPE_MOBILE ||
                            info.type == ConnectivityManager.TYPE_WIFI)) {
                if (info.type == ConnectivityManager.TYPE_WIFI) {
                    return TYPE_WIFI
                }
                // Keep scanning: a Wi-Fi network found later still wins over mobile
                state = getTypeBySubtype(info.subtype)
            }
        }
        // With no connected Wi-Fi or mobile network this stays -1; with several mobile ones, the
        // last one scanned decides.
        return state
    }

    // Every known cellular subtype counts as mobile
    private fun getTypeBySubtype(subType: Int) : Int {
        return when (subType) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_GSM,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_NR -> TYPE_MOBILE
            else -> {
                // A connected mobile network with an unlisted subtype, such as
                // NETWORK_TYPE_UNKNOWN, therefore reports -1, the same as no connection.
                TYPE_UNKNOWN
            }
        }
    }

    interface NetworkStateChangeListener {
        fun change(status: Int)
    }
}
