package unnamed;

/** The default start/finish hooks of a DownloadCallback: nothing to show or hide. */
public final class CallbackHelper {
    private CallbackHelper() {
    }

    public static void onStarted(DownloadCallback callback) {
    }

    public static void onFinished(DownloadCallback callback) {
    }
}
