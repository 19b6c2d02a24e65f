package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public abstract class RowCategoriesListBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivOrder;
    @NonNull
    public final LinearLayout llDeleteCategory;
    @NonNull
    public final EmojiTextViewUnparsed tvCategoryName;

    protected RowCategoriesListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, ImageView ivOrder, LinearLayout llDeleteCategory, EmojiTextViewUnparsed tvCategoryName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivOrder = ivOrder;
        this.llDeleteCategory = llDeleteCategory;
        this.tvCategoryName = tvCategoryName;
    }
}
