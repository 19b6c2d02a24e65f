/*
 * Abstract data-binding holder for a chatroom list screen, keeping final references to its
 * RecyclerView, title and subtitle texts, divider, circular progress view, frame container and
 * empty-state text, all set once by the constructor from views a subclass resolves.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class ChatroomListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressCircular progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView titleText;

    /**
     * Arguments bind to fields by position; the three CustomTextView parameters share a type, so
     * swapping them compiles but mixes up the title, subtitle and empty-state texts.
     */
    public ChatroomListBinding(Object object, View view, int n, CustomTextView customTextView, RecyclerView recyclerView, CustomTextView customTextView2, View view2, ProgressCircular progressCircular, RelativeLayout relativeLayout, FrameLayout frameLayout, CustomTextView customTextView3) {
        super(object, view, n);
        this.titleText = customTextView;
        this.recyclerView = recyclerView;
        this.subtitleText = customTextView2;
        this.divider = view2;
        this.progressBar = progressCircular;
        this.container = frameLayout;
        this.emptyText = customTextView3;
    }
}
