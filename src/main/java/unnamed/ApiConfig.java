/*
 * Static endpoint and constant table, built once when the class loads. The base URL comes from the
 * system property messenger.server.url, or from https plus AppConfig's serverDomain, and every
 * endpoint is derived from it, so the property must be set before this class is first touched. It
 * also holds file-size and update-dialog limits, vibration patterns, the message-type lists the
 * app classifies messages by, and a few shared mutable maps.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiConfig {

    /**
     * Must stay above baseUrl. Static fields initialize in textual order and serverUrl reads
     * config, so a later declaration would leave config null here.
     */
    private static final AppConfig config = AppConfig.instance != null ? AppConfig.instance : new AppConfig();
    /**
     * Fixed at class load; changing the property afterwards has no effect on any endpoint below.
     */
    public static final String baseUrl = serverUrl();
    public static final String BASE_URL = baseUrl;
    public static final String apiUrl = baseUrl;
    public static final String timeUrl = baseUrl + "/time.json";
    public static final String searchEndpoint = baseUrl + "/search/groups.json"; // the public groups and channels (GroupUserSearch); messages: AppConstant.SEARCH_MESSAGE_ADDRESS
    public static final String endpoint = searchEndpoint;
    public static final String PNT_REGISTER_ADDRESS = baseUrl + "/device/token.json";
    public static final String openGraphUrl = System.getProperty("messenger.server.url", "").isEmpty() ? "https://og.preview-service.example/?url=" : baseUrl + "/open_graph/get.json?url="; // the link-preview service, the server's own under the setting
    public static final String downloadUrl = baseUrl + "/download";
    public static final String webUrl = baseUrl + "/web/"; // the payment pages follow it with the language
    public static final String webBaseUrl = baseUrl + "/web/";
    /**
     * The website, join-link and share-link bases use AppConfig's appDomain and domainName, not
     * the server URL, so they stay the same when the server property is set.
     */
    public static final String websiteUrl = "https://" + config.appDomain;
    public static final String linkBaseUrl = "https://" + config.domainName + "/join/";
    public static final String shareLinkBase = config.domainName + "/";
    public static final String linkPrefix = linkBaseUrl;
    public static final String prefix = shareLinkBase;

    public static final String DEFAULT_KEY = "";
    public static final String GAP_KEY = "";
    public static final String GAP_GOOGLE_PLAY_KEY = "";
    public static final String CAFE_BAZAAR_KEY = "";
    public static final String GAP_TEST_KEY = "";
    public static final String SAPNAMSG_KEY = "";
    public static final String GAP_ORGANIZATIONAL_KEY = "";
    public static final String MEDAD_KEY = "";
    public static final String MEDAD_CAFE_BAZAAR_KEY = "";
    public static final String RIPHONE_KEY = "";
    public static final String VIDA_KEY = "";
    public static final String VIDA_GOOGLE_PLAY_KEY = "";
    public static final String WINTEAM_KEY = "";
    public static final String WINTEAM_GOOGLE_PLAY_KEY = "";
    public static final String NASIMREZVAN_KEY = "";
    public static final String NASIMREZVAN_GOOGLE_PLAY_KEY = "";

    public static final String headerLinkPattern = "(http[s]?://)?(www\\.)?(" + config.serverDomain.replace(".", "\\.") + ")(/.*)?";
    public static final String internalLinkPattern = config.inviteUrlPattern;
    public static final String[] topDomains = {"com", "net", "org", "ir", "io", "me", "info", "app", "example"};

    /**
     * 100 MiB, which is 104,857,600 bytes, so the int copy below fits without overflow.
     */
    public static final long MAX_FILE_SIZE = 100L * 1024 * 1024;
    public static final int maxFileSize = (int) MAX_FILE_SIZE;

    /**
     * One, three and seven days in milliseconds; the first is 86,400,000.
     */
    public static final long UPDATE_DIALOG_INTERVAL_FIRST = 24L * 60 * 60 * 1000;
    public static final long UPDATE_DIALOG_INTERVAL_SECOND = 3L * 24 * 60 * 60 * 1000;
    public static final long UPDATE_DIALOG_INTERVAL_THIRD = 7L * 24 * 60 * 60 * 1000;

    /**
     * In an Android vibration pattern, the first value is a delay and values after it alternate on
     * and off. {0, 200} therefore vibrates at once for 200 ms.
     */
    public static final long[] vibratePatternShort = {0, 200};
    public static final long[] vibratePatternLong = {0, 1000};
    public static final long[] patternNull = {0};
    public static final long[] patternShort = vibratePatternShort;
    public static final long[] patternLong = vibratePatternLong;

    /**
     * Arrays.asList gives fixed-size lists, so add or remove on any of these throws
     * UnsupportedOperationException.
     */
    public static final List<String> mediaTypes = Arrays.asList("msgImage", "msgVideo", "msgVoice", "msgAudio", "msgFile", "msgGif");
    public static final List<String> mediaMessageTypes = mediaTypes;
    /**
     * The same as mediaTypes, except msgVoice, so a voice message is not in this list.
     */
    public static final List<String> captionMessageTypes = Arrays.asList("msgImage", "msgVideo", "msgAudio", "msgFile", "msgGif");
    public static final List<String> userMessageTypes = Arrays.asList("msgText", "msgImage", "msgVideo", "msgVoice", "msgAudio", "msgFile", "msgSticker", "msgGif", "msgLocation", "msgLive", "msgContact", "msgPoll", "msgCall");
    public static final List<String> groupTypes = Arrays.asList("groupCreate", "groupName", "groupAvatar", "groupJoin", "groupLeave", "groupKick", "groupAdmin", "groupPermission", "groupAccess", "groupHash", "groupIdentifier");
    public static final List<String> serviceMessageTypes = Arrays.asList("groupCreate", "groupName", "groupAvatar", "groupJoin", "groupLeave", "groupKick", "groupAdmin", "groupPermission", "groupAccess", "groupHash", "groupIdentifier", "groupLed", "chatLed", "serviceLed", "userJoin", "paymentStatus");
    public static final List<String> serviceTypes = serviceMessageTypes;
    public static final List<String> userTypes = serviceMessageTypes;
    public static final List<String> deletedTypes = Arrays.asList("delete", "remove");
    public static final List<String> groupableTypes = userMessageTypes;
    /**
     * A new ArrayList: the 13 user types followed by the 16 service types, 29 entries in all.
     */
    public static final List<String> knownMessageTypes = concat(userMessageTypes, serviceMessageTypes);
    public static final List<String> primaryActions = Arrays.asList("msgText", "msgSticker", "msgGif", "msgLocation", "msgContact", "msgPoll", "msgCall");
    public static final List<String> secondaryActions = mediaTypes;
    public static final List<String> retryOnCancel = userMessageTypes;

    /**
     * A plain HashMap shared by the whole app, with no synchronization of its own.
     */
    public static final Map<Integer, Boolean> freeServices = new HashMap<>();
    public static final Map<Long, Boolean> publishAllowed = new HashMap<Long, Boolean>() {
        @Override
        public Boolean get(Object chatId) { // a chat not listed may not publish (read as a plain boolean)
            return Boolean.TRUE.equals(super.get(chatId));
        }
    };
    /**
     * Unset keys read as false, the SparseBooleanArray default.
     */
    public static final SparseBooleanArray adminCanShare = new SparseBooleanArray();

    static String serverUrl() {
        String url = System.getProperty("messenger.server.url");
        // An empty property counts as unset, so the result is never an empty base URL.
        return url != null && !url.isEmpty() ? url : "https://" + config.serverDomain;
    }

    /** The port of MQTT over TLS (ssl://, the app's scheme), unless the setting messenger.mqtt.port names another. */
    public static int mqttPort(int defaultPort) {
        // Integer.getInteger also returns defaultPort when the property is present but is not a
        // valid integer.
        return Integer.getInteger("messenger.mqtt.port", defaultPort);
    }

    public static String getBaseDomain() {
        // The host part of baseUrl, with scheme, port and path removed.
        return android.net.Uri.parse(baseUrl).getHost();
    }

    public static String getWebWalletUrl() {
        return webBaseUrl + "wallet";
    }

    private static List<String> concat(List<String> a, List<String> b) {
        // Copies a and then appends b; neither input is changed.
        List<String> all = new java.util.ArrayList<>(a);
        all.addAll(b);
        return all;
    }
}
