package unnamed;

/** Marks one member search of a GroupUserSearch; answers to a request that is no longer pendingRequest are dropped. */
public final class SearchRequest {
    public final GroupUserSearch search;

    public SearchRequest(GroupUserSearch search) {
        this.search = search;
    }

    public boolean isCurrent() {
        return search.pendingRequest == this;
    }
}
