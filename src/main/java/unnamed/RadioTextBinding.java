/*
 * Abstract data binding base for a radio button paired with a text view. Subclasses pass in the
 * views they found, this constructor forwards the component, root and local field count to
 * ViewDataBinding, and the two views are kept as non-null final fields.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioTextBinding extends ViewDataBinding {

    @NonNull
    public final com.pelbenix.messenger.components.CustomRadioButton radioButton;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView textView;

    public RadioTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.pelbenix.messenger.components.CustomRadioButton radioButton,
        com.pelbenix.messenger.components.CustomTextView textView
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.textView = textView;
    }

}
