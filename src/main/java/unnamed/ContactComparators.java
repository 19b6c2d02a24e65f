/*
 * Orders address-book entries by their full name.
 */
package unnamed;

import java.util.Comparator;

/** Orders of address-book entries. */
public final class ContactComparators {
    private ContactComparators() {
    }

    public static final Comparator<ContactEntry> BY_NAME = (a, b) -> {
        // A null name part becomes empty and trim removes the leftover space, so "Ann" with no
        // last name compares as "Ann", ignoring case.
        String left = (a.firstName == null ? "" : a.firstName) + " " + (a.lastName == null ? "" : a.lastName);
        String right = (b.firstName == null ? "" : b.firstName) + " " + (b.lastName == null ? "" : b.lastName);
        return left.trim().compareToIgnoreCase(right.trim());
    };
}
