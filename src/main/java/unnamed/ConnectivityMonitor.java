/*
 * Reports per-account network status to the job queue library and implements both its status check
 * and its change-event source. The constructor registers broadcast receivers on the application
 * context. When an "MQTTISCONNECT" broadcast carries this monitor's account number, the listener
 * set by setListener gets a fresh getNetworkStatus result. That check returns disconnected when
 * the device is dozing without a battery-optimization exemption, when the account has no network,
 * or when the account's connection client is absent or not connected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.birbit.android.jobqueue.network.NetworkEventProvider;
import com.birbit.android.jobqueue.network.NetworkUtil;
import com.pelbenix.messenger.app.SmsApp;

public class ConnectivityMonitor implements NetworkUtil, NetworkEventProvider {

	public volatile static ConnectivityMonitor[] instances = new ConnectivityMonitor[3];
	public Context context;
	public NetworkEventProvider.Listener listener;
	public int accountId;

	public ConnectivityMonitor(int currentAccount) {
		  context = SmsApp.appContext;
		this.accountId = currentAccount;
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
				// From API 23 on, doze-mode changes are also delivered to an IdleModeReceiver that
				// wraps this monitor.
				context.registerReceiver(new IdleModeReceiver(this), new IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"));
			}
			IntentFilter filter = new IntentFilter();
			filter.addAction("MQTTISCONNECT");
			context.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.hasExtra("currentAccount")) {
						int account = intent.getIntExtra("currentAccount", -2);
						// Only broadcasts addressed to this monitor's account reach the listener.
						// Nothing is delivered while no listener has been set.
						if (account == ConnectivityMonitor.this.accountId) {
							if (listener != null) {
								listener.onNetworkChange(getNetworkStatus(context));
							}
						}
					}
				}
			}, filter);
		}else{
			IntentFilter filter = new IntentFilter();
			filter.addAction("MQTTISCONNECT");
			context.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.hasExtra("currentAccount")) {
						int account = intent.getIntExtra("currentAccount", -2);
						if (account == ConnectivityMonitor.this.accountId) {
							if (listener != null) {
								listener.onNetworkChange(getNetworkStatus(context));
							}
						}
					}
				}
			}, filter);
		}
	     }

	// returns 0 when disconnected, 1 when connected
	@Override public int getNetworkStatus(final Context context) {
		boolean sleeping = false;
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// Doze counts as offline unless the app's package is exempt from battery
			// optimizations.
			sleeping = powerManager.isDeviceIdleMode() && !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
		}
		if( sleeping ) {
			return 0;
		} else if (!AppUtils.isNetworkAvailable(accountId)) {
			return 0;
		} else {
			try {
				boolean isConnected = false;
				// The connection is refreshed and tested only when the account's user has a
				// non-empty connection id. Otherwise the result stays 0.
				if (ConnectionManager.getInstance(accountId)
						.getConnectionId(AccountSession.getInstance(accountId).getUserId()) != null &&
						!ConnectionManager.getInstance(accountId).getConnectionId(AccountSession.getInstance(accountId).getUserId()).isEmpty()) {
					ConnectionManager.getInstance(accountId)
							.refreshConnection(AccountSession.getInstance(accountId).getUserId());
					if (ConnectionManager.getInstance(accountId)
							.getConnection(AccountSession.getInstance(accountId).getUserId()).client != null &&
							ConnectionManager.getInstance(accountId)
									.getConnection(AccountSession.getInstance(accountId).getUserId()).client
									.isConnected()) {
						isConnected = true;
					}

				}
				return isConnected ? 1 : 0;
			} catch (Exception e) {
				return 0;
			}
		}
	}

	@Override public void setListener(Listener listener) {
		this.listener = listener;
	}
}
