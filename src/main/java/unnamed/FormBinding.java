/*
 * Abstract data-binding base for a form layout that keeps a constraint-layout root, an edit text
 * and a label text view as final references. The constructor forwards the component, root view and
 * observed-field count to ViewDataBinding and stores the views a generated subclass supplies.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText input;
    @NonNull
    public final CustomTextView label;
    @NonNull
    public final ConstraintLayout root;

    public FormBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, CustomEditText customEditText, CustomTextView customTextView) {
        super(obj, view, i);
        this.root = constraintLayout;
        this.input = customEditText;
        this.label = customTextView;
    }
}
