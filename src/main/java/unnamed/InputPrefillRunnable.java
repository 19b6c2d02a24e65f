/*
 * Moves the cursor of the input builder's field to the end of its current text.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class InputPrefillRunnable implements Runnable {
    public final AlertDialog.InputBuilder builder;
    public final CharSequence prefill;

    public InputPrefillRunnable(AlertDialog.InputBuilder builder, CharSequence prefill) {
        this.builder = builder;
        this.prefill = prefill;
    }

    @Override
    public void run() {
        // A selection at length() puts the caret after the last character, for example at 5 for a
        // five-character text.
        builder.inputBinding.inputField.setSelection(builder.inputBinding.inputField.length());
    }
}
