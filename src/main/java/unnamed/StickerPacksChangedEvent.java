package unnamed;

/**
 * Posted when the installed sticker packs or their order change.
 */
public class StickerPacksChangedEvent {
}
