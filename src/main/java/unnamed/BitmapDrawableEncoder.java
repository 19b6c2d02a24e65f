/*
 * Adapts a bitmap encoder so it can encode drawable resources. The drawable's bitmap is rewrapped
 * as a pool-backed bitmap resource and handed to the wrapped encoder, which also decides the
 * encode strategy.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.File;

public class BitmapDrawableEncoder implements ResponseFactory {
	public final BitmapPool bitmapPool;
	public final ResponseFactory<Bitmap> encoder;

	public BitmapDrawableEncoder(BitmapPool bitmapPool, ResponseFactory<Bitmap> encoder) {
		this.bitmapPool = bitmapPool;
		this.encoder = encoder;
	}

	@Override
	public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
		// data must be a Resource holding a BitmapDrawable. Anything else fails with
		// ClassCastException.
		Resource resource = (Resource) data;
		return this.encoder.encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), this.bitmapPool), file, options);
	}

	@Override
	@NonNull
	public EncodeStrategy createCall(@NonNull Options options) {
		// The strategy comes unchanged from the bitmap encoder.
		return this.encoder.createCall(options);
	}
}
