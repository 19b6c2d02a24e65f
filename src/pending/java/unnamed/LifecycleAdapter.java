package unnamed;

import androidx.annotation.NonNull;

public class LifecycleAdapter implements LifecycleObserver2 {
    @Override
    public void onFailure(@NonNull final LifecycleOwner2 owner) {
        // A failure callback calls onStart on the owner; success does nothing.
        owner.onStart();
    }

    @Override
    public void onSuccess(@NonNull final LifecycleOwner2 owner) {
    }
}
