/*
 * A BaseTarget typed by itself and Drawable, adding no members of its own.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTarget extends BaseTarget<DrawableTarget, Drawable> {
}
