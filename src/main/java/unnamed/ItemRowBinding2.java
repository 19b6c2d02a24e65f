/*
 * An abstract data-binding base for a row layout. It exposes the badge, container, icon, divider
 * line, photo, row text, time and title views as fields set once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public abstract class ItemRowBinding2 extends ViewDataBinding {

    @NonNull
    public final CustomTextView badge;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View line;

    @NonNull
    public final CustomImageView photo;

    @NonNull
    public final CustomTextView rowText;

    @NonNull
    public final EmojiTextViewUnparsed rowTime;

    @NonNull
    public final CustomTextView title;

    /**
     * iconBackground and premiumContainer are accepted but not stored, so they cannot be reached
     * through this binding. The other views should be non-null, as the field annotations promise.
     */
    public ItemRowBinding2(Object _bindingComponent, View _root, int _localFieldCount, View line, ImageView iconBackground, ImageView icon, CustomImageView photo, CustomTextView rowText, EmojiTextViewUnparsed rowTime, CustomTextView title, RelativeLayout container, LinearLayout premiumContainer, CustomTextView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.icon = icon;
        this.photo = photo;
        this.rowText = rowText;
        this.rowTime = rowTime;
        this.title = title;
        this.container = container;
        this.badge = badge;
    }
}
