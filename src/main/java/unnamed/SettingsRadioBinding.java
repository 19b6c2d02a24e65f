/*
 * Abstract data-binding base that exposes a title text, a radio group and three radio buttons as
 * final fields. Each field is set once from the views a subclass passes in, and the component,
 * root and field count go straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class SettingsRadioBinding extends ViewDataBinding {

    @NonNull
    public final CustomRadioButton firstRadio;
    @NonNull
    public final CustomRadioButton secondRadio;
    @NonNull
    public final CustomRadioButton thirdRadio;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final CustomTextView titleText;

    public SettingsRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomRadioButton firstRadio, CustomRadioButton secondRadio,
            CustomRadioButton thirdRadio, RadioGroup radioGroup, CustomTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
    }

}
