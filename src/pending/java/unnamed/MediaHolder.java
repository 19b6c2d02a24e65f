package unnamed;

import androidx.annotation.Nullable;

/**
 * Two optional sources, each with its own listener; any of the four may be null.
 */
public class MediaHolder {
    @Nullable
    public final MediaSource2 primarySource;
    @Nullable
    public final AnimatableValueData primaryListener;
    @Nullable
    public final MediaSource2 secondarySource;
    @Nullable
    public final AnimatableValueData secondaryListener;

    /**
     * Both sources come first, then both listeners, which is not the field order.
     */
    public MediaHolder(
            @Nullable MediaSource2 primarySource,
            @Nullable MediaSource2 secondarySource,
            @Nullable AnimatableValueData primaryListener,
            @Nullable AnimatableValueData secondaryListener) {

        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
    }
}
