/*
 * Holds one Android resource id constant, assigned in a static initializer.
 */
package unnamed;

 public final class MaterialResourceIds {
    public static final int mtrl_badge_content_description;

    static {
        mtrl_badge_content_description = 2131689476;
    }
}
