/*
 * Abstract binding for a section header of ItemList that holds a LinearLayout, a title text, an
 * action text and a divider, stored once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

/** Binding of layout header: a section header of ItemList. */
public abstract class ItemListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final CustomTextView actionButton;
    @NonNull
    public final View divider;

    /**
     * The first three arguments go to ViewDataBinding unchanged; the four views follow in the
     * order layout, title, action, divider.
     */
    public ItemListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout, CustomTextView title, CustomTextView actionButton, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.title = title;
        this.actionButton = actionButton;
        this.divider = divider;
    }
}
