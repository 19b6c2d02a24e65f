/*
 * Serializable record for one media item, carrying display, ownership, download and upload fields.
 * toContentValues copies a subset of them into a ContentValues row keyed by column names.
 */
package unnamed;

import android.content.ContentValues;

import java.io.Serializable;

public class MediaItem2 implements Serializable {

    public String rowId;
    public long userId;
    public String url;
    public String type;
    public String thumbnails;
    public MediaThumbnail owner;
    public String caption;
    public boolean liked;
    public int likes;
    public long date;
    public float aspectRatio;
    public String isAvatar;
    public int downloadId;
    public int width;
    public int height;
    public int extraCount;
    public String path;
    public String fileName;
    public String uploadId;
    /**
     * Upload progress shown on the grid cell, and the status of the last upload event for it.
     */
    public float progress;
    public int uploadState;

    public MediaItem2() {

    }

    /**
     * Writes sixteen fields; owner, aspectRatio, extraCount, progress and uploadState are not put
     * into the row.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", rowId);
        values.put("user_id", userId);
        values.put("path", path);
        values.put("type", type);
        values.put("caption", caption);
        values.put("is_avatar", isAvatar);
        values.put("likes", likes);
        values.put("date", date);
        values.put("thumbnails", thumbnails);
        // The boolean is stored as the integer 1 or 0.
        values.put("liked", liked ? 1 : 0);
        values.put("url", url);
        // The fileName field goes under the column name filename.
        values.put("filename", fileName);
        values.put("download_id", downloadId);
        values.put("upload_id", uploadId);
        values.put("width", width);
        values.put("height", height);
        return values;
    }
}
