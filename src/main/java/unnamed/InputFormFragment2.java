package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A one-field form whose field stands in a TextInputLayout that shows its error; a focus on the
 * field clears the error (FocusErrorClearListener). Another form than the first commit's
 * InputFormFragment (the profile's name and bio), whose binding has no such layout.
 */
public class InputFormFragment2 extends BaseFragment {
    public Binding binding;

    public static class Binding {
        public TextInputLayout inputLayout;
    }
}
