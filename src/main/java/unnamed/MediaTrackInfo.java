/*
 * Mutable holder for a media item's Uri, an int type and an array of ids, filled through setters.
 */
package unnamed;

import android.net.Uri;

public class MediaTrackInfo {
    public long[] ids;
    public Uri uri;
    public int type;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIds(long[] ids) {
        this.ids = ids;
    }
}
