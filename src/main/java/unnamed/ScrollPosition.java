package unnamed;

/** Where the message list stands: not known yet, at the newest message, in the middle. */
public enum ScrollPosition {
    UNKNOWN, END, MID, LAST
}
