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
    public final CustomEditText edt;
    @NonNull
    public final CardView layoutPattern;
    @NonNull
    public final CardView layoutText;
    @NonNull
    public final CardView layoutType;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PatternLockView patterLockView;
    @NonNull
    public final AppCompatSpinner spinner1;
    @NonNull
    public final CustomTextView tv1;
    @NonNull
    public final CustomTextView txtType;

    protected ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomEditText edt, CardView layoutPattern, CardView layoutText, CardView layoutType, LinearLayout container, PatternLockView patterLockView, AppCompatSpinner spinner1, CustomTextView tv1, CustomTextView txtType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edt = edt;
        this.layoutPattern = layoutPattern;
        this.layoutText = layoutText;
        this.layoutType = layoutType;
        this.container = container;
        this.patterLockView = patterLockView;
        this.spinner1 = spinner1;
        this.tv1 = tv1;
        this.txtType = txtType;
    }
}
