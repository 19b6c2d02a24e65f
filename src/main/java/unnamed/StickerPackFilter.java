/*
 * Each run builds a new list from the manager's map values and skips packs with no sticker items,
 * so the callback never gets an empty pack.
 */
package unnamed;

import com.pelbenix.messenger.model.StickerPackModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs on the sticker queue: hands the callback the packs that have stickers, newest sort id first.
 */
public final class StickerPackFilter implements Runnable {
    public final AccountSyncManager manager;
    public final StickerPacksCallback callback;

    public StickerPackFilter(AccountSyncManager manager, StickerPacksCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList<StickerPackModel> packs = new ArrayList<>();
        for (StickerPackModel pack : manager.getPacksById().values()) {
            if (!pack.getStickerItems().isEmpty()) {
                packs.add(pack);
            }
        }
        // Comparing b to a sorts in descending order, so sort ids 3, 7, 5 come out as 7, 5, 3;
        // Integer.compare avoids the overflow that subtracting ints could cause.
        Collections.sort(packs, (a, b) -> Integer.compare(b.getSortId(), a.getSortId()));
        callback.onStickerPacksLoaded(packs);
    }
}
