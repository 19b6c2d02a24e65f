/*
 * Sends a URL coming from a web view's JavaScript bridge either into the app or out to
 * AppUtils.openUrl.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public final class OpenUrlRunnable implements Runnable {
    public final WebViewFragment.JsBridge jsBridge;
    public final String url;

    public OpenUrlRunnable(WebViewFragment.JsBridge jsBridge, String url) {
        this.jsBridge = jsBridge;
        this.url = url;
    }

    @Override
    public final void run() {
        WebViewFragment.JsBridge jsBridge = this.jsBridge;
        String targetUrl = this.url;

        // A URL that matches the configured server URL stays in the app. An empty one makes the
        // fragment go back. Any other is resolved as a chat link for the current account, with the
        // result handed to a DownloadCallback3 built on the fragment.
        if (AppUtils.isSameUrl(targetUrl, AppConfig.getInstance().serverUrl)) {
            WebViewFragment webViewFragment = jsBridge.this$0;
            if (TextUtils.isEmpty(targetUrl)) {
                webViewFragment.handleBack();
                return;
            }
            ChatLinkResolver chatLinkResolver = new ChatLinkResolver(targetUrl, new DownloadCallback3(webViewFragment));
            try {
                chatLinkResolver.resolve(BaseFragment.accountId);
            } catch (UnsupportedEncodingException e) {
                // An encoding failure is only printed, and no other navigation follows.
                e.printStackTrace();
            }
            return;
        }

        // Every URL that fails the server check ends up here.
        AppUtils.openUrl(targetUrl);
    }
}
