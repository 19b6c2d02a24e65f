/*
 * Keeps app-wide settings in one static AppSettings object and per-account settings in up to three
 * cached AccountSettings objects. Each set is stored as a JSON string under "Setting_Key" in its
 * own SharedPreferences file. getInstance builds an account's object on first use; its constructor
 * parses that JSON through SmsApp.getJobQueue() and falls back to defaults when the string is
 * missing or unparsable. Global setters change the shared object and then call scheduleSave, which
 * debounces on the main-thread handler before queuing the write on AppExecutors.globalQueue.
 * Account setters only change memory and return this, so a caller must follow them with
 * saveSettings, save or saveConfig to persist anything.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

/***
 * customization class settings for each account
 * shared pref name : User_Settings_<AccountId>
 */
public class AccountSettings {
    /**
     * Handler on the main looper; only saveTask is posted to it here, and scheduleSave removes
     * everything queued on it before posting again.
     */
    public static Handler mainHandler;
    /**
     * Posted by scheduleSave and loadGlobalSettings; it does not write anything itself but queues
     * SaveGlobalSettingsRunnable.INSTANCE on AppExecutors.globalQueue.
     */
    public static Runnable saveTask;
    /**
     * Filled lazily by getGlobalPrefs; clearGlobalSettings sets it back to null so the file is
     * reopened on next use.
     */
    public static SharedPreferences globalPrefs;
    /**
     * Shared in-memory global values; loadGlobalSettings and clearGlobalSettings replace the whole
     * object, so a reference kept across those calls points at the old one.
     */
    public static AppSettings globalSettings;
    /**
     * One slot per account id 0 to 2; null means not built yet, or emptied by
     * clearAccountSettings.
     */
    public static volatile AccountSettings[] instances;
    /**
     * Set on the first getUserPrefs call and reused after that, whatever id later calls pass.
     */
    public SharedPreferences userPrefs;
    public int accountId;
    /**
     * Null after clearAccountSettings; from then on every accessor of this object throws
     * NullPointerException.
     */
    public UserSettings settings;

    public static void setGlobalLabel(String style) {
        // Writes through AppSettings.setAppLock, the field getGlobalString reads back; as with
        // every static setter here, the value is visible at once and persisted only after the
        // debounce.
        globalSettings.setAppLock(style);
        scheduleSave();
    }

    static {
        // Three account slots, so getInstance with an id outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        instances = new AccountSettings[3];
        // Main looper, so debounced saves are ordered on one thread whichever thread calls a
        // setter.
        mainHandler = new Handler(Looper.getMainLooper());
        saveTask = new Runnable() {
            @Override
            public void run() {
                // Any debounce has already elapsed on mainHandler by the time this runs; the write
                // itself is only queued on globalQueue, with no extra delay.
                AppExecutors.globalQueue.postDelayed(SaveGlobalSettingsRunnable.INSTANCE, 0L);
            }
        };
        // Defaults exist before loadGlobalSettings runs, so static getters never read a null
        // object even if loading never happens.
        globalSettings = new AppSettings();
    }

    /**
     * Builds the account's values from its own prefs: a null or empty string gives defaults, and
     * so does JSON that throws while parsing; in both cases the next save overwrites the stored
     * string with those defaults plus any changes.
     */
    public AccountSettings(int accountId) {
        this.accountId = accountId;
        // getUserPrefs also caches the prefs in the field that this local shadows, so later saves
        // reuse the same file.
        SharedPreferences userPrefs = getUserPrefs(accountId);
        String json = userPrefs.getString("Setting_Key", null);
        if (TextUtils.isEmpty(json)) {
            settings = new UserSettings();
        } else {
            try {
                // Any exception from the converter, such as on malformed JSON, is caught below
                // rather than failing the lookup.
                settings = SmsApp.getJobQueue().fromJson(json, UserSettings.class);
            } catch (Exception e) {
                settings = new UserSettings();
            }

        }
    }

    /**
     * Empties the global file, drops the cached prefs so getGlobalPrefs reopens them, and resets
     * memory to defaults.
     */
    public static void clearGlobalSettings() {
        SharedPreferences prefs = getGlobalPrefs();
        // apply updates the in-memory prefs at once and writes to disk in the background.
        prefs.edit().clear().apply();
        globalPrefs = null;
        globalSettings = new AppSettings();
    }

    // debounces global saves: only the last change within 50 ms triggers a save
    public static void scheduleSave() {
        // Removing every pending callback, not only saveTask, is what collapses a burst: setters
        // called at 0, 30 and 70 ms leave a single save at 120 ms.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(saveTask, 50);
    }

    /**
     * Fills globalSettings from the stored JSON; static getters return defaults until this has
     * run.
     */
    public static void loadGlobalSettings() {
        String json = getGlobalPrefs().getString("Setting_Key", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                globalSettings = SmsApp.getJobQueue().fromJson(json, AppSettings.class);
            } catch (Exception e) {
                // Unparsable JSON falls back to defaults without a save, so the stored string
                // stays until some setter triggers one.
                globalSettings = new AppSettings();
            }
        } else {
            globalSettings = new AppSettings();
            // Nothing stored yet, so the defaults are saved right away through the handler,
            // skipping the 50 ms debounce.
            mainHandler.post(saveTask);
        }
    }

    // =========== Global Accessors ===========
    public String getDisplayName() {
        return settings.getDisplayName();
    }

    public static boolean isGlobalAutoLoad() {
        // Static getters read globalSettings directly and each reports the AppSettings property
        // called in its body; here that is isCallDataSaver, which setGlobalVisible writes.
        return globalSettings.isCallDataSaver();
    }

    public static void setGlobalActive(boolean toActive) {
        // Writes the CallHideIP field that isGlobalHidden reads back.
        globalSettings.setCallHideIP(toActive);
        scheduleSave();
    }

    public static String getGlobalName() {
        // Reads the AppLockType value that setGlobalToken writes.
        return globalSettings.getAppLockType();
    }

    public static SharedPreferences getGlobalPrefs() {
        // Opened on first use and cached; Context.MODE_PRIVATE keeps the file private to this app.
        if (globalPrefs == null) {
            globalPrefs = SmsApp.appContext.getSharedPreferences("Global_Settings_", Context.MODE_PRIVATE);
        }
        return globalPrefs;
    }

    public static void setGlobalNotify(boolean visible) {
        // Writes the AppLockEnabled field that isGlobalReady reads back.
        globalSettings.setAppLockEnabled(visible);
        scheduleSave();
    }

    public static void setGlobalFlag(boolean flag) {
        globalSettings.setOverrideThemeWallpaper(flag);
        scheduleSave();
    }

    public static boolean isGlobalLocked() {
        return globalSettings.isCallIncomingFullscreen();
    }

    public static boolean hasAnyEnabledAccount() {
        // Walks all three slots and stops at the first logged-in account whose settings are
        // enabled; returns false when none qualifies.
        for (int i = 0; i < 3; i++) {
            AccountSession s = AccountSession.getInstance(i);
            if (s.isLoggedIn()) {
                // Settings are loaded only for logged-in accounts, so this call may build and
                // cache the instance for that slot.
                AccountSettings settings = AccountSettings.getInstance(i);
                if (settings.settings.isAccountEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getGlobalString() {
        return globalSettings.getAppLock();
    }

    /**
     * Double-checked creation: the unlocked read serves the usual case, and the second read under
     * the class lock keeps two threads from each building an instance for the same id.
     */
    public static AccountSettings getInstance(int accountId) {
        AccountSettings instance = instances[accountId];
        if (instance == null) {
            synchronized (AccountSettings.class) {
                // Read again under the lock because another thread may have filled the slot after
                // the first check.
                instance = instances[accountId];
                if (instance == null) {
                    instance = new AccountSettings(accountId);
                    instances[accountId] = instance;
                }
            }
        }
        return instance;
    }

    public static boolean isGlobalHidden() {
        return globalSettings.isCallHideIP();
    }

    public static void setGlobalEnabled(boolean enabled) {
        globalSettings.setUnlockWithFingerprint(enabled);
        scheduleSave();
    }

    public static boolean isGlobalReady() {
        return globalSettings.isAppLockEnabled();
    }

    public static int getGlobalCount() {
        // Reads the MsgTextSize value that setGlobalIntValue writes.
        return globalSettings.getMsgTextSize();
    }

    public static void setGlobalToken(String token) {
        globalSettings.setAppLockType(token);
        scheduleSave();
    }

    public static void setGlobalVisible(boolean visible) {
        globalSettings.setCallDataSaver(visible);
        scheduleSave();
    }

    public static void setGlobalMode(int mode) {
        // Writes the AppLockStatus field that getGlobalLevel reads back.
        globalSettings.setAppLockStatus(mode);
        scheduleSave();
    }

    public static void setGlobalIntValue(int value) {
        globalSettings.setMsgTextSize(value);
        scheduleSave();
    }

    public static int getGlobalLevel() {
        return globalSettings.getAppLockStatus();
    }

    // =========== Account Accessors ===========
    public boolean isSecretChatEnabled() {
        return settings.isSecretChatEnabled();
    }

    public boolean isReceiptEnabled() {
        return settings.isReceiptEnabled();
    }

    public AccountSettings setTypingLabel(String value) {
        // Account setters like this one change only the in-memory settings and return this, which
        // allows chains such as setTypingLabel(a).setReceiptLabel(b).saveSettings(); nothing is
        // stored until a save method runs.
        settings.setTypingLabel(value);
        return this;
    }

    public AccountSettings setReceiptLabel(String value) {
        settings.setReceiptLabel(value);
        return this;
    }

    public boolean isStickerVisible() {
        return settings.isStickerVisible();
    }

    public AccountSettings setHiddenFlag(boolean value) {
        settings.setHiddenFlag(value);
        return this;
    }

    public AccountSettings setLockedFlag(boolean value) {
        settings.setLockedFlag(value);
        return this;
    }

    public AccountSettings setReadFlag(boolean value) {
        settings.setReadFlag(value);
        return this;
    }

    public AccountSettings setContactsFlag(boolean value) {
        settings.setContactsFlag(value);
        return this;
    }

    public AccountSettings setPhotoFlag(boolean value) {
        settings.setPhotoFlag(value);
        return this;
    }

    public AccountSettings setGifFlag(boolean value) {
        settings.setGifFlag(value);
        return this;
    }

    public AccountSettings setAnimationFlag(boolean value) {
        settings.setAnimationFlag(value);
        return this;
    }

    public AccountSettings setEmojiFlag(boolean value) {
        settings.setEmojiFlag(value);
        return this;
    }

    public AccountSettings setStickerFlag(boolean value) {
        settings.setStickerFlag(value);
        return this;
    }

    public AccountSettings setCompactModeFlag(boolean value) {
        settings.setCompactModeFlag(value);
        return this;
    }

    public boolean getAutoDownloadFlagByName(String key) {
        // Keys are matched exactly and case-sensitively, as spelled. Any other key yields true,
        // and a null key throws NullPointerException from the string switch. For example,
        // AUTO_DOWLOAD_DATA_VIDEO returns isAutoDownloadVideoData().
        switch (key) {
            case "AUTO_DOWLOAD_DATA_AUDIO":
                return this.isAutoDownloadAudioData();
            case "AUTO_DOWLOAD_DATA_IMAGE":
                return this.isAutoDownloadImageData();
            case "AUTO_DOWLOAD_DATA_VIDEO":
                return this.isAutoDownloadVideoData();
            case "AUTO_DOWLOAD_DATA_MUSIC":
                return this.isAutoDownloadMusicData();
            case "AUTO_DOWLOAD_DATA_GIF":
                return this.settings.isAutoDownloadGifData();
            case "AUTO_DOWLOAD_DATA_FILE":
                return this.isAutoDownloadFileData();
            default:
                return true;
        }
    }

    public AccountSettings setAutoDownloadFlagA(boolean value) {
        settings.setAutoDownloadFlagA(value);
        return this;
    }

    public boolean isAutoDownloadMobileEnabled() {
        return settings.isAutoDownloadMobileEnabled();
    }

    public AccountSettings setAutoDownloadFlagE(boolean value) {
        settings.setAutoDownloadFlagE(value);
        return this;
    }

    public boolean isAutoDownloadMusicData() {
        return settings.isAutoDownloadMusicData();
    }

    public AccountSettings setAutoDownloadFlagD(boolean value) {
        settings.setAutoDownloadFlagD(value);
        return this;
    }

    public AccountSettings setWifiDownloadFlagC(boolean value) {
        settings.setWifiDownloadFlagC(value);
        return this;
    }

    public boolean isAutoDownloadVideoData() {
        return settings.isAutoDownloadVideoData();
    }

    public AccountSettings setWifiDownloadLevel(int value) {
        settings.setWifiDownloadLevel(value);
        return this;
    }

    public boolean isAutoDownloadAudioData() {
        return settings.isAutoDownloadAudioData();
    }

    public AccountSettings setWifiDownloadFlagD(boolean value) {
        settings.setWifiDownloadFlagD(value);
        return this;
    }

    public boolean isAutoDownloadImageData() {
        return settings.isAutoDownloadImageData();
    }

    public AccountSettings setNotificationSound(String value) {
        settings.setNotificationSound(value);
        return this;
    }

    public AccountSettings setGroupNotificationSound(String value) {
        settings.setGroupNotificationSound(value);
        return this;
    }

    public boolean getWifiDownloadFlagByName(String key) {
        // Same scheme for the Wi-Fi keys: an unmatched key also gives true, so a misspelled key
        // reads as enabled.
        switch (key) {
            case "AUTO_DOWLOAD_WIFI_AUDIO":
                return this.isWifiDownloadAudio();
            case "AUTO_DOWLOAD_WIFI_IMAGE":
                return this.isWifiDownloadImage();
            case "AUTO_DOWLOAD_WIFI_VIDEO":
                return this.isWifiDownloadVideo();
            case "AUTO_DOWLOAD_WIFI_MUSIC":
                return this.isWifiDownloadMusic();
            case "AUTO_DOWLOAD_WIFI_GIF":
                return this.settings.isWifiDownloadGif();
            case "AUTO_DOWLOAD_WIFI_FILE":
                return this.isWifiDownloadFile();
            default:
                return true;
        }
    }

    public boolean isAutoDownloadFileData() {
        return settings.isAutoDownloadFileData();
    }

    public boolean isWifiDownloadVideo() {
        return settings.isWifiDownloadVideo();
    }

    public boolean isWifiDownloadAudio() {
        return settings.isWifiDownloadAudio();
    }

    public boolean isWifiDownloadMusic() {
        return settings.isWifiDownloadMusic();
    }

    public AccountSettings setTimeoutLabel(String value) {
        settings.setTimeoutLabel(value);
        return this;
    }

    public AccountSettings setExpireValue(int value) {
        settings.setExpireValue(value);
        return this;
    }

    public AccountSettings setBubbleStyle(int value) {
        settings.setBubbleStyle(value);
        return this;
    }

    public boolean isWifiDownloadFile() {
        return settings.isWifiDownloadFile();
    }

    public AccountSettings setLockFlag(boolean value) {
        settings.setLockFlag(value);
        return this;
    }

    public AccountSettings setPasscodeLabel(String value) {
        settings.setPasscodeLabel(value);
        return this;
    }

    public AccountSettings setHideFlag(boolean value) {
        settings.setHideFlag(value);
        return this;
    }

    public AccountSettings setVisibleFlag(boolean value) {
        settings.setVisibleFlag(value);
        return this;
    }

    public boolean isWifiDownloadImage() {
        return settings.isWifiDownloadImage();
    }

    public AccountSettings setReadyFlag(boolean value) {
        settings.setReadyFlag(value);
        return this;
    }

    public AccountSettings setTimeoutValue(int value) {
        settings.setTimeoutValue(value);
        return this;
    }

    public AccountSettings setEnabledFlag(boolean value) {
        settings.setEnabledFlag(value);
        return this;
    }

    public AccountSettings setActiveFlag(boolean value) {
        settings.setActiveFlag(value);
        return this;
    }

    public AccountSettings setModeFlag(boolean value) {
        settings.setModeFlag(value);
        return this;
    }

    public String getRingtone() {
        return settings.getRingtone();
    }

    public AccountSettings setAutoLoadFlag(boolean value) {
        settings.setAutoLoadFlag(value);
        return this;
    }

    public int getFontSize() {
        return settings.getFontSize();
    }

    public int getColorIndex() {
        return settings.getColorIndex();
    }

    public AccountSettings setCompactFlag(boolean value) {
        settings.setCompactFlag(value);
        return this;
    }

    public int getFontFamilyIndex() {
        return settings.getFontFamilyIndex();
    }

    public AccountSettings setRingFlag(boolean value) {
        settings.setRingFlag(value);
        return this;
    }

    public AccountSettings setSoundFlag(boolean value) {
        settings.setSoundFlag(value);
        return this;
    }

    public AccountSettings setVibrateFlag(boolean value) {
        settings.setVibrateFlag(value);
        return this;
    }

    public AccountSettings setPreviewFlag(boolean value) {
        settings.setPreviewFlag(value);
        return this;
    }

    public int getVolume() {
        return settings.getVolume();
    }

    public AccountSettings setPreviewNameFlag(boolean value) {
        settings.setPreviewNameFlag(value);
        return this;
    }

    public AccountSettings setTypingFlag(boolean value) {
        settings.setTypingFlag(value);
        return this;
    }

    public AccountSettings setNotifyFlag(boolean value) {
        settings.setNotifyFlag(value);
        return this;
    }

    public AccountSettings setAccentIndex(int value) {
        settings.setAccentIndex(value);
        return this;
    }

    public int getAccentIndex() {
        return settings.getAccentIndex();
    }

    public String getAccentKey() {
        return settings.getAccentKey();
    }

    public int getLanguageIndex() {
        return settings.getLanguageIndex();
    }

    public int getPasscodeTimeout() {
        return settings.getPasscodeTimeout();
    }

    public AccountSettings setLanguageFlag(boolean value) {
        settings.setLanguageFlag(value);
        return this;
    }

    public void saveSettings() {
        // Hands the write to SaveSettingRunnable on globalQueue without any debounce, so each call
        // queues its own run.
        AppExecutors.globalQueue.postDelayed(new SaveSettingRunnable(this), 0L);
    }

    public int getThemeIndex() {
        return settings.getThemeIndex();
    }

    public AccountSettings setThemeIndex(int value) {
        settings.setThemeIndex(value);
        return this;
    }

    public AccountSettings setColorLevel(int value) {
        settings.setColorLevel(value);
        return this;
    }

    public AccountSettings setFontFamilyIndex(int value) {
        settings.setFontFamilyIndex(value);
        return this;
    }

    public int getLayoutIndex() {
        return settings.getLayoutIndex();
    }

    public void clearAccountSettings() {
        // The stored JSON is wiped and the slot emptied, so the next getInstance for this id
        // builds a fresh object with defaults. This object keeps its cleared prefs reference, but
        // its settings become null, so it must not be used again.
        getUserPrefs(accountId).edit().clear().apply();
        settings = null;
        instances[accountId] = null;
    }

    public boolean isCompactEnabled() {
        return settings.isCompactEnabled();
    }

    public boolean isSyncEnabled() {
        return settings.isSyncEnabled();
    }

    public AccountSettings setSyncFlag(boolean value) {
        settings.setSyncFlag(value);
        return this;
    }

    public boolean isBadgeEnabled() {
        return settings.isBadgeEnabled();
    }

    public boolean isContactsVisible() {
        return settings.isContactsVisible();
    }

    public boolean isPhotoVisible() {
        return settings.isPhotoVisible();
    }

    public boolean isGifVisible() {
        return settings.isGifVisible();
    }

    public boolean isTypingEnabled() {
        return settings.isTypingEnabled();
    }

    public boolean isMessageSoundEnabled() {
        return settings.isMessageSoundEnabled();
    }

    public boolean isVibrateEnabled() {
        return settings.isVibrateEnabled();
    }

    public boolean isPopupEnabled() {
        return settings.isPopupEnabled();
    }

    public boolean isShowPreviewEnabled() {
        return settings.isShowPreviewEnabled();
    }

    public boolean isInAppSoundEnabled() {
        return settings.isInAppSoundEnabled();
    }

    public boolean isInAppVibrateEnabled() {
        return settings.isInAppVibrateEnabled();
    }

    public boolean isPopupNotifyEnabled() {
        return settings.isPopupNotifyEnabled();
    }

    public boolean isShowNameEnabled() {
        return settings.isShowNameEnabled();
    }

    public AccountSettings setPopupNotifyFlag(boolean value) {
        settings.setPopupNotifyFlag(value);
        return this;
    }

    public boolean isPreviewEnabled() {
        return settings.isPreviewEnabled();
    }

    public AccountSettings setPopupFlag(boolean value) {
        settings.setPopupFlag(value);
        return this;
    }

    public AccountSettings setPopupSoundUri(String value) {
        settings.setPopupSoundUri(value);
        return this;
    }

    public AccountSettings setPopupSoundName(String value) {
        settings.setPopupSoundName(value);
        return this;
    }

    public AccountSettings setPopupLevel(int value) {
        settings.setPopupLevel(value);
        return this;
    }

    public AccountSettings setBadgeFlag(boolean value) {
        settings.setBadgeFlag(value);
        return this;
    }

    public AccountSettings setSecretFlag(boolean value) {
        settings.setSecretFlag(value);
        return this;
    }

    public final SharedPreferences getUserPrefs(int accountId) {
        // The id matters only on the first call; later calls return the cached prefs even when
        // given a different id.
        if (userPrefs == null) {
            userPrefs = SmsApp.appContext.getSharedPreferences("User_Settings_" + accountId, Context.MODE_PRIVATE);
        }
        return userPrefs;
    }

    /**
     * Writes this account's settings back as JSON under "Setting_Key", so the next load reads
     * the values just set.
     */
    public void clearCache() {
        // Serialization runs on the calling thread; apply then makes the string visible to readers
        // of these prefs at once and writes to disk in the background.
        getUserPrefs(accountId).edit().putString("Setting_Key", SmsApp.getJobQueue().toJson(settings)).apply();
    }

    public void save() {
        // save and saveConfig both do the write on the caller's thread, unlike saveSettings, which
        // queues it.
        clearCache();
    }

    public void saveConfig() {
        clearCache();
    }

    public int getLineSpacing() {
        return settings.getLineSpacing();
    }

    public boolean isAutoDownloadEnabled() {
        return settings.isAutoDownloadEnabled();
    }

    public int getDisplayFlag() {
        return settings.getDisplayFlag();
    }

    public boolean isPriorityGroupsEnabled() {
        return settings.isPriorityGroupsEnabled();
    }

    public boolean isOngoingNotification() {
        return settings.isOngoingNotification();
    }

    public boolean isLayoutEnabled() {
        return settings.isLayoutEnabled();
    }

    public boolean isDoNotDisturbEnabled() {
        return settings.isDoNotDisturbEnabled();
    }

    public boolean isWifiDownloadGif() {
        return settings.isWifiDownloadGif();
    }

    public String getAccountName() {
        // Returns whatever UserSettings gives from getServiceSoundUri.
        return settings.getServiceSoundUri();
    }
}
