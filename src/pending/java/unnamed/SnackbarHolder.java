/*
 * Implements the bar's nested g interface and keeps a final reference to the given bottom bar,
 * adding no behavior of its own.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarHolder implements BaseTransientBottomBar.g {

    public SnackbarHolder(BaseTransientBottomBar BaseTransientBottomBar) {
        this.bar = BaseTransientBottomBar;
    }

    public final BaseTransientBottomBar bar;
}
