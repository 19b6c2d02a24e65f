package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomButton;

/**
 * Data binding for a list layout with an action button, card, recycler and container.
 */
public abstract class ActivityCacheSettingBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton actionButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * The first three arguments go straight to ViewDataBinding; the views are kept as the bound
     * fields.
     */
    public ActivityCacheSettingBinding(Object obj, View view, int i, CustomButton button, CardView cardView, RecyclerView recyclerView, LinearLayout container) {
        super(obj, view, i);
        this.actionButton = button;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.containerLayout = container;
    }
}
