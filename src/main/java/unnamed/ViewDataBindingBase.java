/*
 * Data-binding base class exposing a title, a subtitle, a RelativeLayout container and an avatar
 * image view from one inflated layout, all kept in final fields.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ViewDataBindingBase extends ViewDataBinding {


    /**
     * The first three arguments go unchanged to ViewDataBinding; the four views follow in the
     * order title, subtitle, container, avatar.
     */
    public ViewDataBindingBase(Object obj, View view, int i, CustomTextView customtextview,
                               CustomTextView customtextview1, RelativeLayout relativelayout, CustomImageView customimageview) {
        super(obj, view, i);
        titleView = customtextview;
        subtitleView = customtextview1;
        container = relativelayout;
        avatarView = customimageview;

    }

    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomTextView subtitleView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final CustomImageView avatarView;

}
