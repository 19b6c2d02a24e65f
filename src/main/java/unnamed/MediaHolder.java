/*
 * Immutable holder for a primary and a secondary pair, each made of an AnimatableColorValue and an
 * AnimatableValueData. Any of the four may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public class MediaHolder {
    @Nullable
    public final AnimatableColorValue primarySource;
    @Nullable
    public final AnimatableValueData primaryListener;
    @Nullable
    public final AnimatableColorValue secondarySource;
    @Nullable
    public final AnimatableValueData secondaryListener;

    /**
     * The argument order differs from the field order: both color sources come first, then both
     * data values. Swapping two arguments of the same type compiles without complaint.
     */
    public MediaHolder(
            @Nullable AnimatableColorValue primarySource,
            @Nullable AnimatableColorValue secondarySource,
            @Nullable AnimatableValueData primaryListener,
            @Nullable AnimatableValueData secondaryListener) {

        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
    }
}
