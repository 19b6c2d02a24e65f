/*
 * Sends a plain-text share intent through a system chooser from the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Opens the system share sheet for a text. */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void share(Activity activity, String text) {
        // A null activity or text returns without any effect.
        if (activity == null || text == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // With a null chooser title, the system's default heading is shown.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
