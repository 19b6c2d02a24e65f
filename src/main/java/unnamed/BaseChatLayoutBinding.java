/*
 * Holds the views of a data-bound list screen: a toolbar with back, exit, action and search icons,
 * a title and a count label, a search input, a progress bar and a recycler view inside a root
 * layout. A generated subclass passes each view to the constructor, which stores it in order. The
 * one non-trivial step is that loadingView is filled from the progress bar argument.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseChatLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.pelbenix.messenger.components.CustomEditText searchInput;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView exitButton;
    @NonNull
    public final android.widget.ImageView actionButton;
    @NonNull
    public final android.widget.ImageView ivSearchChats;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /** The progress bar under the name the group picker's tasks use. */
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView countText;
    @NonNull
    public final com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed titleText;

    /**
     * The first three arguments go to ViewDataBinding; each later argument fills the field of the
     * same name. No loadingView argument is taken.
     */
    protected BaseChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelbenix.messenger.components.CustomEditText searchInput, android.widget.ImageView backButton, android.widget.ImageView exitButton, android.widget.ImageView actionButton, android.widget.ImageView ivSearchChats, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout rootLayout, android.widget.ProgressBar progressBar, android.widget.RelativeLayout toolbarLayout, com.pelbenix.messenger.components.CustomTextView countText, com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.exitButton = exitButton;
        this.actionButton = actionButton;
        this.ivSearchChats = ivSearchChats;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        // Both fields point to the same ProgressBar, so showing or hiding it through either name
        // changes the one view.
        this.loadingView = progressBar;
        this.toolbarLayout = toolbarLayout;
        this.countText = countText;
        this.titleText = titleText;
    }
}
