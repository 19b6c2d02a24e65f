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
    public final ProgressCircular loadingTextView;
    @NonNull
    public final CustomTextView serverConnectTextView;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final LinearLayout searchProgress;
    @NonNull
    public final RecyclerView noResultText;

    protected ChatSearchLayout(Object _bindingComponent, View _root, int _localFieldCount, ProgressCircular loadingTextView, CustomTextView serverConnectTextView, FrameLayout content, LinearLayout searchProgress, RecyclerView noResultText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingTextView = loadingTextView;
        this.serverConnectTextView = serverConnectTextView;
        this.content = content;
        this.searchProgress = searchProgress;
        this.noResultText = noResultText;
    }
}
