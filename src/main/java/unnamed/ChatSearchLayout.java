/*
 * Data-binding base for the chat search screen, holding five non-null views: the circular progress
 * view, the title, the root frame, the searchProgress row and the result list. A subclass supplies
 * the found views to the protected constructor. The binding component, root and local field count
 * go up to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class ChatSearchLayout extends ViewDataBinding {
    @NonNull
    public final ProgressCircular progressBar;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout searchProgress;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Assigns each view to its field in argument order.
     */
    protected ChatSearchLayout(Object _bindingComponent, View _root, int _localFieldCount, ProgressCircular progressBar, CustomTextView titleView, FrameLayout rootLayout, LinearLayout searchProgress, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.searchProgress = searchProgress;
        this.recyclerView = recyclerView;
    }
}
