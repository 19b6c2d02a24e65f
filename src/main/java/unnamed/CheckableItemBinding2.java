/*
 * Data-binding base class exposing a checkbox and two text views from one inflated layout, each
 * stored in a final field.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class CheckableItemBinding2 extends ViewDataBinding {

    @NonNull
    public final CustomCheckBox checkBox;
    @NonNull
    public final CustomTextView primaryText;
    @NonNull
    public final CustomTextView secondaryText;

    /**
     * The first three arguments go unchanged to ViewDataBinding as the binding component, the root
     * view and the local field count.
     */
    public CheckableItemBinding2(Object obj, View view, int i, CustomCheckBox customcheckbox,
                                 CustomTextView customtextview, CustomTextView customtextview1) {
        super(obj, view, i);
        checkBox = customcheckbox;
        primaryText = customtextview;
        secondaryText = customtextview1;
    }
}
