/*
 * Turns a TextInputLayout's end icon into a show or hide toggle for its EditText. The masked state
 * is read only from the transformation method: isPasswordVisible returns true when the text is
 * masked, and the icon is checked when it is not. attach sets the icon, its description and its
 * click handler, registers the attach and end-icon-change listeners, and masks password-type
 * inputs from the start. A text watcher re-syncs the checked state before each edit.
 */
package unnamed;

import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public final TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Keeps the icon's checked state in step with masking before every edit.
            PasswordToggleEndIconDelegate.this.endIconView.setChecked(!PasswordToggleEndIconDelegate.isPasswordVisible(PasswordToggleEndIconDelegate.this));
        }
    };
    public final TextInputLayout.OnEditTextAttachedListener layoutListener = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(@NonNull TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            // Makes the end icon visible and checkable whenever an EditText attaches, then syncs
            // its checked state.
            textInputLayout.setEndIconVisible(true);
            textInputLayout.setEndIconCheckable(true);
            PasswordToggleEndIconDelegate.this.endIconView.setChecked(!PasswordToggleEndIconDelegate.isPasswordVisible(PasswordToggleEndIconDelegate.this));
            // Removing before adding keeps exactly one watcher registered when an EditText is
            // attached more than once.
            editText.removeTextChangedListener(PasswordToggleEndIconDelegate.this.passwordWatcher);
            editText.addTextChangedListener(PasswordToggleEndIconDelegate.this.passwordWatcher);
        }
    };
    public final TextInputLayout.OnEndIconChangedListener errorListener = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(@NonNull TextInputLayout textInputLayout, int i) {
            EditText editText = textInputLayout.getEditText();
            // Acts only when the reported mode is 1. The text is masked again, and the watcher is
            // removed on a later post rather than inside this callback.
            if (editText != null && i == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.removeTextChangedListener(PasswordToggleEndIconDelegate.this.passwordWatcher);
                    }
                });
            }
        }
    };

    @Override
    public void attach() {
        // Sets the eye drawable and its accessibility description taken from the layout's
        // resources.
        this.inputLayout.setEndIconDrawable(AppCompatResources.getDrawable(this.context, DesignDrawables.design_password_eye));
        TextInputLayout textInputLayout = this.inputLayout;
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(DesignStrings.password_toggle_content_description));
        this.inputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editText = PasswordToggleEndIconDelegate.this.inputLayout.getEditText();
                if (editText != null) {
                    // Saves the cursor position first so it can be restored after the
                    // transformation changes. A value below 0 means there is no cursor, and it is
                    // not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // Masked text is revealed by clearing the transformation; unmasked text is
                    // masked again.
                    if (PasswordToggleEndIconDelegate.isPasswordVisible(PasswordToggleEndIconDelegate.this)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    PasswordToggleEndIconDelegate.this.inputLayout.o();
                }
            }
        });
        this.inputLayout.a(this.layoutListener);
        this.inputLayout.h0.add(this.errorListener);
        EditText editText = this.inputLayout.getEditText();
        // Password-type inputs start out masked.
        if (editText != null && ((editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224) ? 1 : 0) != 0) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public PasswordToggleEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Returns true only when an EditText is attached and its transformation is a
     * PasswordTransformationMethod, meaning the text is currently hidden.
     */
    public static boolean isPasswordVisible(PasswordToggleEndIconDelegate passwordToggleEndIconDelegate) {
        EditText editText = passwordToggleEndIconDelegate.inputLayout.getEditText();
        return editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
