/*
 * Data-binding holder for a contact row whose avatar, title and subtitle views become final
 * non-null fields once ViewDataBinding is built.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class ContactRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;

    /**
     * titleText and subtitleText share a type, so only the argument order decides which view is
     * which.
     */
    public ContactRowBinding(Object obj, View view, int i,
                                ImageView avatarView, CustomTextView titleText, CustomTextView subtitleText) {
        super(obj, view, i);
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
