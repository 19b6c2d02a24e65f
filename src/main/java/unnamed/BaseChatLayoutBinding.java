package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseChatLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.pelbenix.messenger.components.CustomEditText etSearch;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivClearSearch;
    @NonNull
    public final android.widget.ImageView ivDone;
    @NonNull
    public final android.widget.ImageView ivSearchChats;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.LinearLayout lnParent;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout toolbar;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView tvSelectionCount;
    @NonNull
    public final com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed tvTitle;

    protected BaseChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelbenix.messenger.components.CustomEditText etSearch, android.widget.ImageView ivBack, android.widget.ImageView ivClearSearch, android.widget.ImageView ivDone, android.widget.ImageView ivSearchChats, androidx.recyclerview.widget.RecyclerView listView, android.widget.LinearLayout lnParent, android.widget.ProgressBar progressBar, android.widget.RelativeLayout toolbar, com.pelbenix.messenger.components.CustomTextView tvSelectionCount, com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClearSearch = ivClearSearch;
        this.ivDone = ivDone;
        this.ivSearchChats = ivSearchChats;
        this.listView = listView;
        this.lnParent = lnParent;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvSelectionCount = tvSelectionCount;
        this.tvTitle = tvTitle;
    }
}
