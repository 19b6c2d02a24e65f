/*
 * Data-binding class that holds typed references to a layout's submit button, chip group,
 * autocomplete input, container, title and subtitle. The constructor passes obj, root and i to
 * ViewDataBinding and stores the views in final fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomAutoCompleteTextView;
import com.pelbenix.messenger.components.CustomMaterialButton;
import com.pelbenix.messenger.components.CustomTextView;
import com.google.android.material.chip.ChipGroup;

public abstract class ChipInputBinding extends ViewDataBinding {
    @NonNull
    public final CustomMaterialButton submitButton;
    @NonNull
    public final ChipGroup tagGroup;
    @NonNull
    public final CustomAutoCompleteTextView inputField;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomTextView subtitleView;

    /**
     * Views are matched to fields by argument position. The two CustomTextView arguments share a
     * type, so swapping them would compile and silently exchange the title and the subtitle.
     */
    public ChipInputBinding(Object obj, View root, int i,
                            CustomMaterialButton submitButton, ChipGroup tagGroup,
                            ConstraintLayout layout, CustomAutoCompleteTextView inputField,
                            LinearLayout container,
                            CustomTextView titleView, CustomTextView subtitleView) {
        super(obj, root, i);
        this.submitButton = submitButton;
        this.tagGroup = tagGroup;
        this.inputField = inputField;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
