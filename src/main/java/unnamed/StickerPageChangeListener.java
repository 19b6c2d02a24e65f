/*
 * Tab selection handler for the sticker and mask panel. Tab 0 toggles the panel between its two
 * types and reloads it, tab 1 scrolls to the top, and any later tab scrolls to the start of a
 * sticker pack.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.components.ScrollSlidingTabStrip;
import com.pelbenix.messenger.gallery_picker.components.StickerMasksView;

public final class StickerPageChangeListener implements ScrollSlidingTabStrip.TabSelectionListener {
    public final StickerMasksView view;

    @Override
    public final void onPageSelected(int i) {
        StickerMasksView stickerMasksView = view;
        if (i == 0) {
            // Any nonzero currentType becomes 0, and 0 becomes 1.
            int type = stickerMasksView.currentType != 0 ? 0 : 1;
            stickerMasksView.currentType = type;
            stickerMasksView.layoutManager.scrollToPositionWithOffset(0, 0);
            stickerMasksView.updateStickerTabs();
            stickerMasksView.reloadStickersAdapter();
        } else if (i == 1) {
            stickerMasksView.layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            // Tab i maps to pack index i - 1, clamped to the last pack; for example, tab 5 with 3
            // packs gives index 2.
            int packIndex = i - 1;
            if (packIndex >= stickerMasksView.stickerSets[stickerMasksView.currentType].size()) {
                packIndex = stickerMasksView.stickerSets[stickerMasksView.currentType].size() - 1;
            }
            // The pack's start value times stickersPerRow gives the scroll position; for example,
            // 4 with 5 per row scrolls to 20.
            stickerMasksView.layoutManager.scrollToPositionWithOffset(stickerMasksView.adapter.packStartPosition.get(stickerMasksView.stickerSets[stickerMasksView.currentType].get(packIndex)).intValue() * stickerMasksView.adapter.stickersPerRow, 0);
            stickerMasksView.checkScroll();
        }
    }

    public StickerPageChangeListener(StickerMasksView stickerMasksView) {
        this.view = stickerMasksView;
    }
}
