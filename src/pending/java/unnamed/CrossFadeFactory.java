package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Default factory for creating animations for loaded resources.
 *
 * <p> Will produce a crossfade animation and skip the animation for
 * Memory cache hits.
 */
public class CrossFadeFactory implements ResultFactory<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition cachedTransition;

    /**
     * Constructor for CrossFadeFactory.
     */
    public CrossFadeFactory(final int duration, final boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @SuppressWarnings("unchecked")
    @Override public Matcher2<Drawable> create(final DataSource dataSource, final boolean isFirstResource) {
        // Memory cache hits skip the animation and show the resource at once.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return (Matcher2<Drawable>) NoTransition.NO_ANIMATION;
        } else {
            // One transition is created lazily and reused for every non-memory load; duration and
            // the crossfade flag are fixed at construction.
            if (cachedTransition == null) {
                cachedTransition = new CrossFadeTransition(duration, crossFadeEnabled);
            }
            return cachedTransition;
        }
    }
}
