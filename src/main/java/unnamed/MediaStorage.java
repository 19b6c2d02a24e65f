/*
 * A singleton that maps a media kind to one of the device's shared public folders through
 * Environment.getExternalStoragePublicDirectory.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * The shared folders saved media go to, by kind: 0 image, 1 audio, 2 video, 3 other.
 */
public final class MediaStorage {
    private static final MediaStorage INSTANCE = new MediaStorage();

    public static MediaStorage getInstance() {
        return INSTANCE;
    }

    public File getDirectory(int kind) {
        String type;
        switch (kind) {
            case 0:
                type = Environment.DIRECTORY_PICTURES;
                break;
            case 1:
                type = Environment.DIRECTORY_MUSIC;
                break;
            case 2:
                type = Environment.DIRECTORY_MOVIES;
                break;
            // Any kind other than 0, 1 or 2, including negative values, falls back to the
            // Downloads folder.
            default:
                type = Environment.DIRECTORY_DOWNLOADS;
                break;
        }
        // The returned folder may not exist yet, and nothing here creates it.
        return Environment.getExternalStoragePublicDirectory(type);
    }
}
