/*
 * Holds the views of one data-bound layout for its binding code: a PIN text field, a pattern lock
 * view, three cards, a container, a spinner and two text views. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding and keeps every view in a final
 * field, so the set of views is fixed once the binding exists.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.patternlockview.PatternLockView;

public abstract class ScreenBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomEditText pinInput;
    @NonNull
    public final CardView patternCard;
    @NonNull
    public final CardView pinCard;
    @NonNull
    public final CardView layoutType;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PatternLockView patternView;
    @NonNull
    public final AppCompatSpinner lockTypeSpinner;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView hintText;

    protected ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomEditText pinInput, CardView patternCard, CardView pinCard, CardView layoutType, LinearLayout container, PatternLockView patternView, AppCompatSpinner lockTypeSpinner, CustomTextView titleText, CustomTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinInput = pinInput;
        this.patternCard = patternCard;
        this.pinCard = pinCard;
        this.layoutType = layoutType;
        this.container = container;
        this.patternView = patternView;
        this.lockTypeSpinner = lockTypeSpinner;
        this.titleText = titleText;
        this.hintText = hintText;
    }
}
