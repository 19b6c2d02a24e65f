package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowSettingsSpinnerItemBinding extends ViewDataBinding {
    protected RowSettingsSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
