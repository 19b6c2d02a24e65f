package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ContactCardBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomImageView sDVAvatar;
    @NonNull
    public final Barrier barrier1;
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final ConstraintLayout clAmount;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomTextView tvAmount;
    @NonNull
    public final CustomTextView tvAmountLabel;
    @NonNull
    public final CustomTextView tvDescLabel;
    @NonNull
    public final CustomTextView tvDescription;
    @NonNull
    public final CustomTextView tvUsername;
    @NonNull
    public final CustomTextView tvUsernameLabel;

    protected ContactCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView sDVAvatar, Barrier barrier1, CardView mboundView0, ConstraintLayout clAmount, View divider, CustomTextView tvAmount, CustomTextView tvAmountLabel, CustomTextView tvDescLabel, CustomTextView tvDescription, CustomTextView tvUsername, CustomTextView tvUsernameLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sDVAvatar = sDVAvatar;
        this.barrier1 = barrier1;
        this.mboundView0 = mboundView0;
        this.clAmount = clAmount;
        this.divider = divider;
        this.tvAmount = tvAmount;
        this.tvAmountLabel = tvAmountLabel;
        this.tvDescLabel = tvDescLabel;
        this.tvDescription = tvDescription;
        this.tvUsername = tvUsername;
        this.tvUsernameLabel = tvUsernameLabel;
    }
}
