/*
 * Data-binding holder for a progress layout that keeps its LinearLayout container as a final field
 * once ViewDataBinding is built.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding progress layout class.
 */
public abstract class ProgressLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;

    @NonNull
    public final LinearLayout container;

    /**
     * The three leading arguments go unchanged to the ViewDataBinding constructor.
     */
    public ProgressLayoutBinding(
            Object obj,
            View view,
            int i,
            ProgressBar progressBar,
            LinearLayout container) {
        super(obj, view, i);
        this.container = container;
    }
}
