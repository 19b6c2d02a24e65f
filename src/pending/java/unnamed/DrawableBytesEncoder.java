package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Transcodes a drawable to bytes, choosing an encoder by drawable type.
 */
public final class DrawableBytesEncoder implements ResourceTranscoder<Drawable, byte[]> {

	public final BitmapPool bitmapPool;
	public final ResourceTranscoder<Bitmap, byte[]> bitmapEncoder;
	public final ResourceTranscoder<BitmapWrapper, byte[]> gifEncoder;

	public DrawableBytesEncoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapEncoder, @NonNull ResourceTranscoder<BitmapWrapper, byte[]> gifEncoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapEncoder = bitmapEncoder;
		this.gifEncoder = gifEncoder;
	}

	@Override
	@Nullable
	public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
		Drawable drawable = toTranscode.get();
		// A BitmapDrawable's bitmap is wrapped as a pooled bitmap resource for the bitmap encoder.
		if (drawable instanceof BitmapDrawable) {
			return this.bitmapEncoder.transcode(BitmapResource.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
		} else {
			// A BitmapWrapper is passed on unchanged through an unchecked cast. Any other drawable
			// type yields null.
			return drawable instanceof BitmapWrapper ? this.gifEncoder.transcode((Resource<BitmapWrapper>) (Resource) toTranscode, options) : null;
		}
	}
}
