package unnamed;

import android.app.Activity;

/**
 * The screen whose input FocusAwareInputFilter guards: its activity and its binding.
 */
public class InputHost {
    public final Activity activity;
    public final ChatBinding2 binding;

    public InputHost(Activity activity, ChatBinding2 binding) {
        this.activity = activity;
        this.binding = binding;
    }
}
