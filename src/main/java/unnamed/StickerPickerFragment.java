/*
 * Fragment with a tab strip, an EmojiView and a grid of sticker packs. loadStickerPacks clears the
 * tabs and then either shows a loading tab in edit mode or asks AccountSyncManager for packs; the
 * PickerHolder callback hands those packs to StickerTabsUpdateTask on the UI thread.
 * StickerAdapter.rebuild lays stickerPacks out in rows of spanCount columns and records which row
 * belongs to which pack. Scrolling uses that record to move the tab indicator to the pack in view.
 * Packs reload on resume and on pack-change or operation-success events, and the grid rebuilds on
 * resume, on configuration change and on width change.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.demo.cell.EmptyCell;
import com.pelbenix.messenger.demo.cell.StickerEmojiCell;
import com.pelbenix.messenger.demo.cell.StickerSetNameCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiView;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;
import com.pelbenix.messenger.gallery_picker.components.ScrollSlidingTabStrip;
import com.pelbenix.messenger.model.StickerPackModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class StickerPickerFragment extends BaseFragment {
    /**
     * Packs in tab order. rebuild lays them out, and packIndexOf maps grid rows back to indexes in
     * this list.
     */
    public List<StickerPackModel> stickerPacks = new ArrayList<>();
    public RecyclerListView recyclerView;
    public MainActivity mActivity;
    public StickerPickerFragment.StickerAdapter adapter;
    public GridLayoutManager layoutManager;
    public ScrollSlidingTabStrip tabStrip;
    /**
     * Tab index of the emoji icon tab and of the sticker icon tab after the pack tabs; -1 while
     * there is none.
     */
    public int firstIconTabIndex = -1;
    public int secondIconTabIndex = -1;
    /**
     * Held for the whole of loadStickerPacks, so two reloads never interleave their tab removal
     * and re-adding.
     */
    public final Object lock = new Object();
    public int scrollState;
    public int scrollOffset;
    public EmojiView emojiView;
    public boolean editMode;
    /**
     * Last laid-out width of the content view; the grid is rebuilt only when this changes.
     */
    public int lastWidth;

    /**
     * Moves the tab indicator to the pack owning the first visible grid item by passing the pack
     * index plus one to onPageScrolled. A row with no pack yields -1 and so passes 0. Does nothing
     * before the tab strip exists or while no item is visible.
     */
    public final void scrollTabToCurrent() {
        if(this.tabStrip != null) {
            int scrollPosition = this.layoutManager.findFirstVisibleItemPosition();
            if(scrollPosition != -1) {
                int packIndex = StickerPickerFragment.StickerAdapter.packIndexOf(this.adapter, scrollPosition);
                this.tabStrip.onPageScrolled(packIndex + 1, 1);
            }
        }
    }

    /**
     * Scroll-listener counterpart of scrollTabToCurrent. It checks the recycler view, not the tab
     * strip, before moving the indicator.
     */
    public final void onListScrolled() {
        int scrollPosition = this.layoutManager.findFirstVisibleItemPosition();
        if(scrollPosition != -1) {
            RecyclerListView recyclerView = this.recyclerView;
            if(recyclerView != null) {
                int packIndex = StickerPickerFragment.StickerAdapter.packIndexOf(this.adapter, scrollPosition);
                this.tabStrip.onPageScrolled(packIndex + 1, 1);
            }
        }
    }

    /**
     * Builds the placeholder tab that loadStickerPacks shows in edit mode: a centered download
     * icon with an optional 32dp spinner.
     */
    public final FrameLayout createLoadingView() {
        FrameLayout loadingContainer = new FrameLayout(mActivity);
        ImageView loading = new ImageView(mActivity);
        loading.setFocusable(true);
        loading.setImageDrawable(AppUtils.getDrawable(mActivity, R.drawable.ic_chat_download512));
        loading.setScaleType(ImageView.ScaleType.CENTER);
        loadingContainer.addView(loading);
        if(PrefsManager.getInstance().getLong("LAST_STICKER_UPDATE", 0) <= 0) {
            // 17 is Gravity.CENTER. The spinner shows only until a first sticker sync has finished.
            loadingContainer.addView(new ProgressCircular(mActivity), new FrameLayout.LayoutParams(AppUtils.dp(32.0F), AppUtils.dp(32.0F), Gravity.CENTER));
        }

        return loadingContainer;
    }

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // mActivity is the context for the views built in onCreateView and createLoadingView.
            mActivity = ((MainActivity) context);
        }

        if(getArguments() != null) {

            // editMode comes from the "editMode" argument and decides whether loadStickerPacks
            // shows the loading tab or requests packs.
            this.editMode = getArguments().getBoolean("editMode");
        }
        // The isRegistered check stops repeated attaches from registering twice; onDetach undoes
        // the registration.
        if((!SmsApp.getImageLoader().isRegistered(this))) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the grid, whose column count comes from the display width.
        this.rebuildGrid();
    }


    @SuppressLint("RtlHardcoded")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout contentView = new LinearLayout(mActivity) {
            @Override
            public void onLayout(boolean changed, int l, int t, int r, int b) {
                // Only a width change triggers a rebuild, so ordinary layout passes leave the
                // adapter untouched.
                if(lastWidth != r - l) {
                    lastWidth = r - l;
                    rebuildGrid();
                }

                super.onLayout(changed, l, t, r, b);
            }
        };
        contentView.setOrientation(LinearLayout.VERTICAL);
        this.tabStrip = new ScrollSlidingTabStrip(mActivity);
        this.tabStrip.setBackground(AppUtils.getTintedDrawable(mActivity, R.drawable.header_shadow, ThemeColors.getColor("windowBackground")));
        this.tabStrip.setUnderlineHeight(AppUtils.dp(1.0F));
        this.tabStrip.setIndicatorColor(ThemeColors.getColor("widgetActivate"));
        this.tabStrip.setUnderlineColor(ThemeColors.getColor("listDivider"));
        this.tabStrip.setIndicatorHeight(AppUtils.dp(2.0F));
        contentView.addView(this.tabStrip, LayoutHelper.createLinearWithGravity(ViewGroup.LayoutParams.MATCH_PARENT, 48, Gravity.LEFT | Gravity.TOP));
        this.tabStrip.setDelegate(new StickerTabDelegate(this));
        this.emojiView = new EmojiView(getActivity());
        contentView.addView(emojiView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // EmojiView reports a font problem, which is answered with a dialog whose positive button
        // runs EmojiRefreshListener, and a picked item, which is forwarded as a NamedValue event
        // for the current account.
        emojiView.setListener(new EmojiView.Listener() {
            public void onShowDialog() {
                AlertDialog dialog = new AlertDialog(mActivity, 0);
                dialog.setTitle(LocaleHelper.getString(R.string.IncompatibleFont));
                dialog.message = LocaleHelper.getString(R.string.IncompatibleFont7);
                dialog.negativeText = LocaleHelper.getString(R.string.DialogButtonCancel);
                dialog.negativeListener = null;
                dialog.positiveText = LocaleHelper.getString(R.string.RefreshFonts);
                dialog.positiveListener = new EmojiRefreshListener(StickerPickerFragment.this);
                dialog.show();

            }

            public void onItemSelected(String url) {
                SmsApp.postEventIfActive(BaseFragment.accountId, new NamedValue(url));
            }
        });
        this.recyclerView = new RecyclerListView(mActivity);
        // 5 columns is only the starting span count; rebuild replaces it with a count derived from
        // the display width.
        this.layoutManager = new GridLayoutManager(mActivity, 5);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setPadding(0, AppUtils.dp(52.0F), 0, 0);
        this.recyclerView.setClipToPadding(false);
        contentView.addView(this.recyclerView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.recyclerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled();
            }
        });
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Sticker cells and the empty cells that pad a pack's last row take one column.
                // The trailing item at itemCount and any non-sticker entry span the whole row.
                return position != adapter.itemCount && (adapter.stickerByPosition.get(position) == null || adapter.stickerByPosition.get(position) instanceof StickerItem) ? 1 : adapter.spanCount;
            }
        });
        this.recyclerView.setPadding(0, AppUtils.dp(4.0F), 0, 0);
        this.recyclerView.setClipToPadding(false);
        this.adapter = new StickerPickerFragment.StickerAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnItemClickListener(StickerPickerClickHandler.stickerPickerClickCallback);
        if(getArguments() != null && this.editMode != this.editMode) {
            this.editMode = this.editMode;
            this.loadStickerPacks();
        }

        return contentView;
    }

    /**
     * Refills the adapter tables, then realigns the tab indicator with what is visible.
     */
    public final void rebuildGrid() {
        if(this.adapter != null) {
            this.adapter.rebuild();
        }

        this.scrollTabToCurrent();
    }

    /**
     * Saves the current tab position before removing all tabs. In edit mode it adds the loading
     * tab and restores the position at once; otherwise it requests packs, and PickerHolder carries
     * the position to the callback. Does nothing until onCreateView has made the tab strip.
     */
    public final void loadStickerPacks() {
        if(this.tabStrip != null) {

            synchronized (lock) {
                final int position = tabStrip.getCurrentPosition();
                tabStrip.removeTabs();
                if (this.editMode) {
                    tabStrip.addTabView(createLoadingView());
                    tabStrip.updateTabStyles();
                    if(position != 0) {
                        this.tabStrip.onPageScrolled(position, position);
                    }

                    this.scrollTabToCurrent();
                } else {
                    AccountSyncManager.getInstance(BaseFragment.accountId).requestStickers(new PickerHolder(position));
                }
            }
        }
    }

    /**
     * Carries the saved tab position through the pack request. The loaded packs are posted to the
     * UI thread with no delay, wrapped in StickerTabsUpdateTask.
     */
    public class PickerHolder implements StickerPacksCallback {
        public final StickerPickerFragment fragment = StickerPickerFragment.this;
        public final int position;

        public PickerHolder(int position) {
            this.position = position;
        }

        @Override
        public void onStickerPacksLoaded(ArrayList<StickerPackModel> packs) {
            AppUtils.runOnUIThread(new StickerTabsUpdateTask(this, packs, position), 0L);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(StickerPackChangedEvent event) {
        this.loadStickerPacks();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(StickerOperationResultEvent event) {
        // A successful operation reloads the packs; a failure only shows its message as a short
        // toast.
        if(event.success) {
            this.loadStickerPacks();
        } else {
            AppUtils.showToast(event.message, Toast.LENGTH_SHORT);
        }

    }



    @Override
    public void onResume() {
        super.onResume();
        // In non-edit mode loadStickerPacks only sends a request, so this rebuild works on
        // whatever stickerPacks holds now.
        this.loadStickerPacks();
        this.rebuildGrid();
    }

    @Override
    public void onDetach() {
        if((SmsApp.getImageLoader().isRegistered(this))) {
            SmsApp.getImageLoader().unregister(this);
        }

        super.onDetach();
    }

    /**
     * Flattens packs into a grid of spanCount columns. Each pack's stickers start on a new row,
     * its last row is padded with empty cells, and one extra item follows the whole grid. Three
     * tables link positions, rows and packs.
     */
    public class StickerAdapter extends RecyclerView.Adapter {
        public int spanCount;
        /**
         * Number of grid cells over all packs, padding included; getItemCount adds the trailing
         * item when this is nonzero.
         */
        public int itemCount;
        /**
         * Keyed by row index, not item position: each row points to the pack it belongs to.
         */
        public SparseArray<Object> packByPosition = new SparseArray<>();
        /**
         * Keyed by item position; padding cells have no entry.
         */
        public SparseArray<Object> stickerByPosition = new SparseArray<>();
        /**
         * Maps each pack to the row where its stickers start, recorded even for packs without
         * stickers.
         */
        public HashMap<Object, Integer> positionByPack = new HashMap<>();

        public StickerAdapter() {

        }

        /**
         * Turns an item position into an index in stickerPacks: divide by the column count to get
         * the row, look up that row's pack, then find the pack in the list. Example: with 5
         * columns, position 12 is in row 2. A zero spanCount is first computed the same way
         * rebuild does it.
         */
        public static int packIndexOf(StickerPickerFragment.StickerAdapter adapter, int position) {
            if(adapter.spanCount == 0) {
                adapter.spanCount = AppUtils.displaySize.x / AppUtils.dp(72.0F);
            }

            position = position / adapter.spanCount;
            StickerPackModel pack = (StickerPackModel) adapter.packByPosition.get(position);
            position = adapter.outerFragment().stickerPacks.indexOf(pack);
            return position;
        }

        void rebuild() {
            try {
                if (outerFragment().stickerPacks == null) {
                    return;
                }

                // Display width divided by 72dp. Example: a 1080-pixel display at 3x density gives
                // 1080 / 216 = 5 columns.
                this.spanCount = AppUtils.displaySize.x / AppUtils.dp(72.0F);
                StickerPickerFragment.this.layoutManager.setSpanCount(this.spanCount);
                this.packByPosition.clear();
                this.positionByPack.clear();
                this.stickerByPosition.clear();
                int hPos = 0;

                for(this.itemCount = 0; hPos < outerFragment().stickerPacks.size(); ++hPos) {
                    // itemCount only ever grows by whole rows, so this division is exact.
                    int startRow = this.itemCount / this.spanCount;
                    StickerPackModel pack = stickerPacks.get(hPos);
                    List<StickerItem> stickers = pack.getStickerItems();
                    this.positionByPack.put(pack, startRow);
                    // A pack without stickers gets no cells and no rows, only its positionByPack
                    // entry.
                    if(!stickers.isEmpty()) {
                        // Worked example with 5 columns: a first pack of 7 stickers fills
                        // positions 0-6, endRow is ceil(7/5) = 2, and itemCount becomes 10 with
                        // cells 7-9 left empty. Rows 0, 1 and 2 point to that pack, and the next
                        // pack starts at row 10 / 5 = 2, overwriting row 2.
                        int endRow = (int) Math.ceil((float) stickers.size() / (float) this.spanCount);

                        for (int a = 0; a < stickers.size(); ++a) {
                            this.stickerByPosition.put(this.itemCount + a, stickers.get(a));
                        }

                        this.itemCount += this.spanCount * endRow;

                        for (int a = 0; a < endRow + 1; ++a) {
                            this.packByPosition.put(startRow + a, pack);
                        }
                    }
                }

                // Positions of every item may have shifted, so the whole data set is reported as
                // changed.
                this.notifyDataSetChanged();
            } catch (Exception e) {
                // a failed rebuild leaves the previous grid in place
            }
        }

        @Override
        public int getItemCount() {
            // An empty grid shows nothing; otherwise one extra item at position itemCount ends the
            // list.
            return this.itemCount != 0?this.itemCount + 1:0;
        }

        @Override
        public int getItemViewType(int position) {
            Object item = this.stickerByPosition.get(position);
            // No entry gives type 1 (empty cell), a StickerItem gives 0, and anything else gives 2
            // (pack name cell). rebuild itself stores only StickerItems.
            return item != null?(item instanceof StickerItem?0:2):1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch(holder.getItemViewType()) {
                case 0:
                    StickerItem s = (StickerItem) this.stickerByPosition.get(position);
                    StickerEmojiCell sc = (StickerEmojiCell) holder.itemView;
                    sc.setSticker(s, false);
                    return;
                case 1:
                    EmptyCell cell = (EmptyCell) holder.itemView;
                    // The trailing item's height depends on the pack owning the last grid row: 8dp
                    // when that pack's sticker list is empty, and 1 when the list has stickers or
                    // no pack is found.
                    if(position == this.itemCount) {
                        int index = (position - 1) / this.spanCount;
                        Object foundPack = this.packByPosition.get(index);
                        List pack = null;
                        if(foundPack instanceof StickerPackModel) {
                            pack = ((StickerPackModel) foundPack).getStickerItems();
                        }

                        if(pack == null) {
                            cell.setHeight(1);
                        } else if(pack.isEmpty()) {
                            cell.setHeight(AppUtils.dp(8.0F));
                        } else {
                            cell.setHeight(1);
                        }
                    } else {
                        // Padding cells match the 82dp height forced on sticker cells, so rows
                        // stay even.
                        cell.setHeight(AppUtils.dp(82.0F));
                    }
                    return;
                case 2:
                    StickerPackModel pack1 = (StickerPackModel) this.stickerByPosition.get(position);
                    StickerSetNameCell nameCell = (StickerSetNameCell) holder.itemView;
                    nameCell.setText(pack1.getTitle(), 0);
                default:
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch(viewType) {
                case 0:
                    // Always measured at exactly 82dp, whatever height the parent offers.
                    StickerEmojiCell cell = new StickerEmojiCell(mActivity) {
                        @Override
                        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AppUtils.dp(82.0F), MeasureSpec.EXACTLY));

                        }
                    };
                    view = cell;
                    break;
                case 1:
                    view = new EmptyCell(mActivity);
                    break;
                case 2:
                    StickerSetNameCell cell2 = new StickerSetNameCell(mActivity);
                    view = cell2;
                    // Every name cell shares the single StickerPackIconClickListener instance.
                    cell2.setOnIconClickListener(StickerPackIconClickListener.INSTANCE);
            }

            return new RecyclerListView.Holder(view);
        }

        private StickerPickerFragment outerFragment() {
            return StickerPickerFragment.this;
        }
    }
}
