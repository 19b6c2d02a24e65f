/*
 * Abstract binding base holding one loading indicator view, passed in by a subclass constructor
 * together with the root view and the int forwarded to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.view.aviLoading.AVLoadingIndicatorView;

public abstract class DialogStreamBinding extends ViewDataBinding {
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    public DialogStreamBinding(Object obj, View view, int i, AVLoadingIndicatorView aVLoadingIndicatorView) {
        super(obj, view, i);
        this.loadingIndicator = aVLoadingIndicatorView;
    }
}
