/*
 * Data-binding holder for a chat entry layout that keeps typed references to its header binding,
 * avatar, container, badge, status and mute icons, nested media item binding and title. A
 * generated subclass supplies the views through the constructor, and the references are final.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ChatBinding extends ViewDataBinding {
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final CustomImageView avatar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CustomImageView badge;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatImageView muteIcon;
    @NonNull
    public final MediaItemBinding mediaBinding;
    @NonNull
    public final CustomTextView title;

    /**
     * The first three arguments go straight to ViewDataBinding; each of the others is stored in
     * the field of the same name.
     */
    public ChatBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderBinding header, CustomImageView avatar, ConstraintLayout container, CustomImageView badge, AppCompatImageView statusIcon, AppCompatImageView muteIcon, MediaItemBinding mediaBinding, CustomTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.avatar = avatar;
        this.container = container;
        this.badge = badge;
        this.statusIcon = statusIcon;
        this.muteIcon = muteIcon;
        this.mediaBinding = mediaBinding;
        this.title = title;
    }
}
