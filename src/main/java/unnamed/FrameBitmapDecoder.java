/*
 * Glide decoder that pulls the next frame out of a GifDecoder and returns it as a bitmap resource
 * backed by the shared pool.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Decodes the next frame of a {@link FrameSource} into a resource. */
public final class FrameBitmapDecoder implements ResourceDecoder {

	public final BitmapPool bitmapPool;

	public FrameBitmapDecoder(BitmapPool bitmapPool) {
		this.bitmapPool = bitmapPool;
	}

	@Override
	public boolean handles(@NonNull Object source, @NonNull Options options)
			throws IOException {
		// Accepts every source, but decode casts it to GifDecoder, so only GifDecoder sources are
		// expected here.
		return true;
	}

	@Override
	public Resource decode(@NonNull Object source, int width, int height,
			@NonNull Options options) throws IOException {
		// Each call advances the decoder by one frame; width, height and options are ignored.
		return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), bitmapPool);
	}
}
