package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by {@link ConnectivityMonitor} for device idle mode changes: hands the monitor's
 * listener the network status as it stands after the change.
 */
public class IdleModeReceiver extends BroadcastReceiver {
    public final ConnectivityMonitor monitor;

    public IdleModeReceiver(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (monitor.listener != null) {
            monitor.listener.onNetworkChange(monitor.getNetworkStatus(context));
        }
    }
}
