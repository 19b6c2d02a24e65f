/*
 * Implements RequestManagerLifecycle so that a failure callback starts the given Glide listener,
 * while success does nothing.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

import androidx.annotation.NonNull;

public class LifecycleAdapter implements RequestManagerLifecycle {
    @Override
    public void onFailure(@NonNull final LifecycleListener owner) {
        owner.onStart();
    }

    @Override
    public void onSuccess(@NonNull final LifecycleListener owner) {
    }
}
