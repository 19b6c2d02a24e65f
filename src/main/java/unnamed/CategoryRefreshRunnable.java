/*
 * Posts a CategoriesChangedEvent for the account in BaseFragment.accountId, using one shared
 * instance.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class CategoryRefreshRunnable implements Runnable {
    public static final CategoryRefreshRunnable INSTANCE = new CategoryRefreshRunnable();

    @Override
    public void run() {
        SmsApp.postEventIfActive(BaseFragment.accountId, new CategoriesChangedEvent());
    }
}
