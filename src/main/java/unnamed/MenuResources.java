/*
 * Holds one int constant, assigned once in a static initializer.
 */
package unnamed;

public final class MenuResources {
	public static final int crop_image_menu;

	static {
		crop_image_menu = 2131623936;
	}
}
