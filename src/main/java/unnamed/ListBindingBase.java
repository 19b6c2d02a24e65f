/*
 * Holds four views of a list layout as final fields: a container, two RecyclerViews and a
 * permission text. A concrete subclass fills them by passing them to the constructor, and this
 * class adds no state beyond what ViewDataBinding keeps.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ListBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recentPhotosList;
    @NonNull
    public final RecyclerView attachGrid;
    @NonNull
    public final CustomTextView permissionText;

    /**
     * The first three arguments go to ViewDataBinding unchanged, and the four views are stored
     * exactly as given.
     */
    protected ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RecyclerView recentPhotosList, RecyclerView attachGrid, CustomTextView permissionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recentPhotosList = recentPhotosList;
        this.attachGrid = attachGrid;
        this.permissionText = permissionText;
    }
}
