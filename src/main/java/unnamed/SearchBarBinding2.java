/*
 * Data-binding holder for a search bar layout that keeps only one view reference. The constructor
 * receives the edit text, icon and label views but does not store them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class SearchBarBinding2 extends ViewDataBinding
{
    @NonNull
    public final View root;

    /**
     * root goes to ViewDataBinding, while the last argument, root2, becomes the public root field,
     * so the two can differ.
     */
    public SearchBarBinding2(final Object _ref, final View root, final int n2, final CustomEditText editText, final AppCompatImageView appCompatImageView, final CustomTextView customTextView, final View root2)
    {
        super(_ref, root, n2);
        this.root = root2;
    }
}
