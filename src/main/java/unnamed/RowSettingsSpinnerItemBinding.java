/*
 * Abstract base for a settings row binding with a title, a spinner, a download button and a
 * progress bar. Each is held in a final field set once from the constructor arguments, and a
 * subclass supplies the views from its mapped binding array.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class RowSettingsSpinnerItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView fontTitle;
    @NonNull
    public final AppCompatSpinner fontSpinner;
    @NonNull
    public final CustomTextView downloadButton;
    @NonNull
    public final ProgressBar loadingView;

    protected RowSettingsSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView fontTitle, AppCompatSpinner fontSpinner, CustomTextView downloadButton, ProgressBar loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fontTitle = fontTitle;
        this.fontSpinner = fontSpinner;
        this.downloadButton = downloadButton;
        this.loadingView = loadingView;
    }
}
