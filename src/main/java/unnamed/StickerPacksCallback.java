/*
 * Callback that receives the loaded sticker packs as a single list.
 */
package unnamed;

import com.pelbenix.messenger.model.StickerPackModel;

import java.util.ArrayList;

public interface StickerPacksCallback {

    void onStickerPacksLoaded(ArrayList<StickerPackModel> stickerPacks);
}
