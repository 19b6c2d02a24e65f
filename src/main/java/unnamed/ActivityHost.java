package unnamed;

/**
 * Holds the tag of the activity that hosts the app's screens, read by click listeners.
 */
public final class ActivityHost {
    public static String activityTag;
}
