package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

/**
 * Loads a raw-resource Lottie composition off the main thread for the given view.
 */
public class LottieCompositionLoader implements Callable<LottieResult<LottieComposition>> {
    public final LottieAnimationView view;
    public final int resId;

    public LottieCompositionLoader(LottieAnimationView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @Override
    public LottieResult<LottieComposition> call() throws Exception {
        // Only when the view's flag is set is a cache key built, so only these loads may share
        // cached compositions.
        if (view.o) {
            Context context = view.getContext();
            return LottieCompositionFactory.loadRawResource(
                    context,
                    resId,
                    LottieCompositionFactory.rawResourceCacheKey(context, resId)
            );
        } else {
            // A null key loads the resource again without caching.
            return LottieCompositionFactory.loadRawResource(
                    view.getContext(),
                    resId,
                    null
            );
        }
    }
}
