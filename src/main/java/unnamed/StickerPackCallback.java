package unnamed;

/**
 * What a sticker pack row's menu does with the pack at a position.
 */
public interface StickerPackCallback {
    void sharePack(int position);

    void copyLink(int position);

    void confirmDelete(int position);
}
