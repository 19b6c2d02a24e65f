package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface ConfigModule {
	void applyOptions(@NonNull Context context, @NonNull GlideBuilder glideBuilder);
}
