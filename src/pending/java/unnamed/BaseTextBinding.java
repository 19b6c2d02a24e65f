package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class BaseTextBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView text;

    protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
