/*
 * Singleton comparator that sorts by name, ignoring case, with null names first.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders NamedItem objects by name, ignoring case. Other types throw ClassCastException.
 */
public final class NameableComparator implements Comparator {
    public static final NameableComparator INSTANCE = new NameableComparator();

    @Override
    public final int compare(Object first, Object second) {
        String name = ((Nameable) first).getName();
        String name2 = ((Nameable) second).getName();
        // Null names sort first: a null name against "a" gives -1, and two null names give 0.
        if (name == null || name2 == null) {
            return name == null ? (name2 == null ? 0 : -1) : 1;
        }
        return name.compareToIgnoreCase(name2);
    }
}
