/*
 * Keeps final references to the views of the SIP call screen layout: buttons, text views, images,
 * frames, the constraint layout, a scroll view and one plain view. A subclass constructor supplies
 * all 26 references. This class passes the first three arguments to ViewDataBinding and copies
 * each of the rest into the field of the same name. No method here reads or changes them; all
 * behaviour lives in code that holds the binding.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SipCallBinding extends ViewDataBinding {
    /**
     * First of seven ImageButton fields; the others are dialPadBtn, answerButton, endCallButton,
     * muteButton, showLogIbtn and speakerButton.
     */
    @NonNull
    public final android.widget.ImageButton bluetoothBtn;
    /**
     * One of five CustomTextView fields, with statusText, durationText, nameText and numberText.
     */
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView callBadgeTv;
    @NonNull
    public final android.widget.FrameLayout callFrame;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView statusText;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView durationText;
    /**
     * A CustomImageView, as is drawerviewBackground; only their position in the constructor tells
     * the two apart.
     */
    @NonNull
    public final com.pelbenix.messenger.components.CustomImageView avatarImage;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView nameText;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView numberText;
    @NonNull
    public final android.widget.ImageButton dialPadBtn;
    @NonNull
    public final com.pelbenix.messenger.components.CustomImageView drawerviewBackground;
    @NonNull
    public final android.widget.ImageView helper;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final android.widget.ImageButton answerButton;
    @NonNull
    public final android.widget.ImageButton endCallButton;
    @NonNull
    public final android.widget.LinearLayout logLlyt;
    @NonNull
    public final com.pelbenix.messenger.view.MyNestedScrollView scrollView;
    @NonNull
    public final android.widget.FrameLayout logViewFlyt;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.widget.ImageButton muteButton;
    /**
     * The four drag views share one type and sit next to each other in the argument list, so their
     * order there decides which view each field gets.
     */
    @NonNull
    public final android.widget.ImageView dragViewOne;
    @NonNull
    public final android.widget.ImageView dragViewTwo;
    @NonNull
    public final android.widget.ImageView dragViewThree;
    @NonNull
    public final android.widget.ImageView dragViewFour;
    @NonNull
    public final android.widget.ImageButton showLogIbtn;
    @NonNull
    public final android.widget.ImageButton speakerButton;
    /**
     * Typed only as View, the most general type here, so callers that need more must cast.
     */
    @NonNull
    public final android.view.View view4;

    /**
     * All arguments after _localFieldCount follow the field order above. Since many share a type,
     * a swapped pair compiles and binds the wrong view without any error.
     */
    protected SipCallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton bluetoothBtn, com.pelbenix.messenger.components.CustomTextView callBadgeTv, android.widget.FrameLayout callFrame, com.pelbenix.messenger.components.CustomTextView statusText, com.pelbenix.messenger.components.CustomTextView durationText, com.pelbenix.messenger.components.CustomImageView avatarImage, com.pelbenix.messenger.components.CustomTextView nameText, com.pelbenix.messenger.components.CustomTextView numberText, android.widget.ImageButton dialPadBtn, com.pelbenix.messenger.components.CustomImageView drawerviewBackground, android.widget.ImageView helper, androidx.constraintlayout.widget.ConstraintLayout layout, android.widget.ImageButton answerButton, android.widget.ImageButton endCallButton, android.widget.LinearLayout logLlyt, com.pelbenix.messenger.view.MyNestedScrollView scrollView, android.widget.FrameLayout logViewFlyt, android.widget.ImageView logo, android.widget.ImageButton muteButton, android.widget.ImageView dragViewOne, android.widget.ImageView dragViewTwo, android.widget.ImageView dragViewThree, android.widget.ImageView dragViewFour, android.widget.ImageButton showLogIbtn, android.widget.ImageButton speakerButton, android.view.View view4) {
        // Must come first. ViewDataBinding keeps the root view and sets up tracking for
        // _localFieldCount observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bluetoothBtn = bluetoothBtn;
        this.callBadgeTv = callBadgeTv;
        this.callFrame = callFrame;
        this.statusText = statusText;
        this.durationText = durationText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.numberText = numberText;
        this.dialPadBtn = dialPadBtn;
        this.drawerviewBackground = drawerviewBackground;
        this.helper = helper;
        this.layout = layout;
        this.answerButton = answerButton;
        this.endCallButton = endCallButton;
        this.logLlyt = logLlyt;
        this.scrollView = scrollView;
        this.logViewFlyt = logViewFlyt;
        this.logo = logo;
        this.muteButton = muteButton;
        this.dragViewOne = dragViewOne;
        this.dragViewTwo = dragViewTwo;
        this.dragViewThree = dragViewThree;
        this.dragViewFour = dragViewFour;
        this.showLogIbtn = showLogIbtn;
        this.speakerButton = speakerButton;
        this.view4 = view4;
    }
}
