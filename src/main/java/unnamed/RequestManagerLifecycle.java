/*
 * Adapts Glide's Lifecycle: addListener forwards to onFailure and removeListener to onSuccess.
 * Implementers therefore supply only those two methods.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/**
 * Glide's request-manager lifecycle, its add and remove steps named onFailure and onSuccess.
 */
public interface RequestManagerLifecycle extends Lifecycle {
    /**
     * Called with each listener being added.
     */
    void onFailure(@NonNull LifecycleListener owner);

    void onSuccess(@NonNull LifecycleListener owner);

    @Override
    default void addListener(@NonNull LifecycleListener listener) {
        onFailure(listener);
    }

    @Override
    default void removeListener(@NonNull LifecycleListener listener) {
        onSuccess(listener);
    }
}
