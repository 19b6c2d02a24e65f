package unnamed;

/**
 * How a notification lays out its text. NotificationHelper reads the ordinal: 3 is INBOX, 4 is
 * BIGTEXT.
 */
public enum NotificationStyle {
    NONE, BIGPICTURE, MESSAGING, INBOX, BIGTEXT
}
