/*
 * Transcodes a drawable resource into bytes by choosing an encoder from the drawable's runtime
 * type. Bitmap drawables go through the bitmap encoder, after their bitmap is wrapped in a
 * pool-backed resource. GIF drawables go to the GIF encoder.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableBytesEncoder implements ResourceTranscoder<Drawable, byte[]> {

	/**
	 * Pool handed to each BitmapResource created for the bitmap branch.
	 */
	public final BitmapPool bitmapPool;
	public final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
	public final ResourceTranscoder<GifDrawable, byte[]> gifEncoder;

	public DrawableBytesEncoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapEncoder, @NonNull ResourceTranscoder<GifDrawable, byte[]> gifEncoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapEncoder = bitmapEncoder;
		this.gifEncoder = gifEncoder;
	}

	@Override
	@Nullable
	public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
		// Only the drawable's class picks the branch. Options are forwarded unchanged to whichever
		// encoder is chosen.
		Drawable drawable = toTranscode.get();
		if (drawable instanceof BitmapDrawable) {
			// The bitmap encoder needs a Resource<Bitmap>, so the bitmap is rewrapped rather than
			// passing the drawable resource on.
			return this.bitmapEncoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
		} else {
			// A GifDrawable is passed on unchanged through an unchecked cast. Any other drawable
			// type yields null.
			return drawable instanceof GifDrawable ? this.gifEncoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options) : null;
		}
	}
}
