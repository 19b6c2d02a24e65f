package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseReset2stepVerificationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout nextButton;
    @NonNull
    public final com.pelbenix.messenger.components.CustomEditText codeInput;
    @NonNull
    public final android.widget.ImageView nextIcon;
    @NonNull
    public final android.widget.RelativeLayout layoutPassword;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.pelbenix.messenger.components.ProgressCircular progressBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView descriptionText;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView toolbarTitle;

    protected BaseReset2stepVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout btnNext, com.pelbenix.messenger.components.CustomEditText etPassword, android.widget.ImageView ivNext, android.widget.RelativeLayout layoutPassword, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.pelbenix.messenger.components.ProgressCircular progress, androidx.appcompat.widget.Toolbar toolbar, com.pelbenix.messenger.components.CustomTextView tvTitle, com.pelbenix.messenger.components.CustomTextView tvToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = btnNext;
        this.codeInput = etPassword;
        this.nextIcon = ivNext;
        this.layoutPassword = layoutPassword;
        this.rootLayout = rootLayout;
        this.progressBar = progress;
        this.toolbar = toolbar;
        this.descriptionText = tvTitle;
        this.toolbarTitle = tvToolbarTitle;
    }
}
