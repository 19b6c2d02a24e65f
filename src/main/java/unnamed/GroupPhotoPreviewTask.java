package unnamed;

import java.util.List;

public final class GroupPhotoPreviewTask implements Runnable {
    public final EditGroupInfoFragment chat;
    public final List<MediaItem2> item;
    
    public GroupPhotoPreviewTask(final EditGroupInfoFragment chat, final List<MediaItem2> item) {
        this.chat = chat;
        this.item = item;
    }

    @Override
    public void run() {
        final EditGroupInfoFragment chat = this.chat;
        final List<MediaItem2> item = this.item;
        // Only the first selected item is previewed, so an empty list throws
        // IndexOutOfBoundsException here.
        final ImagePreviewFragment imagePreviewFragment = ImagePreviewFragment.newInstance((item).get(0).path);
        // The preview reports back through the fragment's own media picker listener.
        imagePreviewFragment.listener = chat.mediaPickerListener;
        chat.showFragment(imagePreviewFragment, ImagePreviewFragment.TAG);
    }
}
