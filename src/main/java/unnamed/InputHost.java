package unnamed;

import android.app.Activity;

/**
 * The screen whose input FocusAwareInputFilter guards: its activity and its binding.
 */
public class InputHost {
    public final Activity activity;
    public final FragmentLoginUserNameBaseBinding binding;

    public InputHost(Activity activity, FragmentLoginUserNameBaseBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }
}
