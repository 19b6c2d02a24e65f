package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.components.ScrollSlidingTabStrip;

/**
 * Sticker picker tabs: the emoji icon tab shows the emoji panel; a pack tab (pack p is tab p + 1)
 * shows the sticker grid scrolled to that pack's first row; the sticker icon tab opens the installed
 * packs' list over the chat, to reorder or remove them.
 */
public final class StickerTabDelegate implements ScrollSlidingTabStrip.TabSelectionListener {
    public final StickerPickerFragment fragment;

    public StickerTabDelegate(StickerPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int page) {
        if (page == fragment.secondIconTabIndex && fragment.getParentFragment() != null) {
            fragment.getParentFragment().getChildFragmentManager().beginTransaction().add(R.id.sticker_content, new StickerPackOrderList(), StickerPackOrderList.TAG)
                    .addToBackStack(StickerPackOrderList.TAG).commitAllowingStateLoss();
            return;
        }
        boolean emoji = page == fragment.firstIconTabIndex;
        if (fragment.emojiView != null) {
            fragment.emojiView.setVisibility(emoji ? View.VISIBLE : View.GONE);
        }
        if (fragment.recyclerView != null) {
            fragment.recyclerView.setVisibility(emoji ? View.GONE : View.VISIBLE);
        }
        int packIndex = page - 1;
        if (emoji || packIndex < 0 || packIndex >= fragment.stickerPacks.size()) {
            return;
        }
        // positionByPack holds the pack's first row; the grid scrolls by item position.
        Integer row = fragment.adapter.positionByPack.get(fragment.stickerPacks.get(packIndex));
        if (row != null) {
            fragment.layoutManager.scrollToPositionWithOffset(row * fragment.adapter.spanCount, 0);
        }
        fragment.tabStrip.onPageScrolled(page, page);
    }
}
