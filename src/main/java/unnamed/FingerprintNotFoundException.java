/*
 * Checked exception whose message puts a fixed not-found prefix before the given text.
 */
package unnamed;

public class FingerprintNotFoundException extends Exception {

    public FingerprintNotFoundException(String s) {
        super(StringHelpers.concatTwo("fingerprint not in storage found: ", s));
    }
}
