/*
 * Shared, stateless scan-completed callback that ignores both the scanned path and the URI, for
 * calls that require a listener but have no use for the result.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
     public static final EmptyMediaScanListener INSTANCE = new EmptyMediaScanListener();

     @Override
     public final void onScanCompleted(String str, Uri uri) {}

}
