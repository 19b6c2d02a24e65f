/*
 * Empty event class; only its type tells it apart.
 */
package unnamed;

public class StickersSyncStartedEvent {
}
