package unnamed;

import com.google.android.material.internal.ViewUtils;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * The extra callback gives the view's padding as it was before any insets were applied.
 */
public interface WindowInsetsListener {

    /**
     * Called with the insets about to be applied to the view.
     *
     * @param v View to apply the insets against
     * @param insets WindowInsets to apply to the View.
     *
     * @return The insets to apply to the View.
     */
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets,
            ViewUtils.RelativePadding initialPadding);
}
