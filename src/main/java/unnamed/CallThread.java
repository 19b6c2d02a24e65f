/*
 * Runs a named background thread with its own looper and passes work to it through a handler
 * created on that thread. The constructor starts the thread, so handler stays null until run()
 * creates it. Every method that uses the handler first waits on readyLatch, which run() releases
 * right after the handler exists. Messages sent through the handler reach onMessage on the looper
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

public class CallThread extends Thread {
    public volatile Handler handler = null;
    /**
     * Counted down once in run(), after handler is assigned. Awaiting it is what lets callers on
     * other threads see a non-null handler.
     */
    public CountDownLatch readyLatch = new CountDownLatch(1);

    public CallThread(String name) {
        setName(name);
        start();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        Looper.prepare();
        this.handler = new Handler() {
            @Override // android.os.Handler
            public void handleMessage(Message message) {
                CallThread.this.onMessage(message);
            }
        };
        this.readyLatch.countDown();
        Looper.loop();
    }

    public void cancel(Runnable runnable) {
        try {
            this.readyLatch.await();
            this.handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearQueue() {
        try {
            this.readyLatch.await();
            this.handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void post(Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public void postNow(Runnable runnable) {
        postDelayed(runnable, 0L);
    }

    public void postRunnable(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    /**
     * A delay of zero or less goes through handler.post and a positive delay through postDelayed.
     * post and postNow both arrive here with 0.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        try {
            this.readyLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (delayMillis <= 0) {
            this.handler.post(runnable);
        } else {
            this.handler.postDelayed(runnable, delayMillis);
        }
    }

    public void sendMessageDelayed(Message message, int delayMillis) {
        try {
            this.readyLatch.await();
            if (delayMillis <= 0) {
                this.handler.sendMessage(message);
            } else {
                this.handler.sendMessageDelayed(message, delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; subclasses override it to handle each message on the looper thread.
     */
    public void onMessage(Message message) {
    }
}
