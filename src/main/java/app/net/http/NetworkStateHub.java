/*
 * Keeps one process-wide connectivity flag: init stores the context, reads the current state and
 * registers a receiver that re-reads it on every broadcast, so isConnected is a cheap read from
 * any thread.
 */
package app.net.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network state for the protection engine: init reads the current state and
 * registers for the system's connectivity changes, once.
 */
public final class NetworkStateHub {
    private static final NetworkStateHub INSTANCE = new NetworkStateHub();

    private Context context;
    /**
     * Volatile because the receiver writes it on the main thread while callers read it from other
     * threads.
     */
    private volatile boolean connected;

    public static NetworkStateHub getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public synchronized void init(Context appContext) {
        // Later calls return here, so the first context passed stays in use and only one receiver
        // is ever registered.
        if (context != null) {
            return;
        }
        context = appContext;
        update();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                update();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Whether the active network is connected; false before init. */
    public boolean isConnected() {
        return connected;
    }

    @SuppressWarnings("deprecation")
    private void update() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service and a missing active network both read as disconnected.
        connected = info != null && info.isConnected();
    }
}
