package unnamed;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.Collections;

/** Reports an analytics event (by its name) to App Center, optionally with one detail value. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void log(AnalyticsEvent event) {
        Analytics.trackEvent(event.name());
    }

    public static void logWithDetail(AnalyticsEvent event, String detail) {
        Analytics.trackEvent(event.name(), Collections.singletonMap("detail", detail));
    }
}
