/*
 * Callable that synchronously loads a Lottie composition from a raw resource, passing key as the
 * cache key. It prefers the weakly referenced context and uses the strongly held one only when
 * that reference has been cleared.
 */
package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class ResourceCallable
implements Callable {
    public final WeakReference contextRef;
    public final Context fallbackContext;
    public final int resourceId;
    public final String key;

    public ResourceCallable(WeakReference weakReference, Context context, int resourceId, String key) {
        this.contextRef = weakReference;
        this.fallbackContext = context;
        this.resourceId = resourceId;
        this.key = key;
    }

    @Override
    public Object call()
            throws Exception {
        Context context = (Context) this.contextRef.get();
        // If the weakly held context has been garbage-collected, get returns null and the fallback
        // context is used, so loading still proceeds.
        if (context == null) {
            context = this.fallbackContext;
        }
        return LottieCompositionFactory.fromRawResSync(context, this.resourceId, this.key);
    }
}
