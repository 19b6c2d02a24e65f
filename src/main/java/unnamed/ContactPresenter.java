package unnamed;

/** Reloads the contacts screen's list on request (PresenterRefreshRunnable). */
public class ContactPresenter {
    public final DialogsFragment fragment;

    public ContactPresenter(DialogsFragment fragment) {
        this.fragment = fragment;
    }
}
