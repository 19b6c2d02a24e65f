package unnamed;

public final class ColorParser {
    public static int parseColor(String value) {
        String digits = value.trim().replaceAll("[^0-9-]", "");
        try {
            return (int) Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
