package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Decodes the next frame of a {@link FrameSource} into a resource. */
public final class FrameBitmapDecoder implements ResourceDecoder {

	public final BitmapPool bitmapPool;

	public FrameBitmapDecoder(BitmapPool bitmapPool) {
		this.bitmapPool = bitmapPool;
	}

	@Override
	public boolean a(@NonNull Object source, @NonNull DecodeOptions options)
			throws IOException {
		// Every source is accepted. Decoding casts to FrameSource, so any other type throws
		// ClassCastException.
		return true;
	}

	@Override
	public Resource b(@NonNull Object source, int width, int height,
			@NonNull DecodeOptions options) throws IOException {
		// Each call takes the source's next frame, so decoding the same source twice gives
		// different frames.
		return BitmapResource.obtain(((FrameSource) source).getNextFrame(), bitmapPool);
	}
}
