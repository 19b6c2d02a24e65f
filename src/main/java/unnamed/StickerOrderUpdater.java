/*
 * Writes a sticker pack order to memory and to the database, then hands the list to a UI update.
 * Each pack gets a sort id from its position; that id is stored on the pack model held by the
 * account's sync manager and in the sticker table's sort_id column, matched by server id. Packs
 * the manager does not know are skipped.
 */
package unnamed;

import android.content.ContentValues;

import com.pelbenix.messenger.model.StickerPackModel;

public final class StickerOrderUpdater implements Runnable {
    public final StickerPackOrderList sorter;

    public StickerOrderUpdater(StickerPackOrderList sorter) {
        this.sorter = sorter;
    }

    @Override
    public final void run() {
        StickerPackOrderList orderList = sorter;
        // The packs are read from the end for the loop, so the list keeps its
        // original order while sort ids run in reversed order.
        int num = orderList.packs.size();

        for (int i = 0; i < num; ++i) {
            int accountId;
            accountId = BaseFragment.accountId;
            AccountSyncManager[] instances = AccountSyncManager.instances;
            AccountSyncManager smgr = instances[accountId];
            // Creates the account's manager on first use, checking again under the class lock
            // before storing it in the shared array.
            if (smgr == null) {
                synchronized (AccountSyncManager.class) {
                    smgr = instances[accountId];
                    if (smgr == null) {
                        smgr = new AccountSyncManager(accountId);
                        instances[accountId] = smgr;
                    }
                }
            }

            // For example, with packs A, B, C, pack C gets sort id 0, B gets 1 and A gets 2.
            int serverId = orderList.packs.get(num - 1 - i).getId();

            if (smgr.getPacksById().containsKey(serverId)) {
                StickerPackModel model = smgr.getPacksById().get(serverId);
                if (model != null) {
                    model.setSortId(i);
                }

                ChatDatabase db = ChatDatabase.getInstance(smgr.getAccountId());

                ContentValues values = new ContentValues();
                values.put("sort_id", i);
                db.database.update("sticker", values, StringHelpers.concatIntString("server_id = '", serverId, "'"), null);
            }
        }


        // Posts the UI update with zero delay, after every row has been written.
        AppUtils.runDelayed(new StickerOrderUiUpdater(orderList), (long) 0);
    }
}
