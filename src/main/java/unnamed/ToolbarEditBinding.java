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

/**
 * Generated binding for a toolbar with a text field, icons and progress indicators.
 */
public abstract class ToolbarEditBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final CustomEditText inputField;

    @NonNull
    public final View underline;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final ImageView doneIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ProgressCircular progressOne;

    @NonNull
    public final ProgressCircular progressTwo;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final CustomTextView subtitleView;

    @NonNull
    public final CustomTextView counterView;

    @NonNull
    public final CustomTextView hintView;

    @NonNull
    public final CustomTextView errorView;

    /**
     * The toolbarWrapper and dialogHeader parameters are accepted to match the layout order but
     * are not stored.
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
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.inputField = inputField;
        this.underline = underline;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.doneIcon = doneIcon;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.counterView = counterView;
        this.hintView = hintView;
        this.errorView = errorView;
    }
}
