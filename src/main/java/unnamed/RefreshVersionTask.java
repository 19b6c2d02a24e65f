/*
 * Stateless task shared through INSTANCE. When run, it gets or lazily creates the
 * NotificationController for the account in BaseFragment.accountId and tells it to create its
 * channels.
 */
package unnamed;

public final class RefreshVersionTask implements Runnable {
    public static final RefreshVersionTask INSTANCE = new RefreshVersionTask();

    @Override
    public final void run() {
        String tag = NotificationSettingsFragment.TAG;
        int accountId = BaseFragment.accountId;
        NotificationController[] instances = NotificationController.instances;
        NotificationController controller = instances[accountId];
        // Double-checked locking: the re-read inside the lock stops two threads from each creating
        // a controller for the same account.
        if (controller == null) {
            synchronized (NotificationController.class) {
                controller = instances[accountId];
                if (controller == null) {
                    controller = new NotificationController(accountId);
                    instances[accountId] = controller;
                }
            }
        }
        controller.createChannels();
    }
}
