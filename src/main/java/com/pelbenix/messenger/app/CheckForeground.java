/*
 * Tracks whether the app is visible and winds down each logged-in account when it stops being
 * visible. SmsApp.onCreate registers it as an observer of the process lifecycle. Pause and resume
 * events set SmsApp.appPaused. The first start posts ForegroundTasks.checkTask, which
 * SmsApp.cancelPendingTasks can cancel. The matching stop schedules a token send, then for each of
 * the three account slots with a logged-in session it detaches voice playback, queues offline and
 * unsubscribe work, and posts an AccountCloseTask.
 */
package com.pelbenix.messenger.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import unnamed.AccountCloseTask;
import unnamed.AccountSession;
import unnamed.AccountSettings;
import unnamed.AppExecutors;
import unnamed.AppUtils;
import unnamed.ConnectionManager;
import unnamed.FcmTokenManager;
import unnamed.ForegroundTasks;
import unnamed.MessageController;
import unnamed.SubscriptionTask;
import unnamed.SubscriptionManager;
import unnamed.UnsubscribeTask;
import unnamed.VoiceMessagePlayer;

@SuppressLint("NewApi")
public class CheckForeground implements LifecycleObserver {
    /**
     * The shared observer, set only by getInstance.
     */
    public static CheckForeground instance;
    /**
     * Goes up on ON_START and down on ON_STOP, both delivered on the main thread, so only the 0 to
     * 1 and 1 to 0 changes trigger work.
     */
    public int startedCount;
    public PowerManager powerManager;

    public CheckForeground() {

        // Reads SmsApp.instance, so SmsApp.onCreate must have set it before the first getInstance
        // call, which onCreate does.
        powerManager = (PowerManager) SmsApp.instance.getApplicationContext().getSystemService(Context.POWER_SERVICE);

        if (powerManager != null) {
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Migration");
        }
    }

    /**
     * Builds the observer on first call, checking for null again under the class lock.
     */
    public static CheckForeground getInstance() {
        if (instance == null) {
            synchronized (CheckForeground.class) {
                if (instance == null) {
                    instance = new CheckForeground();
                }
            }
        }
        return instance;
    }


    /**
     * Needs both an unmatched start and the screen flag from SmsApp. For example, a count of 1
     * with the screen off gives false.
     */
    public boolean isInForeground() {
        return startedCount > 0 && SmsApp.screenOn;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPaused() {
        SmsApp.appPaused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        SmsApp.appPaused = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStarted() {
        try {
            // The pre-increment makes only the first start post the check, 500 ms later. Later
            // starts while already visible post nothing.
            if (++startedCount == 1) {
                AppExecutors.mainQueue.postDelayed(ForegroundTasks.checkTask, 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.handleError(e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStopped() {
        // Runs only when the last start is matched by a stop, so a count of 2 falling to 1 does
        // nothing.
        if (--startedCount == 0) {
            FcmTokenManager.scheduleSend();

            // Account slots are the fixed indexes 0 to 2, the same range SmsApp uses.
            for (int accountIndex = 0; accountIndex < 3; ++accountIndex) {
                if (AccountSession.getInstance(accountIndex).isLoggedIn()) {
                    AccountSession.getInstance(accountIndex).pushStatus = false;

                    VoiceMessagePlayer.getInstance().detach(accountIndex);

                    // Subscription teardown runs only for a positive user id, so a logged-in
                    // session with id 0 or less skips it.
                    if (AccountSession.getInstance(accountIndex).getUserId() > 0) {
                        SubscriptionManager manager = SubscriptionManager.getInstance(accountIndex);
                        if (manager.isConnected()) {
                            new SubscriptionTask("com.pelbenix.messenger.task.Subscribe.OFFLINE");
                            if (AccountSession.getInstance(manager.accountId).isGapBuild()) {
                                AppUtils.logMessage("applicationClose()", 0);
                            }
                        }

                        SubscriptionManager subscriptionManager = SubscriptionManager.getInstance(accountIndex);
                        // Clears the pending runnable shared by every SubscriptionManager before
                        // the unsubscribe is queued.
                        SubscriptionManager.pendingRunnable = null;

                        MessageController.getInstance(subscriptionManager.accountId);
                        // A zero delay still defers the unsubscribe to the background queue
                        // instead of running it on this thread.
                        AppExecutors.backgroundQueue.postDelayed(new UnsubscribeTask(subscriptionManager), 0L);
                    }

                    // The user id is pushed to ConnectionManager only when sync is off. A failure
                    // is only printed, so the close task is still posted.
                    if (!AccountSettings.getInstance(accountIndex).isSyncEnabled()) {
                        try {
                            ConnectionManager.getInstance(accountIndex).applyUserId(AccountSession.getInstance(accountIndex).getUserId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Posted for every logged-in account, whatever its user id or connection
                    // state.
                    AppExecutors.mainQueue.postDelayed(new AccountCloseTask(accountIndex), 0L);
                }

            }

        }
    }
}
