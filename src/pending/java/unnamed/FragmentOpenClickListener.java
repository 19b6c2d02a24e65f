package unnamed;

import android.view.View;

/**
 * Opens the main settings screen over the activity's content view on click.
 */
public final class FragmentOpenClickListener implements View.OnClickListener {
    public final MainFragment host;

    @Override
    public final void onClick(View view) {
        // The tag lets the navigator find this fragment by name later.
        this.host.navigator.addFragment(android.R.id.content, new MainSettingsFragment(), MainSettingsFragment.TAG);
    }

    public FragmentOpenClickListener(MainFragment mainFragment) {
        this.host = mainFragment;
    }
}
