package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseReset2stepVerificationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout btnNext;
    @NonNull
    public final com.pelbenix.messenger.components.CustomEditText etPassword;
    @NonNull
    public final android.widget.ImageView ivNext;
    @NonNull
    public final android.widget.RelativeLayout layoutPassword;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.pelbenix.messenger.components.ProgressCircular progress;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView tvTitle;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView tvToolbarTitle;

    protected BaseReset2stepVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout btnNext, com.pelbenix.messenger.components.CustomEditText etPassword, android.widget.ImageView ivNext, android.widget.RelativeLayout layoutPassword, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.pelbenix.messenger.components.ProgressCircular progress, androidx.appcompat.widget.Toolbar toolbar, com.pelbenix.messenger.components.CustomTextView tvTitle, com.pelbenix.messenger.components.CustomTextView tvToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etPassword = etPassword;
        this.ivNext = ivNext;
        this.layoutPassword = layoutPassword;
        this.rootLayout = rootLayout;
        this.progress = progress;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvToolbarTitle = tvToolbarTitle;
    }
}
