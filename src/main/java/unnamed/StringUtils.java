package unnamed;

public final class StringUtils {
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
