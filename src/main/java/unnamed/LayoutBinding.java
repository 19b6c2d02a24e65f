package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class LayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView abConversationList;
    @NonNull
    public final CustomTextView abTxt;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout lnEmpty;

    protected LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView abConversationList, CustomTextView abTxt, FrameLayout rootLayout, LinearLayout lnEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abConversationList = abConversationList;
        this.abTxt = abTxt;
        this.rootLayout = rootLayout;
        this.lnEmpty = lnEmpty;
    }
}
