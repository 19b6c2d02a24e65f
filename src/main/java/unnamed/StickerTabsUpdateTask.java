package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.R;

import java.util.ArrayList;

/**
 * Rebuilds the sticker picker tabs from a new pack list. It touches views, so it must run on the
 * UI thread.
 */
public final class StickerTabsUpdateTask implements Runnable {
    public final StickerPickerFragment.PickerHolder holder;
    public final ArrayList items;
    public final int selectedIndex;

    public StickerTabsUpdateTask(StickerPickerFragment.PickerHolder holder, ArrayList items, int selectedIndex) {
        this.holder = holder;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StickerPickerFragment.PickerHolder holder = this.holder;
        ArrayList items = this.items;
        int selectedIndex = this.selectedIndex;
        StickerPickerFragment stickerPickerFragment = holder.fragment;
        stickerPickerFragment.stickerPacks.clear();
        stickerPickerFragment.tabStrip.removeTabs();
        // The loading tab comes first, so pack i sits at tab i + 1, and the icon tabs follow the
        // packs.
        stickerPickerFragment.tabStrip.addTabView(stickerPickerFragment.createLoadingView());
        stickerPickerFragment.stickerPacks.addAll(items);
        int index = 0;
        while (index < stickerPickerFragment.stickerPacks.size()) {
            // A pack with no info or an empty title is labelled "test".
            stickerPickerFragment.tabStrip.addTextTab((stickerPickerFragment.stickerPacks.get(index) == null || TextUtils.isEmpty(stickerPickerFragment.stickerPacks.get(index).getTitle())) ? "test" : stickerPickerFragment.stickerPacks.get(index).getTitle());
            index++;
        }
        stickerPickerFragment.rebuildGrid();
        // With 3 packs: loading tab 0, packs 1 to 3, emoji tab 4, and sticker tab 5 when voice is
        // allowed.
        stickerPickerFragment.firstIconTabIndex = stickerPickerFragment.stickerPacks.size() + 1;
        stickerPickerFragment.tabStrip.addIconTab(AppUtils.getTintedDrawable(stickerPickerFragment.mActivity, R.drawable.ic_emoji, ThemeColors.getColor("listIcon")));
        if (AppConfig.getInstance().allowVoice) {
            // secondIconTabIndex is set only when voice is allowed; otherwise it keeps its earlier
            // value.
            stickerPickerFragment.secondIconTabIndex = stickerPickerFragment.firstIconTabIndex + 1;
            stickerPickerFragment.tabStrip.addIconTab(AppUtils.getTintedDrawable(stickerPickerFragment.mActivity, R.drawable.ic_sticker, ThemeColors.getColor("listIcon")));
        }
        stickerPickerFragment.tabStrip.updateTabStyles();
        // Index 0 means no explicit scroll.
        if (selectedIndex != 0) {
            stickerPickerFragment.tabStrip.onPageScrolled(selectedIndex, selectedIndex);
        }
        stickerPickerFragment.scrollTabToCurrent();
    }
}
