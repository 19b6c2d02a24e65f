/*
 * Abstract data binding that keeps the views of a layout as final fields; a concrete binding finds
 * the views and passes them to the protected constructor, which stores each one once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class GroupCreateBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView avatarImage;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomButton createButton;
    @NonNull
    public final CustomEditText descriptionInput;
    @NonNull
    public final CustomEditText identifierInput;
    @NonNull
    public final CustomTextView linkPrefixText;
    @NonNull
    public final CustomTextView linkTitle;
    /**
     * This is the field whose text GroupNameWatcher copies into the state and from which
     * GroupNameKeyListener moves focus on Enter.
     */
    @NonNull
    public final CustomEditText nameInput;
    @NonNull
    public final CustomTextView privateHint;
    @NonNull
    public final CustomTextView publicHint;
    /**
     * GroupTypeChangeListener reads this button's own checked state, not the radio group's checked
     * id, to choose between public and private.
     */
    @NonNull
    public final CustomRadioButton publicOption;
    @NonNull
    public final RadioGroup typeGroup;
    @NonNull
    public final CustomTextView typeHint;
    @NonNull
    public final CustomTextView typeTitle;

    public final CustomTextView counterText;

    /**
     * Arguments are stored by position into the same-named fields, so a caller that swaps two
     * views of one type still compiles but stores them in each other's fields.
     */
    protected GroupCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView avatarImage, LinearLayout container, CustomButton createButton, CustomEditText descriptionInput, CustomEditText identifierInput, CustomTextView linkPrefixText, CustomTextView linkTitle, CustomEditText nameInput, CustomTextView privateHint, CustomTextView publicHint, CustomRadioButton publicOption, RadioGroup typeGroup, CustomTextView typeHint, CustomTextView typeTitle, CustomTextView counterText) {
        // The binding component, root and local field count go to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.container = container;
        this.createButton = createButton;
        this.descriptionInput = descriptionInput;
        this.identifierInput = identifierInput;
        this.linkPrefixText = linkPrefixText;
        this.linkTitle = linkTitle;
        this.nameInput = nameInput;
        this.privateHint = privateHint;
        this.publicHint = publicHint;
        this.publicOption = publicOption;
        this.typeGroup = typeGroup;
        this.typeHint = typeHint;
        this.typeTitle = typeTitle;
        this.counterText = counterText;
    }
}
