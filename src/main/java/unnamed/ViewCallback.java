/*
 * Marker interface typed by a View subclass; it declares no methods.
 */
package unnamed;

import android.view.View;

public interface ViewCallback<T extends View> {
}
