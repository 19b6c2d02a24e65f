package unnamed;

import android.view.View;

/**
 * The drawer footer's menu icon: closes the drawer and opens the settings of the account.
 */
public final class MenuIconClickListener implements View.OnClickListener {
    public final UpdatePresenter presenter;

    public MenuIconClickListener(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.activity.closeDrawer();
        presenter.activity.addFragment(android.R.id.content, new MainFragment(), MainFragment.TAG);
    }
}
