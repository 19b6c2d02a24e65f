/*
 * Abstract data-binding base that holds a layout's editable text field and its title text view,
 * both found before construction.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class SearchBarBinding extends ViewDataBinding {
   @NonNull
   public final CustomEditText editText;
   @NonNull
   public final CustomTextView titleText;

   /**
    * Forwards the binding arguments to ViewDataBinding and keeps the two child views passed in.
    */
   public SearchBarBinding(Object bindingComponent, View view, int localFieldCount, CustomEditText editText, CustomTextView titleText) {
      super(bindingComponent, view, localFieldCount);
      this.editText = editText;
      this.titleText = titleText;
   }
}
