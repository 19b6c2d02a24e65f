/*
 * Abstract data-binding class for the message option bar: its constructor hands the binding
 * component, root and local field count to ViewDataBinding and keeps each child view in a final
 * field, so callers reach the divider, the action icons and the counter directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ComposeOptionbarBinding extends ViewDataBinding {
    @NonNull
    public final View dividerOptionBar;
    @NonNull
    public final ImageView icForward;
    @NonNull
    public final ImageView icForwardQuote;
    @NonNull
    public final ImageView iconBack;
    @NonNull
    public final ImageView iconCopy;
    /**
     * Unlike the other children, the counter is a text view rather than an image.
     */
    @NonNull
    public final CustomTextView iconCounter;
    @NonNull
    public final ImageView iconDelete;
    @NonNull
    public final ImageView iconReply;

    /**
     * The NonNull fields expect every view argument to be non-null, though nothing here checks
     * them.
     */
    protected ComposeOptionbarBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerOptionBar, ImageView icForward, ImageView icForwardQuote, ImageView iconBack, ImageView iconCopy, CustomTextView iconCounter, ImageView iconDelete, ImageView iconReply) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerOptionBar = dividerOptionBar;
        this.icForward = icForward;
        this.icForwardQuote = icForwardQuote;
        this.iconBack = iconBack;
        this.iconCopy = iconCopy;
        this.iconCounter = iconCounter;
        this.iconDelete = iconDelete;
        this.iconReply = iconReply;
    }
}
