package unnamed;

import android.net.Uri;

/** Launcher badge counters; a ContentUriBadger sets the count through the launcher's content provider. */
public class NotificationBadge {
    public static class ContentUriBadger {
        public final Uri contentUri;

        public ContentUriBadger(Uri contentUri) {
            this.contentUri = contentUri;
        }
    }
}
