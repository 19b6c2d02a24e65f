/*
 * Abstract data binding base holding a submit button, a chip group and an autocomplete text field.
 * Each is final, marked @NonNull and set once in the constructor, and the class adds no behaviour
 * of its own.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.ChipGroup;
import com.pelbenix.messenger.components.CustomAutoCompleteTextView;
import com.pelbenix.messenger.components.CustomButton;

public abstract class LayoutDialogTagsBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomButton btnSubmit;
    @NonNull
    public final ChipGroup chipsInput;
    @NonNull
    public final CustomAutoCompleteTextView etAutoCompleteTag;

    protected LayoutDialogTagsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomButton btnSubmit, ChipGroup chipsInput, CustomAutoCompleteTextView etAutoCompleteTag) {
        // Only the root and the observed-field count reach ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.chipsInput = chipsInput;
        this.etAutoCompleteTag = etAutoCompleteTag;
    }
}
