package unnamed;

public final class MathUtils {
    private MathUtils() {
    }

    /** The int a fraction of the way from start to end, rounded. */
    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
