package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class RadioSettingsBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomRadioButton radioButtonChatroomtypePrivate;
    @NonNull
    public final CustomRadioButton radioButtonChatroomtypePublic;
    @NonNull
    public final CustomTextView textviewChatroomtypeNotice;
    @NonNull
    public final CustomTextView textviewChatroomtypePrivate;
    @NonNull
    public final CustomTextView textviewChatroomtypePublic;

    protected RadioSettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomRadioButton radioButtonChatroomtypePrivate, CustomRadioButton radioButtonChatroomtypePublic, CustomTextView textviewChatroomtypeNotice, CustomTextView textviewChatroomtypePrivate, CustomTextView textviewChatroomtypePublic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButtonChatroomtypePrivate = radioButtonChatroomtypePrivate;
        this.radioButtonChatroomtypePublic = radioButtonChatroomtypePublic;
        this.textviewChatroomtypeNotice = textviewChatroomtypeNotice;
        this.textviewChatroomtypePrivate = textviewChatroomtypePrivate;
        this.textviewChatroomtypePublic = textviewChatroomtypePublic;
    }
}
