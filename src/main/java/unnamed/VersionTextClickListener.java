package unnamed;

import android.view.View;

/**
 * The version line in the drawer footer opens the app's store page.
 */
public final class VersionTextClickListener implements View.OnClickListener {
    public final UpdatePresenter presenter;

    public VersionTextClickListener(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.activity.openMarketPage();
    }
}
