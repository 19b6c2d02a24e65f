/*
 * Glide transition factory. Loads served from the memory cache get no animation. Every other
 * source shares one DrawableCrossFadeTransition built from the constructor's duration and
 * crossFadeEnabled.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Default factory for creating animations for loaded resources.
 *
 * <p> Will produce a crossfade animation and skip the animation for
 * Memory cache hits.
 */
public class CrossFadeFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;

    /**
     * Null until the first build call for a source other than MEMORY_CACHE, then reused for every
     * later call.
     */
    public DrawableCrossFadeTransition cachedTransition;

    /**
     * Constructor for CrossFadeFactory.
     */
    public CrossFadeFactory(final int duration, final boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override public Transition<Drawable> build(final DataSource dataSource, final boolean isFirstResource) {
        // Images already held in memory appear at once, without a fade.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        } else {
            // isFirstResource is ignored: DATA_DISK_CACHE and REMOTE loads, for example, both get
            // the same shared transition.
            if (cachedTransition == null) {
                cachedTransition = new DrawableCrossFadeTransition(duration, crossFadeEnabled);
            }
            return cachedTransition;
        }
    }
}
