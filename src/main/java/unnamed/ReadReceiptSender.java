/*
 * Subscribes, for the active account, to each member among the first count entries of a list of
 * ChatMember records.
 */
package unnamed;

import java.util.List;

public final class ReadReceiptSender implements Runnable {
    public final int count;
    public final List records;

    public ReadReceiptSender(int count, List records) {
        this.count = count;
        this.records = records;
    }

    @Override
    public final void run() {
        int count = this.count;
        List records = this.records;

        // count bounds the loop, not the list size, so it must not exceed records.size(); members
        // with a value of zero or below are skipped.
        for (int i = 0; i < count; i++) {
            // Subscribe to each member that has a valid id
            if (((ChatMember) records.get(i)).value > 0) {
                SubscriptionManager.getInstance(BaseFragment.accountId).subscribe(AppUtils.formatUserId(((ChatMember) records.get(i)).value));
            }
        }
    }
}
