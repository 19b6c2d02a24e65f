/*
 * Callable that parses a Lottie composition synchronously from the stream, with key as its cache
 * key, so the parsing runs on whichever thread or executor invokes it.
 */
package unnamed;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class StreamLoadTask implements Callable {
   public final InputStream stream;
   public final String key;

   public StreamLoadTask(InputStream stream, String key) {
      this.stream = stream;
      this.key = key;
   }

   @Override
   public Object call() throws Exception {
      return LottieCompositionFactory.fromJsonInputStreamSync(this.stream, this.key);
   }
}
