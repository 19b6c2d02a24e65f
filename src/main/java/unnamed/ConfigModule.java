/*
 * Deprecated hook through which a module adjusts a GlideBuilder for a context.
 */
package unnamed;

import com.bumptech.glide.GlideBuilder;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface ConfigModule {
	void applyOptions(@NonNull Context context, @NonNull GlideBuilder glideBuilder);
}
