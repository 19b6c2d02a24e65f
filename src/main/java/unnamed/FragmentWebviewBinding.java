/*
 * Holds the views of a web page screen in final fields, each set once by the constructor from
 * views a subclass passes in. No data is bound here; the class only makes the web view, its
 * loading indicator, the no-access text and two frame containers reachable.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.view.CustomWebview;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout customViewContainer;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ProgressCircular marketfragmentLoading;
    @NonNull
    public final CustomWebview marketfragmentWebview;
    @NonNull
    public final FrameLayout rootviewMarketfreagment;
    @NonNull
    public final CustomTextView textviewMarketfreagmentNointernetaccess;

    /**
     * Two parameters share the FrameLayout type, so swapping customViewContainer and
     * rootviewMarketfreagment in a caller compiles but stores each in the other's field.
     */
    protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout customViewContainer, LinearLayout rootLayout, ProgressCircular marketfragmentLoading, CustomWebview marketfragmentWebview, FrameLayout rootviewMarketfreagment, CustomTextView textviewMarketfreagmentNointernetaccess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customViewContainer = customViewContainer;
        this.rootLayout = rootLayout;
        this.marketfragmentLoading = marketfragmentLoading;
        this.marketfragmentWebview = marketfragmentWebview;
        this.rootviewMarketfreagment = rootviewMarketfreagment;
        this.textviewMarketfreagmentNointernetaccess = textviewMarketfreagmentNointernetaccess;
    }
}
