/*
 * Abstract data-binding holder for a call screen. It keeps non-null final references to the
 * screen's buttons, icon and avatar images, text labels, constraint containers, a linear button
 * row and two WebRTC video renderers, so screen code reaches each view directly instead of looking
 * it up. A subclass for the layout resolves the views and passes them to the single constructor,
 * which stores them once; the final fields cannot be reassigned afterward.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

import org.webrtc.SurfaceViewRenderer;

public abstract class CallScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton acceptButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView cameraIcon;
    @NonNull
    public final ImageButton chatButton;
    @NonNull
    public final ImageButton declineButton;
    @NonNull
    public final ImageButton endCallButton;
    @NonNull
    public final ImageButton muteButton;
    @NonNull
    public final ImageButton speakerButton;
    @NonNull
    public final ImageButton videoButton;
    @NonNull
    public final ImageView remoteAvatar;
    @NonNull
    public final ImageView pipIcon;
    @NonNull
    public final ImageView switchCameraIcon;
    @NonNull
    public final CustomImageView avatarImage;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final ConstraintLayout localContainer;
    @NonNull
    public final ConstraintLayout remoteContainer;
    @NonNull
    public final CustomTextView callTitle;
    @NonNull
    public final CustomTextView durationText;
    @NonNull
    public final CustomTextView nameText;
    @NonNull
    public final CustomTextView statusText;
    @NonNull
    public final CustomTextView timerText;
    @NonNull
    public final LinearLayout buttonsLayout;
    /**
     * SurfaceViewRenderer is the WebRTC view that draws video frames onto a SurfaceView; the local
     * and remote renderers come from distinct constructor arguments.
     */
    @NonNull
    public final SurfaceViewRenderer localRenderer;
    @NonNull
    public final SurfaceViewRenderer remoteRenderer;

    /**
     * Views are matched to fields purely by parameter position, and many parameters share a type,
     * so reordering arguments here or in the caller still compiles but binds the wrong view; e.g.
     * swapping the first two ImageButtons would wire acceptButton to the decline view.
     */
    public CallScreenBinding(Object object, View view, int n, ImageButton imageButton, ImageButton imageButton2, CustomTextView customTextView, CustomTextView customTextView2, CustomImageView customImageView, CustomTextView customTextView3, ImageButton imageButton3, ImageButton imageButton4, ConstraintLayout constraintLayout, ImageButton imageButton5, LinearLayout linearLayout, ConstraintLayout constraintLayout2, ImageView imageView, ConstraintLayout constraintLayout3, SurfaceViewRenderer surfaceViewRenderer, ImageView imageView2, ImageView imageView3, ImageButton imageButton6, ImageButton imageButton7, CustomTextView customTextView4, ConstraintLayout constraintLayout4, ImageView imageView4, SurfaceViewRenderer surfaceViewRenderer2, ImageView imageView5, ImageButton imageButton8, CustomTextView customTextView5) {
        // Hands the binding component, root view and count of locally observed fields to
        // ViewDataBinding before any view is stored.
        super(object, view, n);
        this.acceptButton = imageButton;
        this.declineButton = imageButton2;
        this.nameText = customTextView;
        this.statusText = customTextView2;
        this.avatarImage = customImageView;
        this.durationText = customTextView3;
        this.muteButton = imageButton3;
        this.speakerButton = imageButton4;
        this.controlsLayout = constraintLayout;
        this.endCallButton = imageButton5;
        this.buttonsLayout = linearLayout;
        this.cameraIcon = imageView;
        this.localContainer = constraintLayout3;
        this.localRenderer = surfaceViewRenderer;
        this.switchCameraIcon = imageView2;
        this.videoButton = imageButton6;
        this.chatButton = imageButton7;
        this.callTitle = customTextView4;
        this.remoteContainer = constraintLayout4;
        this.remoteAvatar = imageView4;
        this.remoteRenderer = surfaceViewRenderer2;
        this.pipIcon = imageView5;
        this.backButton = imageButton8;
        this.timerText = customTextView5;
    }
}
