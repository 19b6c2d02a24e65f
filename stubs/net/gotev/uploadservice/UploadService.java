// Stand-in for net.gotev.uploadservice.UploadService (not served by any registry): settings and the running task list.
package net.gotev.uploadservice;

import java.util.ArrayList;
import java.util.List;

public final class UploadService {
    public static String NAMESPACE = "net.gotev";
    public static int UPLOAD_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    public static int BACKOFF_MULTIPLIER = 2;
    public static Object HTTP_STACK;
    static final List<String> tasks = new ArrayList<>();

    public static String getActionBroadcast() {
        return NAMESPACE + ".uploadservice.broadcast.status";
    }

    public static synchronized List<String> getTaskList() {
        return new ArrayList<>(tasks);
    }

    /**
     * Only drops the id; the library also cancels the running upload.
     */
    public static synchronized void stopUpload(String uploadId) {
        tasks.remove(uploadId);
    }
}
