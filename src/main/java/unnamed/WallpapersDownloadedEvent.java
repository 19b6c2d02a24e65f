/*
 * Empty event type: being posted is the whole signal, and it carries no data.
 */
package unnamed;

public class WallpapersDownloadedEvent {
}
