package unnamed;

import android.net.Uri;

/**
 * LED colour, sound and vibration pattern chosen for one notification.
 */
public class NotificationExtender {
    public int lightColor;
    public Uri sound;
    public long[] vibration;
}
