/*
 * Abstract data-binding holder for a settings layout of cards, separators, text views, rows, two
 * frames and a switch. The subclass passes every bound view to the constructor by position, and
 * the constructor copies them into public final fields. The backdrop card and the spacer row are
 * accepted but not kept, so code cannot reach them through this binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class SettingsContentBinding extends ViewDataBinding {

    /**
     * cardPrimary and cardSecondary come from the second and third card parameters; the first one,
     * cardBackdrop, has no field.
     */
    @NonNull
    public final CardView cardPrimary;

    @NonNull
    public final CardView cardSecondary;

    /**
     * Separators A to E are taken one-to-one from the five View parameters, in the same order.
     */
    @NonNull
    public final View separatorA;

    @NonNull
    public final View separatorB;

    @NonNull
    public final View separatorC;

    @NonNull
    public final View separatorD;

    @NonNull
    public final View separatorE;

    /**
     * Seven text views, taken in parameter order from titleText through footerText.
     */
    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final CustomTextView hintText;

    @NonNull
    public final CustomTextView summaryText;

    @NonNull
    public final CustomTextView footerText;

    /**
     * The constructor takes eleven LinearLayouts but keeps ten. The third, rowSpacer, is skipped,
     * so rowThree is bound from the fourth parameter.
     */
    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final LinearLayout rowSix;

    @NonNull
    public final LinearLayout rowSeven;

    @NonNull
    public final LinearLayout rowEight;

    @NonNull
    public final LinearLayout rowNine;

    @NonNull
    public final LinearLayout rowTen;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    /**
     * The only switch bound in this layout.
     */
    @NonNull
    public final CustomSwitch toggleSwitch;

    /**
     * Nine caption views, bound in the order they follow the switch in the parameter list.
     */
    @NonNull
    public final CustomTextView captionOne;

    @NonNull
    public final CustomTextView captionTwo;

    @NonNull
    public final CustomTextView captionThree;

    @NonNull
    public final CustomTextView captionFour;

    @NonNull
    public final CustomTextView captionFive;

    @NonNull
    public final CustomTextView captionSix;

    @NonNull
    public final CustomTextView captionSeven;

    @NonNull
    public final CustomTextView captionEight;

    @NonNull
    public final CustomTextView captionNine;

    /**
     * Parameters are matched by position only. Many neighbours share a type, so passing views in a
     * different order still compiles but binds the wrong views.
     */
    public SettingsContentBinding(Object obj, View view, int i,
                                  CardView cardBackdrop,
                                  CardView cardPrimary,
                                  CardView cardSecondary,
                                  View separatorA,
                                  View separatorB,
                                  View separatorC,
                                  View separatorD,
                                  View separatorE,
                                  CustomTextView titleText,
                                  CustomTextView subtitleText,
                                  CustomTextView valueText,
                                  CustomTextView labelText,
                                  CustomTextView hintText,
                                  CustomTextView summaryText,
                                  CustomTextView footerText,
                                  LinearLayout rowOne,
                                  LinearLayout rowTwo,
                                  LinearLayout rowSpacer,
                                  LinearLayout rowThree,
                                  LinearLayout rowFour,
                                  LinearLayout rowFive,
                                  LinearLayout rowSix,
                                  LinearLayout rowSeven,
                                  LinearLayout rowEight,
                                  LinearLayout rowNine,
                                  LinearLayout rowTen,
                                  FrameLayout frameOne,
                                  FrameLayout frameTwo,
                                  CustomSwitch toggleSwitch,
                                  CustomTextView captionOne,
                                  CustomTextView captionTwo,
                                  CustomTextView captionThree,
                                  CustomTextView captionFour,
                                  CustomTextView captionFive,
                                  CustomTextView captionSix,
                                  CustomTextView captionSeven,
                                  CustomTextView captionEight,
                                  CustomTextView captionNine) {
        // The binding component, root view and local field count go to ViewDataBinding unchanged.
        super(obj, view, i);
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.separatorA = separatorA;
        this.separatorB = separatorB;
        this.separatorC = separatorC;
        this.separatorD = separatorD;
        this.separatorE = separatorE;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.toggleSwitch = toggleSwitch;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
        this.captionSix = captionSix;
        this.captionSeven = captionSeven;
        this.captionEight = captionEight;
        this.captionNine = captionNine;
    }
}
