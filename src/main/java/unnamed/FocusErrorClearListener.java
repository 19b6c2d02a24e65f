/*
 * Clears the input layout's error when the watched view gains focus. Losing focus leaves any error
 * shown.
 */
package unnamed;

import android.view.View;

public final class FocusErrorClearListener implements View.OnFocusChangeListener {
	public final InputFormFragment2 owner;

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			owner.binding.inputLayout.setError(null);
		}
	}

	public FocusErrorClearListener(InputFormFragment2 owner) {
		this.owner = owner;
	}
}
