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
    public final RecyclerView attachPhotoRecyclerView;
    @NonNull
    public final RecyclerView gridLayout;
    @NonNull
    public final CustomTextView txtNoper;

    protected ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RecyclerView attachPhotoRecyclerView, RecyclerView gridLayout, CustomTextView txtNoper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.attachPhotoRecyclerView = attachPhotoRecyclerView;
        this.gridLayout = gridLayout;
        this.txtNoper = txtNoper;
    }
}
