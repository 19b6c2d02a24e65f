/*
 * Holds per-user notification, auto-download, ringtone, privacy and parental-control preferences
 * in one mutable object. Each field carries @SerializationOption and an explicit @SerializedName
 * string, which often differs from the field name. Almost every accessor is a plain read or write
 * with no validation, so any int or string, including null, can be stored. The exception is
 * isCategoryEnabledByUser, which takes its value from AppConfig on the first read if nothing was
 * stored. Fields with no initializer start as false, 0 or null.
 */
package unnamed;

import android.provider.Settings;

public class NotificationSettings {
    /**
     * These four constants are the annotation strings for the pin and category fields below.
     * Editing a constant changes the name attached to that field.
     */
    private static final String PIN_ENABLED_K = "isPinEnabledByUser";
    private static final String SHOW_PINNED_CONV_K = "showPinnedConversation";
    private static final String CAT_ENABLED_K = "categoryEnabledByUser";
    private static final String SHOW_CATEGORIES_K = "showCategories";

    /**
     * The three tagPrivacySec int fields at the end of the class take their annotation strings
     * from these constants.
     */
    private static final String S_L_K = "tagPrivacySecLastseen";
    private static final String S_G_K = "tagPrivacySecGroups";
    private static final String S_C_K = "tagPrivacySecCall";

    /**
     * The field with no suffix carries the string ending in "Data", and its partner ending in Wifi
     * carries the string ending in "Wifi". The same split applies to file, image, music and video.
     * Accessors follow the field names, so isAutoDownloadAudio reads the Data entry.
     */
    @SerializationOption
    @SerializedName("isAutoDownloadAudioData")
    private boolean autoDownloadAudio;

    @SerializationOption
    @SerializedName("isAutoDownloadAudioWifi")
    private boolean autoDownloadAudioWifi;

    @SerializationOption
    @SerializedName("isAutoDownloadFileData")
    private boolean autoDownloadFile;

    @SerializationOption
    @SerializedName("isAutoDownloadFileWifi")
    private boolean autoDownloadFileWifi;

    /**
     * Gif is the only media type whose two fields both have a suffix. Neither has a setter here,
     * so code in this class never changes them from false.
     */
    @SerializationOption
    @SerializedName("isAutoDownloadGifWifi")
    private boolean autoDownloadGifWifi;

    @SerializationOption
    @SerializedName("isAutoDownloadGifData")
    private boolean autoDownloadGifData;

    /**
     * Images are the only media type switched on by default, for both Wifi and Data. Every other
     * auto-download flag starts false.
     */
    @SerializationOption
    @SerializedName("isAutoDownloadImageWifi")
    private boolean autoDownloadImageWifi = true;

    @SerializationOption
    @SerializedName("isAutoDownloadImageData")
    private boolean autoDownloadImage = true;

    @SerializationOption
    @SerializedName("isAutoDownloadMusicWifi")
    private boolean autoDownloadMusicWifi;

    @SerializationOption
    @SerializedName("isAutoDownloadMusicData")
    private boolean autoDownloadMusic;

    @SerializationOption
    @SerializedName("isAutoDownloadVideoData")
    private boolean autoDownloadVideo;

    @SerializationOption
    @SerializedName("isAutoDownloadVideoWifi")
    private boolean autoDownloadVideoWifi;

    @SerializationOption
    @SerializedName("showChatFullScreen")
    private boolean showChatFullScreen = true;

    @SerializationOption
    @SerializedName("isChatQuickConversationEnabled")
    private boolean chatQuickConversationEnabled = false;

    /**
     * Both pin flags start true and take their annotation strings from the constants above.
     */
    @SerializationOption
    @SerializedName(PIN_ENABLED_K)
    private boolean pinEnabledByUser = true;

    @SerializationOption
    @SerializedName(SHOW_PINNED_CONV_K)
    private boolean showPinnedConversation = true;

    /**
     * The annotation string is spelled differently from the field name, so search for the exact
     * string rather than the field name.
     */
    @SerializationOption
    @SerializedName("isChatPinnTitleEnabled")
    private boolean chatPinTitleEnabled = false;

    /**
     * All three vibration ids start at 1. Their setters do no range checking and store any int.
     */
    @SerializationOption
    @SerializedName("chatNotifiVibreId")
    private int chatNotifiVibreId = 1;

    @SerializationOption
    @SerializedName("groupNotifiVibreId")
    private int groupNotifiVibreId = 1;

    @SerializationOption
    @SerializedName("serviceNotifiVibreId")
    private int serviceNotifiVibreId = 1;

    /**
     * The chat, group and service LED colors share one default value, and their setters store any
     * int unchanged.
     */
    @SerializationOption
    @SerializedName("chatLedColor")
    private int chatLedColor = 0xFFE200FF;

    @SerializationOption
    @SerializedName("groupLedColor")
    private int groupLedColor = 0xFFE200FF;

    @SerializationOption
    @SerializedName("serviceLedColor")
    private int serviceLedColor = 0xFFE200FF;

    /**
     * Each ringtone URI starts as the string form of Settings.System.DEFAULT_NOTIFICATION_URI,
     * computed when each instance is built. Getters return the String, not a Uri.
     */
    @SerializationOption
    @SerializedName("chatRingtoneUri")
    private String chatRingtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();

    @SerializationOption
    @SerializedName("groupRingtoneUri")
    private String groupRingtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();

    @SerializationOption
    @SerializedName("serviceRingtoneUri")
    private String serviceRingtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI.toString();

    /**
     * Titles are kept apart from the URIs, so setting a URI leaves its title untouched. Each title
     * starts as an empty string.
     */
    @SerializationOption
    @SerializedName("chatringtonetittle")
    private String chatRingtoneTitle = "";

    @SerializationOption
    @SerializedName("groupringtonetittle")
    private String groupRingtoneTitle = "";

    @SerializationOption
    @SerializedName("serviceringtonetittle")
    private String serviceRingtoneTitle = "";

    /**
     * The global switch and the chat and group switches all start true. This class never combines
     * them: isChatNotifiEnabled returns its own field whatever notifiEnabled holds.
     */
    @SerializationOption
    @SerializedName("notifiEnabled")
    private boolean notifiEnabled = true;

    @SerializationOption
    @SerializedName("chatNotifiEnabled")
    private boolean chatNotifiEnabled = true;

    @SerializationOption
    @SerializedName("groupNotifiEnabled")
    private boolean groupNotifiEnabled = true;

    /**
     * Preview and priority flags exist separately for chat, group and service. All of them start
     * true, as does serviceNotifiEnable.
     */
    @SerializationOption
    @SerializedName("chatNotifiPreview")
    private boolean chatNotifiPreview = true;

    @SerializationOption
    @SerializedName("chatNotifiPriority")
    private boolean chatNotifiPriority = true;

    @SerializationOption
    @SerializedName("groupNotifiPreview")
    private boolean groupNotifiPreview = true;

    @SerializationOption
    @SerializedName("groupNotifiPriority")
    private boolean groupNotifiPriority = true;

    @SerializationOption
    @SerializedName("serviceNotifiEnable")
    private boolean serviceNotifiEnable = true;

    @SerializationOption
    @SerializedName("serviceNotifiPreview")
    private boolean serviceNotifiPreview = true;

    @SerializationOption
    @SerializedName("serviceNotifiPriority")
    private boolean serviceNotifiPriority = true;

    /**
     * The in-app enable, sound and vibration flags all start true, and each can be set on its own.
     */
    @SerializationOption
    @SerializedName("inAppNotifiEnable")
    private boolean inAppNotifiEnable = true;

    @SerializationOption
    @SerializedName("inAppNotifiSound")
    private boolean inAppNotifiSound = true;

    @SerializationOption
    @SerializedName("inAppNotifiVibre")
    private boolean inAppNotifiVibre = true;

    @SerializationOption
    @SerializedName("badgMessageEnable")
    private boolean badgMessageEnable = true;

    @SerializationOption
    @SerializedName("badgServiceEnable")
    private boolean badgServiceEnable = true;

    /**
     * The annotation string uses the spelling "inAppsendSound", while the receive flag uses
     * "inAppReceiveSound". Both fields start true.
     */
    @SerializationOption
    @SerializedName("inAppsendSound")
    private boolean inAppSendSound = true;

    @SerializationOption
    @SerializedName("inAppReceiveSound")
    private boolean inAppReceiveSound = true;

    /**
     * nearByPrivacyState starts false, while syncContact and rabbitService start true.
     */
    @SerializationOption
    @SerializedName("nearByPrivacyState")
    private boolean nearByPrivacyState = false;

    @SerializationOption
    @SerializedName("syncContact")
    private boolean syncContact = true;

    @SerializationOption
    @SerializedName("isRabbitService")
    private boolean rabbitService = true;

    /**
     * Kids control starts off. Its type and passcode are plain Strings holding the literal
     * defaults shown, and their setters store any value unchecked.
     */
    @SerializationOption
    @SerializedName("kidsControlEnable")
    private boolean kidsControlEnable = false;

    @SerializationOption
    @SerializedName("kidsControlType")
    private String kidsControlType = "PIN";

    @SerializationOption
    @SerializedName("kidsControlPasscode")
    private String kidsControlPasscode = "-1";

    @SerializationOption
    @SerializedName("autoSaveToGallery")
    private boolean autoSaveToGallery = false;

    /**
     * Boxed Boolean with no initializer, so it starts null until a value is stored.
     * isCategoryEnabledByUser uses that null to decide whether to read AppConfig.
     */
    @SerializationOption
    @SerializedName(CAT_ENABLED_K)
    private Boolean categoryEnabledByUser;

    @SerializationOption
    @SerializedName(SHOW_CATEGORIES_K)
    private boolean showCategories;

    /**
     * These int fields have no initializer, so they start at 0 until their setters are called.
     */
    @SerializationOption
    @SerializedName(S_L_K)
    private int tagPrivacySecLastseen;

    @SerializationOption
    @SerializedName(S_G_K)
    private int tagPrivacySecGroups;

    @SerializationOption
    @SerializedName(S_C_K)
    private int tagPrivacySecCall;

    public boolean isAutoDownloadVideo() {
        return autoDownloadVideo;
    }

    public void setAutoDownloadVideo(boolean autoDownloadVideo) {
        this.autoDownloadVideo = autoDownloadVideo;
    }

    public boolean isAutoDownloadAudio() {
        return autoDownloadAudio;
    }

    public void setAutoDownloadAudio(boolean autoDownloadAudio) {
        this.autoDownloadAudio = autoDownloadAudio;
    }

    public boolean isAutoDownloadAudioWifi() {
        return autoDownloadAudioWifi;
    }

    public void setAutoDownloadAudioWifi(boolean autoDownloadAudioWifi) {
        this.autoDownloadAudioWifi = autoDownloadAudioWifi;
    }

    public boolean isAutoDownloadFile() {
        return autoDownloadFile;
    }

    public void setAutoDownloadFile(boolean autoDownloadFile) {
        this.autoDownloadFile = autoDownloadFile;
    }

    public boolean isAutoDownloadFileWifi() {
        return autoDownloadFileWifi;
    }

    public void setAutoDownloadFileWifi(boolean autoDownloadFileWifi) {
        this.autoDownloadFileWifi = autoDownloadFileWifi;
    }

    /**
     * Gif has getters but no setters, unlike the other media types.
     */
    public boolean isAutoDownloadGifData() {
        return autoDownloadGifData;
    }

    public boolean isAutoDownloadGifWifi() {
        return autoDownloadGifWifi;
    }

    public boolean isAutoDownloadImageWifi() {
        return autoDownloadImageWifi;
    }

    public void setAutoDownloadImageWifi(boolean autoDownloadImageWifi) {
        this.autoDownloadImageWifi = autoDownloadImageWifi;
    }

    public boolean isAutoDownloadImage() {
        return autoDownloadImage;
    }

    public void setAutoDownloadImage(boolean autoDownloadImage) {
        this.autoDownloadImage = autoDownloadImage;
    }

    public boolean isAutoDownloadMusicWifi() {
        return autoDownloadMusicWifi;
    }

    public void setAutoDownloadMusicWifi(boolean autoDownloadMusicWifi) {
        this.autoDownloadMusicWifi = autoDownloadMusicWifi;
    }

    public boolean isAutoDownloadMusic() {
        return autoDownloadMusic;
    }

    public void setAutoDownloadMusic(boolean autoDownloadMusic) {
        this.autoDownloadMusic = autoDownloadMusic;
    }

    public boolean isAutoDownloadVideoWifi() {
        return autoDownloadVideoWifi;
    }

    public void setAutoDownloadVideoWifi(boolean autoDownloadVideoWifi) {
        this.autoDownloadVideoWifi = autoDownloadVideoWifi;
    }

    public boolean isShowChatFullScreen() {
        return showChatFullScreen;
    }

    public void setShowChatFullScreen(boolean showChatFullScreen) {
        this.showChatFullScreen = showChatFullScreen;
    }

    public boolean isPinEnabledByUser() {
        return pinEnabledByUser;
    }

    public void setPinEnabledByUser(boolean pinEnabledByUser) {
        this.pinEnabledByUser = pinEnabledByUser;
    }

    public boolean isShowPinnedConversation() {
        return showPinnedConversation;
    }

    public void setShowPinnedConversation(boolean showPinnedConversation) {
        this.showPinnedConversation = showPinnedConversation;
    }

    public int getChatNotifiVibreId() {
        return chatNotifiVibreId;
    }

    public void setChatNotifiVibreId(int chatNotifiVibreId) {
        this.chatNotifiVibreId = chatNotifiVibreId;
    }

    public int getGroupNotifiVibreId() {
        return groupNotifiVibreId;
    }

    public void setGroupNotifiVibreId(int groupNotifiVibreId) {
        this.groupNotifiVibreId = groupNotifiVibreId;
    }

    public int getServiceNotifiVibreId() {
        return serviceNotifiVibreId;
    }

    public void setServiceNotifiVibreId(int serviceNotifiVibreId) {
        this.serviceNotifiVibreId = serviceNotifiVibreId;
    }

    public int getChatLedColor() {
        return chatLedColor;
    }

    public void setChatLedColor(int chatLedColor) {
        this.chatLedColor = chatLedColor;
    }

    public int getGroupLedColor() {
        return groupLedColor;
    }

    public void setGroupLedColor(int groupLedColor) {
        this.groupLedColor = groupLedColor;
    }

    public int getServiceLedColor() {
        return serviceLedColor;
    }

    public void setServiceLedColor(int serviceLedColor) {
        this.serviceLedColor = serviceLedColor;
    }

    public String getChatRingtoneUri() {
        return chatRingtoneUri;
    }

    public void setChatRingtoneUri(String chatRingtoneUri) {
        this.chatRingtoneUri = chatRingtoneUri;
    }

    public String getGroupRingtoneUri() {
        return groupRingtoneUri;
    }

    public void setGroupRingtoneUri(String groupRingtoneUri) {
        this.groupRingtoneUri = groupRingtoneUri;
    }

    public String getServiceRingtoneUri() {
        return serviceRingtoneUri;
    }

    public void setServiceRingtoneUri(String serviceRingtoneUri) {
        this.serviceRingtoneUri = serviceRingtoneUri;
    }


    public boolean isRabbitService() {
        return rabbitService;
    }

    public void setRabbitService(boolean rabbitService) {
        this.rabbitService = rabbitService;
    }

    public String getChatRingtoneTitle() {
        return chatRingtoneTitle;
    }

    public void setChatRingtoneTitle(String chatRingtoneTitle) {
        this.chatRingtoneTitle = chatRingtoneTitle;
    }

    public String getGroupRingtoneTitle() {
        return groupRingtoneTitle;
    }

    public void setGroupRingtoneTitle(String groupRingtoneTitle) {
        this.groupRingtoneTitle = groupRingtoneTitle;
    }

    public String getServiceRingtoneTitle() {
        return serviceRingtoneTitle;
    }

    public void setServiceRingtoneTitle(String serviceRingtoneTitle) {
        this.serviceRingtoneTitle = serviceRingtoneTitle;
    }

    public boolean isNotifiEnabled() {
        return notifiEnabled;
    }

    public void setNotifiEnabled(boolean notifiEnabled) {
        this.notifiEnabled = notifiEnabled;
    }

    public boolean isChatNotifiEnabled() {
        return chatNotifiEnabled;
    }

    public void setChatNotifiEnabled(boolean chatNotifiEnabled) {
        this.chatNotifiEnabled = chatNotifiEnabled;
    }

    public boolean isGroupNotifiEnabled() {
        return groupNotifiEnabled;
    }

    public void setGroupNotifiEnabled(boolean groupNotifiEnabled) {
        this.groupNotifiEnabled = groupNotifiEnabled;
    }

    public boolean isChatNotifiPreview() {
        return chatNotifiPreview;
    }

    public void setChatNotifiPreview(boolean chatNotifiPreview) {
        this.chatNotifiPreview = chatNotifiPreview;
    }

    public boolean isChatNotifiPriority() {
        return chatNotifiPriority;
    }

    public void setChatNotifiPriority(boolean chatNotifiPriority) {
        this.chatNotifiPriority = chatNotifiPriority;
    }

    public boolean isGroupNotifiPreview() {
        return groupNotifiPreview;
    }

    public void setGroupNotifiPreview(boolean groupNotifiPreview) {
        this.groupNotifiPreview = groupNotifiPreview;
    }

    public boolean isGroupNotifiPriority() {
        return groupNotifiPriority;
    }

    public void setGroupNotifiPriority(boolean groupNotifiPriority) {
        this.groupNotifiPriority = groupNotifiPriority;
    }

    public boolean isServiceNotifiEnable() {
        return serviceNotifiEnable;
    }

    public void setServiceNotifiEnable(boolean serviceNotifiEnable) {
        this.serviceNotifiEnable = serviceNotifiEnable;
    }

    public boolean isServiceNotifiPreview() {
        return serviceNotifiPreview;
    }

    public void setServiceNotifiPreview(boolean serviceNotifiPreview) {
        this.serviceNotifiPreview = serviceNotifiPreview;
    }

    public boolean isServiceNotifiPriority() {
        return serviceNotifiPriority;
    }

    public void setServiceNotifiPriority(boolean serviceNotifiPriority) {
        this.serviceNotifiPriority = serviceNotifiPriority;
    }

    public boolean isInAppNotifiEnable() {
        return inAppNotifiEnable;
    }

    public void setInAppNotifiEnable(boolean inAppNotifiEnable) {
        this.inAppNotifiEnable = inAppNotifiEnable;
    }

    public boolean isInAppNotifiSound() {
        return inAppNotifiSound;
    }

    public void setInAppNotifiSound(boolean inAppNotifiSound) {
        this.inAppNotifiSound = inAppNotifiSound;
    }

    public boolean isInAppNotifiVibre() {
        return inAppNotifiVibre;
    }

    public void setInAppNotifiVibre(boolean inAppNotifiVibre) {
        this.inAppNotifiVibre = inAppNotifiVibre;
    }

    public boolean isBadgMessageEnable() {
        return badgMessageEnable;
    }

    public void setBadgMessageEnable(boolean badgMessageEnable) {
        this.badgMessageEnable = badgMessageEnable;
    }

    public boolean isBadgServiceEnable() {
        return badgServiceEnable;
    }

    public void setBadgServiceEnable(boolean badgServiceEnable) {
        this.badgServiceEnable = badgServiceEnable;
    }

    public boolean isInAppSendSound() {
        return inAppSendSound;
    }

    public void setInAppSendSound(boolean inAppSendSound) {
        this.inAppSendSound = inAppSendSound;
    }

    public boolean isInAppReceiveSound() {
        return inAppReceiveSound;
    }

    public void setInAppReceiveSound(boolean inAppReceiveSound) {
        this.inAppReceiveSound = inAppReceiveSound;
    }

    public boolean isNearByPrivacyState() {
        return nearByPrivacyState;
    }

    public void setNearByPrivacyState(boolean nearByPrivacyState) {
        this.nearByPrivacyState = nearByPrivacyState;
    }

    public boolean isChatPinTitleEnabled() {
        return this.chatPinTitleEnabled;
    }

    public void setChatPinTitleEnabled(boolean chatPinTitleEnabled) {
        this.chatPinTitleEnabled = chatPinTitleEnabled;
    }

    public boolean isSyncContact() {
        return syncContact;
    }

    public void setSyncContact(boolean syncContact) {
        this.syncContact = syncContact;
    }

    public boolean isKidsControlEnable() {
        return kidsControlEnable;
    }

    public void setKidsControlEnable(boolean kidsControlEnable) {
        this.kidsControlEnable = kidsControlEnable;
    }

    public String getKidsControlType() {
        return kidsControlType;
    }

    public void setKidsControlType(String kidsControlType) {
        this.kidsControlType = kidsControlType;
    }

    public String getKidsControlPasscode() {
        return kidsControlPasscode;
    }

    public void setKidsControlPasscode(String kidsControlPasscode) {
        this.kidsControlPasscode = kidsControlPasscode;
    }

    public boolean isAutoSaveToGallery() {
        return autoSaveToGallery;
    }

    public void setAutoSaveToGallery(boolean autoSaveToGallery) {
        this.autoSaveToGallery = autoSaveToGallery;
    }

    /**
     * On the first call with nothing stored, this copies settings.categoriesEnabled into the
     * field, and every later call returns that copy. For example, if AppConfig reports true on the
     * first read and later false, this still returns true. If setCategoryEnabledByUser runs first,
     * AppConfig is never consulted.
     */
    public boolean isCategoryEnabledByUser() {
        if (categoryEnabledByUser == null) {
            AppConfig settings = AppConfig.getInstance();
            categoryEnabledByUser = settings.categoriesEnabled;
        }
        return categoryEnabledByUser;
    }

    /**
     * Stores a boxed value, so the field is no longer null and the AppConfig fallback in the
     * getter stops applying.
     */
    public void setCategoryEnabledByUser(boolean categoryEnabledByUser) {
        this.categoryEnabledByUser = categoryEnabledByUser;
    }

    public int getTagPrivacySecLastseen() {
        return tagPrivacySecLastseen;
    }

    public void setTagPrivacySecLastseen(int tagPrivacySecLastseen) {
        this.tagPrivacySecLastseen = tagPrivacySecLastseen;
    }

    public int getTagPrivacySecGroups() {
        return tagPrivacySecGroups;
    }

    public void setTagPrivacySecGroups(int tagPrivacySecGroups) {
        this.tagPrivacySecGroups = tagPrivacySecGroups;
    }

    public int getTagPrivacySecCall() {
        return tagPrivacySecCall;
    }

    public void setTagPrivacySecCall(int tagPrivacySecCall) {
        this.tagPrivacySecCall = tagPrivacySecCall;
    }
}
