/*
 * Callable that loads a Lottie composition from the named asset file synchronously on whatever
 * thread calls it and returns the LottieResult.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.util.concurrent.Callable;

public class LottieCompositionCallable implements Callable {
    public final LottieAnimationView animationView;
    public final String rawRes;
    public boolean cacheComposition = true;

    public LottieCompositionCallable(LottieAnimationView lottieAnimationView, String rawRes) {
        this.animationView = lottieAnimationView;
        this.rawRes = rawRes;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        LottieAnimationView lottieAnimationView = this.animationView;
        // With caching on, the key is the asset name prefixed by asset_; a null key means the
        // composition is neither looked up in nor stored to the cache.
        return cacheComposition ? LottieCompositionFactory.fromAssetSync(lottieAnimationView.getContext(), this.rawRes, "asset_" + this.rawRes) : LottieCompositionFactory.fromAssetSync(lottieAnimationView.getContext(), this.rawRes, null);
    }
}
