/*
 * Holds the input dialog's edit field and its counter view as final fields. A subclass supplies
 * them once after it locates them, and this class binds nothing itself.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class DialogInputBinding extends ViewDataBinding {
    @NonNull
    public final CustomEditText inputField;

    @NonNull
    public final CustomTextView counterView;

    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomEditText inputField, CustomTextView counterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.counterView = counterView;
    }
}
