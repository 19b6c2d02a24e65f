/*
 * Builds a 48dp tab strip over a five-column grid and wires the two together. The constructor
 * draws the fixed tabs from the empty lists, then asks for the installed packs. That answer
 * replaces stickerSets[0] and schedules a StickerMasksRefreshTask. Scrolling the grid calls
 * checkScroll, which finds the row at the top and selects the matching pack tab. Tab clicks go to
 * a StickerPageChangeListener. currentType picks which list both the tabs and the grid show. The
 * adapter's rows must be rebuilt through reloadStickersAdapter after a list or currentType
 * changes, or checkScroll reads stale start rows.
 */
package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.demo.cell.StickerEmojiCell;
import com.pelbenix.messenger.model.StickerPackModel;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountSyncManager;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.StickerItem;
import unnamed.StickerMasksRefreshTask;
import unnamed.StickerPageChangeListener;

/**
 * The photo editor's sticker panel: a tab strip over a grid of the packs' stickers, each pack
 * starting on a row of its own. Tab 0 switches between the two lists (type 0 the installed sticker
 * packs, type 1 masks, for which no source exists yet, so it stays empty), tab 1 scrolls to the
 * top and each later tab to its pack.
 */
public class StickerMasksView extends FrameLayout {
    /**
     * 0 or 1. It indexes stickerSets directly, so any other value throws.
     */
    public int currentType;
    @SuppressWarnings("unchecked")
    public ArrayList<StickerPackModel>[] stickerSets = new ArrayList[]{new ArrayList<StickerPackModel>(), new ArrayList<StickerPackModel>()};
    public ScrollSlidingTabStrip tabStrip;
    public RecyclerListView gridView;
    public GridLayoutManager layoutManager;
    public StickersGridAdapter adapter;

    public StickerMasksView(Context context) {
        super(context);
        tabStrip = new ScrollSlidingTabStrip(context);
        tabStrip.setDelegate(new StickerPageChangeListener(this));
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dp(48), Gravity.TOP));

        adapter = new StickersGridAdapter();
        // The span count comes from the adapter, so each grid row holds exactly stickersPerRow
        // cells, matching the padding rebuild adds.
        layoutManager = new GridLayoutManager(context, adapter.stickersPerRow);
        gridView = new RecyclerListView(context);
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(adapter);
        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkScroll();
            }
        });
        LayoutParams gridParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The top margin equals the strip's 48dp height, so the grid starts below the strip.
        gridParams.topMargin = AppUtils.dp(48);
        addView(gridView, gridParams);
        updateViews();
        reloadMasks();
    }

    /** Asks for the installed packs; the answer refreshes the panel on the UI thread. */
    public void reloadMasks() {
        AccountSyncManager.getInstance(BaseFragment.accountId).requestStickers(packs -> {
            // A null answer becomes an empty list. Only the type 0 list is replaced.
            stickerSets[0] = packs != null ? packs : new ArrayList<>();
            AppUtils.runOnUIThread(new StickerMasksRefreshTask(this), 0L);
        });
    }

    public void updateViews() {
        updateStickerTabs();
        reloadStickersAdapter();
    }

    public void updateStickerTabs() {
        tabStrip.removeTabs();
        // Tab 0 is the type label and tab 1 is the top tab, so pack i gets tab i + 2, which
        // checkScroll relies on.
        tabStrip.addTextTab(getContext().getString(currentType == 0 ? R.string.sticker_masks_stickers : R.string.sticker_masks_masks));
        tabStrip.addTextTab(getContext().getString(R.string.sticker_masks_top));
        for (StickerPackModel pack : stickerSets[currentType]) {
            // Falls back to the pack's name when it has no title. String.valueOf turns a null name
            // into the text "null".
            tabStrip.addTextTab(pack.getTitle() != null ? pack.getTitle() : String.valueOf(pack.getName()));
        }
        tabStrip.updateTabStyles();
    }

    public void reloadStickersAdapter() {
        // The cells and start rows are rebuilt before the notify, so the grid never binds against
        // the old cell list.
        adapter.rebuild(stickerSets[currentType]);
        adapter.notifyDataSetChanged();
    }

    /** Selects the tab of the pack whose rows are at the top of the grid. */
    public void checkScroll() {
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: first visible cell 12 with 5 per row gives row 2.
        int row = first / adapter.stickersPerRow;
        ArrayList<StickerPackModel> sets = stickerSets[currentType];
        // Searches from the last pack backwards, so the first match is the latest pack starting at
        // or above the top row. Example: with packs starting at rows 0 and 3 and top row 2, pack 0
        // matches and tab 2 is selected.
        for (int i = sets.size() - 1; i >= 0; i--) {
            Integer start = adapter.packStartPosition.get(sets.get(i));
            // start is null for a pack that is not in the adapter's map, and such a pack is
            // skipped.
            if (start != null && start <= row) {
                tabStrip.onPageScrolled(i + 2, 0);
                return;
            }
        }
    }

    public class StickersGridAdapter extends RecyclerListView.Adapter {
        /**
         * Also the grid's span count, set when the layout manager is created.
         */
        public final int stickersPerRow = 5;
        /** The row each pack starts on. */
        public final HashMap<Object, Integer> packStartPosition = new HashMap<>();
        /** The grid's cells; a pack's last row is filled up with nulls. */
        public final ArrayList<StickerItem> cells = new ArrayList<>();

        public void rebuild(ArrayList<StickerPackModel> sets) {
            packStartPosition.clear();
            cells.clear();
            for (StickerPackModel pack : sets) {
                // Exact, because every earlier pack was padded to a full row. A pack with no
                // stickers gets the same start row as the next pack.
                packStartPosition.put(pack, cells.size() / stickersPerRow);
                cells.addAll(pack.getStickers());
                // Example: a pack of 12 stickers gets 3 nulls to reach 15 cells, which is 3 rows.
                while (cells.size() % stickersPerRow != 0) {
                    cells.add(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            StickerEmojiCell cell = new StickerEmojiCell(parent.getContext());
            // Every cell is a StickerEmojiCell with a fixed 72dp height and the column's full
            // width.
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp(72)));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StickerItem sticker = cells.get(position);
            // Visibility is set on every bind, so a recycled holder reused for a real sticker
            // after a padding cell shows again. Padding cells stay invisible but keep their grid
            // slot.
            holder.itemView.setVisibility(sticker == null ? View.INVISIBLE : View.VISIBLE);
            if (sticker != null) {
                ((StickerEmojiCell) holder.itemView).setSticker(sticker, false);
            }
        }
    }
}
