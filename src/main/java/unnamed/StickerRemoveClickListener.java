/*
 * Dialog click handler that asks the server to remove the sticker pack at a stored position. It
 * shows the owner's loading dialog and fetches, or first creates, the AccountSyncManager for
 * BaseFragment.accountId. It then requests a URL joined by StringHelpers.appendFour from
 * ApiConfig.baseUrl, "/user/removeSticker/", the pack name and ".json", with a SendMessageCallback
 * holding the manager and the name.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Удаляет стикер.
 */
public final class StickerRemoveClickListener implements DialogInterface.OnClickListener {

    public final StickerPackOrderList owner;
    public final int position;

    public StickerRemoveClickListener(final StickerPackOrderList owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        // The loading dialog shows until the delete response arrives.
        StickerPackOrderList owner = this.owner;
        int position = this.position;
        owner.showLoadingDialog();
        int account = BaseFragment.accountId;
        // экземпляр менеджера для текущего аккаунта создаётся лениво
        AccountSyncManager[] instances = AccountSyncManager.instances;
        AccountSyncManager manager = instances[account];
        if (manager == null) {
            // The slot is read again inside the class lock, so only one thread stores a new
            // manager for the account.
            synchronized (AccountSyncManager.class) {
                manager = instances[account];
                if (manager == null) {
                    manager = new AccountSyncManager(account);
                    instances[account] = manager;
                }
            }
        }
        // position must still be a valid index into packs, or get throws.
        String name = owner.packs.get(position).getName();
        new ApiClient(manager.getAccountId()).request(StringHelpers.appendFour(new StringBuilder(), ApiConfig.baseUrl, "/user/removeSticker/", name, ".json"), 0, new SendMessageCallback(manager, name));
    }


}
