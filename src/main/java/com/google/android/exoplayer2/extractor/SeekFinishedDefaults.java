/*
 * Supplies an empty static default for the timestamp seeker's onSeekFinished callback.
 */
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class SeekFinishedDefaults {
    public static void $default$onSeekFinished(BinarySearchSeeker.TimestampSeeker _this) {
    }
}
