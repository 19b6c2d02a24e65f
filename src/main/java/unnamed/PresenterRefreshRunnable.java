/*
 * Reloads the presenter's dialogs fragment: loadCount is incremented before loadContacts is
 * called, so the load already sees the new count.
 */
package unnamed;

public final class PresenterRefreshRunnable implements java.lang.Runnable {
                    public final ContactPresenter presenter;
                    @Override
                    public final void run() {
                        String tag = DialogsFragment.TAG;
                        DialogsFragment fragment = presenter.fragment;
                        fragment.loadCount++;
                        fragment.loadContacts();
                    }
                    public PresenterRefreshRunnable(ContactPresenter presenter) {
                        this.presenter = presenter;
                    }
                }
