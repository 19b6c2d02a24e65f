/*
 * Data-binding holder for a download list item that exposes its check box, separator, three text
 * views, container and progress view as final non-null fields. The constructor passes the binding
 * component, root view and int to ViewDataBinding, then assigns each child view in argument order.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.gallery_picker.components.CheckBox;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.ProgressDownload;

public abstract class DownloadItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final View separator;

    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView sizeText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressDownload progressBar;

    /**
     * The three CustomTextView arguments share a type, so reordering them compiles yet binds each
     * text to the wrong field.
     */
    public DownloadItemBinding(Object obj, View view, int i,
                                  CheckBox checkBox, View separator, CustomTextView titleText,
                                  CustomTextView subtitleText, CustomTextView sizeText, ConstraintLayout container, ProgressDownload progressBar) {
        super(obj, view, i);
        this.checkBox = checkBox;
        this.separator = separator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.sizeText = sizeText;
        this.container = container;
        this.progressBar = progressBar;
    }
}
