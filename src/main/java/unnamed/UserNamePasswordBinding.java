package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class UserNamePasswordBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final CustomTextView toolbarTitle;
    public final CustomTextView descriptionText;
    public final CustomEditText passwordInput;
    public final CustomTextView hintText;
    public final RelativeLayout nextButton;
    public final ImageView nextIcon;
    public final ProgressCircular progressBar;

    public UserNamePasswordBinding(Object component, View root, int localFieldCount, Toolbar toolbar, CustomTextView toolbarTitle, CustomTextView descriptionText, CustomEditText passwordInput, CustomTextView hintText, RelativeLayout nextButton, ImageView nextIcon, ProgressCircular progressBar) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.descriptionText = descriptionText;
        this.passwordInput = passwordInput;
        this.hintText = hintText;
        this.nextButton = nextButton;
        this.nextIcon = nextIcon;
        this.progressBar = progressBar;
    }
}
