/*
 * Receiver that, on a connectivity-change broadcast, queues the shared ConnectivityChangeTask on
 * AppExecutors.executor with no delay, unless PrefsManager reports a downgraded database.
 */
package com.pelbenix.messenger.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppExecutors;
import unnamed.ConnectivityChangeTask;
import unnamed.PrefsManager;

public class NetworkChangeReceiver extends BroadcastReceiver
{
    public Runnable connectivityTask = new ConnectivityChangeTask(this);

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            // Exceptions thrown in this block are caught below and ignored, so a failure only
            // means the task is not queued.
            if (!PrefsManager.getInstance().isDatabaseDowngraded())
            {
                if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(intent.getAction()))
                    AppExecutors.executor.postDelayed(connectivityTask, 0);
            }
        } catch (Exception ignore)
        {
            ignore.toString();
        }
    }
}
