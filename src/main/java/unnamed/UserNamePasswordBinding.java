/*
 * Holds typed references to the views of a screen that has a toolbar with a title, description and
 * hint text, one password input, a next button with its icon and a progress indicator. Subclasses
 * supply the concrete views through the protected constructor, which passes the binding component,
 * root view and local field count to ViewDataBinding. Every view field is final and marked
 * non-null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class UserNamePasswordBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView descriptionText;
    @NonNull
    public final CustomTextView hintText;
    @NonNull
    public final RelativeLayout nextButton;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final CustomEditText passwordInput;
    @NonNull
    public final ProgressCircular progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView toolbarTitle;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, handed straight to
     * ViewDataBinding along with the root view.
     */
    protected UserNamePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView descriptionText, CustomTextView hintText, RelativeLayout nextButton, ImageView nextIcon, CustomEditText passwordInput, ProgressCircular progressBar, Toolbar toolbar, CustomTextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.nextButton = nextButton;
        this.nextIcon = nextIcon;
        this.passwordInput = passwordInput;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
