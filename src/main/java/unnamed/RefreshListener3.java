package unnamed;

import java.util.List;

/**
 * Refreshes the owner's adapter whatever the result; the list itself is ignored.
 */
public final class RefreshListener3 implements ResultCallback2 {
    public final RefreshableScreen owner;

    public RefreshListener3(RefreshableScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(List list) {
        this.owner.adapter.refresh();
    }
}
