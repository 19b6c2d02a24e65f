/*
 * Click handler that pops the top entry off the support fragment back stack of the activity held
 * by the given theme picker fragment.
 */
package unnamed;

import android.view.View;

public final class BackStackClickListener implements View.OnClickListener {

    public final ThemePickerFragment fragment;

    public BackStackClickListener(ThemePickerFragment themePickerFragment) {
        this.fragment = themePickerFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.activity.getSupportFragmentManager().popBackStack();
    }
}
