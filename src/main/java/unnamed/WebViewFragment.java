/*
 * Builds a screen with an action bar over a frame that holds a web view and a centred spinner,
 * then loads the url argument. Navigation stays inside the home page's scheme, host and port.
 * Pages call back through JsBridge, whose methods each post a task to the UI thread. Back presses
 * walk the page history first and then leave through MainActivity. binding stays null until
 * onCreateView runs, which is why handleBack checks it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * Shows the page named by the "url" argument in a web view under an action bar titled by the
 * "title" argument; the page talks back through the "Android" JavaScript bridge.
 */
public class WebViewFragment extends BaseFragment {
    public static final String TAG = "WebViewFragment";

    /**
     * Set only when the fragment is attached to a MainActivity; closeFragment does nothing while
     * it is null.
     */
    public MainActivity mainActivity;
    public Views binding;

    public static final class Views {
        public final View progressView;
        public final WebView contentView;

        Views(View progressView, WebView contentView) {
            this.progressView = progressView;
            this.contentView = contentView;
        }
    }

    /**
     * Methods marked JavascriptInterface are called on a WebView background thread rather than the
     * UI thread, so each one only posts its work with no delay instead of touching views itself.
     */
    public final class JsBridge {
        public final WebViewFragment fragment = WebViewFragment.this;
        public final WebViewFragment this$0 = WebViewFragment.this;

        @JavascriptInterface
        public void openUrl(String url) {
            AppUtils.runOnUIThread(new OpenUrlRunnable(this, url), 0L);
        }

        @JavascriptInterface
        public void keepScreenOn(boolean on) {
            AppUtils.runOnUIThread(new KeepScreenOnRunnable(this, on), 0L);
        }

        @JavascriptInterface
        public void showContent() {
            AppUtils.runOnUIThread(new ShowContentRunnable(this), 0L);
        }

        @JavascriptInterface
        public void scanQr() {
            AppUtils.runOnUIThread(new OpenQrScanTask(this), 0L);
        }

        @JavascriptInterface
        public void purchase(String sku, String payload) {
            AppUtils.runOnUIThread(new MediaNotifyTask(this, sku, payload), 0L);
        }

        @JavascriptInterface
        public void close() {
            AppUtils.runOnUIThread(new ReloadTask(WebViewFragment.this), 0L);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        // Runs before the actionBar field is used on the following lines.
        createActionBar(context);
        actionBar.setActionBarMenuOnItemClick(new ToolbarMenuListener(this));
        actionBar.setTitle(getArguments() != null ? getArguments().getString("title") : null);
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(context);
        WebView webView = new WebView(context);
        // JavaScript must be on for the page to reach the bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                // A page of another origin opens outside, so the bridge only serves the home
                // page's origin.
                if (isSameOriginAsHome(target)) {
                    return false;
                }
                AppUtils.openUrl(target);
                return true;
            }
        });
        webView.addJavascriptInterface(new JsBridge(), "Android");
        // The web view starts hidden, leaving the spinner as the only content; nothing in this
        // method makes it visible.
        webView.setVisibility(View.GONE);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // Zero height with weight 1 makes the frame fill whatever height the action bar leaves.
        root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        binding = new Views(progress, webView);
        Bundle args = getArguments();
        String url = args != null ? args.getString("url") : null;
        if (url != null) {
            // When the url argument is missing nothing loads, and the spinner keeps showing.
            webView.loadUrl(url);
        }
        return root;
    }

    private boolean isSameOriginAsHome(String target) {
        Bundle args = getArguments();
        String home = args != null ? args.getString("url") : null;
        if (home == null || target == null) {
            return false;
        }
        Uri a = Uri.parse(home);
        Uri b = Uri.parse(target);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    /** Goes back in the page's history, or closes the screen when there is none. */
    public void handleBack() {
        if (binding != null && binding.contentView.canGoBack()) {
            binding.contentView.goBack();
        } else {
            closeFragment();
        }
    }

    public void closeFragment() {
        if (mainActivity != null) {
            // Closing goes through the activity's back handling.
            mainActivity.onBackPressed();
        }
    }
}
