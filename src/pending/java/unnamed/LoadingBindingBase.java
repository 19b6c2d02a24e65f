package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.view.aviLoading.AVLoadingIndicatorView;

public abstract class LoadingBindingBase extends ViewDataBinding {
    @NonNull
    public final AVLoadingIndicatorView avi;

    protected LoadingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AVLoadingIndicatorView avi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avi = avi;
    }
}
