// Stand-in for gotev uploadservice's UploadService settings (not served by any registry); no uploads run.
package net.gotev.uploadservice;

public class UploadService {
    public static String NAMESPACE = "net.gotev";
    public static int UPLOAD_POOL_SIZE = 1;
    public static int BACKOFF_MULTIPLIER = 2;
    public static HttpStack HTTP_STACK;

    public static String getActionBroadcast() {
        return NAMESPACE + ".uploadservice.broadcast.status";
    }
}
