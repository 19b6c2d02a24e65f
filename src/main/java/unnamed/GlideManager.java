/*
 * Lazily builds one process-wide holder of the Glide instance, its bitmap pool and an
 * ImageRequestManager, and hands out that manager through with. get uses double-checked locking on
 * a volatile field, so racing threads build only one holder.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;

/**
 * The app's entry to Glide: one Glide per process and one request manager tied to the
 * application's lifetime.
 */
public final class GlideManager {
    private static volatile GlideManager instance;

    public final Glide glide;
    public final BitmapPool bitmapPool;
    public final ImageRequestManager requestManager;

    private GlideManager(@NonNull Context context) {
        glide = Glide.get(context);
        bitmapPool = glide.getBitmapPool();
        // The tree node reports an empty set of descendants, so this manager tracks no child
        // request managers.
        RequestManagerTreeNode noChildren = Collections::emptySet;
        requestManager = new ImageRequestManager(this, new LifecycleAdapter(), noChildren, context);
    }

    @NonNull
    public static GlideManager get(@NonNull Context context) {
        if (instance == null) {
            synchronized (GlideManager.class) {
                if (instance == null) {
                    // Built from the application context, so the holder keeps no Activity; later
                    // calls ignore their context argument.
                    instance = new GlideManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        return get(context).requestManager;
    }
}
