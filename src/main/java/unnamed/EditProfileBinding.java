package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Generated binding base for the single-field profile edit layout: a title, an input with its
 * subtitle (the counter/hint line) and a status icon.
 */
public abstract class EditProfileBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomTextView subtitleView;
    @NonNull
    public final CustomEditText inputView;
    @NonNull
    public final ImageView icon;

    public EditProfileBinding(Object obj, View view, int i, ConstraintLayout root, CustomTextView titleView,
                              CustomTextView subtitleView, CustomEditText inputView, ImageView icon) {
        super(obj, view, i);
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputView = inputView;
        this.icon = icon;
    }
}
