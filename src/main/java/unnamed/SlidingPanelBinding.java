package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.view.slidinguppanel.SlidingUpPanelLayout;

/**
 * Data-binding class that holds a SlidingUpPanelLayout along with a ChatBinding and a
 * PanelFooterView.
 */
public abstract class SlidingPanelBinding extends ViewDataBinding {
    @NonNull
    public final SlidingUpPanelLayout slidingPanel;
    @NonNull
    public final ChatBinding headerView;
    @NonNull
    public final PanelFooterView footerView;

    public SlidingPanelBinding(Object obj, View root, int i,
                               SlidingUpPanelLayout panelLayout, ChatBinding body, PanelFooterView footer) {

        super(obj, root, i);
        this.slidingPanel = panelLayout;
        // The ChatBinding argument named body is stored in the field named headerView.
        this.headerView = body;
        this.footerView = footer;
    }
}
