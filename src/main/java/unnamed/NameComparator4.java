package unnamed;

import java.util.Comparator;

/**
 * Orders NamedItem objects by name, ignoring case. Other types throw ClassCastException.
 */
public final class NameComparator4 implements Comparator {
    public static final NameComparator4 INSTANCE = new NameComparator4();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Nameable) obj).getName().compareToIgnoreCase(((Nameable) obj2).getName());
    }
}
