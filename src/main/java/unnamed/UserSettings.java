/*
 * Plain data holder for one account's settings, serialized to and from JSON by field name through
 * SerializedName, with nearly every persisted field also marked SerializationOption. Getters
 * return their own fields. Many setters, though, write a field other than the one their name
 * points to, so a value must be read through the getter of the field actually written: setAllFlag
 * writes showNameEnabled, read by isShowNameEnabled. Some fields are written by two setters, and
 * three setters are overloaded by int and boolean with each overload writing a different field.
 * Initializers give a new instance its defaults.
 */
package unnamed;

/**
 * One account's settings, kept as JSON under "Setting_Key" in the account's preferences (see
 * AccountSettings). Each accessor reads or writes its own value.
 */
public class UserSettings {
    /**
     * Fields without an initializer start at the Java defaults on a new instance: false for
     * booleans, 0 for ints and null for Strings. Each JSON key matches its field name through
     * SerializedName.
     */
    @SerializationOption
    @SerializedName("lineSpacing")
    private int lineSpacing;
    @SerializationOption
    @SerializedName("autoDownloadEnabled")
    private boolean autoDownloadEnabled;
    @SerializationOption
    @SerializedName("displayFlag")
    private int displayFlag;
    @SerializationOption
    @SerializedName("priorityGroupsEnabled")
    private boolean priorityGroupsEnabled;
    @SerializationOption
    @SerializedName("ongoingNotification")
    private boolean ongoingNotification;
    @SerializationOption
    @SerializedName("layoutEnabled")
    private boolean layoutEnabled = true; // on unless set (nothing sets it): the pin strip that AppConfig.enablePinning turns on, which pinning a chat sets up
    @SerializationOption
    @SerializedName("doNotDisturbEnabled")
    private boolean doNotDisturbEnabled;
    /**
     * Null on a new instance and written by setMentionPopupUri, so getInAppSoundName returns null
     * until that runs or the JSON holds a value.
     */
    @SerializationOption
    @SerializedName("inAppSoundName")
    private String inAppSoundName;
    /**
     * Read here only through getLockPassword; null on a new instance.
     */
    @SerializationOption
    @SerializedName("lockPassword")
    private String lockPassword;
    @SerializationOption
    @SerializedName("lockType")
    private String lockType;
    /**
     * Null on a new instance, unlike popupSoundName which starts as an empty string, so code
     * reading getMessageSoundName has to handle null. setAccountName writes it.
     */
    @SerializationOption
    @SerializedName("messageSoundName")
    private String messageSoundName;
    /**
     * Starts as an empty string; both setPopupSoundName and setInChatSoundsPopupUri write it, and
     * whichever runs last decides getPopupSoundName.
     */
    @SerializationOption
    @SerializedName("popupSoundName")
    private String popupSoundName = "";
    @SerializationOption
    @SerializedName("raiseToListenEnabled")
    private boolean raiseToListenEnabled;
    @SerializationOption
    @SerializedName("raiseToSpeakEnabled")
    private boolean raiseToSpeakEnabled;
    @SerializationOption
    @SerializedName("sensitiveEnabled")
    private boolean sensitiveEnabled;
    @SerializationOption
    @SerializedName("soundEnabled")
    private boolean soundEnabled = true; // message notification sounds, on unless the notification page's in-app sound switch turns them off
    @SerializationOption
    @SerializedName("chatLedColor")
    private int chatLedColor;
    @SerializationOption
    @SerializedName("groupLedColor")
    private int groupLedColor;
    @SerializationOption
    @SerializedName("serviceLedColor")
    private int serviceLedColor;
    @SerializationOption
    @SerializedName("lockEnabled")
    private boolean lockEnabled;
    @SerializationOption
    @SerializedName("themeEnabled")
    private boolean themeEnabled;
    /**
     * Shared by setAccentIndex and setGroupLedColor; the later call wins and getAccentIndex
     * returns it. 0 on a new instance.
     */
    @SerializationOption
    @SerializedName("accentIndex")
    private int accentIndex;
    @SerializationOption
    @SerializedName("accentKey")
    private String accentKey;
    /**
     * There is no setColorIndex; setChatLedColor writes this field.
     */
    @SerializationOption
    @SerializedName("colorIndex")
    private int colorIndex;
    /**
     * Starts as an empty string; there is no setDisplayName, and setRingtoneUri writes this field.
     */
    @SerializationOption
    @SerializedName("displayName")
    private String displayName = "";
    /**
     * Written by both setFontFamilyIndex and the int overload of setTypingFlag; the later call
     * decides getFontFamilyIndex.
     */
    @SerializationOption
    @SerializedName("fontFamilyIndex")
    private int fontFamilyIndex;
    @SerializationOption
    @SerializedName("fontSize")
    private int fontSize;
    /**
     * Written only by setServiceLedColor; 0 on a new instance.
     */
    @SerializationOption
    @SerializedName("languageIndex")
    private int languageIndex;
    @SerializationOption
    @SerializedName("layoutIndex")
    private int layoutIndex;
    /**
     * Written only by the int overload setStickerFlag(int); the boolean overload writes
     * stickerFlag instead.
     */
    @SerializationOption
    @SerializedName("passcodeTimeout")
    private int passcodeTimeout;
    /**
     * Starts as an empty string; written only by setQuickReplyUri.
     */
    @SerializationOption
    @SerializedName("ringtone")
    private String ringtone = "";
    @SerializationOption
    @SerializedName("themeIndex")
    private int themeIndex;
    /**
     * Written only by setAutoDownloadFlagE(int); the boolean overload writes autoDownloadFlagE.
     */
    @SerializationOption
    @SerializedName("volume")
    private int volume;
    @SerializationOption
    @SerializedName("accountEnabled")
    private boolean accountEnabled; // off unless set: while on, the chat list shows no segments or folders and settings and search stay shut
    @SerializationOption
    @SerializedName("autoDownloadAudioData")
    private boolean autoDownloadAudioData;
    @SerializationOption
    @SerializedName("autoDownloadFileData")
    private boolean autoDownloadFileData;
    @SerializationOption
    @SerializedName("autoDownloadGifData")
    private boolean autoDownloadGifData;
    @SerializationOption
    @SerializedName("autoDownloadImageData")
    private boolean autoDownloadImageData;
    /**
     * Written by setRingFlag; there is no setter of this field's own name.
     */
    @SerializationOption
    @SerializedName("autoDownloadMobileEnabled")
    private boolean autoDownloadMobileEnabled;
    @SerializationOption
    @SerializedName("autoDownloadMusicData")
    private boolean autoDownloadMusicData;
    @SerializationOption
    @SerializedName("autoDownloadVideoData")
    private boolean autoDownloadVideoData;
    @SerializationOption
    @SerializedName("badgeEnabled")
    private boolean badgeEnabled;
    /**
     * Written by setCompactFlag; compactModeFlag is a separate field with its own setter.
     */
    @SerializationOption
    @SerializedName("compactEnabled")
    private boolean compactEnabled;
    @SerializationOption
    @SerializedName("contactsVisible")
    private boolean contactsVisible;
    @SerializationOption
    @SerializedName("gifVisible")
    private boolean gifVisible;
    @SerializationOption
    @SerializedName("inAppSoundEnabled")
    private boolean inAppSoundEnabled;
    @SerializationOption
    @SerializedName("inAppVibrateEnabled")
    private boolean inAppVibrateEnabled = true; // group chat notifications, on unless set
    @SerializationOption
    @SerializedName("messageSoundEnabled")
    private boolean messageSoundEnabled = true; // private chat notifications, on unless set
    @SerializationOption
    @SerializedName("photoVisible")
    private boolean photoVisible;
    @SerializationOption
    @SerializedName("popupEnabled")
    private boolean popupEnabled = true; // group chats' message preview, on unless set
    /**
     * Written by setWifiDownloadFlag; false on a new instance.
     */
    @SerializationOption
    @SerializedName("popupNotifyEnabled")
    private boolean popupNotifyEnabled;
    /**
     * Starts true and is written by setPreviewFlag rather than by a setter of its own name;
     * previewFlag is a separate field.
     */
    @SerializationOption
    @SerializedName("previewEnabled")
    private boolean previewEnabled = true;
    @SerializationOption
    @SerializedName("receiptEnabled")
    private boolean receiptEnabled;
    /**
     * Written by setPhotoFlag; false on a new instance.
     */
    @SerializationOption
    @SerializedName("secretChatEnabled")
    private boolean secretChatEnabled;
    @SerializationOption
    @SerializedName("showNameEnabled")
    private boolean showNameEnabled = true; // all notifications: on unless switched off on the notification settings page
    @SerializationOption
    @SerializedName("showPreviewEnabled")
    private boolean showPreviewEnabled = true; // service chat notifications, on unless set
    /**
     * Written by setRingtoneFlag; stickerFlag is a separate field, set by setStickerFlag(boolean).
     */
    @SerializationOption
    @SerializedName("stickerVisible")
    private boolean stickerVisible;
    /**
     * Starts true on a new instance and is read through isSyncEnabled; setSyncFlag writes the
     * separate syncFlag field.
     */
    @SerializationOption
    @SerializedName("syncEnabled")
    private boolean syncEnabled = true;
    @SerializationOption
    @SerializedName("typingEnabled")
    private boolean typingEnabled;
    /**
     * Written by setPreviewNameFlag; setVibrateFlag writes the separate vibrateFlag field, so
     * isVibrateEnabled follows only setPreviewNameFlag.
     */
    @SerializationOption
    @SerializedName("vibrateEnabled")
    private boolean vibrateEnabled;
    @SerializationOption
    @SerializedName("wifiDownloadAudio")
    private boolean wifiDownloadAudio;
    @SerializationOption
    @SerializedName("wifiDownloadFile")
    private boolean wifiDownloadFile;
    @SerializationOption
    @SerializedName("wifiDownloadGif")
    private boolean wifiDownloadGif;
    @SerializationOption
    @SerializedName("wifiDownloadImage")
    private boolean wifiDownloadImage;
    @SerializationOption
    @SerializedName("wifiDownloadMusic")
    private boolean wifiDownloadMusic;
    @SerializationOption
    @SerializedName("wifiDownloadVideo")
    private boolean wifiDownloadVideo;
    @SerializationOption
    @SerializedName("activeFlag")
    private boolean activeFlag;
    @SerializationOption
    @SerializedName("animationFlag")
    private boolean animationFlag;
    @SerializationOption
    @SerializedName("autoDownloadFlagA")
    private boolean autoDownloadFlagA;
    @SerializationOption
    @SerializedName("autoDownloadFlagD")
    private boolean autoDownloadFlagD;
    @SerializationOption
    @SerializedName("autoDownloadFlagE")
    private boolean autoDownloadFlagE;
    @SerializationOption
    @SerializedName("autoLoadFlag")
    private boolean autoLoadFlag;
    @SerializationOption
    @SerializedName("badgeFlag")
    private boolean badgeFlag;
    @SerializationOption
    @SerializedName("bubbleStyle")
    private int bubbleStyle;
    @SerializationOption
    @SerializedName("colorLevel")
    private int colorLevel;
    @SerializationOption
    @SerializedName("compactModeFlag")
    private boolean compactModeFlag;
    @SerializationOption
    @SerializedName("contactsFlag")
    private boolean contactsFlag;
    @SerializationOption
    @SerializedName("emojiFlag")
    private boolean emojiFlag;
    @SerializationOption
    @SerializedName("enabledFlag")
    private boolean enabledFlag;
    @SerializationOption
    @SerializedName("expireValue")
    private int expireValue;
    @SerializationOption
    @SerializedName("gifFlag")
    private boolean gifFlag;
    @SerializationOption
    @SerializedName("groupNotificationSound")
    private String groupNotificationSound;
    @SerializationOption
    @SerializedName("hiddenFlag")
    private boolean hiddenFlag;
    @SerializationOption
    @SerializedName("hideFlag")
    private boolean hideFlag;
    @SerializationOption
    @SerializedName("languageFlag")
    private boolean languageFlag;
    @SerializationOption
    @SerializedName("lockFlag")
    private boolean lockFlag;
    @SerializationOption
    @SerializedName("lockedFlag")
    private boolean lockedFlag;
    @SerializationOption
    @SerializedName("modeFlag")
    private boolean modeFlag;
    @SerializationOption
    @SerializedName("notificationSound")
    private String notificationSound;
    @SerializationOption
    @SerializedName("notifyFlag")
    private boolean notifyFlag;
    @SerializationOption
    @SerializedName("passcodeLabel")
    private String passcodeLabel;
    @SerializationOption
    @SerializedName("photoFlag")
    private boolean photoFlag;
    @SerializationOption
    @SerializedName("popupFlag")
    private boolean popupFlag;
    @SerializationOption
    @SerializedName("popupLevel")
    private int popupLevel;
    @SerializationOption
    @SerializedName("popupNotifyFlag")
    private boolean popupNotifyFlag;
    @SerializationOption
    @SerializedName("popupSoundUri")
    private String popupSoundUri;
    @SerializationOption
    @SerializedName("previewFlag")
    private boolean previewFlag;
    @SerializationOption
    @SerializedName("previewNameFlag")
    private boolean previewNameFlag;
    @SerializationOption
    @SerializedName("readFlag")
    private boolean readFlag;
    @SerializationOption
    @SerializedName("readyFlag")
    private boolean readyFlag;
    @SerializationOption
    @SerializedName("receiptLabel")
    private String receiptLabel;
    @SerializationOption
    @SerializedName("secretFlag")
    private boolean secretFlag;
    @SerializationOption
    @SerializedName("soundFlag")
    private boolean soundFlag;
    @SerializationOption
    @SerializedName("stickerFlag")
    private boolean stickerFlag;
    @SerializationOption
    @SerializedName("syncFlag")
    private boolean syncFlag;
    @SerializationOption
    @SerializedName("timeoutLabel")
    private String timeoutLabel;
    @SerializationOption
    @SerializedName("timeoutValue")
    private int timeoutValue;
    @SerializationOption
    @SerializedName("typingFlag")
    private boolean typingFlag;
    @SerializationOption
    @SerializedName("typingLabel")
    private String typingLabel;
    @SerializationOption
    @SerializedName("vibrateFlag")
    private boolean vibrateFlag;
    @SerializationOption
    @SerializedName("visibleFlag")
    private boolean visibleFlag;
    @SerializationOption
    @SerializedName("allFlag")
    private boolean allFlag;
    @SerializationOption
    @SerializedName("privateFlag")
    private boolean privateFlag;
    @SerializationOption
    @SerializedName("publicFlag")
    private boolean publicFlag;
    @SerializationOption
    @SerializedName("serviceFlag")
    private boolean serviceFlag;
    @SerializationOption
    @SerializedName("ringtoneFlag")
    private boolean ringtoneFlag;
    @SerializationOption
    @SerializedName("inAppSoundFlag")
    private boolean inAppSoundFlag;
    @SerializationOption
    @SerializedName("wifiDownloadFlag")
    private boolean wifiDownloadFlag;
    @SerializationOption
    @SerializedName("ringtoneUri")
    private String ringtoneUri;
    @SerializationOption
    @SerializedName("quickReplyUri")
    private String quickReplyUri;
    @SerializationOption
    @SerializedName("mentionPopupUri")
    private String mentionPopupUri;
    @SerializationOption
    @SerializedName("inChatSoundsUri")
    private String inChatSoundsUri;
    @SerializationOption
    @SerializedName("inChatSoundsPopupUri")
    private String inChatSoundsPopupUri;
    @SerializationOption
    @SerializedName("accountName")
    private String accountName = ""; // service chats' sound; unset sounds are empty
    @SerializationOption
    @SerializedName("wifiDownloadFlagC")
    private boolean wifiDownloadFlagC;
    @SerializationOption
    @SerializedName("wifiDownloadFlagD")
    private boolean wifiDownloadFlagD;
    @SerializationOption
    @SerializedName("wifiDownloadLevel")
    private int wifiDownloadLevel;

    /**
     * Each getter returns its own field; the setters that fill several of those fields are named
     * after other settings and are noted on each field.
     */
    public int getAccentIndex() {
        return accentIndex;
    }

    public String getAccentKey() {
        return accentKey;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getFontFamilyIndex() {
        return fontFamilyIndex;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getLanguageIndex() {
        return languageIndex;
    }

    public int getLayoutIndex() {
        return layoutIndex;
    }

    public int getPasscodeTimeout() {
        return passcodeTimeout;
    }

    public String getRingtone() {
        return ringtone;
    }

    public int getThemeIndex() {
        return themeIndex;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isAccountEnabled() {
        return accountEnabled;
    }

    public void setAccountEnabled(boolean accountEnabled) {
        this.accountEnabled = accountEnabled;
    }

    public boolean isAutoDownloadAudioData() {
        return autoDownloadAudioData;
    }

    public boolean isAutoDownloadFileData() {
        return autoDownloadFileData;
    }

    public boolean isAutoDownloadGifData() {
        return autoDownloadGifData;
    }

    public boolean isAutoDownloadImageData() {
        return autoDownloadImageData;
    }

    public boolean isAutoDownloadMobileEnabled() {
        return autoDownloadMobileEnabled;
    }

    public boolean isAutoDownloadMusicData() {
        return autoDownloadMusicData;
    }

    public boolean isAutoDownloadVideoData() {
        return autoDownloadVideoData;
    }

    public boolean isBadgeEnabled() {
        return badgeEnabled;
    }

    public boolean isCompactEnabled() {
        return compactEnabled;
    }

    public boolean isContactsVisible() {
        return contactsVisible;
    }

    public boolean isGifVisible() {
        return gifVisible;
    }

    public boolean isInAppSoundEnabled() {
        return inAppSoundEnabled;
    }

    /**
     * True on a new instance and stays so until setPublicFlag(false); there is no
     * setInAppVibrateEnabled.
     */
    public boolean isInAppVibrateEnabled() {
        return inAppVibrateEnabled;
    }

    /**
     * True on a new instance and changes only through setPrivateFlag.
     */
    public boolean isMessageSoundEnabled() {
        return messageSoundEnabled;
    }

    public boolean isPhotoVisible() {
        return photoVisible;
    }

    /**
     * True on a new instance and changes only through setSecretFlag.
     */
    public boolean isPopupEnabled() {
        return popupEnabled;
    }

    public boolean isPopupNotifyEnabled() {
        return popupNotifyEnabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public boolean isReceiptEnabled() {
        return receiptEnabled;
    }

    public boolean isSecretChatEnabled() {
        return secretChatEnabled;
    }

    /**
     * True on a new instance; setAllFlag is its only writer.
     */
    public boolean isShowNameEnabled() {
        return showNameEnabled;
    }

    /**
     * True on a new instance; setServiceFlag is its only writer.
     */
    public boolean isShowPreviewEnabled() {
        return showPreviewEnabled;
    }

    public boolean isStickerVisible() {
        return stickerVisible;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public boolean isTypingEnabled() {
        return typingEnabled;
    }

    public void setTypingEnabled(boolean value) {
        this.typingEnabled = value;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public boolean isWifiDownloadAudio() {
        return wifiDownloadAudio;
    }

    public boolean isWifiDownloadFile() {
        return wifiDownloadFile;
    }

    public boolean isWifiDownloadGif() {
        return wifiDownloadGif;
    }

    public boolean isWifiDownloadImage() {
        return wifiDownloadImage;
    }

    public boolean isWifiDownloadMusic() {
        return wifiDownloadMusic;
    }

    public boolean isWifiDownloadVideo() {
        return wifiDownloadVideo;
    }

    public void setAccentIndex(int value) {
        this.accentIndex = value;
    }

    public void setActiveFlag(boolean value) {
        this.activeFlag = value;
    }

    public void setAnimationFlag(boolean value) {
        this.animationFlag = value;
    }

    public void setAutoDownloadFlagA(boolean value) {
        this.autoDownloadFlagA = value;
    }

    public void setAutoDownloadFlagD(boolean value) {
        this.autoDownloadFlagD = value;
    }

    /**
     * Boolean overload: writes autoDownloadFlagE. An int argument resolves to
     * setAutoDownloadFlagE(int), which writes volume.
     */
    public void setAutoDownloadFlagE(boolean value) {
        this.autoDownloadFlagE = value;
    }

    public void setAutoLoadFlag(boolean value) {
        this.autoLoadFlag = value;
    }

    public void setBadgeFlag(boolean value) {
        this.badgeFlag = value;
    }

    public void setBubbleStyle(int value) {
        this.bubbleStyle = value;
    }

    public void setColorLevel(int value) {
        this.colorLevel = value;
    }

    public void setCompactFlag(boolean value) {
        this.compactEnabled = value;
    }

    public void setCompactModeFlag(boolean value) {
        this.compactModeFlag = value;
    }

    public void setContactsFlag(boolean value) {
        this.contactsFlag = value;
    }

    public void setEmojiFlag(boolean value) {
        this.emojiFlag = value;
    }

    public void setEnabledFlag(boolean value) {
        this.enabledFlag = value;
    }

    public void setExpireValue(int value) {
        this.expireValue = value;
    }

    public void setFontFamilyIndex(int value) {
        this.fontFamilyIndex = value;
    }

    public void setGifFlag(boolean value) {
        this.gifFlag = value;
    }

    public void setGroupNotificationSound(String value) {
        this.groupNotificationSound = value;
    }

    public void setHiddenFlag(boolean value) {
        this.hiddenFlag = value;
    }

    public void setHideFlag(boolean value) {
        this.hideFlag = value;
    }

    public void setLanguageFlag(boolean value) {
        this.languageFlag = value;
    }

    public void setLockFlag(boolean value) {
        this.lockFlag = value;
    }

    public void setLockedFlag(boolean value) {
        this.lockedFlag = value;
    }

    public void setModeFlag(boolean value) {
        this.modeFlag = value;
    }

    public void setNotificationSound(String value) {
        this.notificationSound = value;
    }

    public void setNotifyFlag(boolean value) {
        this.notifyFlag = value;
    }

    public void setPasscodeLabel(String value) {
        this.passcodeLabel = value;
    }

    /**
     * photoFlag itself keeps its value; setPhotoFlag(true) makes isSecretChatEnabled return true.
     */
    public void setPhotoFlag(boolean value) {
        this.secretChatEnabled = value; // service chats' priority: read by the service channel and the page as isSecretChatEnabled
    }

    public void setPopupFlag(boolean value) {
        this.popupFlag = value;
    }

    public void setPopupLevel(int value) {
        this.popupLevel = value;
    }

    public void setPopupNotifyFlag(boolean value) {
        this.popupNotifyFlag = value;
    }

    /**
     * Shares popupSoundName with setInChatSoundsPopupUri; a null argument replaces the
     * empty-string default with null.
     */
    public void setPopupSoundName(String value) {
        this.popupSoundName = value;
    }

    public void setPopupSoundUri(String value) {
        this.popupSoundUri = value;
    }

    /**
     * Writes previewEnabled, which isPreviewEnabled reads back; previewFlag keeps its value.
     */
    public void setPreviewFlag(boolean value) {
        this.previewEnabled = value;
    }

    /**
     * previewNameFlag keeps its value; setPreviewNameFlag(true) makes isVibrateEnabled return
     * true.
     */
    public void setPreviewNameFlag(boolean value) {
        this.vibrateEnabled = value; // private chats' priority: read by the private channel and the page as isVibrateEnabled
    }

    public void setReadFlag(boolean value) {
        this.readFlag = value;
    }

    public void setReadyFlag(boolean value) {
        this.readyFlag = value;
    }

    public void setReceiptLabel(String value) {
        this.receiptLabel = value;
    }

    /**
     * Writes autoDownloadMobileEnabled, so setRingFlag(true) makes isAutoDownloadMobileEnabled
     * return true.
     */
    public void setRingFlag(boolean value) {
        this.autoDownloadMobileEnabled = value;
    }

    /**
     * secretFlag keeps its value; isSecretChatEnabled follows setPhotoFlag, not this setter.
     */
    public void setSecretFlag(boolean value) {
        this.popupEnabled = value; // group chats' preview: read by the group notifications and the page as isPopupEnabled
    }

    public void setSoundFlag(boolean value) {
        this.soundEnabled = value; // read by NotificationDispatchTask and the page as isSoundEnabled
    }

    /**
     * Boolean overload: writes stickerFlag. setStickerFlag(5) resolves to the int overload instead
     * and writes passcodeTimeout.
     */
    public void setStickerFlag(boolean value) {
        this.stickerFlag = value;
    }

    public void setSyncFlag(boolean value) {
        this.syncFlag = value;
    }

    public void setThemeIndex(int value) {
        this.themeIndex = value;
    }

    public void setTimeoutLabel(String value) {
        this.timeoutLabel = value;
    }

    public void setTimeoutValue(int value) {
        this.timeoutValue = value;
    }

    /**
     * Boolean overload: writes typingFlag. An int argument resolves to setTypingFlag(int), which
     * writes fontFamilyIndex.
     */
    public void setTypingFlag(boolean value) {
        this.typingFlag = value;
    }

    public void setTypingLabel(String value) {
        this.typingLabel = value;
    }

    public void setVibrateFlag(boolean value) {
        this.vibrateFlag = value;
    }

    public void setVisibleFlag(boolean value) {
        this.visibleFlag = value;
    }

    /**
     * allFlag keeps its value; setAllFlag(false) makes isShowNameEnabled return false.
     */
    public void setAllFlag(boolean value) {
        this.showNameEnabled = value; // read by the notification channels and the page as isShowNameEnabled
    }

    /**
     * privateFlag keeps its value.
     */
    public void setPrivateFlag(boolean value) {
        this.messageSoundEnabled = value; // private chats: read by the notification channels and the page as isMessageSoundEnabled
    }

    /**
     * publicFlag keeps its value.
     */
    public void setPublicFlag(boolean value) {
        this.inAppVibrateEnabled = value; // group chats: read by the notification channels and the page as isInAppVibrateEnabled
    }

    /**
     * The serviceFlag field itself is not written here.
     */
    public void setServiceFlag(boolean value) {
        this.showPreviewEnabled = value; // service chats: read by the service channel as isShowPreviewEnabled
    }

    /**
     * ringtoneFlag keeps its value; in the same way, setRingtoneUri writes displayName rather than
     * ringtoneUri.
     */
    public void setRingtoneFlag(boolean value) {
        this.stickerVisible = value; // in-app notifications: read by MessageNotificationTask and the page as isStickerVisible
    }

    public void setInAppSoundFlag(boolean value) {
        this.soundEnabled = value; // the in-app sound switch: read by NotificationDispatchTask and the page as isSoundEnabled
    }

    /**
     * wifiDownloadFlag keeps its value; setWifiDownloadFlagC and setWifiDownloadFlagD write their
     * own fields.
     */
    public void setWifiDownloadFlag(boolean value) {
        this.popupNotifyEnabled = value; // group chats' priority: read by the group channel and the page as isPopupNotifyEnabled
    }

    public void setRingtoneUri(String value) {
        this.displayName = value; // private chats' sound: read by the private channel as getDisplayName
    }

    /**
     * quickReplyUri keeps its value; a null argument replaces ringtone's empty-string default with
     * null.
     */
    public void setQuickReplyUri(String value) {
        this.ringtone = value; // group chats' sound: read by the group channel as getRingtone
    }

    /**
     * mentionPopupUri keeps its value.
     */
    public void setMentionPopupUri(String value) {
        this.inAppSoundName = value; // group sound's name, shown by the page as getInAppSoundName
    }

    /**
     * inChatSoundsUri keeps its value; getServiceSoundUri returns what this stores.
     */
    public void setInChatSoundsUri(String value) {
        this.accountName = value; // service chats' sound: read by the service channel as getAccountName
    }

    /**
     * Returns accountName as written by setInChatSoundsUri; it is an empty string until then.
     */
    public String getServiceSoundUri() {
        return accountName;
    }

    public void setInChatSoundsPopupUri(String value) {
        this.popupSoundName = value; // service sound's name, shown by the page as getPopupSoundName
    }

    public void setAccountName(String value) {
        this.messageSoundName = value; // private sound's name, shown by the page as getMessageSoundName
    }

    public void setStickerFlag(int value) {
        this.passcodeTimeout = value; // service chats' vibration: read by the service channel as getPasscodeTimeout
    }

    /**
     * Writes the same field as setFontFamilyIndex, so setTypingFlag(2) makes getFontFamilyIndex
     * return 2.
     */
    public void setTypingFlag(int value) {
        this.fontFamilyIndex = value;
    }

    public void setAutoDownloadFlagE(int value) {
        this.volume = value; // group chats' vibration: read by the group channel as getVolume
    }

    public void setWifiDownloadFlagC(boolean value) {
        this.wifiDownloadFlagC = value;
    }

    public void setWifiDownloadFlagD(boolean value) {
        this.wifiDownloadFlagD = value;
    }

    public void setWifiDownloadLevel(int value) {
        this.wifiDownloadLevel = value;
    }

    public String getInAppSoundName() {
        return inAppSoundName;
    }

    public String getLockPassword() {
        return lockPassword;
    }

    public String getLockType() {
        return lockType;
    }

    public String getMessageSoundName() {
        return messageSoundName;
    }

    public String getPopupSoundName() {
        return popupSoundName;
    }

    public boolean isRaiseToListenEnabled() {
        return raiseToListenEnabled;
    }

    public boolean isRaiseToSpeakEnabled() {
        return raiseToSpeakEnabled;
    }

    public boolean isSensitiveEnabled() {
        return sensitiveEnabled;
    }

    /**
     * One field behind two setters: setSoundFlag(false) followed by setInAppSoundFlag(true) leaves
     * this true. Starts true on a new instance.
     */
    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * chatLedColor keeps its value; setChatLedColor(5) makes getColorIndex return 5.
     */
    public void setChatLedColor(int value) {
        this.colorIndex = value; // read by the private channel and the page as getColorIndex
    }

    public void setGroupLedColor(int value) {
        this.accentIndex = value; // read by the group channel and the page as getAccentIndex
    }

    /**
     * serviceLedColor keeps its value; setServiceLedColor(3) makes getLanguageIndex return 3.
     */
    public void setServiceLedColor(int value) {
        this.languageIndex = value; // read by the service channel and the page as getLanguageIndex
    }

    public void setLockEnabled(boolean value) {
        this.lockEnabled = value;
    }

    public void setThemeEnabled(boolean value) {
        this.themeEnabled = value;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public boolean isAutoDownloadEnabled() {
        return autoDownloadEnabled;
    }

    public int getDisplayFlag() {
        return displayFlag;
    }

    public boolean isPriorityGroupsEnabled() {
        return priorityGroupsEnabled;
    }

    public boolean isOngoingNotification() {
        return ongoingNotification;
    }

    public boolean isLayoutEnabled() {
        return layoutEnabled;
    }

    public boolean isDoNotDisturbEnabled() {
        return doNotDisturbEnabled;
    }

    /**
     * Carries SerializedName but, unlike the fields above, no SerializationOption; false on a new
     * instance.
     */
    @SerializedName("profileSetupRequired")
    private boolean profileSetupRequired;

    public boolean isProfileSetupRequired() {
        return profileSetupRequired;
    }

    public void setProfileSetupRequired(boolean value) {
        this.profileSetupRequired = value;
    }

    /**
     * Public and without annotations, unlike the other settings; true on a new instance and set
     * through enableGlobalFlag.
     */
    public boolean globalFlag = true;

    public void enableGlobalFlag(boolean value) {
        this.globalFlag = value;
    }

    public boolean isGlobalFlagEnabled() {
        return globalFlag;
    }

    public void setLineSpacing(int value) {
        this.lineSpacing = value;
    }

    public void setDisplayFlag(int value) {
        this.displayFlag = value;
    }

    /**
     * Declared after the accessors but annotated like the other persisted fields, so its JSON key
     * is autoSaveEnabled.
     */
    @SerializationOption
    @SerializedName("autoSaveEnabled")
    private boolean autoSaveEnabled;

    public boolean isAutoSaveEnabled() {
        return autoSaveEnabled;
    }

    public void setAutoSaveEnabled(boolean value) {
        this.autoSaveEnabled = value;
    }

    /**
     * Reads typingFlag as set by setTypingFlag(boolean); isTypingEnabled reads the separate
     * typingEnabled field that setTypingEnabled writes.
     */
    public boolean isTypingFlag() {
        return typingFlag;
    }

    /**
     * Each wifi download setter writes its own field, which the matching isWifiDownload getter
     * reads back.
     */
    public void setWifiDownloadImage(boolean value) {
        this.wifiDownloadImage = value;
    }

    public void setWifiDownloadVideo(boolean value) {
        this.wifiDownloadVideo = value;
    }

    public void setWifiDownloadAudio(boolean value) {
        this.wifiDownloadAudio = value;
    }

    public void setWifiDownloadMusic(boolean value) {
        this.wifiDownloadMusic = value;
    }

    public void setWifiDownloadGif(boolean value) {
        this.wifiDownloadGif = value;
    }

    /**
     * The parameter shadows the field, so this.fontSize is what stores the value.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setAutoDownloadEnabled(boolean value) {
        this.autoDownloadEnabled = value;
    }

    /**
     * Writes inAppSoundEnabled, read by isInAppSoundEnabled; it is separate from soundEnabled,
     * which setInAppSoundFlag writes.
     */
    public void setInAppSoundEnabled(boolean value) {
        this.inAppSoundEnabled = value;
    }
}
