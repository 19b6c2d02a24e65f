package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** A factory class that just returns a new {@link ImageRequestManager}. */
public final class SessionFactory implements Providers.Factory {
    /**
     * Returns a new instance on every call; nothing is cached.
     */
    @NonNull
    @Override
    public Session createSession(@NonNull GlideManager lifecycle, @NonNull ItemCallback treeNode,
                                 @NonNull Options options, @NonNull Context context) {
        return new ImageRequestManager(lifecycle, treeNode, options, context);
    }
}
