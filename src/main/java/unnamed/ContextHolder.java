/*
 * Keeps a Context for CacheProvider users; the field is fixed after construction.
 */
package unnamed;

import android.content.Context;

public class ContextHolder implements CacheProvider {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
