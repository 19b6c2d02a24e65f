package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.RequiresApi;

/**
 * Bitmap cache for API 28 and above, using the default store.
 */
@RequiresApi(api = 28)
public final class Api28BitmapPool extends BitmapCacheBase<Bitmap> {
    public final BitmapStore pool = new DefaultBitmapStore();
}
