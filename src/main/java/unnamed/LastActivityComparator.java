package unnamed;

import java.util.Comparator;

/**
 * Orders contacts by last activity, earliest first, using explicit comparisons rather than
 * subtracting the longs, which could overflow.
 */
public final class LastActivityComparator implements Comparator {
    public static final LastActivityComparator INSTANCE;

    @Override
    public final int compare(Object obj, Object obj2) {
        UserContact userContact = (UserContact) obj;
        UserContact userContact2 = (UserContact) obj2;
        long lastActivity = userContact.getLastActivity();
        long lastActivity2 = userContact2.getLastActivity();
        return lastActivity <  lastActivity2 ? -1 : (lastActivity == lastActivity2 ? 0 : 1);
    }

    static {
        INSTANCE = new LastActivityComparator();
    }
}
