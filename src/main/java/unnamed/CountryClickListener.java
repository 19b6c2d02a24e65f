/*
 * Carries a CountryCodes picker into CountryAdapter and has no behaviour of its own.
 */
package unnamed;

public final class CountryClickListener {
    public final CountryCodes picker;

    public CountryClickListener(CountryCodes picker) {
        this.picker = picker;
    }
}
