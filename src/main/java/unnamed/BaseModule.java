/*
 * Abstract Glide configuration module whose applyOptions hook does nothing and which always
 * reports itself enabled; subclasses override either.
 */
package unnamed;

import com.bumptech.glide.GlideBuilder;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class BaseModule extends EmptyConfigModule implements ConfigModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Override me.
    }

    public boolean isEnabled() {
        return true;
    }
}
