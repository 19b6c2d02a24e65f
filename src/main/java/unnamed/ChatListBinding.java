/*
 * Holds the views of a chat list layout for data binding: an icon, a title, a container, a
 * recycler view and a footer. Subclasses locate these views and pass them to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class ChatListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final CustomTextView titleView;

    /**
     * Hands the first three arguments to ViewDataBinding and keeps the five views in final fields.
     * Subclass calls must pass them in exactly this parameter order.
     */
    public ChatListBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView, LinearLayout container
            , RecyclerView recyclerView, LinearLayout footer
            , CustomTextView titleView

    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.titleView = titleView;
    }

}
