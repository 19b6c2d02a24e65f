/*
 * While the app is in the foreground, checkTask marks each logged-in account among slots 0 to 2 as
 * active and gives its user id to that slot's connection manager.
 */
package unnamed;

import com.pelbenix.messenger.app.CheckForeground;

public final class ForegroundTasks {

    public static final Runnable checkTask = () -> {
        if (!CheckForeground.getInstance().isInForeground()) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            AccountSession session = AccountSession.getInstance(i);
            if (session.isLoggedIn()) {
                session.pushStatus = true;
                ChatroomManager.getInstance(i).isActive = true;
                ConnectionManager.getInstance(i).applyUserId(session.getUserId());
            }
        }
    };
}
