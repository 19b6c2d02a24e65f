/*
 * Holds the eighteen views of the live stream screen as final fields, filled by a concrete
 * subclass through the constructor. It adds no methods of its own beyond those of ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.pelbenix.messenger.components.CustomEditText;

public abstract class LiveStreamBinding extends ViewDataBinding {
    @NonNull
    public final ImageView idleBackground;
    @NonNull
    public final ImageButton qualityButton;
    @NonNull
    public final FrameLayout startButton;
    @NonNull
    public final CustomEditText messageInput;
    @NonNull
    public final TextInputLayout chatPanel;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View idleOverlay;
    @NonNull
    public final ImageView liveIndicator;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView topBar;
    @NonNull
    public final ImageView flashButton;
    @NonNull
    public final ImageView idleIcon;
    @NonNull
    public final ImageView switchCameraButton;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final ImageButton settingsButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Views are assigned by position, and many share a type: seven ImageViews, three FrameLayouts,
     * two ImageButtons and two TextViews. A subclass that passes two same-typed views in the wrong
     * order still compiles and binds the wrong view to a field.
     */
    protected LiveStreamBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView idleBackground, ImageButton qualityButton, FrameLayout startButton, CustomEditText messageInput, TextInputLayout chatPanel, FrameLayout contentContainer, FrameLayout frame, View idleOverlay, ImageView liveIndicator, ImageView closeButton, ImageView topBar, ImageView flashButton, ImageView idleIcon, ImageView switchCameraButton, ConstraintLayout bottomBar, ImageButton settingsButton, TextView statusText, TextView subtitleText) {
        // The first three arguments go to ViewDataBinding unchanged; _localFieldCount is the
        // number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.idleBackground = idleBackground;
        this.qualityButton = qualityButton;
        this.startButton = startButton;
        this.messageInput = messageInput;
        this.chatPanel = chatPanel;
        this.contentContainer = contentContainer;
        this.frame = frame;
        this.idleOverlay = idleOverlay;
        this.liveIndicator = liveIndicator;
        this.closeButton = closeButton;
        this.topBar = topBar;
        this.flashButton = flashButton;
        this.idleIcon = idleIcon;
        this.switchCameraButton = switchCameraButton;
        this.bottomBar = bottomBar;
        this.settingsButton = settingsButton;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
    }
}
