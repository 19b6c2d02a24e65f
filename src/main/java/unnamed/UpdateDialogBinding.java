/*
 * Abstract data-binding base that holds six views of a dialog layout: two buttons, a ScrollView
 * and three text views.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class UpdateDialogBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton primaryButton;
    @NonNull
    public final CustomButton secondaryButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomTextView messageView;
    @NonNull
    public final CustomTextView footerView;

    /**
     * View arguments map to fields in order: the first button to primaryButton, the second to
     * secondaryButton, then scrollView, and the three text views to titleView, messageView and
     * footerView. obj, view and i2 pass unchanged to ViewDataBinding.
     */
    public UpdateDialogBinding(Object obj, View view, int i2, CustomButton customButton, CustomButton customButton2, ScrollView scrollView, CustomTextView textView, CustomTextView textView2, CustomTextView textView3) {
        super(obj, view, i2);
        this.primaryButton = customButton;
        this.secondaryButton = customButton2;
        this.scrollView = scrollView;
        this.titleView = textView;
        this.messageView = textView2;
        this.footerView = textView3;
    }
}
