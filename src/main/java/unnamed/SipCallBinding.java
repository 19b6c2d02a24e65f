package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SipCallBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton bluetoothBtn;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView callBadgeTv;
    @NonNull
    public final android.widget.FrameLayout callFrame;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView callStatus;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView callTimer;
    @NonNull
    public final com.pelbenix.messenger.components.CustomImageView callerAvatar;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView callerName;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView callerNumber;
    @NonNull
    public final android.widget.ImageButton dialPadBtn;
    @NonNull
    public final com.pelbenix.messenger.components.CustomImageView drawerviewBackground;
    @NonNull
    public final android.widget.ImageView helper;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final android.widget.ImageButton llBtnAnswer;
    @NonNull
    public final android.widget.ImageButton llBtnHangup;
    @NonNull
    public final android.widget.LinearLayout logLlyt;
    @NonNull
    public final com.pelbenix.messenger.view.MyNestedScrollView logScrl;
    @NonNull
    public final android.widget.FrameLayout logViewFlyt;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.widget.ImageButton micBtn;
    @NonNull
    public final android.widget.ImageView move1Img;
    @NonNull
    public final android.widget.ImageView move2Img;
    @NonNull
    public final android.widget.ImageView move3Img;
    @NonNull
    public final android.widget.ImageView move4Img;
    @NonNull
    public final android.widget.ImageButton showLogIbtn;
    @NonNull
    public final android.widget.ImageButton speakerBtn;
    @NonNull
    public final android.view.View view4;

    protected SipCallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton bluetoothBtn, com.pelbenix.messenger.components.CustomTextView callBadgeTv, android.widget.FrameLayout callFrame, com.pelbenix.messenger.components.CustomTextView callStatus, com.pelbenix.messenger.components.CustomTextView callTimer, com.pelbenix.messenger.components.CustomImageView callerAvatar, com.pelbenix.messenger.components.CustomTextView callerName, com.pelbenix.messenger.components.CustomTextView callerNumber, android.widget.ImageButton dialPadBtn, com.pelbenix.messenger.components.CustomImageView drawerviewBackground, android.widget.ImageView helper, androidx.constraintlayout.widget.ConstraintLayout layout, android.widget.ImageButton llBtnAnswer, android.widget.ImageButton llBtnHangup, android.widget.LinearLayout logLlyt, com.pelbenix.messenger.view.MyNestedScrollView logScrl, android.widget.FrameLayout logViewFlyt, android.widget.ImageView logo, android.widget.ImageButton micBtn, android.widget.ImageView move1Img, android.widget.ImageView move2Img, android.widget.ImageView move3Img, android.widget.ImageView move4Img, android.widget.ImageButton showLogIbtn, android.widget.ImageButton speakerBtn, android.view.View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bluetoothBtn = bluetoothBtn;
        this.callBadgeTv = callBadgeTv;
        this.callFrame = callFrame;
        this.callStatus = callStatus;
        this.callTimer = callTimer;
        this.callerAvatar = callerAvatar;
        this.callerName = callerName;
        this.callerNumber = callerNumber;
        this.dialPadBtn = dialPadBtn;
        this.drawerviewBackground = drawerviewBackground;
        this.helper = helper;
        this.layout = layout;
        this.llBtnAnswer = llBtnAnswer;
        this.llBtnHangup = llBtnHangup;
        this.logLlyt = logLlyt;
        this.logScrl = logScrl;
        this.logViewFlyt = logViewFlyt;
        this.logo = logo;
        this.micBtn = micBtn;
        this.move1Img = move1Img;
        this.move2Img = move2Img;
        this.move3Img = move3Img;
        this.move4Img = move4Img;
        this.showLogIbtn = showLogIbtn;
        this.speakerBtn = speakerBtn;
        this.view4 = view4;
    }
}
