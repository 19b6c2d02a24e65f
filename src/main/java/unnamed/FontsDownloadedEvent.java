/*
 * An empty marker type with no fields; only its type carries meaning.
 */
package unnamed;

public class FontsDownloadedEvent {
}
