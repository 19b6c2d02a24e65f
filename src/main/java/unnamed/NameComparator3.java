/*
 * Orders CountryCode objects by name, ignoring case and surrounding whitespace; other object types
 * cause a ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class NameComparator3 implements Comparator {

    public static final NameComparator3 instance = new NameComparator3();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((CountryCode) o1).name.trim()
                .compareToIgnoreCase(((CountryCode) o2).name.trim());
    }

}
