package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web link outside the app's own screens. Inline links open as a new task of the
 * browser, so back returns to the chat.
 */
public final class ExternalLinkOpener {
    private ExternalLinkOpener() {
    }

    public static void open(Context context, String url, boolean inline) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (inline) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToastText(url, 0);
        }
    }

    public static androidx.browser.customtabs.CustomTabsClient customTabsClient;
}
