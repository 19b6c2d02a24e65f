/*
 * Supplies a ModelLoader from T to Y out of a registry, plus a clear hook.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

import androidx.annotation.NonNull;

public interface LoaderRegistry<T, Y> {
    @NonNull
    ModelLoader<T, Y> getLoader(@NonNull ModelLoaderRegistry registry);

    void clear();
}
