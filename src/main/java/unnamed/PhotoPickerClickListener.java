/*
 * Handles a tap on a photo cell's check control. It reads the position from the parent cell's tag,
 * flips that photo's selection in the album fragment, then refreshes the selected count in both
 * the album's and the outer picker's bottom bars.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.components.PhotoPickerPhotoCell;
import com.pelbenix.messenger.gallery_picker.components.PickerBottomLayout;

public final class PhotoPickerClickListener implements View.OnClickListener {
    public final AlbumFragment.PhotosAdapter holder;

    public PhotoPickerClickListener(AlbumFragment.PhotosAdapter adapter) {
        this.holder = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlbumFragment.PhotosAdapter holder = this.holder;
        // The parent must be a PhotoPickerPhotoCell tagged with its Integer position; any other
        // parent or tag fails with a cast error.
        int intValue = (Integer) ((View) view.getParent()).getTag();
        MediaManager.MediaBucket album = holder.fragment.album;
        if (album != null) {
            MediaManager.MediaEntry photo = album.items.get(intValue);
            // selectedMedia is keyed by the photo's height field, so checked is true when that key
            // is not yet present.
            boolean checked = !holder.fragment.selectedMedia.containsKey(photo.height);
            AlbumFragment fragment = holder.fragment;
            // With showOrder on, a newly checked photo takes the list size before toggling: two
            // photos already selected give number 2. Otherwise the number is -1.
            int number = fragment.showOrder && checked ? fragment.selectedMediaList.size() : -1;
            ((PhotoPickerPhotoCell) view.getParent()).setChecked(number, checked, true);
            fragment.toggle(intValue);
        }
        AlbumFragment fragment = holder.fragment;
        fragment.bottomLayout.updateSelectedCount(fragment.selectedMedia.size(), true);
        PhotoPickerFragment picker = holder.fragment.listener.fragment;
        PickerBottomLayout bottomLayout = picker.bottomLayout;
        if (bottomLayout != null) {
            bottomLayout.updateSelectedCount(picker.selectedMedia.size(), true);
        }
    }
}
