/*
 * Abstract data-binding holder for a settings layout made of a root linear layout, a card view and
 * the recycler view listViewLanguages; it forwards the binding component, root and field count to
 * ViewDataBinding and keeps the three views as given.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLanguageSettingsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardview;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listViewLanguages;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    protected BaseLanguageSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardview, androidx.recyclerview.widget.RecyclerView listViewLanguages, android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardview = cardview;
        this.listViewLanguages = listViewLanguages;
        this.rootLayout = rootLayout;
    }
}
