package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class RowSettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final CustomTextView text;

    protected RowSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, CustomTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.text = text;
    }
}
