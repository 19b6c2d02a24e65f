package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A phone number form: the country's name, its code and the number. A picked country fills the
 * name and the code (FormStateListener) with codeWatcher detached meanwhile.
 */
public class PhoneNumberFragment extends BaseFragment {
    public Binding binding;
    /** Watches the typed code. */
    public TextWatcher codeWatcher;

    public static class Binding {
        public EditText codeInput;
        public EditText numberInput;
        public TextView countryName;
    }
}
