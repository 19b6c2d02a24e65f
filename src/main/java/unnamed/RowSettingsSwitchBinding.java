/*
 * Abstract base for a settings switch row binding that keeps a switch, an icon, a title, a header
 * and a plain View as final fields. The subclass constructor passes the views once the data
 * binding base is initialised, and the fields cannot be reassigned afterwards.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class RowSettingsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final CustomSwitch checkbox;
    @NonNull
    public final AppCompatImageView imgIcon;
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final View view2;
    @NonNull
    public final CustomTextView header;

    protected RowSettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomSwitch checkbox, AppCompatImageView imgIcon, CustomTextView title, View view2, CustomTextView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.imgIcon = imgIcon;
        this.title = title;
        this.view2 = view2;
        this.header = header;
    }
}
