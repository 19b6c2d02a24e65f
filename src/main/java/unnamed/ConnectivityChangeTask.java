/*
 * Reacts to a connectivity change by bringing each logged-in account slot in line with the current
 * network state. When online, it schedules an FCM token send, records a changed network type per
 * slot and reconnects only the selected account. When offline, it marks each slot offline, ends an
 * active SIP call screen, reports no internet to the connection layer and cancels that slot's
 * tagged Volley requests. The saved "lastNetworkType" preference and the in-memory lastNetType
 * decide whether an online event counts as a real change.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.pelbenix.messenger.app.CheckForeground;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.activity.SipCallActivity;
import com.pelbenix.messenger.util.NetworkChangeReceiver;

public final class ConnectivityChangeTask implements Runnable {
    public final NetworkChangeReceiver receiver;

    public ConnectivityChangeTask(NetworkChangeReceiver networkChangeReceiver) {
        this.receiver = networkChangeReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            boolean isOnline = AppUtils.isNetworkAvailable();
            if (isOnline) {
                // The token send is scheduled once per run, before any slot is looked at.
                FcmTokenManager.scheduleSend();
            }
            NetworkStatus networkStatus = isOnline ? NetworkStatus.ONLINE : NetworkStatus.OFFLINE;
            // Slots 0 to 2 are checked in order, and any slot that is not logged in is skipped
            // entirely.
            for (int i = 0; i < 3; i++) {
                if (AccountSession.getInstance(i).isLoggedIn()) {
                    // An online event for a slot already marked ONLINE skips that slot; later
                    // slots are still processed on this pass.
                    if (isOnline && networkStatus == NetworkState.getInstance(i).status) {
                        continue;
                    }
                    NetworkState.getInstance(i).setOnline(isOnline);
                    if (isOnline) {
                        // -2 means no network type has been seen yet: the current type is recorded
                        // and the loop moves to the next slot without starting a session.
                        if (NetworkState.getInstance(i).lastNetType == -2) {
                            NetworkState.getInstance(i).lastNetType = NetworkState.getInstance(i).getActiveNetworkInfo(SmsApp.appContext).getType();
                            continue;
                        }
                        // A slot reacts only when its saved type differs from the active one, and
                        // a missing preference reads as -2. For example, going offline stores -1,
                        // so coming back on a network of type, say, 1 gives -1 != 1 and the slot
                        // reconnects. With the same type, nothing happens, not even the ONLINE
                        // event.
                        if (AccountPreferences.getInstance(NetworkState.getInstance(i).accountId).prefs.getInt("lastNetworkType", -2) != NetworkState.getInstance(i).getActiveNetworkInfo(SmsApp.appContext).getType()) {
                            // Both the field and the preference take the new type, so a later
                            // event on the same network is treated as no change.
                            NetworkState.getInstance(i).lastNetType = NetworkState.getInstance(i).getActiveNetworkInfo(SmsApp.appContext).getType();
                            NetworkState.getInstance(i).updateLastNetTypeInPref(SmsApp.appContext, NetworkState.getInstance(i).getActiveNetworkInfo(SmsApp.appContext).getType());
                            // Only the currently selected account opens a connection; other slots
                            // just record the type and get the event.
                            if (i == AccountSession.getSelectedAccountIndex() && isOnline) {
                                AccountPreferences accountPreferences = AccountPreferences.getInstance(i);
                                // After login, connect is called with a final argument of false.
                                // Otherwise, a set FORCE_GROUP_IMPORTED flag imports groups
                                // instead, but only in the foreground; in the background the flag
                                // stays set and nothing happens. With neither, connect gets true.
                                if (accountPreferences.prefs.getBoolean("isAfterLogin", false)) {
                                    ConnectionManager connectionManager = ConnectionManager.getInstance(i);
                                    ConnectionManager.getInstance(i);
                                    ConnectionManager.getInstance(i);
                                    connectionManager.connect(AppExecutors.connectionQueue.handler, AccountSession.getInstance(i).getUserId(), ContactsController.getInstance(i).getCurrentUser(), AccountSession.getInstance(i).getAuthToken(), false);
                                } else if (PrefsManager.getInstance().getBoolean("FORCE_GROUP_IMPORTED", false)) {
                                    if (CheckForeground.getInstance().isInForeground()) {
                                        // The flag is cleared before importing, so each setting of
                                        // the flag leads to one import.
                                        PrefsManager.getInstance().put("FORCE_GROUP_IMPORTED", Boolean.FALSE);
                                        AppUtils.importGroups(i, false, 0, 0L, false);
                                        ConnectionManager.getInstance(i).updateState(ConnectionState.UPDATING, AccountSession.getInstance(i).getUserId());
                                    }
                                } else {
                                    ConnectionManager connectionManager2 = ConnectionManager.getInstance(i);
                                    ConnectionManager.getInstance(i);
                                    ConnectionManager.getInstance(i);
                                    connectionManager2.connect(AppExecutors.connectionQueue.handler, AccountSession.getInstance(i).getUserId(), ContactsController.getInstance(i).getCurrentUser(), AccountSession.getInstance(i).getAuthToken(), true);
                                }
                            }
                            // Posted for every slot whose type changed, whether selected or not.
                            SmsApp.postEventIfActive(i, NetworkStatus.ONLINE);
                        }
                    } else {
                        AccountSession.getInstance(i);
                        NetworkState.getInstance(i).setOnline(false);
                        // Storing -1 here is what makes the next online event compare as a type
                        // change.
                        NetworkState.getInstance(i).updateLastNetTypeInPref(SmsApp.appContext, -1);
                        NetworkState.getInstance(i).lastNetType = -1;
                        // With the call screen open, it gets endCall(3) when no call is in
                        // progress, or the call is terminated when one is; endCall(4) follows in
                        // both cases.
                        if (SipCallActivity.isActive()) {
                            if (CallManager.getCore() == null || CallManager.getCore().getCurrentCall() == null) {
                                SipCallActivity.getInstance().endCall(3);
                            }
                            if (CallManager.getCore() != null && CallManager.getCore().getCurrentCall() != null) {
                                CallManager.getInstance().terminateCall();
                            }
                            SipCallActivity.getInstance().endCall(4);
                        }
                        try {
                            ConnectionManager connectionManager3 = ConnectionManager.getInstance(i);
                            ConnectionManager connectionManager4 = ConnectionManager.getInstance(i);
                            AccountSession accountSession = AccountSession.getInstance(i);
                            // A failure sending this command is ignored, and the finally block
                            // still marks the client as NOINTERNET.
                            connectionManager3.sendCommand(connectionManager4.getClientId(accountSession.getUserId()), null, SmsApp.appContext, -1L);
                        } catch (Exception e) {
                            e.toString();
                        } finally {
                            ConnectionManager connectionManager5 = ConnectionManager.getInstance(i);
                            ConnectionManager connectionManager6 = ConnectionManager.getInstance(i);
                            AccountSession accountSession2 = AccountSession.getInstance(i);
                            connectionManager5.updateStatus(connectionManager6.getClientId(accountSession2.getUserId()), ConnectionState.NOINTERNET);
                        }
                        RequestQueue requestQueue = VolleyManager.getInstance(i).requestQueue;
                        if (requestQueue != null) {
                            // Only requests tagged "Gap_Request_Tag" are cancelled, and only when
                            // this slot has a queue.
                            requestQueue.cancelAll("Gap_Request_Tag");
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.toString();
        }
    }
}
