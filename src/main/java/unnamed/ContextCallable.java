/*
 * Callable that loads a Lottie composition from an app asset on the calling thread, passing key as
 * the asset file name and value as the cache key, and returns the result.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public class ContextCallable implements Callable {
  public final Context context;
  public final String key;
  public final String value;

  public ContextCallable(Context context, String key, String value) {
    this.context = context;
    this.key = key;
    this.value = value;
  }

  @Override
  public Object call() throws Exception {
    return LottieCompositionFactory.fromAssetSync(context, key, value);
  }
}
