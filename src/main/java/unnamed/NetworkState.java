/*
 * Keeps one lazily created NetworkState per account id in a static array, with volatile status and
 * last-network-type fields. setOnline maps a boolean to ONLINE or OFFLINE, getActiveNetworkInfo
 * reads the system connectivity service, and updateLastNetTypeInPref stores a type in the
 * account's preferences.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Per-account network state: online or offline, and the last network type seen (-2 none yet, -1
 * offline), which is also kept in the account's preferences as "lastNetworkType".
 */
public class NetworkState {
    /**
     * Three slots, so only account ids 0 to 2 are valid; any other id throws
     * ArrayIndexOutOfBoundsException in getInstance.
     */
    public static volatile NetworkState[] instances = new NetworkState[3];

    public final int accountId;
    public volatile NetworkStatus status = NetworkStatus.OFFLINE;
    public volatile int lastNetType = -2;

    public NetworkState(int accountId) {
        this.accountId = accountId;
    }

    public static NetworkState getInstance(int accountId) {
        NetworkState state = instances[accountId];
        // Double-checked locking: the unlocked read is the fast path, and the second read under
        // the lock stops two threads from each creating an instance.
        if (state == null) {
            synchronized (NetworkState.class) {
                state = instances[accountId];
                if (state == null) {
                    state = new NetworkState(accountId);
                    instances[accountId] = state;
                }
            }
        }
        return state;
    }

    public void setOnline(boolean online) {
        status = online ? NetworkStatus.ONLINE : NetworkStatus.OFFLINE;
    }

    public NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable or when no network is active.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Only writes the passed type to preferences; the lastNetType field is not changed here.
     */
    public void updateLastNetTypeInPref(Context context, int type) {
        AccountPreferences.getInstance(accountId).putValue("lastNetworkType", type);
    }
}
