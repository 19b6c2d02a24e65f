package unnamed;

import android.content.Context;

/**
 * Helpers of the download engine.
 */
public final class FetchUtils {
    private FetchUtils() {
    }

    /** The folder for the parts of parallel downloads. */
    public static String getFileTempDir(Context context) {
        return context.getFilesDir().getAbsoluteFile() + "/_fetchData/temp";
    }
}
