/*
 * Base Glide Target whose onDestroy lifecycle callback does nothing.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;

@Deprecated
public abstract class ManagedTarget<Z> implements Target<Z> {

    @Override
    public void onDestroy() {
    }
}
