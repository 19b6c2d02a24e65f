/*
 * Callable, for use with a task or executor, that synchronously loads a Lottie composition from a
 * raw resource using the view's context and returns the LottieResult.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.util.concurrent.Callable;

public class LottieCompositionLoader implements Callable<LottieResult<LottieComposition>> {
    public final LottieAnimationView view;
    public final int resId;
    /**
     * Defaults to true; set it before call() runs to choose the path that passes a null cache key.
     */
    public boolean cacheComposition = true;

    public LottieCompositionLoader(LottieAnimationView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @Override
    public LottieResult<LottieComposition> call() throws Exception {
        // The two-argument factory call uses Lottie's default cache key for the resource; passing
        // null as the key skips the composition cache.
        if (cacheComposition) {
            Context context = view.getContext();
            return LottieCompositionFactory.fromRawResSync(context, resId);
        } else {
            return LottieCompositionFactory.fromRawResSync(
                    view.getContext(),
                    resId,
                    null
            );
        }
    }
}
