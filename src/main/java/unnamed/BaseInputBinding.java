/*
 * Holds the views of a data-bound username editor: a root constraint layout, the username input,
 * an at-sign icon beside it, and character-count and description labels. A generated subclass
 * passes each view in, and the constructor stores it unchanged.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseInputBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.pelbenix.messenger.components.CustomEditText edittextEditprofileUsername;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageviewProfileAtsign;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView textviewEditprofileCharcount;
    @NonNull
    public final com.pelbenix.messenger.components.CustomTextView textviewEditprofileDescription;

    /**
     * The first three arguments go to ViewDataBinding as the binding component, root view and
     * count of observable fields. The rest fill the fields of the same names.
     */
    protected BaseInputBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.pelbenix.messenger.components.CustomEditText edittextEditprofileUsername, androidx.appcompat.widget.AppCompatImageView imageviewProfileAtsign, com.pelbenix.messenger.components.CustomTextView textviewEditprofileCharcount, com.pelbenix.messenger.components.CustomTextView textviewEditprofileDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.edittextEditprofileUsername = edittextEditprofileUsername;
        this.imageviewProfileAtsign = imageviewProfileAtsign;
        this.textviewEditprofileCharcount = textviewEditprofileCharcount;
        this.textviewEditprofileDescription = textviewEditprofileDescription;
    }
}
