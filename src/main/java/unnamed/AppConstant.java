/*
 * The message-search endpoint, built from ApiConfig.baseUrl at class load, and three vibration
 * patterns.
 */
package unnamed;

public class AppConstant {
    public static final String SEARCH_MESSAGE_ADDRESS = ApiConfig.baseUrl + "/search/messages.json"; // the message search (SearchRequester)
    public static final long[] patternNULL = {0, 0};
    public static final long[] patternShort = {0, 200};
    public static final long[] patternLong = {0, 600};
}
