/*
 * Abstract data-binding class that holds references to the views of a scrollable settings form:
 * nested row bindings, cards, dividers, icons, a switch, titles, a progress bar and a scroll view.
 * Its one constructor takes every view positionally after the binding component, root view and
 * observed-field count, and copies each kept one into a final field, so the fields never change
 * after construction. Fields are declared in the same order as their constructor parameters.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ScrollableFormBinding extends ViewDataBinding {
    /**
     * First argument after the three that go to ViewDataBinding.
     */
    @NonNull
    public final RowSettingsItemBinding headerLayout;
    @NonNull
    public final RowSettingsToggleBinding toolbarLayout;
    /**
     * Third argument; footerItem, a ContactRowBinding, is the very last argument, so the two
     * footer names sit at opposite ends of the list.
     */
    @NonNull
    public final RowSettingsItemBinding footerLayout;
    /**
     * The only ItemTitleBinding; its constructor parameter is named baseTextBinding.
     */
    @NonNull
    public final ItemTitleBinding loadingLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RowSettingsItemBinding sectionOneLayout;
    @NonNull
    public final RowSettingsItemBinding sectionTwoLayout;
    /**
     * cardOne to cardEight take eight consecutive CardView arguments, cardView to cardView8.
     */
    @NonNull
    public final CardView cardOne;
    @NonNull
    public final CardView cardTwo;
    @NonNull
    public final CardView cardThree;
    @NonNull
    public final CardView cardFour;
    @NonNull
    public final CardView cardFive;
    @NonNull
    public final CardView cardSix;
    @NonNull
    public final CardView cardSeven;
    @NonNull
    public final CardView cardEight;
    @NonNull
    public final RowSettingsItemBinding rowOneLayout;
    /**
     * ContactRowBinding argument placed between the ones for rowOneLayout and rowTwoLayout.
     */
    @NonNull
    public final ContactRowBinding rowOneItem;
    @NonNull
    public final RowSettingsItemBinding rowTwoLayout;
    /**
     * dividerOne to dividerSeven take view2 to view8; the first View parameter, view, is the root
     * handed to ViewDataBinding, not a divider.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final View dividerFive;
    @NonNull
    public final View dividerSix;
    @NonNull
    public final View dividerSeven;
    /**
     * iconOne and iconTwo are bound to the only two CustomImageView arguments, in order.
     */
    @NonNull
    public final CustomImageView iconOne;
    @NonNull
    public final CustomImageView iconTwo;
    /**
     * cardNine to cardTwelve do not follow cardEight in the argument list; they are interleaved
     * with row bindings as cardNine, rowThreeLayout, cardTen, rowFourLayout, rowFiveLayout,
     * cardEleven, cardTwelve.
     */
    @NonNull
    public final CardView cardNine;
    @NonNull
    public final RowSettingsItemBinding rowThreeLayout;
    @NonNull
    public final CardView cardTen;
    @NonNull
    public final RowSettingsItemBinding rowFourLayout;
    @NonNull
    public final RowSettingsItemBinding rowFiveLayout;
    @NonNull
    public final CardView cardEleven;
    @NonNull
    public final CardView cardTwelve;
    /**
     * Bound to the first LinearLayout parameter, linearLayout.
     */
    @NonNull
    public final LinearLayout linearLayoutOne;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RowSettingsItemBinding rowSixLayout;
    @NonNull
    public final RowSettingsItemBinding rowSevenLayout;
    @NonNull
    public final RowSettingsItemBinding rowEightLayout;
    @NonNull
    public final RowSettingsItemBinding rowNineLayout;
    /**
     * Bound to linearLayout3, the third LinearLayout parameter, not to linearLayout2; the number
     * in the field name does not give its parameter position.
     */
    @NonNull
    public final LinearLayout linearLayoutTwo;
    @NonNull
    public final RowSettingsItemBinding rowTenLayout;
    /**
     * Its argument comes between those for rowTenLayout and rowElevenLayout.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RowSettingsItemBinding rowElevenLayout;
    /**
     * Bound to the only CustomSwitch argument.
     */
    @NonNull
    public final CustomSwitch toggleSwitch;
    /**
     * titleOne to titleSeven take the seven CustomTextView arguments in order, just before
     * footerItem.
     */
    @NonNull
    public final CustomTextView titleOne;
    @NonNull
    public final CustomTextView titleTwo;
    @NonNull
    public final CustomTextView titleThree;
    @NonNull
    public final CustomTextView titleFour;
    @NonNull
    public final CustomTextView titleFive;
    @NonNull
    public final CustomTextView titleSix;
    @NonNull
    public final CustomTextView titleSeven;
    @NonNull
    public final ContactRowBinding footerItem;

    /**
     * Many arguments share a type, so the compiler cannot catch two swapped
     * RowSettingsItemBinding, CardView or View arguments; a caller must follow the exact parameter
     * order or views land in the wrong fields.
     */
    public ScrollableFormBinding(Object obj2, View view, int i, RowSettingsItemBinding rowSettingsItemBinding, RowSettingsToggleBinding rowSettingsToggleBinding, RowSettingsItemBinding rowSettingsItemBinding2, ItemTitleBinding baseTextBinding, ProgressBar progressBar2, RowSettingsItemBinding rowSettingsItemBinding3, RowSettingsItemBinding rowSettingsItemBinding4, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, CardView cardView7, CardView cardView8, RowSettingsItemBinding rowSettingsItemBinding5, ContactRowBinding contactRowBinding, RowSettingsItemBinding rowSettingsItemBinding6, View view2, View view3, View view4, View view5, View view6, View view7, View view8, CustomImageView customImageView, CustomImageView customImageView2, CardView cardView9, RowSettingsItemBinding rowSettingsItemBinding7, CardView cardView10, RowSettingsItemBinding rowSettingsItemBinding8, RowSettingsItemBinding rowSettingsItemBinding9, CardView cardView11, CardView cardView12, LinearLayout linearLayout, FrameLayout frameLayout2, RowSettingsItemBinding rowSettingsItemBinding10, RowSettingsItemBinding rowSettingsItemBinding11, RowSettingsItemBinding rowSettingsItemBinding12, RowSettingsItemBinding rowSettingsItemBinding13, RelativeLayout relativeLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RowSettingsItemBinding rowSettingsItemBinding14, LinearLayout linearLayout5, ScrollView scrollView2, RowSettingsItemBinding rowSettingsItemBinding15, CustomSwitch customSwitch, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, CustomTextView customTextView4, CustomTextView customTextView5, CustomTextView customTextView6, CustomTextView customTextView7, ContactRowBinding contactRowBinding2) {
        // Passes the binding component, root view and observed-field count to ViewDataBinding
        // before any field is set.
        super(obj2, view, i);
        this.headerLayout = rowSettingsItemBinding;
        this.toolbarLayout = rowSettingsToggleBinding;
        this.footerLayout = rowSettingsItemBinding2;
        this.loadingLayout = baseTextBinding;
        this.progressBar = progressBar2;
        this.sectionOneLayout = rowSettingsItemBinding3;
        this.sectionTwoLayout = rowSettingsItemBinding4;
        this.cardOne = cardView;
        this.cardTwo = cardView2;
        this.cardThree = cardView3;
        this.cardFour = cardView4;
        this.cardFive = cardView5;
        this.cardSix = cardView6;
        this.cardSeven = cardView7;
        this.cardEight = cardView8;
        this.rowOneLayout = rowSettingsItemBinding5;
        this.rowOneItem = contactRowBinding;
        this.rowTwoLayout = rowSettingsItemBinding6;
        this.dividerOne = view2;
        this.dividerTwo = view3;
        this.dividerThree = view4;
        this.dividerFour = view5;
        this.dividerFive = view6;
        this.dividerSix = view7;
        this.dividerSeven = view8;
        this.iconOne = customImageView;
        this.iconTwo = customImageView2;
        this.cardNine = cardView9;
        this.rowThreeLayout = rowSettingsItemBinding7;
        this.cardTen = cardView10;
        this.rowFourLayout = rowSettingsItemBinding8;
        this.rowFiveLayout = rowSettingsItemBinding9;
        this.cardEleven = cardView11;
        this.cardTwelve = cardView12;
        this.linearLayoutOne = linearLayout;
        this.frameLayout = frameLayout2;
        this.rowSixLayout = rowSettingsItemBinding10;
        this.rowSevenLayout = rowSettingsItemBinding11;
        this.rowEightLayout = rowSettingsItemBinding12;
        this.rowNineLayout = rowSettingsItemBinding13;
        this.linearLayoutTwo = linearLayout3;
        this.rowTenLayout = rowSettingsItemBinding14;
        this.scrollView = scrollView2;
        this.rowElevenLayout = rowSettingsItemBinding15;
        this.toggleSwitch = customSwitch;
        this.titleOne = customTextView;
        this.titleTwo = customTextView2;
        this.titleThree = customTextView3;
        this.titleFour = customTextView4;
        this.titleFive = customTextView5;
        this.titleSix = customTextView6;
        this.titleSeven = customTextView7;
        this.footerItem = contactRowBinding2;
    }
}
