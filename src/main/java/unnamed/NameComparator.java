/*
 * Orders CountryCode objects by name, ignoring case and leading or trailing whitespace, through
 * one shared instance.
 */
package unnamed;

import java.util.Comparator;

public final class NameComparator implements Comparator {
    public static final NameComparator instance = new NameComparator();

    @Override
    public final int compare(Object countryCode1, Object countryCode2) {
        // Any argument that is not a CountryCode throws ClassCastException.
        return ((CountryCode) countryCode1).name.trim().compareToIgnoreCase(((CountryCode) countryCode2).name.trim());
    }
}
