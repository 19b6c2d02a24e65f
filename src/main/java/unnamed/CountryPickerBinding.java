package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a search bar holding a container, a results list and the text input.
 */
public abstract class CountryPickerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.pelbenix.messenger.components.CustomEditText searchInput;

    /**
     * Parameter order, list before container, must match the generated subclass that calls it.
     */
    public CountryPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.LinearLayout container,
        com.pelbenix.messenger.components.CustomEditText searchInput
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.searchInput = searchInput;
    }

}
