/*
 * Data-binding base for a layout with a code input, a next button with its icon, a progress ring,
 * a toolbar with a title and a description text. Each field holds one view from that layout and is
 * set once by the constructor. A subclass passes the views in.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ResetTwoStepBinding extends ViewDataBinding {
    /**
     * All fields are final and marked non-null, so every view must exist when the binding is
     * built.
     */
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

    protected ResetTwoStepBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout nextButton, com.pelbenix.messenger.components.CustomEditText codeInput, android.widget.ImageView nextIcon, android.widget.RelativeLayout layoutPassword, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.pelbenix.messenger.components.ProgressCircular progressBar, androidx.appcompat.widget.Toolbar toolbar, com.pelbenix.messenger.components.CustomTextView descriptionText, com.pelbenix.messenger.components.CustomTextView toolbarTitle) {
        // The binding component, root view and local field count go to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.codeInput = codeInput;
        this.nextIcon = nextIcon;
        this.layoutPassword = layoutPassword;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.toolbarTitle = toolbarTitle;
    }
}
