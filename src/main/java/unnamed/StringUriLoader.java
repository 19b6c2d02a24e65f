/*
 * Glide model loader that turns string models into Uris and hands them to a Uri loader for the
 * same data type. Its nested factories build it for ParcelFileDescriptor, AssetFileDescriptor and
 * InputStream data by asking the MultiModelLoaderFactory for the matching Uri loader, and their
 * teardown methods do nothing. handles accepts every string, so rejection happens only in
 * buildLoadData.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ModelLoader<String, Data> {
  public final ModelLoader<Uri, Data> uriLoader;

  public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
    @Override
    @NonNull
    public ModelLoader<String, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }

    @Override
    public void teardown() {
    }
  }

  public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
    @Override
    public ModelLoader<String, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
    }
  }

  public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
    @Override
    @NonNull
    public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }
  }

  public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
    this.uriLoader = uriLoader;
  }

  @Override
  public boolean handles(@NonNull String model) {
    return true;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
    Uri uri;
    if (TextUtils.isEmpty(model)) {
      uri = null;
    } else if (model.charAt(0) == '/') {
      uri = Uri.fromFile(new File(model));
    } else {
      Uri parsed = Uri.parse(model);
      uri = parsed.getScheme() == null ? Uri.fromFile(new File(model)) : parsed;
    }
    // Returning null means this loader produces no data for the model, both when no Uri was formed
    // and when the wrapped loader does not handle it.
    if (uri == null || !this.uriLoader.handles(uri)) {
      return null;
    }
    return this.uriLoader.buildLoadData(uri, width, height, options);
  }
}
