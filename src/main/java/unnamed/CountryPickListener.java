/*
 * Receives the country a user taps in the picker dialog.
 */
package unnamed;

public interface CountryPickListener {
    void onCountryPicked(CountryCode country);
}
