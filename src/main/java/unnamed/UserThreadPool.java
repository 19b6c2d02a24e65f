package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The thread MqttEngine hands the accounts' connection work to: a handler on a looper thread of
 * its own, made the first time the class is used.
 */
public class UserThreadPool {
    public static final UserThreadPool instance = new UserThreadPool();

    public final Handler executor;

    public UserThreadPool() {
        HandlerThread thread = new HandlerThread("UserThreadPool");
        thread.start();
        executor = new Handler(thread.getLooper());
    }
}
