/*
 * Abstract data-binding class that holds final references to the views of a list screen. The
 * screen has a recycler, a search view, a progress indicator, an empty-state image and header
 * texts. Its constructor is the only place the fields are set, so each reference stays fixed for
 * the binding's lifetime. Callers reach the views through these public fields instead of looking
 * them up.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.materialSearchView.MaterialSearchView;

public abstract class SearchListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialSearchView searchView;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final ProgressCircular progress;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final View divider;

    public SearchListBinding(Object component, View root, int index, FrameLayout frameContainer, RecyclerView recyclerView, MaterialSearchView searchView, ImageView emptyImage, ProgressCircular progress, ConstraintLayout contentLayout, CustomTextView titleText, CustomTextView subtitleText, View divider) {
        // ViewDataBinding receives component, root and index first, as Java requires of a super
        // call. Each view argument is then stored in the field of the same name. The fields are
        // @NonNull, so callers must pass a non-null view for every argument.
        super(component, root, index);
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.emptyImage = emptyImage;
        this.progress = progress;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
