package unnamed;

/**
 * Holds the scrolling screen that ScrollToBottomRunnable scrolls to its end.
 */
public class ChatFragmentDelegate {
    public final ThemePickerFragment fragment;

    public ChatFragmentDelegate(ThemePickerFragment fragment) {
        this.fragment = fragment;
    }
}
