/*
 * Adapts a Glide bitmap resource into a BitmapDrawable resource using the given Resources. The
 * wrapped resource keeps ownership, and size, recycling and initialization are all delegated to
 * it.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResourceBitmapDrawable implements Resource, Initializer {
	public final Resources resources;
	public final Resource<Bitmap> bitmapResource;

	@Nullable
	public static Resource<BitmapDrawable> obtain(@NonNull Resources res, @Nullable Resource<Bitmap> res2) {
		// A missing bitmap resource gives a null result rather than a wrapper around nothing.
		if (res2 == null) {
			return null;
		}
		return new ResourceBitmapDrawable(res, res2);
	}

	public ResourceBitmapDrawable(@NonNull Resources res, @NonNull Resource<Bitmap> bitmapResource) {
		// Only res is checked here, and bitmapResource is stored unchecked.
		if (res == null) {
			throw new NullPointerException("Argument must not be null");
		}
		this.resources = res;
		this.bitmapResource = bitmapResource;
	}

	@Override
	@NonNull
	public Class<BitmapDrawable> getResourceClass() {
		return BitmapDrawable.class;
	}

	@Override
	@NonNull
	public Object get() {
		// Each call builds a new drawable around the wrapped bitmap. Drawables from repeated calls
		// share that bitmap.
		return new BitmapDrawable(this.resources, this.bitmapResource.get());
	}

	@Override
	public int getSize() {
		return this.bitmapResource.getSize();
	}

	@Override
	public void recycle() {
		this.bitmapResource.recycle();
	}

	@Override
	public void initialize() {
		Resource<Bitmap> resource = this.bitmapResource;
		// Initialization is forwarded only when the wrapped resource supports it. Otherwise
		// nothing happens.
		if (resource instanceof Initializer) {
			((Initializer) resource).initialize();
		}
	}
}
