/*
 * Scan-completion callback that ignores the scanned path and URI; one shared instance serves
 * wherever such a listener is needed.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener instance = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int i = ImagePreviewFragment2.defaultValue;
    }
}
