/*
 * Abstract data binding base keeping four view references: a RecyclerView, a text view, a
 * FrameLayout container and a LinearLayout named emptyView. Each is final, marked @NonNull and
 * assigned once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class LayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView textView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout emptyView;

    protected LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, CustomTextView textView, FrameLayout container, LinearLayout emptyView) {
        // Only the root and the observed-field count go to ViewDataBinding; the subclass supplies
        // the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.container = container;
        this.emptyView = emptyView;
    }
}
