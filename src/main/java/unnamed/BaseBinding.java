/*
 * Holds the views of a data-bound layout: two constraint barriers, a card frame, a currency block
 * with a label and spinner, amount and description inputs, an avatar, and title and username
 * labels. A generated subclass passes each view to the constructor, which only stores it, so the
 * layout and its binding logic live outside this class.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomSpinner;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class BaseBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier1;
    @NonNull
    public final Barrier barrier2;
    @NonNull
    public final CardView fakeFrame;
    @NonNull
    public final ConstraintLayout clCurrency;
    @NonNull
    public final CustomEditText inputDescription;
    @NonNull
    public final CustomEditText inputMoney;
    @NonNull
    public final CustomImageView sdvAvatar;
    @NonNull
    public final CustomSpinner spinnerCurrency;
    @NonNull
    public final CustomTextView tvCurrencyLabel;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final CustomTextView tvUsername;

    /**
     * The first three arguments go to ViewDataBinding: the binding component, the root view, and
     * the count of observable fields it tracks. The remaining arguments are stored in the fields
     * of the same names.
     */
    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier1, Barrier barrier2, CardView fakeFrame, ConstraintLayout clCurrency, CustomEditText inputDescription, CustomEditText inputMoney, CustomImageView sdvAvatar, CustomSpinner spinnerCurrency, CustomTextView tvCurrencyLabel, CustomTextView tvTitle, CustomTextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.fakeFrame = fakeFrame;
        this.clCurrency = clCurrency;
        this.inputDescription = inputDescription;
        this.inputMoney = inputMoney;
        this.sdvAvatar = sdvAvatar;
        this.spinnerCurrency = spinnerCurrency;
        this.tvCurrencyLabel = tvCurrencyLabel;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
    }
}
