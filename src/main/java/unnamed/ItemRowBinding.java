/*
 * Abstract data-binding class for a row made of an icon, a title text view and a container layout;
 * a subclass passes the views in and the final fields keep them for the binding's life.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class ItemRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final LinearLayout container;

    public ItemRowBinding(Object obj, View view, int i, ImageView imageView, CustomTextView customTextView, LinearLayout linearLayout) {
        // Passes the binding component, root view and count of observed fields to ViewDataBinding.
        super(obj, view, i);
        this.icon = imageView;
        this.titleView = customTextView;
        this.container = linearLayout;
    }
}
