/*
 * Holds app-wide preferences: app lock, message text size, theme wallpaper, which tabs and
 * navigation entries show, and call options. Each field carries a serialized name so it can be
 * stored and read back. Plain getters and setters change the single shared instance returned by
 * getInstance.
 */
package unnamed;

public class AppSettings {

    //app lock
    @SerializationOption
    @SerializedName("appLockEnabled")
    private boolean appLockEnabled;

    /**
     * A plain int with no range checks; no code here gives its values a meaning.
     */
    @SerializationOption
    @SerializedName("appLockStatus")
    private int appLockStatus;

    @SerializationOption
    @SerializedName("appLockPin")
    private String  appLockPin;

    /**
     * Defaults to -1 when the stored data sets no style.
     */
    @SerializationOption
    @SerializedName("appStyle")
    private int appStyle=-1;

    /**
     * Starts at 14 and accepts any int through setMsgTextSize.
     */
    @SerializationOption
    @SerializedName("msgTextSize")
    private int msgTextSize=14;

    @SerializationOption
    @SerializedName("unlockWithFingerprint")
    private boolean unlockWithFingerprint=false;

    @SerializationOption
    @SerializedName("overrideThemeWallpaper")
    private boolean overrideThemeWallpaper;


    /**
     * Starts as a fixed non-empty string until setAppLock replaces it.
     */
    @SerializationOption
    @SerializedName("appLock")
    private String appLock="365sdfsdfsdfsdf549";

    /**
     * Defaults to "PIN". setAppLockType accepts any string, null included, without checking it.
     */
    @SerializationOption
    @SerializedName("appLockType")
    private String appLockType = "PIN";

    //app menu tabs
    @SerializationOption
    @SerializedName("showCallTab")
    private Boolean showCallTab =null;

    /**
     * The tab flags use Boolean wrappers that start as null rather than false, so an unset choice
     * stays apart from an explicit false; no accessors for them appear here.
     */
    @SerializationOption
    @SerializedName("showContactTab")
    private Boolean showContactTab =null;

    @SerializationOption
    @SerializedName("showSdpTab")
    private Boolean showSdpTab =null;

    //app menu nav
    @SerializationOption
    @SerializedName("showCallNav")
    private Boolean showCallNav =null;

    /**
     * Same null-default wrappers as the tab flags, for navigation entries.
     */
    @SerializationOption
    @SerializedName("showContactNav")
    private Boolean showContactNav =null;

    @SerializationOption
    @SerializedName("showSdpNav")
    private Boolean showSdpNav =null;

    //Call settings
    @SerializationOption
    @SerializedName("callDataSaver")
    private boolean callDataSaver =false;

    /**
     * Each call option starts off and changes only through its own setter.
     */
    @SerializationOption
    @SerializedName("callHideIP")
    private boolean callHideIP =false;

    @SerializationOption
    @SerializedName("callIncomingFullscreen")
    private boolean callIncomingFullscreen =false;

    /**
     * Has a getter but no setter, so only the stored data can change it from false.
     */
    @SerializationOption
    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Leaves every field at the initializer defaults above.
     */
    public AppSettings() {

    }

    /** The app-wide settings, as AccountSettings loads them. */
    public static AppSettings getInstance() {
        // Returns the shared object itself, not a copy, so a setter called through one caller is
        // seen by all others.
        return AccountSettings.globalSettings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAppLockEnabled() {
        return appLockEnabled;
    }

    public int getAppLockStatus() {
        return appLockStatus;
    }

    public void setAppLockStatus(int appLockStatus) {
        this.appLockStatus = appLockStatus;
    }

    public String getAppLockType() {
        return appLockType;
    }

    public void setAppLockType(String type) {
        this.appLockType = type;
    }

    public void setAppLockEnabled(boolean appLockEnabled) {
        this.appLockEnabled = appLockEnabled;
    }

    public String getAppLock() {
        return appLock;
    }

    public void setAppLock(String appLock) {
        this.appLock = appLock;
    }

    public int getMsgTextSize() {
        return msgTextSize;
    }

    public void setMsgTextSize(int msgTextSize) {
        this.msgTextSize = msgTextSize;
    }

    public boolean isUnlockWithFingerprint() {
        return unlockWithFingerprint;
    }

    public void setUnlockWithFingerprint(boolean unlockWithFingerprint) {
        this.unlockWithFingerprint = unlockWithFingerprint;
    }

    public boolean isCallDataSaver() {
        return callDataSaver;
    }

    public void setCallDataSaver(boolean callDataSaver) {
        this.callDataSaver = callDataSaver;
    }

    public boolean isCallHideIP() {
        return callHideIP;
    }

    public void setCallHideIP(boolean callHideIP) {
        this.callHideIP = callHideIP;
    }

    public boolean isCallIncomingFullscreen() {
        return callIncomingFullscreen;
    }

    public void setCallIncomingFullscreen(boolean callIncomingFullscreen) {
        this.callIncomingFullscreen = callIncomingFullscreen;
    }

    public boolean isOverrideThemeWallpaper() {
        return overrideThemeWallpaper;
    }

    public void setOverrideThemeWallpaper(boolean isOverride) {
        this.overrideThemeWallpaper = isOverride;
    }
}
