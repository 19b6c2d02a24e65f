package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import androidx.annotation.NonNull;

/**
 * A Factory and simple ModelLoader that always returns the model itself as the data.
 *
 * @param <Model> The type of the model represented by this loader.
 */
public class IdentityModelLoader<Model>
		implements ModelLoader<Model, Model> {

	public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

	@SuppressWarnings("PMD.UnnecessaryConstructor")
	@Deprecated
	public IdentityModelLoader() {
		// Do nothing.
	}

	@Override
	public ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
													 @NonNull Options options) {
		return new ModelLoader.LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
	}

	@Override
	public boolean handles(@NonNull Model model) {
		return true;
	}

	/**
	 * A DataFetcher that simply loads the Model as the data.
	 *
	 * @param <Model> The type of the model.
	 */
	public static class IdentityDataFetcher<Model>
			implements DataFetcher<Model> {
		public final Model model;

		public IdentityDataFetcher(Model model) {
			this.model = model;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		@Override
		public Class<Model> getDataClass() {
			return (Class<Model>) model.getClass();
		}

		@Override
		public void loadData(
				@NonNull Priority priority,
				@NonNull DataCallback<? super Model> callback) {
			callback.onDataReady(model);
		}

		@Override
		public void cleanup() {
			// Do nothing.
		}

		@Override
		public void cancel() {
			// Do nothing.
		}

		@NonNull
		@Override
		public DataSource getDataSource() {
			return DataSource.LOCAL;
		}
	}

	/**
	 * The factory class that produces {@link IdentityModelLoader}s for {@link Object}.
	 */
	public static class IdentityLoaderFactory<Model>
			implements ModelLoaderFactory<Model, Model> {

		public static final IdentityLoaderFactory<?> INSTANCE = new IdentityLoaderFactory<>();

		@SuppressWarnings({"PMD.UnnecessaryConstructor", "UnusedDeclaration"})
		@Deprecated
		public IdentityLoaderFactory() {
			// Do nothing.
		}

		@NonNull
		@SuppressWarnings("unchecked")
		@Override
		public ModelLoader<Model, Model> build(
				MultiModelLoaderFactory registry) {
			return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
		}

		@Override
		public void teardown() {
			// Do nothing.
		}
	}
}
