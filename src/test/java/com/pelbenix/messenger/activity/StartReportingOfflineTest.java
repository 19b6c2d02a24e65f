package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsEvent;
import unnamed.LayoutHelper;

/** With no network the start runs its crash and event reporting set-up (AppCenter; its keys are empty, so AppCenter declines to start) and the app's events and handled errors are taken without crashing. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.startreportingofflinetest") // a sandbox of its own
public class StartReportingOfflineTest {
    @Test
    public void startAndReportingRunWithoutNetwork() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null); // no network
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        java.util.concurrent.ThreadPoolExecutor start = (java.util.concurrent.ThreadPoolExecutor) com.pelbenix.messenger.app.SmsApp.taskExecutor;
        for (int i = 0; i < 400 && (start.getActiveCount() > 0 || !start.getQueue().isEmpty()); i++) Thread.sleep(50); // the start's background set-up, reporting among it
        LayoutHelper.logEvent(AnalyticsEvent.verify_wrongNumber); // as the registration screen logs it
        Crashes.trackError(new IllegalStateException("handled"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull("the start reached its first screen", activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName()));
        assertFalse("no key is made up for the reporting service", AppCenter.isConfigured());
    }
}
