package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.AnimCheckBox;
import com.pelbenix.messenger.view.CircleButton;

public abstract class LayoutBindingBase2 extends ViewDataBinding {
    @NonNull
    public final CustomTextView audAuthor;
    @NonNull
    public final CustomTextView audDuration;
    @NonNull
    public final CustomTextView audName;
    @NonNull
    public final CustomTextView audTitle;
    @NonNull
    public final AnimCheckBox checkbox;
    @NonNull
    public final View divider;
    @NonNull
    public final CircleButton playBtn;
    @NonNull
    public final RelativeLayout rootLayout;

    protected LayoutBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView audAuthor, CustomTextView audDuration, CustomTextView audName, CustomTextView audTitle, AnimCheckBox checkbox, View divider, CircleButton playBtn, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audAuthor = audAuthor;
        this.audDuration = audDuration;
        this.audName = audName;
        this.audTitle = audTitle;
        this.checkbox = checkbox;
        this.divider = divider;
        this.playBtn = playBtn;
        this.rootLayout = rootLayout;
    }
}
