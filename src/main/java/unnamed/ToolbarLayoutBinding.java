/*
 * Abstract data-binding base for a screen with a toolbar, title, description, password input, next
 * button with icon, progress indicator and forgot-password text. A concrete subclass passes the
 * views by position, and the constructor stores them in final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView forgotPasswordText;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final RelativeLayout nextButton;
    @NonNull
    public final CustomEditText passwordInput;
    @NonNull
    public final ProgressCircular progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView toolbarTitle;
    @NonNull
    public final CustomTextView descriptionText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The three text views are assigned by position: the first becomes descriptionText, the second
     * toolbarTitle and the third forgotPasswordText. The first RelativeLayout becomes nextButton,
     * so swapping arguments silently rewires the fields.
     */
    public ToolbarLayoutBinding(Object obj, View view, int i, RelativeLayout relativeLayout, CustomEditText customEditText, ImageView imageView, RelativeLayout relativeLayout2, ConstraintLayout constraintLayout, ProgressCircular progressCircular, Toolbar toolbar2, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3) {
        super(obj, view, i);
        this.nextButton = relativeLayout;
        this.passwordInput = customEditText;
        this.nextIcon = imageView;
        this.rootLayout = constraintLayout;
        this.progressBar = progressCircular;
        this.toolbar = toolbar2;
        this.descriptionText = customTextView;
        this.toolbarTitle = customTextView2;
        this.forgotPasswordText = customTextView3;
    }
}
