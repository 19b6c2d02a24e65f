package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomMaterialButton;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.patternlockview.PatternLockView;
import com.pelbenix.messenger.view.pinlockview.IndicatorDots;
import com.pelbenix.messenger.view.pinlockview.PinLockView;

public abstract class FragmentAppLockBinding extends ViewDataBinding {
    @NonNull
    public final CustomMaterialButton altUnlockBtn;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ImageView fingerprintImg;
    @NonNull
    public final CustomTextView fingerprintSubText;
    @NonNull
    public final CustomTextView fingerprintText;
    @NonNull
    public final IndicatorDots indicatorDots;
    @NonNull
    public final PatternLockView patterLockView;
    @NonNull
    public final PinLockView pinLockView;
    @NonNull
    public final CustomImageView rdlfIvAvatar22;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final View view;

    protected FragmentAppLockBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomMaterialButton altUnlockBtn, ImageView backBtn, ImageView fingerprintImg, CustomTextView fingerprintSubText, CustomTextView fingerprintText, IndicatorDots indicatorDots, PatternLockView patterLockView, PinLockView pinLockView, CustomImageView rdlfIvAvatar22, ConstraintLayout rootLayout, CustomTextView title, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.altUnlockBtn = altUnlockBtn;
        this.backBtn = backBtn;
        this.fingerprintImg = fingerprintImg;
        this.fingerprintSubText = fingerprintSubText;
        this.fingerprintText = fingerprintText;
        this.indicatorDots = indicatorDots;
        this.patterLockView = patterLockView;
        this.pinLockView = pinLockView;
        this.rdlfIvAvatar22 = rdlfIvAvatar22;
        this.rootLayout = rootLayout;
        this.title = title;
        this.view = view;
    }
}
