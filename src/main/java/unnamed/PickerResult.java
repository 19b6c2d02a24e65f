/*
 * Carries a media picker's result: lists of media, audio and photo buckets, each possibly null,
 * plus the selected bucket.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class PickerResult {
    public ArrayList<MediaManager.MediaBucket> media;
    public ArrayList<MediaManager.MediaBucket> audios;
    public ArrayList<MediaManager.MediaBucket> photos;
    public MediaManager.MediaBucket selected;

    /**
     * The lists are stored by reference, so later changes the caller makes to them show through.
     */
    public PickerResult(@Nullable ArrayList<MediaManager.MediaBucket> media, @Nullable ArrayList<MediaManager.MediaBucket> audios, @Nullable ArrayList<MediaManager.MediaBucket> photos, @Nullable Integer num, @Nullable MediaManager.MediaBucket selected, @Nullable MediaManager.MediaBucket contacts, @Nullable MediaManager.MediaBucket date) {
        this.media = media;
        this.audios = audios;
        this.photos = photos;
        this.selected = selected;
    }
}
