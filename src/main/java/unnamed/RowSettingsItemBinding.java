/*
 * Abstract base for a settings row binding that exposes its icon ImageView and title
 * CustomTextView as final fields, filled from the views a subclass passes in after the data
 * binding base is set up.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class RowSettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CustomTextView title;

    protected RowSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, CustomTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
