/*
 * Exposes one boolean flag through isEnabled.
 */
package unnamed;

public interface DownloadOptions {
    boolean isEnabled();
}
