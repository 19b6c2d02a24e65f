/*
 * Data-binding holder for a panel layout. It keeps final references to a back, menu and close
 * button, twelve action buttons, an input field, an avatar image, layout containers, three text
 * views and two plain views. The view tree already exists when the constructor runs: callers pass
 * each view in and this class only stores it. Code then reaches the panel's widgets through these
 * fields instead of looking each one up. The class is abstract, so a subclass supplies the rest of
 * the ViewDataBinding behaviour.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ActionPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final CustomButton actionButtonOne;
    @NonNull
    public final CustomButton actionButtonTwo;
    @NonNull
    public final CustomButton actionButtonThree;
    @NonNull
    public final CustomButton actionButtonFour;
    @NonNull
    public final CustomButton actionButtonFive;
    @NonNull
    public final CustomButton actionButtonSix;
    @NonNull
    public final CustomButton actionButtonSeven;
    @NonNull
    public final CustomButton actionButtonEight;
    @NonNull
    public final CustomButton actionButtonNine;
    @NonNull
    public final CustomButton actionButtonTen;
    @NonNull
    public final CustomButton actionButtonEleven;
    @NonNull
    public final CustomButton actionButtonTwelve;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final CustomEditText inputField;
    @NonNull
    public final CustomImageView avatarImage;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView statusText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View separatorView;


    /**
     * Arguments are matched by position, not by name, so callers must pass views in exactly this
     * order. Many arguments share a type (the twelve CustomButtons, the ImageButtons, the
     * LinearLayouts, the CustomTextViews). Swapping two of them compiles but binds the wrong
     * widget to a field, and nothing here detects it.
     */
    public ActionPanelBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, CustomButton actionButtonOne, CustomButton actionButtonTwo, CustomButton actionButtonThree, CustomButton actionButtonFour, CustomButton actionButtonFive, CustomButton actionButtonSix, CustomButton actionButtonSeven, CustomButton actionButtonEight, CustomButton actionButtonNine, CustomButton actionButtonTen, CustomButton actionButtonEleven, CustomButton actionButtonTwelve, ImageButton menuButton, CustomEditText inputField, CustomImageView avatarImage, LinearLayout layoutExtra, LinearLayout containerLayout, ImageButton closeButton, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, FrameLayout frameContainer, CustomTextView titleText, CustomTextView subtitleText, CustomTextView statusText, View dividerView, View separatorView) {
        // Java requires this call before any field is assigned; bindingComponent, root and
        // localFieldCount go straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.actionButtonOne = actionButtonOne;
        this.actionButtonTwo = actionButtonTwo;
        this.actionButtonThree = actionButtonThree;
        this.actionButtonFour = actionButtonFour;
        this.actionButtonFive = actionButtonFive;
        this.actionButtonSix = actionButtonSix;
        this.actionButtonSeven = actionButtonSeven;
        this.actionButtonEight = actionButtonEight;
        this.actionButtonNine = actionButtonNine;
        this.actionButtonTen = actionButtonTen;
        this.actionButtonEleven = actionButtonEleven;
        this.actionButtonTwelve = actionButtonTwelve;
        this.menuButton = menuButton;
        this.inputField = inputField;
        this.avatarImage = avatarImage;
        this.containerLayout = containerLayout;
        this.closeButton = closeButton;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.dividerView = dividerView;
        this.separatorView = separatorView;
    }
}
