package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/**
 * A screen that shows one alert at a time; DialogShowRunnable keeps the alert it shows in
 * activeDialog.
 */
public class DialogHost extends BaseFragment {
    public AlertDialog activeDialog;
}
