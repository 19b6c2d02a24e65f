/*
 * Lists MP3 files from the device's external audio store, sorted by title, appends one
 * CachedFileRecord per row to the owner's users list, then posts AudioListLoadedRunnable to the UI
 * thread.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.pelbenix.messenger.app.SmsApp;

public final class AudioScanRunnable implements Runnable {
    public final ContactPickerFragment owner;

    @Override
    public final void run() {
        Cursor metadata = null;
        String[] projection = new String[]{"_id", "artist", "title", "_data", "duration", "album"};

        try {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3");
            String[] selectionArgs = new String[]{mimeType};
            metadata = SmsApp.appContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "mime_type=?", selectionArgs, "title");

            // Columns are read by index in projection order, so changing the projection changes
            // which record field each value lands in.
            while (metadata != null && metadata.moveToNext()) {
                CachedFileRecord file = new CachedFileRecord();
                file.timestamp = metadata.getInt(0);
                file.name = metadata.getString(1);
                file.path = metadata.getString(2);
                file.checksum = metadata.getString(3);
                file.mimeType = String.valueOf(metadata.getLong(4));
                file.url = metadata.getString(5);
                this.owner.users.add(file);
            }
        } finally {
            if (metadata != null) {
                metadata.close();
            }

        }

        AppUtils.runOnUIThread((Runnable) (new AudioListLoadedRunnable(this.owner)), 0L);
    }

    public AudioScanRunnable(ContactPickerFragment owner) {
        this.owner = owner;
    }
}
