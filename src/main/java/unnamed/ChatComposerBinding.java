/*
 * Abstract data-binding holder for a view made of two CustomEditText inputs, a CustomImageView, an
 * AppCompatImageView and two CustomTextViews, all exposed as final non-null fields.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ChatComposerBinding extends ViewDataBinding {
    @NonNull public final CustomEditText leftInput;
    @NonNull public final CustomEditText rightInput;
    @NonNull public final CustomImageView actionImage;
    @NonNull public final AppCompatImageView logoImage;
    @NonNull public final CustomTextView titleText;
    @NonNull public final CustomTextView subtitleText;

    public ChatComposerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomEditText leftInput, CustomEditText rightInput, CustomImageView actionImage,
            AppCompatImageView logoImage, CustomTextView titleText, CustomTextView subtitleText) {
        // The first three arguments go straight to ViewDataBinding; the six views are stored as
        // given and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftInput = leftInput;
        this.rightInput = rightInput;
        this.actionImage = actionImage;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
