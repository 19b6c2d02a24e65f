package unnamed;

/** Paging position of a search for one account: the next page to request. */
public class Pager {
    public final int accountId;
    public int page = 1;

    public Pager(int accountId) {
        this.accountId = accountId;
    }
}
