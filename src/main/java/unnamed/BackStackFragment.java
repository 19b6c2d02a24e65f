/*
 * Hosts a media picker inside an ActionBarLayout and hands the chosen media back to whoever opened
 * it. The factory methods pack mode flags, a request code and, optionally, a photo list into the
 * arguments. setupViewer reads them once storage access is settled and presents either a preview
 * of the given photos or a picker fragment. toggleSelection keeps two selection structures in
 * step: a map keyed by each entry's height field and an ordered list. Results leave through
 * closeWithResult or setItemState, which put the list under the "MEDIA" extra, call
 * onActivityResult on a parent or target fragment and pop the back stack.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BackStackFragment extends BaseFragment {

    /**
     * Selected entries keyed by their height field, used for membership tests and kept in step
     * with selectedList by toggleSelection; null until setupViewer runs.
     */
    public HashMap<Integer, MediaManager.MediaEntry> selectedItems;
    /**
     * Selected entries in selection order; this list is what gets sent as the "MEDIA" extra, and
     * the picker callbacks replace it outright with their own list.
     */
    public ArrayList<MediaManager.MediaEntry> selectedList;
    /**
     * All entries shown in the preview, in argument order; the positions the preview passes in
     * index into this list.
     */
    public List<MediaManager.MediaEntry> photoItems;
    /**
     * Read from ALLOW_CAPTION in setupViewer and returned by canSelect.
     */
    public boolean allowCaption;
    public ActionBarLayout actionBarLayout;
    /**
     * Created only by setupViewer when the arguments carry no photo list.
     */
    public PhotoPickerFragment singleViewer;
    /**
     * Set only by setupViewer when the arguments carry a photo list.
     */
    public MediaPreviewFragment multiViewer;
    /**
     * Passed to actionBarLayout.init; cleared and set to null in onDestroy.
     */
    public ArrayList<ActionBarLayoutFragment> fragmentStack = new ArrayList<>();

    /**
     * Both picker callbacks end in closeWithResult(true), so the parent receives RESULT_OK with
     * whatever selectedList holds at that moment.
     */
    public PhotoPickerFragment.PickerCallback viewerListener = new ChatPickerCallback() {
        @Override
        public void sendSelectedMedia(boolean withCaption) {
            if (singleViewer != null) {
                // Takes the picker's own selection, so the result reflects what was chosen there
                // and not this fragment's list.
                selectedList = singleViewer.selectedMediaList;
            }
            BackStackFragment.closeWithResult(BackStackFragment.this, true);
        }

        @Override
        public void onResult(Object caption, ArrayList<MediaManager.MediaEntry> items, Object extra, Object extra2) {
            selectedList = items;
            BackStackFragment.closeWithResult(BackStackFragment.this, true);
        }
    };

    /**
     * With a parent fragment, a success result goes to the parent's onActivityResult under the
     * requestCode argument, and only then is the parent's child back stack popped. Without a
     * parent, the activity's back stack is popped and no result is sent. Any exception, such as a
     * null arguments bundle when success is true, is printed and swallowed.
     */
    public static void closeWithResult(BackStackFragment backStackFragment, boolean success) {

        try {
            if (backStackFragment.getParentFragment() != null) {
                if (success) {
                    Intent intent = new Intent();
                    intent.putExtra("MEDIA", backStackFragment.selectedList);
                    backStackFragment.getParentFragment().onActivityResult(backStackFragment.getArguments().getInt("requestCode"), Activity.RESULT_OK, intent);
                }
                backStackFragment.getParentFragment().getChildFragmentManager().popBackStack();
            } else if (backStackFragment.getActivity() != null) {
                backStackFragment.getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the preview's selection questions by position in photoItems; selectedItems,
     * selectedList and photoItems must already be built by setupViewer.
     */
    public MediaPreviewFragment.PickerListener multiViewerListener = new MediaPreviewFragment.NoOpPickerListener() {
        @Override
        public boolean isItemSelected(int position) {
            // A missing map or an out-of-range position reports not selected rather than throwing.
            return selectedItems != null && position >= 0 &&
                    position < photoItems.size() &&
                    selectedItems.containsKey(photoItems.get(position).height);
        }

        @Override
        public boolean canSelect() {
            return allowCaption;
        }

        @Override
        public int getSelectedCount() {
            return selectedItems.size();
        }

        @Override
        public int getItemFlags(int position, SerializableMarker cache) {
            // -1 marks a position outside photoItems.
            if (position < 0 || position >= photoItems.size()) {
                return -1;
            }
            MediaManager.MediaEntry item = photoItems.get(position);
            // Passing -1 flips the entry without clearing it. If the entry was selected, the
            // result is its former index in selectedList. If it was newly selected, -1 comes back
            // and the index it was just appended at is looked up instead. E.g. with two entries
            // selected, selecting a third returns 2, and deselecting the first returns 0.
            int nCache = toggleSelection(item, -1);
            if (nCache == -1) {
                nCache = selectedList.indexOf(item);
            }
            return nCache;
        }

        @Override
        public void setItemState(int position, SerializableMarker cache) {
            // With nothing selected, the entry at position is selected first so the result carries
            // at least that entry; a bad position returns without sending anything or closing.
            if (selectedItems.isEmpty()) {
                if (position < 0 || position >= photoItems.size()) {
                    return;
                }
                MediaManager.MediaEntry mediaItem = photoItems.get(position);
                toggleSelection(mediaItem, -1);
            }
            Intent intent = new Intent();
            intent.putExtra("MEDIA", selectedList);

            // Under a parent, the target fragment wins if set; otherwise the parent gets the
            // result only when the requestCode argument is nonzero.
            if (getParentFragment() != null) {
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                } else if (getArguments() != null && getArguments().getInt("requestCode") != 0) {
                    getParentFragment().onActivityResult(getArguments().getInt("requestCode"), Activity.RESULT_OK, intent);
                }
            } else {
                // With no parent, only a MainActivity host that has a target fragment set delivers
                // the result.
                if (getActivity() instanceof MainActivity && (getTargetFragment() != null)) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
            }
            // False here only pops the back stack, because the result was already delivered above.
            BackStackFragment.closeWithResult(BackStackFragment.this, false);

        }
    };

    /**
     * setupViewer shows the preview at photoIndex when photosArray is present; the cast to
     * Serializable requires a serializable List implementation.
     */
    public static BackStackFragment newInstance(List<SerializedPhoto> photos, int photoIndex,
                                                boolean isSingleMode, boolean allowCaption, int requestCode) {

        Bundle args = new Bundle();
        args.putSerializable("photosArray", (Serializable) photos);
        args.putInt("currentIndex", photoIndex);
        args.putBoolean("SINGLE_PHOTO", isSingleMode);
        args.putBoolean("ALLOW_CAPTION", allowCaption);
        args.putInt("requestCode", requestCode);
        BackStackFragment fragment = new BackStackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no photosArray in the arguments, setupViewer presents the picker fragment instead of
     * the preview.
     */
    public static BackStackFragment newEmptyInstance(boolean isSingleMode, boolean allowCaption, int requestCode) {

        Bundle args = new Bundle();
        args.putBoolean("SINGLE_PHOTO", isSingleMode);
        args.putBoolean("ALLOW_CAPTION", allowCaption);
        args.putInt("requestCode", requestCode);
        BackStackFragment fragment = new BackStackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the picker in a container of the given fragment.
     *
     * @param fragment      parent fragment
     * @param containerView id of the container in the parent fragment's view
     * @param allowCaption  value passed as ALLOW_CAPTION
     * @param requestCode   request code the result is delivered with
     */
    public static void showInFragment(Fragment fragment, @IdRes int containerView, boolean allowCaption, int requestCode) {
        // Nothing is shown when the storage check fails. The class name serves as both the
        // fragment tag and the back-stack entry name, and commitAllowingStateLoss lets the commit
        // go through even after state has been saved.
        if (CallPermissionManager.getInstance().checkStoragePermission(fragment.getActivity()))
            fragment.getChildFragmentManager().beginTransaction()
                    .replace(containerView, BackStackFragment.newEmptyInstance(true, allowCaption, requestCode), BackStackFragment.class.getSimpleName())
                    .addToBackStack(BackStackFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
    }

    public final static int DEFAULT_INDEX = 0;

    /**
     * Toggle the selection of an item.
     *
     * @param item     the media item
     * @param position the adapter position, or -1 to skip clearing the item
     * @return the item's former index in the selection list, or -1 if it was newly selected
     */
    public final int toggleSelection(MediaManager.MediaEntry item, int position) {
        // Entries are keyed by height, so two entries that share that value count as one
        // selection.
        Integer key = item.height;
        if (selectedItems.containsKey(key)) {
            // The list is searched for the removed map value, not for item, so a different
            // instance with the same key is still found.
            MediaManager.MediaEntry oldItem = selectedItems.remove(key);
            int oldIndex = selectedList.indexOf(oldItem);
            if (oldIndex >= 0) {
                selectedList.remove(oldIndex);
            }
            // setupViewer passes selectedList.size(), which is never negative, so in that loop
            // this branch runs only when a later photo shares a key with an earlier selected one;
            // that earlier selection is then undone.
            if (position >= 0) {
                item.clear();
                multiViewerListener.onSelectionCleared(position);
            }
            return oldIndex;
        } else {
            selectedItems.put(key, item);
            selectedList.add(item);
            return -1;
        }
    }

    @SuppressLint("UseSparseArrays")
    public final void setupViewer() {

        // Runs from onCreateView or onRequestPermissionsResult, after actionBarLayout exists; each
        // call starts with new, empty selection structures.
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean singleMode = arguments.getBoolean("SINGLE_PHOTO", false);
            allowCaption = arguments.getBoolean("ALLOW_CAPTION", false);

            photoItems = new ArrayList<>();
            selectedItems = new HashMap<>();
            selectedList = new ArrayList<>();
            if (arguments.containsKey("photosArray")) {

                List<BackStackFragment.SerializedPhoto> photos = (List<BackStackFragment.SerializedPhoto>) arguments.getSerializable("photosArray");
                int currentIndex = arguments.getInt("currentIndex");

                if (photos != null) {
                    for (BackStackFragment.SerializedPhoto photo : photos) {
                        MediaManager.MediaEntry item = new MediaManager.MediaEntry(
                                photo.bucketId, photo.id, photo.dateTaken, photo.path, photo
                                .orientation, false);
                        photoItems.add(item);
                        // Photos flagged selected are added in argument order, so selectedList
                        // follows that order.
                        if (photo.selected) {
                            toggleSelection(item, selectedList.size());
                        }
                    }
                }

                // The preview comes from getInstance and is given its index, items, checkbox flag
                // and listener before it is presented.
                multiViewer = MediaPreviewFragment.getInstance();
                multiViewer.currentIndex = currentIndex;
                multiViewer.mediaItems.addAll(photoItems);
                multiViewer.hideCheckBox = singleMode;
                multiViewer.pickerListener = multiViewerListener;
                actionBarLayout.presentFragment(multiViewer, false, true, true);
            } else {
                singleViewer = new PhotoPickerFragment(singleMode, allowCaption, false);
                singleViewer.callback = viewerListener;
                actionBarLayout.presentFragment(singleViewer, false, true, true);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The preview instance always gets the change; the picker gets it only if it was created.
        MediaPreviewFragment.getInstance().onConfigurationChanged(newConfig);
        if (singleViewer != null)
            singleViewer.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        FrameLayout root = new FrameLayout(getContext());
        root.setOnTouchListener(ConsumeTouchListener2.INSTANCE);
        root.setOnKeyListener(new KeyListener(this));

        actionBarLayout = new ActionBarLayout(getContext());
        root.addView(actionBarLayout);

        // The layout receives fragmentStack here, before setupViewer presents anything into it.
        actionBarLayout.init(fragmentStack);
        actionBarLayout.setDelegate(new ActionBarLayout.ActionBarLayoutDelegate() {
            @Override
            public void onLayoutRebuilt(ActionBarLayout ActionBarLayout) {
            }

            @Override
            public boolean needCloseLastFragment(ActionBarLayout ActionBarLayout) {
                // When one fragment or none is left, the whole picker closes with a success result
                // and the delegate answers false; otherwise it answers true.
                if (ActionBarLayout.fragmentsStack.size() <= 1) {
                    BackStackFragment.closeWithResult(BackStackFragment.this, true);
                    return false;
                }

                return true;
            }

            @Override
            public boolean needPresentFragment(ActionBarLayoutFragment fragment1, boolean back, boolean replace, ActionBarLayout layout) {
                return true;
            }

            @Override
            public boolean onPreIme() {
                // Returns true whenever the preview is ready, even when backLocked means nothing
                // is closed; otherwise returns false.
                if (MediaPreviewFragment.getInstance().isReadyToShow()) {
                    MediaPreviewFragment preview = MediaPreviewFragment.getInstance();
                    EditorPanel editorPanel = preview.editorPanel;
                    // an open editor panel (mode 3) is closed first, else the viewer's last fragment
                    if (editorPanel != null && preview.currentMode == 3) {
                        editorPanel.close(preview.getParentActivity(), new EditorCloseAction(preview));
                    } else if (!preview.backLocked) {
                        ActionBarLayout parentLayout = preview.parentLayout;
                        if (parentLayout != null)
                            parentLayout.closeLastFragment(true);
                    }
                    return true;
                }
                return false;
            }

        });

        // Without read access, API 23 and later request it and defer setupViewer to
        // onRequestPermissionsResult, while older versions show a toast and set up anyway. A null
        // activity skips the check and sets up at once.
        if (getActivity() != null && getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                AppUtils.showToast(2131820882);
                setupViewer();
            }
        } else {
            setupViewer();
        }

        return root;
    }

    @Override
    public void onDestroy() {

        // Both viewers are destroyed before the fields are set to null, so none of these fields
        // may be used after onDestroy.
        if (singleViewer != null)
            singleViewer.onFragmentDestroy();

        if (multiViewer != null)
            multiViewer.onFragmentDestroy();

        fragmentStack.clear();
        fragmentStack = null;
        actionBarLayout = null;
        singleViewer = null;
        multiViewer = null;
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // actionBarLayout is created in onCreateView, so this and the pause and resume forwarding
        // rely on a view having been created.
        actionBarLayout.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        actionBarLayout.onPause();

        if (MediaPreviewFragment.getInstance().isReadyToShow()) {
            MediaPreviewFragment.getInstance().onPause();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // setupViewer runs whatever the grant results are, so the viewer is set up even after a
        // denial.
        setupViewer();
    }

    @Override
    public void onResume() {
        super.onResume();

        actionBarLayout.onResume();
        if (MediaPreviewFragment.getInstance().isReadyToShow())
            MediaPreviewFragment.getInstance().onResume();

    }

    /**
     * Serializable carrier for photos passed through the arguments; setupViewer turns each one
     * into a MediaEntry and preselects those with selected set.
     */
    public static class SerializedPhoto implements Serializable {

        /**
         * Parameters take orientation before path, while the MediaEntry constructor in setupViewer
         * takes path before orientation.
         */
        public SerializedPhoto(int bucketId, int id, long dateTaken, int orientation, String path, boolean selected) {
            this.bucketId = bucketId;
            this.id = id;
            this.dateTaken = dateTaken;
            this.orientation = orientation;
            this.path = path;
            this.selected = selected;
        }

        public SerializedPhoto() {

        }

        public int bucketId, id, orientation;
        public long dateTaken;
        public String path;
        public boolean selected;

    }
}
