package unnamed;

import androidx.annotation.Nullable;

/**
 * A listener for image loads; it returns true when it has handled the result itself.
 */
public interface RequestListener2<R> {
    boolean onResourceReady(R r, Object obj, eg<R> target, j7 dataSource, boolean z);

    boolean onException(@Nullable l9 exception, Object obj, eg<R> target, boolean z);
}
