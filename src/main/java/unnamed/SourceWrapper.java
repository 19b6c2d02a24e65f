/*
 * An empty holder: construction stores no fields.
 */
package unnamed;

public class SourceWrapper {

    public SourceWrapper(final NetworkStatus timeline) {
    }
}
