/*
 * Data-binding base class keeping the layout's CustomEditText in a final field; the first three
 * constructor arguments go to ViewDataBinding unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;

public abstract class EditTextBinding extends ViewDataBinding {

    @NonNull
    public final CustomEditText editText;

    public EditTextBinding(Object obj, View view, int i, CustomEditText customedittext, ImageView imageview) {
        super(obj, view, i);
        editText = customedittext;
    }
}
