package unnamed;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.io.File;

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

    /** The request that makes this download again. */
    public static Request toRequest(Download download) {
        Request request = new Request(download.getUrl(), download.getFile());
        request.groupId = download.getGroup();
        request.identifier = download.getIdentifier();
        request.tag = download.getTag();
        if (download instanceof DownloadInfo) {
            request.enqueueAction = ((DownloadInfo) download).enqueueAction;
        }
        return request;
    }

    /** Deletes the part files of the download with this id from the folder. */
    public static void deleteAllInFolderForId(int id, String folder) {
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(id + ".")) {
                file.delete();
            }
        }
    }

    /** The local path of a download's file, which may be given as a file:// URI. */
    public static String filePath(String file) {
        return file.startsWith("file://") ? android.net.Uri.parse(file).getPath() : file;
    }
}
