/*
 * Keeps per-account login state for up to three account slots, with one session per slot in
 * instances, created lazily, plus a static selected slot. Getters fill their fields from
 * AccountPreferences on first use, and setters write both the preference and the field, so the
 * copy in memory and the stored copy move together. The auth token lives in Android's
 * AccountManager under an Account named after the user id; a token left in a legacy preference is
 * moved there when it is read. applyLoginResponse fills a slot from the server's login JSON and
 * starts that account's dependent services, and logout clears the stored state again.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSession {
    /**
     * -2 means not yet read from preferences; getSelectedAccountIndex loads it once, and
     * setSelectedAccountIndex keeps it and the stored SELECTED_ACCOUNT in step.
     */
    public static int selectedAccountIndex = -2;
    /**
     * Reset to -2 at the end of applyLoginResponse.
     */
    public static int pendingAccountIndex = -2;
    /**
     * One session per account slot, indexes 0 to 2, filled on demand by getInstance.
     */
    public volatile static AccountSession[] instances = new AccountSession[3];
    public String mobile;
    public String authToken;
    public String clientToken;
    public Account account;
    public String mqttServerAddress;
    public String mqttSchemaServer;
    public String mqttClientId;
    public boolean pushEnabled;
    public int loadState;
    public int accountIndex;
    public String alertSchema;
    public int schemaChooser = -1;
    public boolean useMqtt;
    public boolean pushStatus;
    /**
     * -2 marks an unknown user: getUserId reloads from preferences while it holds, and isLoggedIn
     * treats it as logged out.
     */
    public int userId;
    public long lastSyncTime;
    /**
     * Guards isLoggedIn, refreshSession and the session invalidation in getAuthToken.
     */
    public final Object lock = new Object();
    public AccountManager accountManager = AccountManager.get(SmsApp.appContext);
    public List<String> pendingRequests = new ArrayList<String>();

    /**
     * Starts with empty strings and the -2 user id, so each lazy getter reads preferences on its
     * first call.
     */
    public AccountSession(int accountIndex) {
        this.authToken = "";
        this.mobile = "";
        this.mqttServerAddress = "";
        this.loadState = -1;
        this.userId = -2;
        this.lastSyncTime = 0;
        this.accountIndex = accountIndex;
    }

    /**
     * Counts the slots 0 to 2 whose isLoggedIn is true; it creates any missing sessions and may
     * trigger their token lookups along the way.
     */
    public static int countLoggedIn() {
        int count = 0;
        for (int i = 0; i < 3; i++) {
            if (AccountSession.getInstance(i).isLoggedIn()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The argument is a slot index, not a user id; values outside 0..2 throw
     * ArrayIndexOutOfBoundsException. The recheck under the class lock keeps two threads from both
     * creating a session for one slot.
     */
    public static AccountSession getInstance(final int userId) {
        AccountSession localInstance = instances[userId];
        if (localInstance == null) {
            synchronized (AccountSession.class) {
                localInstance = instances[userId];
                if (localInstance == null) {
                    instances[userId] = localInstance = new AccountSession(userId);
                }
            }
        }
        return localInstance;
    }

    public static int getSelectedAccountIndex() {
        // The first call loads SELECTED_ACCOUNT and defaults to slot 0 when nothing is stored.
        if (selectedAccountIndex == -2) {
            selectedAccountIndex = PrefsManager.getInstance().getInt("SELECTED_ACCOUNT", 0);
        }
        return selectedAccountIndex;
    }

    /**
     * Returns the first logged-in slot whose user id matches, or -1; for example, user 42 signed
     * in on slot 1 only gives 1.
     */
    public static int findAccountIndex(final int userId) {
        for (int i = 0; i < 3; i++) {
            if (AccountSession.getInstance(i).isLoggedIn() && AccountSession.getInstance(i).getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }

    public static void scheduleReset(final int stopAccountIndex) {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        final Handler handler = new Handler();
        handler.postDelayed(new AccountResetTask(stopAccountIndex), 300000); //5 minute
    }

    public static void setSelectedAccountIndex(int index) {
        // Negative values, such as -1 from findAccountIndex, leave both the field and the stored
        // value unchanged.
        if (index >= 0) {
            AccountSession.selectedAccountIndex = index;
            PrefsManager.getInstance().put("SELECTED_ACCOUNT", index);
        }
    }

    public void logout() {
        // Below API 22 removal goes through the callback-based removeAccount, and later versions
        // remove the account directly. Any failure is only printed, and the local state is still
        // cleared.
        try {
            if (account != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    accountManager.removeAccount(account, null, SmsApp.mainHandler);
                } else {
                    accountManager.removeAccountExplicitly(account);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        authToken = "";
        AccountPreferences.getInstance(accountIndex).putValue("PROPERTY_MOBILE", "");
        mobile = "";
        // Writes -2 to MQTT_USERID, so isLoggedIn reports false.
        setUserId(-2);
        mqttClientId = "";
        AccountPreferences.getInstance(accountIndex).putValue("MQTT_CLIENTID", "");
        // Clears every preference of this slot, including the values written just above, so later
        // getters fall back to their defaults.
        AccountPreferences.getInstance(accountIndex).prefs.edit().clear().apply();
        lastSyncTime = 0;
    }

    public String getMqttClientId() {
        if (TextUtils.isEmpty(mqttClientId)) {
            // With nothing stored this returns the literal "empty", which is not empty and so
            // stays cached until the field is reset.
            mqttClientId = AccountPreferences.getInstance(accountIndex).prefs.getString("MQTT_CLIENTID", "empty");
        }
        return mqttClientId;
    }

    public String getMobile() {
        if (TextUtils.isEmpty(mobile)) {
            mobile = AccountPreferences.getInstance(accountIndex).prefs.getString("PROPERTY_MOBILE", "");
        }
        return mobile;
    }

    public String getMqttServerAddress() {
        if (TextUtils.isEmpty(mqttServerAddress)) {
            mqttServerAddress = AccountPreferences.getInstance(accountIndex).prefs.getString("MQTT_SERVER_ADDRESS", "");
        }
        return mqttServerAddress;
    }


    public String getMqttSchemaServer(String defaultValue) {
        if (TextUtils.isEmpty(mqttSchemaServer)) {
            // defaultValue is used only when the field is empty and nothing is stored; it is then
            // cached, so later calls ignore their argument.
            mqttSchemaServer = AccountPreferences.getInstance(accountIndex).prefs.getString("MQTT_SERVER_ADDRESS_SCHEMA_MAIN", defaultValue);
        }
        return mqttSchemaServer;
    }

    public String getAuthToken() {
        try {
            // Lookup order: the cached field, then AccountManager, then the legacy PROPERTY_TOKEN
            // preference.
            if (TextUtils.isEmpty(authToken)) {
                if (account == null) {
                    // The Account is named after the userId field as it stands, which is the same
                    // name saveAuthToken uses.
                    account = new Account(String.valueOf(userId), SmsApp.appContext.getPackageName());
                    SmsApp.appContext.getPackageName();
                }
                // Peeks the full_access token of the session stored in this slot; a null result
                // counts as empty in the checks below.
                authToken = accountManager.peekAuthToken(getInstance(accountIndex).account, "full_access");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(authToken)) {
            authToken = AccountPreferences.getInstance(accountIndex).prefs.getString("PROPERTY_TOKEN", "");
            // A legacy token is moved into AccountManager, and the preference is cleared only if
            // saveAuthToken succeeds, so a failed move is tried again on the next call.
            if (!TextUtils.isEmpty(authToken)) {
                authToken = AccountPreferences.getInstance(accountIndex).prefs.getString("PROPERTY_TOKEN", "");
                try {
                    saveAuthToken(authToken);
                    AccountPreferences.getInstance(accountIndex).putValue("PROPERTY_TOKEN", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A known positive user with no token anywhere has its session invalidated under the lock;
        // a userId of -2 or 0 skips this.
        if (TextUtils.isEmpty(authToken) && userId > 0) {
            synchronized (lock) {
                authToken = "";
                AppUtils.invalidateSession(accountIndex, null, true);
            }
        }
        return authToken;
    }

    public int getUserId() {
        // Reloads from MQTT_USERID while the field is -2; a stored -2, or no stored value, keeps
        // it at -2.
        if (userId == -2) {
            userId = AccountPreferences.getInstance(accountIndex).prefs.getInt("MQTT_USERID", -2);
        }
        return userId;
    }

    /**
     * Writes to slot accountId through getInstance, not necessarily to this session. clientId,
     * token, mqtt_server, userId and mobile under data are required, and a missing one throws
     * JSONException before anything is stored; FCM sending is scheduled before parsing, so it
     * happens even then.
     */
    public void applyLoginResponse(String data, final int accountId) throws JSONException {
        FcmTokenManager.scheduleSend();
        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
        String clientId = jsonObject.getString("clientId");
        String moqttToken = jsonObject.getString("token");
        String mqttServer = jsonObject.getString("mqtt_server");
        int userId = jsonObject.getInt("userId");
        String mobileTemp = jsonObject.getString("mobile");
        String password = "";
        if (jsonObject.has("sip_password") && !jsonObject.isNull("sip_password")) {
            password = jsonObject.getString("sip_password");
        }
        // Only a protocol equal to mqtt, ignoring case, turns MQTT on, while a missing or null
        // protocol turns it off. All three branches set the transport mode to SERVER_CHOOSE.
        if (jsonObject.has("protocol")) {
            if (!jsonObject.isNull("protocol")) {
                String protocol = jsonObject.getString("protocol");
                ConnectionManager.getInstance(accountId).setUseMqtt(protocol.equalsIgnoreCase("mqtt"));
                ConnectionManager.getInstance(accountId).setTransportMode(TransportMode.SERVER_CHOOSE);
            } else {
                ConnectionManager.getInstance(accountId).setUseMqtt(false);
                ConnectionManager.getInstance(accountId).setTransportMode(TransportMode.SERVER_CHOOSE);
            }
        } else {
            ConnectionManager.getInstance(accountId).setUseMqtt(false);
            ConnectionManager.getInstance(accountId).setTransportMode(TransportMode.SERVER_CHOOSE);
        }

        // A missing or null nickname, username or description becomes an empty string, and each
        // avatar size, 512 and 128, is optional.
        UserContact userContact = new UserContact();
        userContact.setMobile(mobileTemp);
        userContact.setUserId(userId);
        if (jsonObject.has("avatars") && !jsonObject.isNull("avatars")) {
            final JSONObject avatars = jsonObject.getJSONObject("avatars");
            if (avatars.has("512") && !avatars.isNull("512")) {
                userContact.setAvatarLarge(avatars.getString("512"));
            }
            if (avatars.has("128") && !avatars.isNull("128")) {
                userContact.setAvatarMedium(avatars.getString("128"));
            }
        }
        if (jsonObject.has("nickname") && !jsonObject.isNull("nickname")) {
            userContact.setNickname(jsonObject.getString("nickname"));
        } else {
            userContact.setNickname("");
        }
        if (jsonObject.has("username") && !jsonObject.isNull("username")) {
            userContact.setUsername(jsonObject.getString("username"));
        } else {
            userContact.setUsername("");
        }
        if (jsonObject.has("description") && !jsonObject.isNull("description")) {
            userContact.setDescription(jsonObject.getString("description"));
        } else {
            userContact.setDescription("");
        }
        ContactsController.getInstance(accountId).saveContact(userContact);

        // The user id must be stored first because saveAuthToken names the Account after it.
        getInstance(accountId).setUserId(userId);
        try {
            getInstance(accountId).saveAuthToken(moqttToken);
        } catch (Exception e) {
            // If storing in AccountManager fails, the token goes to the legacy PROPERTY_TOKEN
            // preference, which getAuthToken later moves into AccountManager.
            AccountPreferences.getInstance(accountId).putValue("PROPERTY_TOKEN", moqttToken);
            e.printStackTrace();
        }
        getInstance(accountId).setMobile(mobileTemp);
        AccountSession session = getInstance(accountId);
        // The field and the MQTT_CLIENTID preference are both written, so getMqttClientId needs no
        // reload.
        session.mqttClientId = clientId;
        AccountPreferences.getInstance(session.accountIndex).putValue("MQTT_CLIENTID", clientId);
        getInstance(accountId).setMqttServerAddress(mqttServer);
        AppUtils.refreshAccounts();

        ContactsController.getInstance(accountId).getContactAsync(3, null);
        ContactsController.getInstance(accountId).getContactAsync(1, null);

        // Creates the slot's sync manager lazily with the same double-checked pattern as
        // getInstance, then forces a pack refresh.
        AccountSyncManager[] syncManagers = AccountSyncManager.instances;
        AccountSyncManager syncManager = syncManagers[accountId];
        if (syncManager == null) {
            synchronized (AccountSyncManager.class) {
                syncManager = syncManagers[accountId];
                if (syncManager == null) {
                    syncManager = new AccountSyncManager(accountId);
                    syncManagers[accountId] = syncManager;
                }
            }
        }
        syncManager.refreshPacks(true);
        AccountPreferences.getInstance(accountId).putValue("SIP_PASSWORD", password);
        PaymentManager.getInstance(accountId).fetchProducts();
        ServiceStarter.load(accountId, "services", true);
        // With the white-list config only that list is loaded; otherwise contact.json is
        // requested, stamped with the current time, and a contact sync begins.
        if (AppConfig.getInstance().withWhiteList) {
            ContactsController.getInstance(accountId).loadWhiteList();
        } else {
            // Request the full contact list from the server
            ContactsController contactsController = ContactsController.getInstance(accountId);
            long currentTimeMillis = System.currentTimeMillis();
            Thread.currentThread().getName();
            new ApiClient(contactsController.currentAccount).requestAsync(ApiConfig.baseUrl + "/contact.json", 0,
                    new ContactsResponseHandler(contactsController, currentTimeMillis, false));
            contactsController.syncContacts();
        }

        // The blacklist loads only after the device config fetch succeeds; errors are ignored.
        DeviceConfig.getInstance(accountId).fetchDeviceConfig(new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                ChatBlacklist[] blacklists = ChatBlacklist.instances;
                ChatBlacklist blacklist = blacklists[accountId];
                if (blacklist == null) {
                    synchronized (ChatBlacklist.class) {
                        blacklist = blacklists[accountId];
                        if (blacklist == null) {
                            blacklist = new ChatBlacklist(accountId);
                            blacklists[accountId] = blacklist;
                        }
                    }
                }
                blacklist.loadBlacklist(true);
            }

            @Override
            public void onError(int code, String data) {

            }
        });

        // Starts the slot, makes it the selected account in every static holder, and clears any
        // pending switch.
        SmsApp.instance.startAccount(accountId);
        setSelectedAccountIndex(accountId);
        BaseFragment.accountId = accountId;
        BaseActivity.accountId = accountId;
        AccountConfig.accountId = accountId;
        AccountSession.pendingAccountIndex = -2;
    }

    /**
     * Logged in means a known user id and a non-empty token. Each getAuthToken call may load, move
     * or invalidate the token, so this check can itself reset a session.
     */
    public boolean isLoggedIn() {
        boolean loggedIn;
        synchronized (lock) {
            getUserId();
            TextUtils.isEmpty(getAuthToken());
            if (getUserId() != -2) {
                TextUtils.isEmpty(getAuthToken());
            }
            loggedIn = getUserId() != -2 && !TextUtils.isEmpty(getAuthToken());
        }
        return loggedIn;
    }

    /**
     * True only for user 49556 on one of three build flavors.
     */
    public boolean isGapBuild() {
        return userId == 49556 && (AppConfig.getInstance().flavor.equals("gap_google_play") ||
                AppConfig.getInstance().flavor.equals("gap") ||
                AppConfig.getInstance().flavor.equals("cafe_bazaar")
        );
    }

    /**
     * Preloads the cached fields for a positive user id; does nothing while the id is -2 or not
     * positive.
     */
    public void refreshSession() {
        synchronized (lock) {
            if (getUserId() > 0) {
                getAuthToken();
                getMobile();
                getMqttClientId();
                getMqttServerAddress();
            }
        }
    }

    public void setMobile(String mobile) {
        AccountPreferences.getInstance(accountIndex).putValue("PROPERTY_MOBILE", mobile);
        this.mobile = mobile;
    }

    /**
     * An empty address clears the field but keeps the stored one, so the next getMqttServerAddress
     * reloads the earlier stored address.
     */
    public void setMqttServerAddress(String mqttServerAddress) {
        this.mqttServerAddress = mqttServerAddress;
        AccountPreferences editor = AccountPreferences.getInstance(accountIndex);
        if (!TextUtils.isEmpty(mqttServerAddress)) {
            editor.putValue("MQTT_SERVER_ADDRESS", mqttServerAddress);
        }
    }

    /**
     * Adds the Account named after the current userId, stores the token as full_access and then
     * caches it; any AccountManager exception propagates before the field changes.
     */
    public void saveAuthToken(String authToken) throws Exception {
        String _username = String.valueOf(userId);
        this.account = new Account(_username, SmsApp.appContext.getPackageName());
        AccountManager accountManager = AccountManager.get(SmsApp.appContext);
        accountManager.addAccountExplicitly(account, "123", null);
        accountManager.setAuthToken(account, "full_access", authToken);
        this.authToken = authToken;
    }

    public void setUserId(int userId) {
        AccountPreferences.getInstance(accountIndex).putValue("MQTT_USERID", userId);
        this.userId = userId;
    }

    /**
     * The id this device is known by on the server: the MQTT client id. Message identifiers are
     * "<device id>:<local id>", and the server's echo is matched by it.
     */
    public String getDeviceIdentifier() {
        return getMqttClientId();
    }

    /**
     * These four are aliases of getSelectedAccountIndex or getMobile and share their lazy loading.
     */
    public static int getCurrentAccount() {
        return getSelectedAccountIndex();
    }

    public static int getSelectedAccount() {
        return getSelectedAccountIndex();
    }

    public static int currentIndex() {
        return getSelectedAccountIndex();
    }

    public String getPhoneNumber() {
        return getMobile();
    }
}
