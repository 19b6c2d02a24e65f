/*
 * Holds typed references to the five children of a message-list layout: a container, an
 * empty-state view, the RecyclerView, a loading container and a SwipeRefreshLayout. They are
 * passed in after the base ViewDataBinding setup and never change.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseMessageListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;


    public BaseMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout messageListContainer, LinearLayout emptyMessageView
            , RecyclerView messageRecyclerView, FrameLayout loadingContainer
            , SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter names differ from the fields. messageListContainer becomes container,
        // emptyMessageView becomes emptyView and messageRecyclerView becomes recyclerView.
        this.container = messageListContainer;
        this.emptyView = emptyMessageView;
        this.recyclerView = messageRecyclerView;
        this.loadingContainer = loadingContainer;
        this.refreshLayout = refreshLayout;

    }

}
