/*
 * Abstract data-binding base for a chat-settings layout that stores the views a generated subclass
 * finds as final non-null references. The layout holds a card, a relative layout, four linear
 * containers, three divider views, a spinner, two switches and four text views. The constructor's
 * parameter order differs from the field order, so a subclass must pass the views in the
 * constructor's order: card, three dividers, two containers, the relative layout, two more
 * containers, spinner, switches, texts.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ChatSettingsBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout container1;
    @NonNull
    public final LinearLayout container2;
    @NonNull
    public final LinearLayout container3;
    @NonNull
    public final LinearLayout container4;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final AppCompatSpinner spinner;
    @NonNull
    public final CustomSwitch switch1;
    @NonNull
    public final CustomSwitch switch2;
    @NonNull
    public final CustomTextView text1;
    @NonNull
    public final CustomTextView text2;
    @NonNull
    public final CustomTextView text3;
    @NonNull
    public final CustomTextView text4;

    /**
     * obj is the DataBindingComponent and i the number of locally observed fields, both handed
     * straight to ViewDataBinding.
     */
    public ChatSettingsBinding(Object obj, View view, int i, CardView cardView, View view2, View view3, View view4, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, LinearLayout linearLayout3, LinearLayout linearLayout4, AppCompatSpinner appCompatSpinner, CustomSwitch customSwitch, CustomSwitch customSwitch2, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, CustomTextView customTextView4) {
        super(obj, view, i);
        this.card = cardView;
        this.divider1 = view2;
        this.divider2 = view3;
        this.divider3 = view4;
        this.container1 = linearLayout;
        this.container2 = linearLayout2;
        this.layout = relativeLayout;
        this.container3 = linearLayout3;
        this.container4 = linearLayout4;
        this.spinner = appCompatSpinner;
        this.switch1 = customSwitch;
        this.switch2 = customSwitch2;
        this.text1 = customTextView;
        this.text2 = customTextView2;
        this.text3 = customTextView3;
        this.text4 = customTextView4;
    }
}
