package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Module base with an empty registration step that reports itself as enabled unless a subclass
 * overrides it.
 */
public abstract class BaseModule extends EmptyConfigModule implements FeatureModule {
    @Override
    public void register(@NonNull Context context, @NonNull ModuleRegistry registry) {
        // Override me.
    }

    public boolean isEnabled() {
        return true;
    }
}
