/*
 * Thin java.io.File helpers over string paths, plus a folder name fixed at construction.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Creates, checks and deletes download files, and names the folder for partial files.
 */
public final class StorageResolver {
    public final Context context;
    public final String tempDir;

    public StorageResolver(Context context, String tempDir) {
        this.context = context;
        this.tempDir = tempDir;
    }

    public boolean fileExists(String file) {
        return new File(file).exists();
    }

    public boolean deleteFile(String file) {
        return new File(file).delete();
    }

    public String createFile(String file) {
        File target = new File(file);
        try {
            File parent = target.getParentFile();
            // Missing parent folders are created first, because createNewFile fails when its
            // folder does not exist.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!target.exists()) {
                target.createNewFile();
            }
        } catch (IOException e) {
            // An IOException is rethrown unchecked; an existing file is kept as it is and the same
            // path is returned.
            throw new RuntimeException(e);
        }
        return file;
    }

    public String getDirectoryForFileDownloaderTypeParallel() {
        return tempDir;
    }
}
