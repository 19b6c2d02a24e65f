package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class BaseRadioLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardview;
    @NonNull
    public final CustomTextView lblSettingSelectorContact;
    @NonNull
    public final CustomTextView lblSettingSelectorEvery;
    @NonNull
    public final CustomTextView lblSettingSelectorFooter;
    @NonNull
    public final CustomTextView lblSettingSelectorHeader;
    @NonNull
    public final CustomTextView lblSettingSelectorNoone;
    @NonNull
    public final LinearLayout radioRootLayout;
    @NonNull
    public final LinearLayout liNotifiChatOption;
    @NonNull
    public final LinearLayout liNotifiMain2;
    @NonNull
    public final LinearLayout liSettingSelectorContact;
    @NonNull
    public final LinearLayout liSettingSelectorEvery;
    @NonNull
    public final LinearLayout liSettingSelectorNoone;
    @NonNull
    public final CustomRadioButton rbSettingSelectorContact;
    @NonNull
    public final CustomRadioButton rbSettingSelectorEvery;
    @NonNull
    public final CustomRadioButton rbSettingSelectorNoone;

    protected BaseRadioLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardview, CustomTextView lblSettingSelectorContact, CustomTextView lblSettingSelectorEvery, CustomTextView lblSettingSelectorFooter, CustomTextView lblSettingSelectorHeader, CustomTextView lblSettingSelectorNoone, LinearLayout radioRootLayout, LinearLayout liNotifiChatOption, LinearLayout liNotifiMain2, LinearLayout liSettingSelectorContact, LinearLayout liSettingSelectorEvery, LinearLayout liSettingSelectorNoone, CustomRadioButton rbSettingSelectorContact, CustomRadioButton rbSettingSelectorEvery, CustomRadioButton rbSettingSelectorNoone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.lblSettingSelectorContact = lblSettingSelectorContact;
        this.lblSettingSelectorEvery = lblSettingSelectorEvery;
        this.lblSettingSelectorFooter = lblSettingSelectorFooter;
        this.lblSettingSelectorHeader = lblSettingSelectorHeader;
        this.lblSettingSelectorNoone = lblSettingSelectorNoone;
        this.radioRootLayout = radioRootLayout;
        this.liNotifiChatOption = liNotifiChatOption;
        this.liNotifiMain2 = liNotifiMain2;
        this.liSettingSelectorContact = liSettingSelectorContact;
        this.liSettingSelectorEvery = liSettingSelectorEvery;
        this.liSettingSelectorNoone = liSettingSelectorNoone;
        this.rbSettingSelectorContact = rbSettingSelectorContact;
        this.rbSettingSelectorEvery = rbSettingSelectorEvery;
        this.rbSettingSelectorNoone = rbSettingSelectorNoone;
    }
}
