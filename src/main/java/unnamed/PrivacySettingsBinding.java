/*
 * Data-binding holder for a settings screen built from two cards, a switch, a save button, a
 * toolbar, an image and several text views. The constructor stores the views it is given as final
 * fields, so screen code reads widgets directly instead of looking them up. As an abstract
 * ViewDataBinding, it leaves the remaining binding behaviour to a subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class PrivacySettingsBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    @NonNull
    public final CustomButton saveButton;

    @NonNull
    public final CardView firstCard;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final CustomSwitch enableSwitch;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView summaryText;
    @NonNull
    public final CustomTextView labelOne;
    @NonNull
    public final CustomTextView labelTwo;
    @NonNull
    public final CustomTextView labelThree;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final CustomTextView hintText;
    @NonNull
    public final CustomTextView footerText;
    @NonNull
    public final CustomTextView captionText;

    /**
     * Arguments are positional, so callers must pass views in exactly this order. Several share a
     * type (ConstraintLayout, ImageView, CustomTextView), and a swapped pair compiles but binds
     * the wrong widget to a field.
     */
    public PrivacySettingsBinding(Object bindingComponent, View root, int localFieldCount, CustomButton saveButton, CardView firstCard, CardView secondCard, ConstraintLayout layoutOne, LinearLayout layoutTwo, ConstraintLayout rootLayout, View divider, ImageView threeDotsOne, ImageView threeDotsTwo, ImageView avatarImage, ScrollView scrollView, CustomSwitch enableSwitch, Toolbar toolbar, CustomTextView titleText, CustomTextView summaryText, CustomTextView labelOne, CustomTextView labelTwo, CustomTextView labelThree, CustomTextView valueText, CustomTextView hintText, CustomTextView footerText, CustomTextView captionText) {
        // Java requires this call before any field is assigned; the first three arguments go
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.enableSwitch = enableSwitch;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.valueText = valueText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.captionText = captionText;
    }
}
