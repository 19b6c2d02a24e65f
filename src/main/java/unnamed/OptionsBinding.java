/*
 * Data-binding class that holds two cards, a container, a switch and a title and subtitle text
 * view for an options layout. The constructor passes obj, root and i to ViewDataBinding and stores
 * those views in final fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class OptionsBinding extends ViewDataBinding {
    public static final int defaultState = 0;
    @NonNull
    public final CardView firstCard;
    @NonNull
    public final CardView secondCard;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomSwitch toggle;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomTextView subtitleView;

    /**
     * The container field takes the third LinearLayout argument, linearLayout3. The two
     * CustomTextView arguments go to title and then subtitle, so order matters wherever types
     * repeat.
     */
    public OptionsBinding(Object obj, View root, int i,
                          CardView cardView, CardView cardView2, LinearLayout linearLayout,
                          LinearLayout linearLayout2, LinearLayout linearLayout3,
                          CustomSwitch customSwitch,
                          CustomTextView customTextView, CustomTextView customTextView2) {
        super(obj, root, i);
        this.container = linearLayout3;
        this.firstCard = cardView;
        this.secondCard = cardView2;
        this.toggle = customSwitch;
        this.titleView = customTextView;
        this.subtitleView = customTextView2;
    }
}
