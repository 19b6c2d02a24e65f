package unnamed;

import java.util.ArrayList;

/**
 * Receives what the photo picker sends: the picked entries, or a request to send the current
 * selection.
 */
public interface ChatPickerCallback extends PhotoPickerFragment.PickerCallback {
    void sendSelectedMedia(boolean withCaption);

    void onResult(Object caption, ArrayList<MediaManager.MediaEntry> items, Object extra, Object extra2);
}
