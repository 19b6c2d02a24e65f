/*
 * Abstract data-binding holder for a screen with a code input, phone text, resend and next
 * controls, progress indicators and a toolbar. Its constructor takes views by position under
 * generic parameter names and stores each one in a field named for its role. The toolbar wrapper
 * and dialog header parameters are not kept.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class ToolbarEditBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout nextButton;

    @NonNull
    public final LinearLayout callHintLayout;

    @NonNull
    public final CustomEditText codeInput;

    @NonNull
    public final View logoImage;

    @NonNull
    public final ImageView editNumberButton;

    @NonNull
    public final ImageView flagImage;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final ImageView callHintImage;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout resendButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressCircular progressBar;

    @NonNull
    public final ProgressCircular resendProgress;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomTextView phoneText;

    @NonNull
    public final CustomTextView callHintText;

    @NonNull
    public final CustomTextView actionText;

    @NonNull
    public final CustomTextView descriptionText;

    @NonNull
    public final CustomTextView toolbarTitle;

    /**
     * Parameter names do not match field names, so code should always use the fields. For example,
     * the rootLayout parameter becomes nextButton, while the contentLayout parameter becomes the
     * rootLayout field.
     */
    public ToolbarEditBinding(Object obj, View view, int i,
                              RelativeLayout rootLayout,
                              LinearLayout headerLayout,
                              CustomEditText inputField,
                              View underline,
                              ImageView clearIcon,
                              ImageView searchIcon,
                              ImageView backIcon,
                              ImageView menuIcon,
                              ImageView doneIcon,
                              RelativeLayout toolbarWrapper,
                              LinearLayout dialogHeader,
                              LinearLayout bottomLayout,
                              ConstraintLayout contentLayout,
                              ProgressCircular progressOne,
                              ProgressCircular progressTwo,
                              Toolbar toolbar,
                              CustomTextView titleView,
                              CustomTextView subtitleView,
                              CustomTextView counterView,
                              CustomTextView hintView,
                              CustomTextView errorView) {
        super(obj, view, i);
        // The first nine views map in order; for example, backIcon is stored as nextIcon and
        // doneIcon as backButton.
        this.nextButton = rootLayout;
        this.callHintLayout = headerLayout;
        this.codeInput = inputField;
        this.logoImage = underline;
        this.editNumberButton = clearIcon;
        this.flagImage = searchIcon;
        this.nextIcon = backIcon;
        this.callHintImage = menuIcon;
        this.backButton = doneIcon;
        // toolbarWrapper and dialogHeader are skipped, so bottomLayout becomes resendButton and
        // contentLayout becomes rootLayout.
        this.resendButton = bottomLayout;
        this.rootLayout = contentLayout;
        this.progressBar = progressOne;
        this.resendProgress = progressTwo;
        this.toolbar = toolbar;
        // The five text views map in order, from titleView as phoneText through errorView as
        // toolbarTitle.
        this.phoneText = titleView;
        this.callHintText = subtitleView;
        this.actionText = counterView;
        this.descriptionText = hintView;
        this.toolbarTitle = errorView;
    }
}
