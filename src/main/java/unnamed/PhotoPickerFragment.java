/*
 * Shows a screen for picking albums. It lays out a black full-screen frame holding a list of album
 * rows, an empty-text view, a loading spinner and a bottom bar with cancel and done.
 * onFragmentCreate starts a low-priority scan thread that reports through loadCallback, which
 * hands each result to PhotoPickerListRefreshTask; the three album lists start null until they are
 * filled. The mode field chooses which list the adapter shows, and the title dropdown switches it.
 * openAlbum and showAlbum push an AlbumFragment that shares this fragment's selection map and
 * list.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.components.PhotoPickerAlbumsCell;
import com.pelbenix.messenger.gallery_picker.components.PhotoPickerSearchCell;
import com.pelbenix.messenger.gallery_picker.components.PickerBottomLayout;
import com.pelbenix.messenger.gallery_picker.components.RadialProgressView;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoPickerFragment extends ActionBarLayoutFragment {

    /**
     * Picks the ListHolder list for the album screen: a non-null album always gets null, and only
     * a null album selects the primary list (index 0) or the secondary list (1). For example,
     * showAlbum(f, bucket, 0) passes null selectedItems together with the shared selectedMedia map
     * and list and the single-select and video flags.
     */
    public static void showAlbum(PhotoPickerFragment fragment, MediaManager.MediaBucket album, int selectionIndex) {
        ArrayList<MediaManager.ListHolder> selectedItems;
        PhotoPickerFragment photoPickerFragment = fragment;
        MediaManager.MediaBucket mediaBucket = album;
        int i = selectionIndex;
        if (mediaBucket != null) {
             selectedItems = null;
        } else if (i == 0) {
            selectedItems = fragment.selectedItemsPrimary;
        } else if (i == 1) {
            selectedItems = fragment.selectedItemsSecondary;
        } else {
            selectedItems = null;
        }

        // albumFragment is cleared first and rebuilt only for a non-null album, so a null album
        // reaches presentFragment as null.
        fragment.albumFragment = null;
        if (mediaBucket != null) {
            photoPickerFragment.albumFragment = new AlbumFragment(selectionIndex, album, photoPickerFragment.selectedMedia, photoPickerFragment.selectedMediaList, selectedItems, photoPickerFragment.singleSelect, photoPickerFragment.allowVideos);
            photoPickerFragment.albumFragment.listener = new AlbumFragmentListener(fragment);
        }
        photoPickerFragment.presentFragment(photoPickerFragment.albumFragment);
    }

    /**
     * Number of albums per row. getItemCount divides each album list by this value and rounds up,
     * and onBindViewHolder fills this many slots in each row.
     */
    public int columnCount = 2;

    /**
     * Becomes true on the first successful deliverResult, and blocks every later delivery.
     */
    public boolean resultDelivered;

    /**
     * The selection map and list are handed to each AlbumFragment as they are, and the map's size
     * drives the bottom bar's count.
     */
    public HashMap<Integer, MediaManager.MediaEntry> selectedMedia = new HashMap<>();
    public ArrayList<MediaManager.MediaEntry> selectedMediaList = new ArrayList<>();
    /**
     * Stays null until the background scan fills it; createView treats all three lists being
     * non-null as the sign that loading has finished.
     */
    public ArrayList<MediaManager.MediaBucket> allAlbums = null;
    public ArrayList<MediaManager.MediaBucket> recentAlbums = null;
    public ArrayList<MediaManager.MediaBucket> videoAlbums = null;
    /**
     * showAlbum uses these only for a null album, choosing the first for index 0 and the second
     * for index 1.
     */
    public ArrayList<MediaManager.ListHolder> selectedItemsPrimary = new ArrayList<>();
    public ArrayList<MediaManager.ListHolder> selectedItemsSecondary = new ArrayList<>();

    public AlbumFragment albumFragment;
    public boolean singleSelect;
    public boolean allowVideos;
    public boolean showSearch;
    /**
     * Selects the list to show: 3 shows videoAlbums, 4 shows recentAlbums, and any other value
     * shows allAlbums. Single-select always shows videoAlbums, whatever the mode.
     */
    public int mode;
    public TextView titleView;
    public TextView emptyView;
    public AlbumsAdapter adapter;
    public RecyclerListView listView;
    public PickerBottomLayout bottomLayout;
    /**
     * Every use casts this to ChatPickerCallback, so any other implementation would fail with
     * ClassCastException.
     */
    public PickerCallback callback;
    public FrameLayout emptyContainer;
    public ActionBarMenuItem titleMenuItem;

    /**
     * Last orientation seen; it starts at 0, so the first change to a real orientation always
     * counts as a change.
     */
    public int orientation;
    /**
     * Set by onFragmentCreate; createView reads it to decide whether a scan may still be pending.
     */
    public boolean started = false;

    public PhotoPickerFragment(boolean single, boolean videos, boolean search) {
        singleSelect = single;
        allowVideos = videos;
        showSearch = search;
    }

    /**
     * Builds the whole view tree. Only the non-single-select path creates titleView and
     * titleMenuItem, which the mode-switch handlers rely on.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        actionBar.setItemsBackgroundColor(-12763843, false);
        actionBar.setItemsColor(ThemeColors.getColor("toolbarIcon"), false);
        actionBar.setTitleColor(ThemeColors.getColor("toolbarTitle"));
        actionBar.setBackButtonDrawable(AppUtils.getTintedDrawable(context, 2131231399, ThemeColors.getColor("toolbarIcon")));
        // Id -1 goes back, id 1 closes the screen and sends the selection, and ids 2 to 4 switch
        // lists. Choosing the mode already active returns early with no refresh.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment(true);
                } else if (id == 1) {
                    // The screen is closed and the media sent only when a callback is set, and the
                    // screen is closed first.
                    if (callback != null) {
                        finishFragment(false);
                        ((ChatPickerCallback) callback).sendSelectedMedia(false);
                    }
                } else if (id == 2) {
                    if (mode == 2) return;
                    mode = 2;
                    titleView.setText(2131820634);
                    emptyView.setText(2131820673);
                    // After the title and empty text change, the adapter is refreshed and the
                    // empty check runs again, so getItemCount's new list takes effect.
                    adapter.notifyDataSetChanged();
                    listView.checkIfEmpty();
                } else if (id == 3) {
                    if (mode == 3) return;
                    mode = 3;
                    titleView.setText(2131820706);
                    emptyView.setText(2131820673);
                    adapter.notifyDataSetChanged();
                    listView.checkIfEmpty();
                } else if (id == 4) {
                    if (mode == 4) return;
                    mode = 4;
                    titleView.setText(2131820707);
                    emptyView.setText(2131820681);
                    adapter.notifyDataSetChanged();
                    listView.checkIfEmpty();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Color.BLACK);

        // Single-select shows a plain title. Otherwise a dropdown title in the action bar offers
        // the three lists, starting in mode 2.
        if (singleSelect) {
            actionBar.setTitle(context.getString(2131820706));
        } else {
            mode = 2;

            ActionBarMenu menu = actionBar.createMenu();
            titleMenuItem = new ActionBarMenuItem(context, menu, ThemeColors.getColor("windowBackground"), 0, false);
            titleMenuItem.setSubMenuOpenSide(1);
            titleMenuItem.addSubItem(2, context.getString(2131820634));
            titleMenuItem.addSubItem(3, context.getString(2131820706));
            titleMenuItem.addSubItem(4, context.getString(2131820707));
            actionBar.addView(titleMenuItem);
            // Makes the dropdown fill the bar's height and sit centred, sized to its content.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleMenuItem.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            titleMenuItem.setLayoutParams(layoutParams);
            titleMenuItem.setOnClickListener(new PhotoPickerTitleClickListener(this));

            // A one-line title that is ellipsized at the end, with a tinted drawable on its
            // trailing side, placed inside the dropdown item.
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setLines(1);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(ThemeColors.getColor("toolbarTitle"));
            Drawable drawable2 = ContextCompat.getDrawable(context, 2131231401);
            drawable2 = DrawableCompat.wrap(drawable2);
            DrawableCompat.setTint(drawable2.mutate(), ThemeColors.getColor("toolbarIcon"));
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable2, null);
            titleView.setCompoundDrawablePadding(AppUtils.dp(4));
            titleView.setTypeface(FontManager.getTypeface(2));
            titleView.setText(2131820634);
            titleMenuItem.addView(titleView);
            layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            titleView.setLayoutParams(layoutParams);
        }


        // Vertical list of album rows. A 48dp bottom margin here and on the empty view and loading
        // container keeps them clear of the 48dp bottom bar.
        listView = new RecyclerListView(context);
        listView.setPadding(AppUtils.dp(4), 0, AppUtils.dp(4), AppUtils.dp(4));
        listView.setClipToPadding(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setDrawingCacheEnabled(false);
        frameLayout.addView(listView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.bottomMargin = AppUtils.dp(48);
        listView.setLayoutParams(layoutParams);
        adapter = new AlbumsAdapter(context);
        listView.setAdapter(adapter);
        listView.setGlowColor(0xff333333);
        emptyView = new TextView(context);
        emptyView.setTextColor(0xff808080);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(SmsApp.appContext.getString(2131820673));
        frameLayout.addView(emptyView);
        layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.bottomMargin = AppUtils.dp(48);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setOnTouchListener(ConsumeTouchListener2.INSTANCE);

        // Hidden container that holds the loading spinner and is shown only while album lists are
        // still null.
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(View.GONE);
        frameLayout.addView(emptyContainer);
        layoutParams = (FrameLayout.LayoutParams) emptyContainer.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.bottomMargin = AppUtils.dp(48);
        emptyContainer.setLayoutParams(layoutParams);

        RadialProgressView progressBar = new RadialProgressView(context);
        emptyContainer.addView(progressBar);
        layoutParams = (FrameLayout.LayoutParams) emptyContainer.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        emptyContainer.setLayoutParams(layoutParams);

        // Bottom bar pinned to the bottom edge at 48dp tall, wired to cancel and done listeners
        // that receive this fragment.
        bottomLayout = new PickerBottomLayout(context);
        frameLayout.addView(bottomLayout);
        layoutParams = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = AppUtils.dp(48);
        layoutParams.gravity = Gravity.BOTTOM;
        bottomLayout.setLayoutParams(layoutParams);
        bottomLayout.cancelButton.setOnClickListener(new BooleanClickListener(this));

        bottomLayout.doneButton.setOnClickListener(new DoneClickListener(this));

        // Before onFragmentCreate has run there is no scan, so the empty text is attached at once.
        // After it, the empty view is detached with null while the spinner is visible, so the two
        // never show together.
        if (!started) {
            emptyContainer.setVisibility(View.GONE);
            listView.setEmptyView(emptyView);
        } else {
            // the progress stays visible until every album list is loaded
            if (allAlbums != null
                    && recentAlbums != null
                    && videoAlbums != null) {
                emptyContainer.setVisibility(View.GONE);
                listView.setEmptyView(emptyView);
            } else {
                emptyContainer.setVisibility(View.VISIBLE);
                listView.setEmptyView(null);
            }
        }

        // Shows the count of selections that already exist; for example, a view rebuilt with 3
        // entries in selectedMedia starts at 3.
        bottomLayout.updateSelectedCount(selectedMedia.size(), true);
        return fragmentView;
    }

    /**
     * Acts only when the orientation really changes: it forwards the change to an open album
     * screen and adds a pre-draw listener to the list.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (orientation != newConfig.orientation) {
            orientation = newConfig.orientation;
            if (albumFragment != null) {
                albumFragment.onConfigurationChanged(newConfig);
            }
            if (listView != null) {
                ViewTreeObserver obs = listView.getViewTreeObserver();
                // A new listener is added on every orientation change.
                obs.addOnPreDrawListener(new PreDrawListener(this));
            }
        }
    }

    /**
     * A marker type with no methods; code that calls it casts it to ChatPickerCallback.
     */
    public interface PickerCallback {
    }


    /**
     * Sets started so that createView shows the spinner while the lists are null. Always returns
     * true.
     */
    @Override
    public boolean onFragmentCreate() {
        started = true;
        // albums are loaded on a low-priority background thread
        Thread thread = new Thread(new MediaScanTask(loadCallback));
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes the title dropdown's popup if it is still showing when the screen is destroyed.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (titleMenuItem != null && titleMenuItem.popupWindow != null && titleMenuItem.popupWindow.isShowing()) {
            titleMenuItem.popupWindow.dismiss(true);
        }
    }

    /**
     * The null checks cover a resume before createView has built the list and adapter. A resume
     * adds a pre-draw listener and redraws every row.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listView != null) {
            ViewTreeObserver obs = listView.getViewTreeObserver();
            obs.addOnPreDrawListener(new PreDrawListener(this));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Set by a field initializer at construction, so it already exists when onFragmentCreate
     * passes it to the scan thread.
     */
    public MediaManager.MediaResultCallback loadCallback = new PickerAdapterHolder();

    public class PickerAdapterHolder implements MediaManager.MediaResultCallback {
        public final PhotoPickerFragment fragment = PhotoPickerFragment.this;

        @Override
        public void onResult(PickerResult result) {
            // Instead of touching the lists from the calling thread, passes the result to
            // PhotoPickerListRefreshTask through AppUtils.postDelayed with zero delay.
            AppUtils.postDelayed(new PhotoPickerListRefreshTask(this, result), 0);
        }
    }

    /**
     * Delivers at most once, and only when the map is non-empty and a callback is set; onResult
     * receives itemsList alone, with its other three arguments null. For example, a first call
     * with 2 items sets resultDelivered and sends them, and a second call sends nothing.
     */
    public final void deliverResult(HashMap<Integer, MediaManager.MediaEntry> items, ArrayList<MediaManager.MediaEntry> itemsList) {
        if (!items.isEmpty() && callback != null && !resultDelivered) {
            resultDelivered = true;

            ((ChatPickerCallback) callback).onResult(null, itemsList, null, null);
        }
    }


    public class AlbumsAdapter extends RecyclerListView.Adapter {

        public Context context;

        public AlbumsAdapter(Context context) {
            this.context = context;
        }

        /**
         * Counts rows, not albums: the chosen list's size divided by columnCount and rounded up,
         * or 0 while that list is null. For example, 5 video albums in mode 3 with 2 columns give
         * ceil(2.5) = 3 rows.
         */
        @Override
        public int getItemCount() {
            int albumCount = singleSelect || mode == 3 ? videoAlbums != null ? (int) Math.ceil((float) videoAlbums.size() / columnCount) : 0 :
                    (mode == 4 ? (recentAlbums != null ? (int) Math.ceil((float) recentAlbums.size() / columnCount) : 0) : (allAlbums != null ? (int) Math.ceil((float) allAlbums.size() / columnCount) : 0));
            return albumCount;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                PhotoPickerAlbumsCell cell = new PhotoPickerAlbumsCell(context);
                view = cell;
                cell.setDelegate(new AlbumsCellListener(this));
            } else {
                PhotoPickerSearchCell cell = new PhotoPickerSearchCell(context, showSearch);
                view = cell;
                cell.setDelegate(new PhotoPickerSearchListener(this));
            }
            return new AlbumViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only type 0 is bound here; search cells get no per-position data.
            switch (holder.getItemViewType()) {
                case 0: {
                    PhotoPickerAlbumsCell cell = (PhotoPickerAlbumsCell) holder.itemView;
                    cell.setAlbumsCount(columnCount);
                    // Fills every slot in the row, at index position * columnCount + a, and sets
                    // null for slots past the end. For example, with 5 albums and 2 columns, row 2
                    // gets album 4 in slot 0 and null in slot 1.
                    for (int a = 0; a < columnCount; a++) {
                        int index = position * columnCount + a;
                        // Chooses the same list that getItemCount uses, so the row count and
                        // binding agree.
                        ArrayList<MediaManager.MediaBucket> albums = singleSelect || mode == 3 ? videoAlbums : (mode == 4 ? recentAlbums : allAlbums);
                        if (index < albums.size()) {
                            MediaManager.MediaBucket bucket = albums.get(index);
                            cell.setAlbum(a, bucket);
                        } else {
                            cell.setAlbum(a, null);
                        }
                    }
                    cell.requestLayout();
                    break;
                }
            }
        }

        /**
         * Always passes index 0; for a non-null album this index goes to AlbumFragment while
         * selectedItems stays null.
         */
        public void openAlbum(MediaManager.MediaBucket album) {
            showAlbum(PhotoPickerFragment.this, album, 0);
        }

        public class AlbumViewHolder extends RecyclerView.ViewHolder {

            public AlbumViewHolder(View itemView) {
                super(itemView);
            }

        }

    }

}
