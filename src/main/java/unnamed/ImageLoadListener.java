package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * A listener for image loads; it returns true when it has handled the result itself.
 */
public interface ImageLoadListener<R> {
    boolean onResourceReady(R r, Object obj, Target<R> target, DataSource dataSource, boolean z);

    boolean onException(@Nullable GlideException exception, Object obj, Target<R> target, boolean z);
}
