/*
 * Scans the device's images and then its videos through MediaStore, groups them into albums and
 * hands the result to a callback. Each usable row becomes a MediaEntry and goes into an all-media
 * bucket, an all-photos or all-videos bucket, a per-album bucket in the combined list and a
 * per-album bucket in the type-specific list. Albums are looked up by bucket id through
 * SparseArrays, and the first album under the DCIM Camera folder is moved to the front of each
 * list. Both passes share the combined list, its id map, allMedia and mainCameraId, so videos join
 * the same combined albums as photos.
 */
package unnamed;

import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.MediaManager.MediaBucket;
import unnamed.MediaManager.MediaEntry;
import unnamed.MediaManager.MediaResultCallback;

public final class MediaScanTask implements Runnable {
    /**
     * May be null, in which case the scan still runs and its result is dropped.
     */
    public final MediaResultCallback callback;

    public MediaScanTask(MediaResultCallback mediaResultCallback) {
        this.callback = mediaResultCallback;
    }

    @Override
    public final void run() {
        int i;
        MediaResultCallback mediaResultCallback = this.callback;
        int version = Build.VERSION.SDK_INT;
        ArrayList<MediaBucket> buckets = new ArrayList<>();
        ArrayList<MediaBucket> photoBuckets = new ArrayList<>();
        ArrayList<MediaBucket> videoBuckets = new ArrayList<>();
        SparseArray bucketsById = new SparseArray();
        SparseArray photoBucketsById = new SparseArray();
        SparseArray videoBucketsById = new SparseArray();
        Cursor query;
        MediaBucket allPhotos;
        MediaBucket allMedia;
        Integer mainCameraId;
        Integer secondaryCameraId;
        String path;
        MediaBucket photoBucket;
        MediaBucket videoBucket;
        MediaBucket allVideos = null;
        Integer videoCameraId = null;
        int idColumnIndex;
        int bucketIdColumnIndex;
        int bucketNameColumnIndex;
        int dataColumnIndex;
        int dateTimeColumnIndex;
        int durationColumnIndex;
        int id;
        int bucketId;
        String bucketName;
        String data;
        long date;
        long duration;
        MediaEntry mediaItem;
        MediaBucket bucket;
        // Prefix of the DCIM Camera folder, used to spot the camera album; if it cannot be built,
        // path stays null and no album is moved to the front.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
            stringBuilder.append("/Camera/");
            path = stringBuilder.toString();
        } catch (Exception e) {
            path = null;
        }
        query = null;
        allPhotos = null;
        allMedia = null;
        mainCameraId = null;
        secondaryCameraId = null;
        try {
            // the storage permission is only checked from API 23 on
            if (version < 23 || CallPermissionManager.getInstance().hasStoragePermission()) {
                // Newest first: API 29 and later sort and read date_modified, older versions
                // datetaken.
                query = MediaStore.Images.Media.query(SmsApp.appContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaManager.projectionColumns, null, null, (version > 28 ? "date_modified" : "datetaken") + " DESC");
                if (query != null) {
                    idColumnIndex = query.getColumnIndex("_id");
                    bucketIdColumnIndex = query.getColumnIndex("bucket_id");
                    bucketNameColumnIndex = query.getColumnIndex("bucket_display_name");
                    dataColumnIndex = query.getColumnIndex("_data");
                    dateTimeColumnIndex = query.getColumnIndex(version > 28 ? "date_modified" : "datetaken");
                    int orientationColumnIndex = query.getColumnIndex("orientation");
                    while (query.moveToNext()) {
                        id = query.getInt(idColumnIndex);
                        bucketId = query.getInt(bucketIdColumnIndex);
                        bucketName = query.getString(bucketNameColumnIndex);
                        data = query.getString(dataColumnIndex);
                        date = query.getLong(dateTimeColumnIndex);
                        i = query.getInt(orientationColumnIndex);
                        // Rows with a null or empty _data path are skipped entirely.
                        if (data != null) {
                            if (data.length() != 0) {
                                mediaItem = new MediaEntry(bucketId, id, date, data, i, false);
                                // The all-photos and all-media buckets are created on the first
                                // usable row, seeded with it, and put at index 0.
                                if (allPhotos == null) {
                                    allPhotos = new MediaBucket(0, LocaleHelper.getString(2131820556), mediaItem);
                                    photoBuckets.add(0, allPhotos);
                                }
                                if (allMedia == null) {
                                    allMedia = new MediaBucket(0, LocaleHelper.getString(2131820555), mediaItem);
                                    buckets.add(0, allMedia);
                                }
                                allPhotos.addItem(mediaItem);
                                allMedia.addItem(mediaItem);
                                // The first row of an album creates and seeds its bucket; later
                                // rows reuse it through bucketsById.
                                bucket = (MediaBucket) bucketsById.get(bucketId);
                                if (bucket == null) {
                                    bucket = new MediaBucket(bucketId, bucketName, mediaItem);
                                    bucketsById.put(bucketId, bucket);
                                    if (mainCameraId == null && path != null && data.startsWith(path)) {
                                        // E.g. if the newest photo lies in DCIM/Camera, allMedia
                                        // goes in at index 0 and then the camera album goes in at
                                        // index 0 ahead of it, giving [Camera, all media, ...],
                                        // with later albums appended. Only the first such album is
                                        // moved, which mainCameraId records.
                                        buckets.add(0, bucket);
                                        mainCameraId = Integer.valueOf(bucketId);
                                    } else {
                                        buckets.add(bucket);
                                    }
                                }
                                bucket.addItem(mediaItem);
                                photoBucket = (MediaBucket) photoBucketsById.get(bucketId);
                                if (photoBucket == null) {
                                    photoBucket = new MediaBucket(bucketId, bucketName, mediaItem);
                                    photoBucketsById.put(bucketId, photoBucket);
                                    // photoBuckets use their own marker, secondaryCameraId, so the
                                    // camera album is moved to the front of that list as well.
                                    if (secondaryCameraId == null && path != null && data.startsWith(path)) {
                                        photoBuckets.add(0, photoBucket);
                                        secondaryCameraId = Integer.valueOf(bucketId);
                                    } else {
                                        photoBuckets.add(photoBucket);
                                    }
                                }
                                photoBucket.addItem(mediaItem);
                            }
                        }
                    }
                }
            }
            // The cursor is closed on both success and failure. A failed query or row read ends
            // the image pass but keeps what was gathered, and the video pass still runs.
            if (query != null) {
                try {
                    query.close();
                } catch (Exception e2) {
                }
            }
        } catch (Throwable th) {
            if (query != null) {
                try {
                    query.close();
                } catch (Exception e3) {
                }
            }
        }
        try {
            // Repeats the image pass with the duration column, its own all-videos bucket and video
            // album list, and its own marker videoCameraId for that list.
            if (version < 23 || CallPermissionManager.getInstance().hasStoragePermission()) {
                query = MediaStore.Images.Media.query(SmsApp.appContext.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaManager.projectionWithDuration, null, null, (version > 28 ? "date_modified" : "datetaken") + " DESC");
                if (query != null) {
                    idColumnIndex = query.getColumnIndex("_id");
                    bucketIdColumnIndex = query.getColumnIndex("bucket_id");
                    bucketNameColumnIndex = query.getColumnIndex("bucket_display_name");
                    dataColumnIndex = query.getColumnIndex("_data");
                    dateTimeColumnIndex = query.getColumnIndex(version > 28 ? "date_modified" : "datetaken");
                    durationColumnIndex = query.getColumnIndex("duration");
                    while (query.moveToNext()) {
                        int videoId = query.getInt(idColumnIndex);
                        bucketId = query.getInt(bucketIdColumnIndex);
                        bucketName = query.getString(bucketNameColumnIndex);
                        data = query.getString(dataColumnIndex);
                        date = query.getLong(dateTimeColumnIndex);
                        duration = query.getLong(durationColumnIndex);
                        if (data != null) {
                            if (data.length() != 0) {
                                // Videos pass their duration in whole seconds in the argument
                                // images use for orientation, e.g. 125400 ms becomes 125, and pass
                                // true as the last argument.
                                mediaItem = new MediaEntry(bucketId, videoId, date, data, (int) (duration / 1000), true);
                                if (allVideos == null) {
                                    // This label is read through SmsApp.appContext, while the
                                    // other two all-buckets use LocaleHelper.
                                    allVideos = new MediaBucket(0, SmsApp.appContext.getString(2131820557), mediaItem);
                                    videoBuckets.add(0, allVideos);
                                }
                                // allMedia is created here only when the image pass found no
                                // usable row.
                                if (allMedia == null) {
                                    allMedia = new MediaBucket(0, LocaleHelper.getString(2131820555), mediaItem);
                                    buckets.add(0, allMedia);
                                }
                                allVideos.addItem(mediaItem);
                                allMedia.addItem(mediaItem);
                                bucket = (MediaBucket) bucketsById.get(bucketId);
                                if (bucket == null) {
                                    bucket = new MediaBucket(bucketId, bucketName, mediaItem);
                                    bucketsById.put(bucketId, bucket);
                                    // mainCameraId carries over from the image pass, so a video
                                    // camera album is moved to the front of the combined list only
                                    // if no image album already was.
                                    if (mainCameraId == null && path != null && data.startsWith(path)) {
                                        buckets.add(0, bucket);
                                        mainCameraId = Integer.valueOf(bucketId);
                                    } else {
                                        buckets.add(bucket);
                                    }
                                }
                                bucket.addItem(mediaItem);
                                videoBucket = (MediaBucket) videoBucketsById.get(bucketId);
                                if (videoBucket == null) {
                                    videoBucket = new MediaBucket(bucketId, bucketName, mediaItem);
                                    videoBucketsById.put(bucketId, videoBucket);
                                    // The video pass tracks its own camera bucket, so the first
                                    // camera video bucket moves to the front.
                                    if (videoCameraId == null && path != null && data.startsWith(path)) {
                                        videoBuckets.add(0, videoBucket);
                                        videoCameraId = Integer.valueOf(bucketId);
                                    } else {
                                        videoBuckets.add(videoBucket);
                                    }
                                }
                                videoBucket.addItem(mediaItem);
                            }
                        }
                    }
                }
            }
            if (query != null) {
                try {
                    query.close();
                } catch (Exception e4) {
                }
            }
        } catch (Throwable th2) {
            if (query != null) {
                try {
                    query.close();
                } catch (Exception e5) {
                }
            }
        }
        // Only the combined list's buckets are sorted, with PhotoDateComparator, because they
        // received all images before all videos; the photo and video buckets keep their query's
        // date order.
        for (int bucketIndex = 0; bucketIndex < buckets.size(); bucketIndex++) {
            Collections.sort(buckets.get(bucketIndex).items, PhotoDateComparator.INSTANCE);
        }
        // Only mainCameraId goes into the result. Without permission or usable rows, the lists are
        // empty and the buckets and id are null.
        if (mediaResultCallback != null) {
            mediaResultCallback.onResult(new PickerResult(buckets, photoBuckets, videoBuckets, mainCameraId, allMedia, allPhotos, allVideos));
        }
    }
}
