/*
 * Bitmap decoder restricted to Android P and later that holds Glide's BitmapPoolAdapter, a pool
 * that keeps no bitmaps for reuse.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class Api28BitmapPool extends SourceBitmapDecoder<Bitmap> {
    public final BitmapPool pool = new BitmapPoolAdapter();
}
