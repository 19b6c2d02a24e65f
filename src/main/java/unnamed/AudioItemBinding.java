/*
 * Abstract data binding for an audio list row: it only holds the row's views, which a subclass
 * constructor hands in, and passes the binding component, root view and local field count on to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.AnimCheckBox;
import com.pelbenix.messenger.view.CircleButton;

public abstract class AudioItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView infoText;
    @NonNull
    public final CustomTextView dateText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final AnimCheckBox checkBox;
    @NonNull
    public final View divider;
    @NonNull
    public final CircleButton playButton;
    @NonNull
    public final RelativeLayout itemLayout;

    /**
     * Subclasses must pass the views in this order: info, date, subtitle and title texts, check
     * box, divider, play button, then the row layout, since several share a type and a swap would
     * not be caught at compile time.
     */
    protected AudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView infoText, CustomTextView dateText, CustomTextView subtitleText, CustomTextView titleText, AnimCheckBox checkBox, View divider, CircleButton playButton, RelativeLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoText = infoText;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.divider = divider;
        this.playButton = playButton;
        this.itemLayout = itemLayout;
    }
}
