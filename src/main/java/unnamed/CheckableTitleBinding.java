/*
 * Data-binding base that exposes a check box and its title text view as final fields; a concrete
 * subclass passes both views in, and the first three arguments go to ViewDataBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class CheckableTitleBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox checkBox;
    @NonNull
    public final CustomTextView titleView;

    public CheckableTitleBinding(Object obj, View view, int i, CustomCheckBox customCheckBox, CustomTextView customTextView) {
        super(obj, view, i);
        this.checkBox = customCheckBox;
        this.titleView = customTextView;
    }
}
