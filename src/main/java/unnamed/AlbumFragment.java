/*
 * Builds a grid of one album's entries, three columns in portrait and five in landscape, with a
 * cancel and done bar at the bottom. The selection map and ordered list come from the caller and
 * are stored as given, so toggle changes the same collections the picker reads. The list's order
 * gives each chosen entry its badge position. After each toggle, the grid is rebound, the bar's
 * count is refreshed and the listener, when set, is told. Done hands off to the listener, and
 * cancel closes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.gallery_picker.components.PhotoPickerPhotoCell;
import com.pelbenix.messenger.gallery_picker.components.PickerBottomLayout;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One album's photos and videos in a grid; a tap toggles an item in the picker's shared
 * selection (keyed by the entry's height field, as everywhere in the picker), done sends it.
 */
public class AlbumFragment extends ActionBarLayoutFragment {
    public final int selectionIndex;
    public final MediaManager.MediaBucket album;
    /**
     * Shared with the caller: entries keyed by their height value, kept in step with
     * selectedMediaList by toggle.
     */
    public final HashMap<Integer, MediaManager.MediaEntry> selectedMedia;
    /**
     * Holds the selection order; an entry's index here is what onBindViewHolder passes to
     * setChecked.
     */
    public final ArrayList<MediaManager.MediaEntry> selectedMediaList;
    public final ArrayList<MediaManager.ListHolder> selectedItems;
    public final boolean singleSelect;
    public final boolean allowVideos;
    /**
     * May stay null; every call on it is guarded.
     */
    public AlbumFragmentListener listener;
    public RecyclerListView listView;
    public GridLayoutManager layoutManager;
    public PickerBottomLayout bottomLayout;
    /**
     * The badges number the chosen photos in the order they were chosen.
     */
    public boolean showOrder = true;
    public PhotosAdapter adapter;
    /**
     * The web image search of the album screen (SearchResultsTask): the results in order and by
     * normalized link, whether a page loads or the last page came, whether the list ends with a
     * loading footer, and the query in search mode.
     */
    public final ArrayList<MediaManager.ListHolder> items = new ArrayList<>();
    public final HashMap<String, MediaManager.ListHolder> resultsByUrl = new HashMap<>();
    public boolean loading;
    public boolean reachedEnd;
    public boolean showFooter;
    public boolean searchMode;
    public String query;
    public SearchCallback callback;

    /**
     * Told when a search page has come: whether the list is empty or has new results.
     */
    public interface SearchCallback {
        void onEmpty();

        void onUpdate();
    }

    /**
     * The three selection collections are kept by reference, so the caller sees every change
     * toggle makes.
     */
    public AlbumFragment(int selectionIndex, MediaManager.MediaBucket album, HashMap<Integer, MediaManager.MediaEntry> selectedMedia,
                         ArrayList<MediaManager.MediaEntry> selectedMediaList, ArrayList<MediaManager.ListHolder> selectedItems,
                         boolean singleSelect, boolean allowVideos) {
        this.selectionIndex = selectionIndex;
        this.album = album;
        this.selectedMedia = selectedMedia;
        this.selectedMediaList = selectedMediaList;
        this.selectedItems = selectedItems;
        this.singleSelect = singleSelect;
        this.allowVideos = allowVideos;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        // With no album, the title is empty and the grid has no items.
        actionBar.setTitle(album != null ? album.bucketId : "");
        actionBar.setActionBarMenuOnItemClick(new com.pelbenix.messenger.gallery_picker.actionbar.ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is handled, and it closes the screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        fragmentView = frameLayout;

        listView = new RecyclerListView(context);
        layoutManager = new GridLayoutManager(context, columns(context));
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter = new PhotosAdapter());
        listView.setOnItemClickListener((view, position) -> toggle(position));
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Insets keep the grid clear of 56dp at the top and of the 48dp bottom layout added next.
        listParams.topMargin = AppUtils.dp(56);
        listParams.bottomMargin = AppUtils.dp(48);
        frameLayout.addView(listView, listParams);

        bottomLayout = new PickerBottomLayout(context);
        frameLayout.addView(bottomLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp(48), Gravity.BOTTOM));
        bottomLayout.cancelButton.setOnClickListener(v -> finishFragment());
        bottomLayout.doneButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDone();
            }
        });
        // Shows the count already chosen before any tap here, for example 3 if three entries were
        // picked before this screen opened.
        bottomLayout.updateSelectedCount(selectedMedia.size(), true);
        return fragmentView;
    }

    /**
     * Any orientation other than landscape, undefined included, gets three columns.
     */
    private static int columns(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3;
    }

    /**
     * Tapping a chosen entry removes it from both collections: with [A, B] chosen, tapping A
     * leaves [B], and B's index moves from 1 to 0. Otherwise the entry is added at the end, after
     * a single-select picker has cleared both collections. An unchosen entry whose height equals a
     * chosen one's counts as chosen, so tapping it removes that one.
     */
    public final void toggle(int position) {
        MediaManager.MediaEntry entry = album.items.get(position);
        if (selectedMedia.containsKey(entry.height)) {
            selectedMediaList.remove(selectedMedia.remove(entry.height));
        } else {
            if (singleSelect) {
                selectedMedia.clear();
                selectedMediaList.clear();
            }
            selectedMedia.put(entry.height, entry);
            selectedMediaList.add(entry);
        }
        // The whole grid rebinds because a removal shifts the index of every later pick.
        listView.getAdapter().notifyDataSetChanged();
        bottomLayout.updateSelectedCount(selectedMedia.size(), true);
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before createView the grid does not exist, so the span count is only updated once it
        // does.
        if (layoutManager != null && listView != null) {
            layoutManager.setSpanCount(columns(listView.getContext()));
        }
    }

    public class PhotosAdapter extends RecyclerListView.Adapter {
        public final AlbumFragment fragment = AlbumFragment.this;

        @Override
        public int getItemCount() {
            return album != null ? album.items.size() : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PhotoPickerPhotoCell cell = new PhotoPickerPhotoCell(parent.getContext());
            // Cells are as tall as one column is wide: 1080 px over 3 columns gives 360 px. Before
            // layout the width is 0, so the height falls back to 100dp; max guards against a zero
            // span count.
            int size = parent.getWidth() / Math.max(layoutManager.getSpanCount(), 1);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : AppUtils.dp(100)));
            // A tap on the badge of a chosen photo takes it out of the selection.
            cell.checkView.setOnClickListener(new PhotoPickerClickListener(this));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PhotoPickerPhotoCell cell = (PhotoPickerPhotoCell) holder.itemView;
            // The tag is rewritten on each bind, so it follows the cell through recycling.
            cell.setTag(position);
            MediaManager.MediaEntry entry = album.items.get(position);
            Glide.with(cell.imageView).load(new File(entry.path)).centerCrop().into(cell.imageView);
            // An unchosen entry maps to null, and indexOf(null) gives -1, which setChecked
            // receives along with false. The third chosen entry gives 2.
            int index = selectedMediaList.indexOf(selectedMedia.get(entry.height));
            cell.setChecked(index, index >= 0, false);
        }
    }
}
