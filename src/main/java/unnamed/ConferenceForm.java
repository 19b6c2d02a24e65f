/*
 * Abstract data-binding base that holds a form's check box, edit text and title text view as final
 * fields. A subclass supplies the views, and the binding component, root and observed-field count
 * go straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ConferenceForm extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox checkBox;

    @NonNull
    public final CustomEditText editText;

   @NonNull
    public final CustomTextView titleText;

    public ConferenceForm(Object _bindingComponent, View _root, int _localFieldCount
            , CustomCheckBox checkBox, CustomEditText editText, CustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.editText = editText;
       this.titleText = titleText;
    }
}
