/*
 * Marker event class with no fields or methods.
 */
package unnamed;

public class StickerBatchLoadedEvent {
}
