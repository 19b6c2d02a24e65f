/*
 * Static aliases for two R.styleable attribute arrays.
 */
package unnamed;

import com.pelbenix.messenger.R;

public final class Styleables {
    public static final int[] CircleButton = R.styleable.CircleButton;
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
}
