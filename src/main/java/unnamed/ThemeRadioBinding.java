/*
 * An abstract data-binding base for a layout holding a radio button and a text view. The
 * constructor stores both views so subclasses and callers can reach them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ThemeRadioBinding extends ViewDataBinding {

    @NonNull
    public final CustomRadioButton radioButton;

    @NonNull
    public final CustomTextView textView;

    /**
     * Both views should be non-null, as the field annotations promise.
     */
    public ThemeRadioBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRadioButton radioButton, CustomTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.textView = textView;
    }
}
