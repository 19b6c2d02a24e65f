package unnamed;

/**
 * The two vibration patterns the notification settings offer (off and on times in ms).
 */
public final class NotificationDefaults {
    public static final long[] shortVibrate = {0, 100, 0, 100};
    public static final long[] longVibrate = {0, 1000};
}
