/*
 * Data-binding holder for a loading-state layout that exposes its root ConstraintLayout, a
 * circular progress view and an empty-state text view. A concrete binding subclass supplies the
 * inflated views. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores the views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class LoadingStateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressCircular progressView;

    @NonNull
    public final CustomTextView emptyView;

    public LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ProgressCircular progressView, CustomTextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressView = progressView;
        this.emptyView = emptyView;
    }
}
