/*
 * For one account, marks its ChatroomManager inactive and then calls
 * setNotificationOnScreen(false) on it.
 */
package unnamed;

public final class AccountCloseTask implements Runnable {
    public final int accountId;

    public AccountCloseTask(int accountId) {
        this.accountId = accountId;
    }

    @Override
    public void run() {
        ChatroomManager manager = ChatroomManager.getInstance(accountId);
        manager.isActive = false;
        manager.setNotificationOnScreen(false);
    }
}
