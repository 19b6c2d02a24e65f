package unnamed;

public class AppSettings {

    //app lock
    @ExposedField
    @JsonName("appLockEnabled")
    private boolean appLockEnabled;

    @ExposedField
    @JsonName("appLockStatus")
    private int appLockStatus;

    @ExposedField
    @JsonName("appLockPin")
    private String  appLockPin;

    @ExposedField
    @JsonName("appStyle")
    private int appStyle=-1;

    @ExposedField
    @JsonName("msgTextSize")
    private int msgTextSize=14;

    @ExposedField
    @JsonName("unlockWithFingerprint")
    private boolean unlockWithFingerprint=false;

    @ExposedField
    @JsonName("overrideThemeWallpaper")
    private boolean overrideThemeWallpaper;


    @ExposedField
    @JsonName("appLock")
    private String appLock="365sdfsdfsdfsdf549";

    @ExposedField
    @JsonName("appLockType")
    private String appLockType = "PIN";

    //app menu tabs
    @ExposedField
    @JsonName("showCallTab")
    private Boolean showCallTab =null;

    @ExposedField
    @JsonName("showContactTab")
    private Boolean showContactTab =null;

    @ExposedField
    @JsonName("showSdpTab")
    private Boolean showSdpTab =null;

    //app menu nav
    @ExposedField
    @JsonName("showCallNav")
    private Boolean showCallNav =null;

    @ExposedField
    @JsonName("showContactNav")
    private Boolean showContactNav =null;

    @ExposedField
    @JsonName("showSdpNav")
    private Boolean showSdpNav =null;

    //Call settings
    @ExposedField
    @JsonName("callDataSaver")
    private boolean callDataSaver =false;

    @ExposedField
    @JsonName("callHideIP")
    private boolean callHideIP =false;

    @ExposedField
    @JsonName("callIncomingFullscreen")
    private boolean callIncomingFullscreen =false;

    public AppSettings() {

    }

    /**
     * Defaults to false until set.
     */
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
