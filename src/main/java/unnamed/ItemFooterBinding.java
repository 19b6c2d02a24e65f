/*
 * Data-binding holder for a list footer layout that keeps only its root LinearLayout. The loading
 * and message views passed to the constructor are not stored, and the first three arguments go to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ItemFooterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;

    public ItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root, CustomImageView loadingView, CustomTextView loadingView2, CustomTextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
