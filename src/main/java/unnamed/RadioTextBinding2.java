/*
 * Data-binding class for a layout holding a radio button and a text view, exposing both as
 * non-null fields.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class RadioTextBinding2 extends ViewDataBinding {

	@NonNull
	public final CustomRadioButton radioButton;
	@NonNull
	public final CustomTextView textView;

	public RadioTextBinding2(Object obj, View view, int i, CustomRadioButton customRadioButton, CustomTextView customTextView) {
		// The binding component, root view and local field count go unchanged to ViewDataBinding.
		super(obj, view, i);
		this.radioButton = customRadioButton;
		this.textView = customTextView;
	}
}
