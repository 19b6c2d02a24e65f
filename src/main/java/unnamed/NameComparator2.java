/*
 * Orders CountryCode objects by name, ignoring case and surrounding whitespace, so " brazil" sorts
 * before "Chile"; one shared stateless INSTANCE serves all callers.
 */
package unnamed;

import java.util.Comparator;

public final class NameComparator2 implements Comparator {
    public static final NameComparator2 INSTANCE = new NameComparator2();

    @Override
    public final int compare(Object countryCode1, Object countryCode2) {
        CountryCode first = (CountryCode) countryCode1;
        CountryCode second = (CountryCode) countryCode2;
        return first.name.trim().compareToIgnoreCase(second.name.trim());
    }
}
