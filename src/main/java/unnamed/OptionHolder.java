package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the delete dialog (layout dialog_delete): the question, and a check row such as
 * "delete for both" that the caller shows when it applies.
 */
public abstract class OptionHolder extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout checkLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView checkText;

    protected OptionHolder(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
                           TextView messageText, LinearLayout checkLayout, CheckBox checkBox, TextView checkText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.messageText = messageText;
        this.checkLayout = checkLayout;
        this.checkBox = checkBox;
        this.checkText = checkText;
    }
}
