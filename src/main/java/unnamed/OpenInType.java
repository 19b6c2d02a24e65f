/*
 * Ways to open a link, each paired with a lowercase code that getOpenInType returns.
 */
package unnamed;

public enum OpenInType {

    OPENIN_BROWSER("browser"),

    OPENIN_INLINE_BROWSER("inline_browser"),

    OPENIN_WEBVIEW_FULL("webview_full"),

    OPENIN_WEBVIEW_WITH_HEADER("webview_with_header"),

    OPENIN_WEBVIEW("webview");

    private String openInType;

    /**
     * Each constant keeps its code for its whole lifetime, e.g. OPENIN_WEBVIEW returns "webview".
     */
    private OpenInType(String openInType) {
        this.openInType = openInType;
    }

    public String getOpenInType() {
        return openInType;
    }
}
