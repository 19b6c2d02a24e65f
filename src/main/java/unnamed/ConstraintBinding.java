/*
 * Abstract data-binding base for a layout whose root is a ConstraintLayout. The constructor
 * forwards the component, root view and local field count to ViewDataBinding and keeps only the
 * ConstraintLayout reference from the views it receives.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ConstraintBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(Object bindingComponent, View view, int localFieldCount, CustomEditText customEditText, ConstraintLayout rootLayout, RecyclerView recyclerView, CustomTextView customTextView) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
