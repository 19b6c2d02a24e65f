/*
 * Runnable that loads one gallery_contact row by its _id from the chat database of
 * BaseFragment.accountId and builds a MediaItem2 from that row's columns. Only the item's
 * downloadId is then used: it is copied onto the model of the fragment reached through the
 * callback. When no row matches, or the query fails, no item is built and nothing is updated.
 */
package unnamed;

import android.database.Cursor;
import android.provider.BaseColumns;

import org.json.JSONObject;

public final class GalleryContactLoader implements Runnable {
    public final String id;
    public final GalleryManager.GalleryMarker callback;

    @Override
    public final void run() {
        ChatDatabase db = ChatDatabase.getInstance(BaseFragment.accountId);
        String contactId = id;
        MediaItem2 mediaItem = null;
        Cursor cursor = null;
        try {
            // The id is bound as a query argument, and only the first matching row is read.
            cursor = db.database.rawQuery("SELECT * FROM gallery_contact WHERE _id = ?", new String[]{contactId});
            if (cursor.moveToFirst()) {
                mediaItem = new MediaItem2();
                // getColumnIndexOrThrow throws if a column is absent. Because the item already
                // exists by then, a partly filled item still reaches the callback step.
                mediaItem.rowId = cursor.getString(cursor.getColumnIndexOrThrow(BaseColumns._ID));
                mediaItem.userId = cursor.getLong(cursor.getColumnIndexOrThrow("user_id"));
                mediaItem.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                mediaItem.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                mediaItem.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                mediaItem.caption = cursor.getString(cursor.getColumnIndexOrThrow("caption"));
                mediaItem.isAvatar = cursor.getString(cursor.getColumnIndexOrThrow("is_avatar"));
                mediaItem.likes = cursor.getInt(cursor.getColumnIndexOrThrow("likes"));
                mediaItem.downloadId = cursor.getInt(cursor.getColumnIndexOrThrow("download_id"));
                mediaItem.uploadId = cursor.getString(cursor.getColumnIndexOrThrow("upload_id"));
                mediaItem.thumbnails = cursor.getString(cursor.getColumnIndexOrThrow("thumbnails"));
                try {
                    // Thumbnails are parsed as JSON into owner. A null or malformed value is only
                    // printed, and the remaining columns are still read.
                    mediaItem.owner = LayoutHelper.parseThumbnails(new JSONObject(mediaItem.thumbnails));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a stored value of exactly 1 counts as liked.
                mediaItem.liked = cursor.getInt(cursor.getColumnIndexOrThrow("liked")) == 1 ? true : false;
                mediaItem.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                mediaItem.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                mediaItem.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                mediaItem.fileName = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The callback is cast to BannerHolderListener, so any other GalleryMarker implementation
        // would throw ClassCastException here.
        if (callback != null && mediaItem != null) {
            ((BannerHolderListener) callback).fragment.model.downloadId = mediaItem.downloadId;
        }
    }

    public GalleryContactLoader(String id, GalleryManager.GalleryMarker galleryMarker) {
        this.id = id;
        this.callback = galleryMarker;
    }
}
