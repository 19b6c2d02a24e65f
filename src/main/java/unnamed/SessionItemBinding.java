/*
 * Data-binding base class for an ActiveSession: an icon, title, subtitle, detail and extra text
 * views, and a bindable item field. Subclasses implement setItem.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class SessionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomTextView subtitleView;
    @NonNull
    public final CustomTextView detailView;
    @NonNull
    public final CustomTextView extraView;
    @Bindable
    public ActiveSession item;

    public SessionItemBinding(Object obj, View view, int i, ImageView imageview, CustomTextView customtextview, CustomTextView customtextview1, CustomTextView customtextview2, CustomTextView customtextview3) {
        super(obj, view, i);
        icon = imageview;
        titleView = customtextview;
        subtitleView = customtextview1;
        detailView = customtextview2;
        extraView = customtextview3;
    }

    /**
     * Accepts null.
     */
    public abstract void setItem(@Nullable ActiveSession activesession);
}
