package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

/**
 * Looks up the drawable an android.resource Uri names; null when there is none.
 */
public interface ResourceStore {
    @Nullable
    Resource<Drawable> fetch(Uri uri);
}
