package unnamed;

/**
 * The text styles a TextViewHost reports through getStyle().
 */
public final class TextStyles {
    public enum Style {
        NORMAL, BOLD, ITALIC, BOLD_ITALIC
    }
}
