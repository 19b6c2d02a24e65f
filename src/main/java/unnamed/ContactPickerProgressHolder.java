package unnamed;

/**
 * Holds the audio list screen (ContactPickerFragment) for a task that sets its progress circle
 * (ProgressHalfTask). Another holder than the audio cell's ProgressHolder.
 */
public class ContactPickerProgressHolder {
    public final ContactPickerFragment fragment;

    public ContactPickerProgressHolder(ContactPickerFragment fragment) {
        this.fragment = fragment;
    }
}
