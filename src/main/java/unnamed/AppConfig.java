/*
 * Holds the app's build-wide settings in one shared, lazily created object whose public fields
 * callers read directly. The constructor assigns most fields in turn and replaces many of their
 * initial values. It ends by copying earlier fields into a second set of names, such as
 * callsEnabled, chatPermissions and serverUrl, so those copies must stay after their sources. An
 * inner ConfigHelper, made first, supplies lists, permissions and asset URLs. getInstanceOrReset
 * builds the object on first use or on each reset request, and the flavor and store tests compare
 * strings ignoring case.
 */
package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;

public class AppConfig {
    /**
     * Written only inside the lock in getInstanceOrReset. It is volatile so that a thread which
     * reads it as non-null without taking the lock also sees a fully built object.
     */
    public static volatile AppConfig instance;
    public String brand;
    public String cdnUrl;
    public ArrayList<ChatMessage> categories;
    public String emojiAssetPath;
    public String fontsAssetPath;
    public String language;
    public String lottieAssetPath;
    public String masksAssetPath;
    public ChatPermissions settings;
    public String uploadUrl;
    public String wallpapersAssetPath;
    public String domainName;
    public String extraInfo;
    public String flavor;
    public String pushToken;
    public String userScheme;
    public boolean showAds = false;
    public boolean showIntro = false;
    public boolean allowCalls = false;
    public boolean allowVoice = false;
    public boolean allowVideo = false;
    public boolean allowGroups = false;
    public boolean allowChannels = false;
    public String storeName = "googlePlay";
    public boolean allowStickers = false;
    public boolean showNotifications = false;
    public boolean showBadge = false;
    public boolean enableEmoji = false;
    public boolean enableLocation = false;
    public boolean enableSearch = false;
    public boolean enableBots = false;
    public boolean enableStories = false;
    public boolean enableWallet = false;
    public boolean enableSecretChat = false;
    public boolean enableGifs = false;
    public boolean enableContacts = false;
    public boolean enableBackup = false;
    public boolean enableFonts = false;
    public boolean enableThemes = false;
    public boolean enableProfiles = false;
    public boolean enableReactions = false;
    public boolean enableDrafts = false;
    public boolean enableRecording = false;
    public boolean enableTranslation = false;
    public boolean enableSharing = false;
    public boolean showOnlineStatus = false;
    public boolean showReadReceipts = false;
    public boolean enableDarkMode = false;
    public boolean enableAutoDownload = false;
    public boolean enablePinning = false;
    public boolean enableRegistration = false;
    public boolean enableMuting = false;
    public boolean enableArchive = false;
    public boolean enableExport = false;
    public boolean enableForwarding = false;
    public boolean enableEditing = true;
    public boolean enableDeletion = false;
    public boolean showDebugInfo = false;
    public boolean enableLinkPreview = false;
    public boolean enablePhoneVerification;
    public boolean enableBlocking = false;
    public boolean enableTyping = false;
    public boolean enableMentions = false;
    public boolean enableHashtags = false;
    public boolean enableSmartReply = false;
    public boolean enableCache = false;
    public boolean enableTracking = false;
    public boolean showLauncher;
    public boolean showWelcome;
    public boolean enableAnalytics;
    public boolean isWhiteLabel;
    public int[] sizes;
    public int maxLength = 32;
    public int retryCount = 5;
    public String defaultCaption;
    public String platformCode;
    public String appDomain;
    public String serverDomain;
    /**
     * The constructor overwrites both link patterns, so these initial values never survive
     * construction.
     */
    public String joinLinkPattern = "((http[s]?:\\/\\/(www\\.)?|w{3}\\.)*)(((brandthree\\.|brandtwo\\.|brandone\\.)+(example)\\/join(\\/.*)|(brandthree\\.|brandtwo\\.|brandone\\.)+(example)\\/))((\\w*\\.?\\w*)\\/?)";
    public String joinLinkPatternAlt = "((http[s]?:\\/\\/(www\\.)?|w{3}\\.)*)(((brandthree\\.|brandtwo\\.|brandone\\.)+(example)\\/join(\\/.*)|(brandthree\\.|brandtwo\\.|brandthree\\.)+(example)\\/))((\\w*\\.?\\w*))(\\/.[0-9]*)";
    public String inviteUrlPattern;
    public String joinScheme;

    public boolean callsEnabled;
    public boolean darkThemeEnabled;
    public boolean shareEnabled;
    public boolean themeToggleEnabled;
    public boolean categoriesEnabled;
    public boolean enableCategories;
    public boolean enablePinBar;
    public boolean payRequestEnabled;
    public boolean cameraEnabled = true;
    public boolean shopEnabled;
    public boolean taskEnabled;
    public boolean noteEnabled;
    public boolean contractEnabled;
    public boolean multiAccountEnabled = true;
    public boolean updateCheckEnabled = true;
    public boolean updateDialogEnabled = true;
    public boolean forceUpdate;
    public boolean enabled;
    public boolean withWhiteList;
    public boolean hidePhone;
    public boolean largeAvatar;
    public boolean showChatButton = true;
    public boolean showNumberText = true;
    public boolean showFirstCard = true;
    public boolean showSecondCard = true;
    public boolean extraSettingsEnabled = true;
    public boolean priorityGroupsEnabled;
    public boolean themeSyncEnabled;
    public boolean useFixedFonts;
    public boolean userNameLogin;
    public boolean skipWebViewHeader;
    public boolean profileSetupRequired;
    /**
     * The constructor assigns none of these limits, so each keeps its initial value until a caller
     * changes the public field.
     */
    public int identifierMinLength = 5;
    public int identifierMaxLength = 32;
    public int usernameMinLength = 5;
    public int usernameMaxLength = 32;
    public int minUsernameLength = 5;
    public int maxUsernameLength = 32;
    public int maxNameLength = 64;
    public int minLength = 5;
    public int[] pinnedCertificates;
    public ChatPermissions chatPermissions;
    public ArrayList<MenuItem> drawerItems = new ArrayList<>();
    public String appVariant;
    public String distributionChannel;
    public String notificationGroup;
    public String linkPattern;
    public String chatLinkPattern;
    public String messageLinkPattern;
    public String joinLinkPrefix;
    public String usernameLinkPrefix;
    public String serverUrl;
    public String url;
    public String shareText;

    public AppConfig() {
        // Made before anything reads from it. As an inner class it sees this object's fields as
        // they stand at the moment each of its methods is called.
        ConfigHelper helper = new ConfigHelper();
        this.serverDomain = "appserver.example";
        this.appDomain = "brandone.example";
        this.flavor = "medad";
        // With flavor assigned on the previous line, the second test matches, so isWhiteLabel is
        // true. It has to be set before showDebugInfo below, which reads it through the helper.
        this.isWhiteLabel = "vida_google_play".equals("medad") || "medad".equals(this.flavor) || "winteam_google_play".equalsIgnoreCase(this.flavor) || "partnerx_google_play".equalsIgnoreCase(this.flavor);
        this.showAds = false;
        this.extraInfo = "";
        this.showIntro = true;
        this.enableAutoDownload = true;
        this.enablePinning = true;
        this.enableRegistration = false;
        this.enableMuting = false;
        this.enableArchive = false;
        this.enableExport = false;
        this.enableForwarding = true;
        this.enableEditing = true;
        this.enableWallet = true;
        this.enableGifs = true;
        this.enableBots = false;
        this.enableSecretChat = false;
        this.enableSearch = true;
        this.enableStories = true;
        this.language = "fa";
        this.categories = helper.categories();
        this.allowCalls = true;
        this.allowVoice = true;
        this.allowVideo = false;
        this.allowGroups = true;
        this.allowChannels = true;
        this.enableContacts = false;
        this.settings = helper.permissions();
        this.enableFonts = true;
        this.enableThemes = false;
        this.enableProfiles = true;
        this.enableDrafts = false;
        this.enableRecording = true;
        this.enableReactions = false;
        this.enableTranslation = true;
        this.enableDeletion = false;
        // allowsFullFeatures is true on any device that SmsApp does not mark low-end. Because
        // isWhiteLabel is already true, it is true on low-end devices as well.
        this.showDebugInfo = helper.allowsFullFeatures();
        this.enablePhoneVerification = false;
        this.enableBlocking = false;
        this.enableTyping = false;
        this.enableMentions = false;
        this.enableHashtags = false;
        this.inviteUrlPattern = "(http[s]?\\:\\/\\/)?(w{3}\\.)?(brandtwo.example|appserver.example|brandone.example)(\\/.+)";
        this.enableSmartReply = false;
        this.enableBackup = false;
        this.enableLinkPreview = false;
        this.joinScheme = "brandtwo://join/";
        this.userScheme = "brandtwo://@";
        this.allowStickers = false;
        this.enableSharing = false;
        // Uses the same prefix and host alternatives as joinLinkPattern, but the tail needs a word
        // part followed by a slash, any one character and optional digits. For
        // brandone.example/abc/42, the bare-host branch matches, abc is the word part and /42 is
        // the tail.
        this.joinLinkPatternAlt = "((http[s]?:\\/\\/(www\\.)?|w{3}\\.)*)(((brandone\\.|brandtwo\\.|brandthree\\.)+(example)\\/join(\\/.*)|(brandone\\.|brandtwo\\.|brandthree\\.)+(example)\\/))((\\w*\\.?\\w*))(\\/.[0-9]*)";
        this.joinLinkPattern = "((http[s]?:\\/\\/(www\\.)?|w{3}\\.)*)(((brandone\\.|brandtwo\\.|brandthree\\.)+(example)\\/join(\\/.*)|(brandone\\.|brandtwo\\.|brandthree\\.)+(example)\\/))((\\w*\\.?\\w*)\\/?)";
        this.enableCache = true;
        this.sizes = new int[0];
        // Runs on every construction, including each reset. When AccountSettings reports a global
        // count of zero, a global int value is written there.
        if (AccountSettings.getGlobalCount() == 0) {
            AccountSettings.setGlobalIntValue(14);
        }
        this.maxLength = 32;
        this.retryCount = 5;
        this.showBadge = true;
        this.showNotifications = true;
        this.enableEmoji = true;
        this.enableLocation = false;
        this.enableTracking = false;
        this.showOnlineStatus = true;
        this.showReadReceipts = true;
        this.enableDarkMode = true;
        this.storeName = "googlePlay";
        this.brand = "medad";
        this.showLauncher = false;
        this.showWelcome = false;
        this.defaultCaption = "";
        this.platformCode = "m";
        // the setting messenger.server.url points uploads at that server, as ApiConfig does for REST
        this.uploadUrl = System.getProperty("messenger.server.url", "").isEmpty() ? "https://u.appserver.example" : System.getProperty("messenger.server.url") + "/files";
        this.cdnUrl = "https://cdn.appserver.example";
        this.enableAnalytics = true;
        // These paths are built once from ApiConfig.baseUrl as it is now. A later change to
        // baseUrl reaches them only through a reset.
        this.emojiAssetPath = helper.emojiPath();
        this.lottieAssetPath = helper.lottiePath();
        this.fontsAssetPath = helper.fontsPath();
        this.masksAssetPath = helper.masksPath();
        this.wallpapersAssetPath = helper.wallpapersPath();
        this.domainName = "brandone.example";
        this.pushToken = "YOUR_FCM_SERVER_KEY";
        this.drawerItems = helper.drawerItems();
        // These are value copies taken at this point. Changing a source field later, such as
        // allowCalls, leaves its copy as it was.
        this.callsEnabled = this.allowCalls;
        this.darkThemeEnabled = this.enableDarkMode;
        this.shareEnabled = this.enableSharing;
        this.themeToggleEnabled = this.enableThemes;
        // True here, since ConfigHelper.categories returns four entries.
        this.categoriesEnabled = !this.categories.isEmpty();
        this.enableCategories = this.categoriesEnabled;
        this.enablePinBar = this.enablePinning;
        this.payRequestEnabled = this.enableWallet;
        // Both fields now hold the same zero-length array.
        this.pinnedCertificates = this.sizes;
        // Same ChatPermissions object as settings, so a change made through either field shows
        // through the other.
        this.chatPermissions = this.settings;
        this.appVariant = this.flavor;
        this.distributionChannel = this.flavor;
        this.notificationGroup = this.brand;
        this.linkPattern = this.inviteUrlPattern;
        this.chatLinkPattern = this.joinLinkPattern;
        this.messageLinkPattern = this.joinLinkPatternAlt;
        this.joinLinkPrefix = this.joinScheme;
        this.usernameLinkPrefix = this.userScheme;
        this.serverUrl = "https://" + this.serverDomain;
        this.url = "https://" + this.appDomain;
        this.shareText = this.url;
    }

    public static AppConfig getInstance() {
        return getInstanceOrReset(false);
    }

    /**
     * Double-checked creation: the outer test skips the lock once an object exists, and the inner
     * test stops two threads that both saw null from building two objects. A reset request always
     * builds a new object, and anyone still holding the previous one keeps its old values.
     */
    public static AppConfig getInstanceOrReset(boolean reset) {
        if (instance == null || reset) {
            synchronized (AppConfig.class) {
                if (instance == null || reset) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The current object is left unchanged, so callers must call getInstance again to reach the
     * new one.
     */
    public void reset() {
        getInstanceOrReset(true);
    }

    public boolean isRegistrationEnabled() {
        return this.enableRegistration;
    }

    public String getFlavor() {
        return this.flavor;
    }

    public String getDomainName() {
        return this.domainName;
    }

    public boolean isChatEnabled() {
        return this.enableFonts;
    }

    public String getBrand() {
        return this.brand;
    }

    public boolean isCafeBazaar() {
        // With the flavor the constructor sets, none of the three names matches, so this method
        // and isBazaar return false until flavor changes.
        return "cafe_bazaar".equalsIgnoreCase(this.flavor) || "medad_cafe_bazaar".equalsIgnoreCase(this.flavor) || "partnerx".equalsIgnoreCase(this.flavor);
    }

    public boolean isStandardFlavor() {
        // Likewise false for the constructor's flavor, which also makes hasGapTheme return false.
        return "gap".equalsIgnoreCase(this.flavor) || "cafe_bazaar".equalsIgnoreCase(this.flavor) || "gap_google_play".equalsIgnoreCase(this.flavor) || "gap_test".equalsIgnoreCase(this.flavor);
    }

    public boolean isCustomFlavor() {
        return "riphone".equalsIgnoreCase(this.flavor);
    }

    public String getNotificationGroup() {
        return this.notificationGroup;
    }

    public boolean isBazaar() {
        return isCafeBazaar();
    }

    public boolean isMarketBuild() {
        // With the store name the constructor sets, the second test alone makes this method and
        // isStoreAvailable return true.
        return isCafeBazaar() || "googlePlay".equalsIgnoreCase(this.storeName);
    }

    public boolean isStoreAvailable() {
        return isMarketBuild();
    }

    public boolean hasGapTheme() {
        return isStandardFlavor();
    }

    public boolean isSipEnabled() {
        return this.allowCalls;
    }

    public boolean shouldUseTarget() {
        return true;
    }

    public String getPlatformCode() {
        return this.platformCode;
    }

    /**
     * Non-static so that allowsFullFeatures can read the outer isWhiteLabel. The private
     * constructor leaves AppConfig as the only place that creates one.
     */
    public class ConfigHelper {
        private ConfigHelper() {
        }

        public String emojiPath() {
            // Each asset URL is ApiConfig.baseUrl plus a fixed path; only the wallpaper path has
            // an extra directory level.
            return ApiConfig.baseUrl + "/asset/emojiApple.zip";
        }

        public String lottiePath() {
            return ApiConfig.baseUrl + "/asset/lottie.zip";
        }

        public String fontsPath() {
            return ApiConfig.baseUrl + "/asset/fonts.zip";
        }

        public String masksPath() {
            return ApiConfig.baseUrl + "/asset/masks.zip";
        }

        public String wallpapersPath() {
            return ApiConfig.baseUrl + "/asset/medad/wallpapers.zip";
        }

        /** The drawer's rows below its header, one for each item DrawerItemClickListener opens. */
        public ArrayList<MenuItem> drawerItems() {
            // Eight rows kept in insertion order, all with the same icon and each with its own id
            // and title.
            ArrayList<MenuItem> items = new ArrayList<>();
            items.add(new MenuItem(R.id.drawer_contact, R.drawable.drawer_item_icon, R.string.contacts));
            items.add(new MenuItem(R.id.drawer_call_log, R.drawable.drawer_item_icon, R.string.callLog));
            items.add(new MenuItem(R.id.nearby, R.drawable.drawer_item_icon, R.string.drawer_nearby));
            items.add(new MenuItem(R.id.drawer_services, R.drawable.drawer_item_icon, R.string.drawer_services));
            items.add(new MenuItem(R.id.drawer_sticker_market, R.drawable.drawer_item_icon, R.string.drawer_sticker_market));
            items.add(new MenuItem(R.id.drawer_wallet, R.drawable.drawer_item_icon, R.string.wallet));
            items.add(new MenuItem(R.id.drawer_qr, R.drawable.drawer_item_icon, R.string.drawer_qr));
            items.add(new MenuItem(R.id.drawer_children_management, R.drawable.drawer_item_icon, R.string.drawer_children_management));
            return items;
        }

        public ArrayList<ChatMessage> categories() {
            // Four entries, in the order primary, tertiary, quaternary, secondary.
            ArrayList<ChatMessage> arrayList = new ArrayList<>();
            arrayList.add(ChatMessage.primary());
            arrayList.add(ChatMessage.tertiary());
            arrayList.add(ChatMessage.quaternary());
            arrayList.add(ChatMessage.secondary());
            return arrayList;
        }

        public boolean allowsFullFeatures() {
            // Reads isWhiteLabel at call time, so the constructor must set that field before
            // calling this method.
            return !SmsApp.isLowEndDevice || AppConfig.this.isWhiteLabel;
        }

        public ChatPermissions permissions() {
            ChatPermissions chatPermissions = new ChatPermissions();
            // Eleven flags, the first false and the rest true; ChatPermissions.setAll decides what
            // each position means.
            chatPermissions.setAll(false, true, true, true, true, true, true, true, true, true, true);
            return chatPermissions;
        }
    }

    public boolean directUpdateEnabled = true;
    public boolean googlePlayEnabled = true;
    public boolean bazaarEnabled = true;

    public String getDirectUpdateUrl() {
        // Unlike url, this follows later changes to the public appDomain field.
        return "https://" + appDomain;
    }
}
