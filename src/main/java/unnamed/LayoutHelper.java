/*
 * Gathers static helpers whose only shared state is the locked flag. They build frame, linear and
 * relative layout params, all sized through getSize and px. They wrap AppCenter Analytics, turning
 * an event's name plus an optional string or Bundle into a property map. They also read gallery
 * JSON and mp4 box fields, probe a shell command, build an SMS app hash, and check for GL errors
 * and nulls. The sizing reads the system display density on every call, not a view's context.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Builds layout params from sizes in dp; negative sizes (MATCH_PARENT, WRAP_CONTENT) pass through.
 */
public class LayoutHelper {

    /**
     * Returns its argument unchanged so it can wrap an expression inline; null throws
     * NullPointerException with a fixed message.
     */
    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }

    /**
     * Scales by the system density and rounds up, so any positive dp gives at least one pixel: 10
     * dp at density 2.75 is 27.5, giving 28. Zero returns 0 without touching resources, and -3 at
     * density 2 gives -6.
     */
    private static int px(float value) {
        return value == 0 ? 0 : (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }

    /**
     * Negative values are cast, not scaled: -1 stays MATCH_PARENT and -2 stays WRAP_CONTENT, while
     * a fractional -1.5 truncates to -1.
     */
    public static int getSize(float size) {
        return size < 0 ? (int) size : px(size);
    }

    /**
     * This and the following int or float aliases only forward to getSize, so they share its
     * negative pass-through and rounding.
     */
    public static int dp(int size) {
        return getSize(size);
    }

    public static int getDpSize(float size) {
        return getSize(size);
    }

    public static int dpFloat(float size) {
        return getSize(size);
    }

    public static int dpSize(int size) {
        return getSize(size);
    }

    public static int dimension(int size) {
        return getSize(size);
    }

    public static int toLayoutSize(int size) {
        return getSize(size);
    }

    /**
     * Width and height go through getSize, but every margin goes through px, so a negative margin
     * is scaled like a positive one (-4 at density 2 gives -8) and is never read as a layout
     * constant.
     */
    public static FrameLayout.LayoutParams createFrame(int width, float height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }
    /**
     * Int literals pick this overload over the float-height one; both convert the same way, so the
     * choice does not change the result.
     */
    public static FrameLayout.LayoutParams createFrame(int width, int height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }
    /**
     * Gravity goes to the FrameLayout.LayoutParams constructor as given, for example Gravity.TOP |
     * Gravity.START, and is never scaled.
     */
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }
    /**
     * The mixed int and float margin overloads behave alike: each value widens to float before px,
     * so 8 and 8f give the same pixels.
     */
    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float left, float top, int right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, int left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, int left, float top, int right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, int left, float top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * createFrameGravity, createFrameParams, createFrameWithGravity, createWrapFrame and
     * makeFrameGravity all build the same sized params with a gravity and no margins.
     */
    public static FrameLayout.LayoutParams createFrameGravity(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }
    public static FrameLayout.LayoutParams createFrameParams(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }
    public static FrameLayout.LayoutParams createFrameParams(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrameWithGravity(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }
    /**
     * createFrameWithMargins, createLayoutParams, createParams and the seven-argument createFrame
     * all share this body; argument types alone decide which overload runs.
     */
    public static FrameLayout.LayoutParams createFrameWithMargins(int width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrameWithMargins(int width, int height, int gravity, float left, int top, float right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrameWithMargins(int width, int height, int gravity, int left, float top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrameWithMargins(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * The four values are set as margins, exactly as in createFrameWithMargins; no padding is
     * touched.
     */
    public static FrameLayout.LayoutParams createFrameWithPadding(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * No weight is set here; FrameLayout params carry only size, gravity and margins.
     */
    public static FrameLayout.LayoutParams createFrameWithWeight(int width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createFrameWithWeight(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * These also return FrameLayout params; createMatchParent forces nothing and gives
     * MATCH_PARENT only when the caller passes -1.
     */
    public static FrameLayout.LayoutParams createLayoutParams(int width, float height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }
    public static FrameLayout.LayoutParams createLayoutParams(int width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }
    public static FrameLayout.LayoutParams createMatchParent(int width, int height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }
    public static FrameLayout.LayoutParams createParams(int width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createParams(int width, int height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }
    public static FrameLayout.LayoutParams createParams(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }
    public static FrameLayout.LayoutParams createParams(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * createWithGravity and makeFrame are further names for the gravity-plus-int-margins frame
     * builder.
     */
    public static FrameLayout.LayoutParams createWithGravity(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams createWrapFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }
    public static FrameLayout.LayoutParams makeFrame(int width, int height, int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static FrameLayout.LayoutParams makeFrameGravity(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }
    public static LinearLayout.LayoutParams createLinear(int width, float height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }
    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }
    /**
     * Gravity is assigned after construction because the two-size constructor has no gravity
     * parameter; it positions the child within its LinearLayout.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        return params;
    }
    /**
     * The third argument's type picks the overload: createLinear(w, h, 1, 0, 0, 0, 0) runs this
     * gravity version, and 1f runs the weight version below.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * Here the third argument is a weight, so a caller must pass a float such as 1f; an int
     * literal resolves to the gravity overload above.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * createLinearGravity, createLinearLayoutParams, createLinearWithGravity, linearWithGravity
     * and makeGravityParams are the same gravity-only builder.
     */
    public static LinearLayout.LayoutParams createLinearGravity(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        return params;
    }
    public static LinearLayout.LayoutParams createLinearLayoutParams(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        return params;
    }
    /**
     * Gravity is left alone, so the params keep LinearLayout's default of -1, meaning none.
     */
    public static LinearLayout.LayoutParams createLinearMargins(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * createLinearSize, createSizeParams, linear, makeSizeParams and the two-int createLinear only
     * convert the two sizes.
     */
    public static LinearLayout.LayoutParams createLinearSize(int width, int height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }
    public static LinearLayout.LayoutParams createLinearWeight(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
    }
    /**
     * The int weight widens to float, so createLinearWeight(0, -1, 1) and createLinearWeight(0,
     * -1, 1f) give equal params.
     */
    public static LinearLayout.LayoutParams createLinearWeight(int width, int height, int weight) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
    }
    /**
     * Weight goes to the constructor; a weight of 0 leaves the child at its converted size, with
     * no share of leftover space.
     */
    public static LinearLayout.LayoutParams createLinearWeightMargins(int width, int height, float weight, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static LinearLayout.LayoutParams createLinearWithGravity(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        return params;
    }
    public static LinearLayout.LayoutParams createLinearWithMargins(int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * Margins here are floats, and px rounds each one up, so 0.5 dp at density 1 still gives 1
     * pixel.
     */
    public static LinearLayout.LayoutParams createMarginParams(int width, int height, float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static LinearLayout.LayoutParams createSizeParams(int width, int height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }
    public static LinearLayout.LayoutParams linear(int width, int height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }
    public static LinearLayout.LayoutParams linearWeighted(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
    }
    public static LinearLayout.LayoutParams linearWithGravity(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        return params;
    }
    public static LinearLayout.LayoutParams linearWithGravityAndMargins(int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    /**
     * linearWithMargins, makeMarginParams and createLinearMargins are the same int-margin builder
     * without gravity.
     */
    public static LinearLayout.LayoutParams linearWithMargins(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static LinearLayout.LayoutParams makeGravityParams(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        return params;
    }
    /**
     * makeLayoutParams, createLinearWithMargins, linearWithGravityAndMargins and the seven-int
     * createLinear all set gravity and px margins the same way.
     */
    public static LinearLayout.LayoutParams makeLayoutParams(int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.gravity = gravity;
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static LinearLayout.LayoutParams makeMarginParams(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }
    public static LinearLayout.LayoutParams makeSizeParams(int width, int height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }
    /**
     * The params come back with no alignment rules; any addRule has to be applied to the returned
     * object.
     */
    public static RelativeLayout.LayoutParams createRelative(int width, int height) {
        return new RelativeLayout.LayoutParams(getSize(width), getSize(height));
    }
    /**
     * Margins follow the same px scaling as the frame and linear builders.
     */
    public static RelativeLayout.LayoutParams createRelativeMargins(int width, int height, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getSize(width), getSize(height));
        params.setMargins(px(left), px(top), px(right), px(bottom));
        return params;
    }

    // ---- analytics events and screens, through AppCenter Analytics

    public static void logEvent(AnalyticsEvent event) {
        // Sends the event name with no properties; a null event throws NullPointerException at
        // event.name().
        com.microsoft.appcenter.analytics.Analytics.trackEvent(event.name());
    }

    public static void logEvent(AnalyticsEvent event, String value) {
        java.util.Map<String, String> properties = new java.util.HashMap<>();
        // A null value is sent as an empty string, so the "value" key is always present.
        properties.put("value", value == null ? "" : value);
        com.microsoft.appcenter.analytics.Analytics.trackEvent(event.name(), properties);
    }

    public static void logEventWithValue(AnalyticsEvent event, String value) {
        // logEventWithValue and the two-argument sendEvent forward to logEvent(event, value)
        // unchanged.
        logEvent(event, value);
    }

    public static void sendEvent(AnalyticsEvent event, String value) {
        logEvent(event, value);
    }

    /**
     * trackEvent and the one-argument sendEvent both end in the name-only logEvent.
     */
    public static void trackEvent(AnalyticsEvent event) {
        logEvent(event);
    }

    public static void logPageView(android.app.Activity activity, AnalyticsEvent screen) {
        // The value is the activity's simple class name, such as "MainActivity"; a null activity
        // becomes an empty string through logEvent.
        logEvent(screen, activity == null ? null : activity.getClass().getSimpleName());
    }

    /**
     * logScreenView and logScreen are further names for logPageView.
     */
    public static void logScreenView(android.app.Activity activity, AnalyticsEvent screen) {
        logPageView(activity, screen);
    }

    public static void logScreen(android.app.Activity activity, AnalyticsEvent screen) {
        logPageView(activity, screen);
    }

    /**
     * True when the shell command runs and prints at least one line (e.g. "which su" on a rooted
     * device).
     */
    public static boolean canRunCommand(String command) {
        // Declared outside the try so that finally can destroy the process; it stays null when
        // exec itself throws.
        Process process = null;
        try {
            // Runtime.exec splits the string on whitespace and runs no shell, so "which su" runs
            // which with one argument, and pipes or quotes are not interpreted.
            process = Runtime.getRuntime().exec(command);
            // Try-with-resources closes the reader, and with it the process's output stream,
            // before finally destroys the process.
            try (java.io.BufferedReader reader = new java.io.BufferedReader(
                    new java.io.InputStreamReader(process.getInputStream()))) {
                // Only the first line is read: the result is true once one line arrives and false
                // when output ends empty, and the read blocks until one of these happens.
                return reader.readLine() != null;
            }
        } catch (Throwable t) {
            // Any failure, such as a command that cannot be found, counts as false.
            return false;
        } finally {
            // The process is destroyed on every path, including after a true result, so a
            // long-running command does not outlive the check.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Linear layout params with margins already in pixels.
     */
    public static LinearLayout.LayoutParams createParamsWithMargins(int width, int height, int left, float top, int right, int bottom) {
        // Width and height are also used as given, without getSize, and top is truncated toward
        // zero: 3.7 becomes 3.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(left, (int) top, right, bottom);
        return params;
    }

    public static MediaThumbnail parseThumbnails(org.json.JSONObject json) {
        // Keys missing from the JSON leave the matching field null, because null is the fallback
        // passed to optString.
        MediaThumbnail thumbnail = new MediaThumbnail();
        thumbnail.id = json.optString("id", null);
        thumbnail.url = json.optString("url", null);
        thumbnail.small = json.optString("small", null);
        thumbnail.big = json.optString("big", null);
        return thumbnail;
    }

    public static void trackScreen(android.app.Activity activity, AnalyticsEvent event, String value) {
        java.util.Map<String, String> properties = new java.util.HashMap<>();
        // Unlike logEvent(event, value), this sends a null activity as an empty screen name.
        properties.put("screen", activity == null ? "" : activity.getClass().getSimpleName());
        // A null value is sent as the text "null" here, not as an empty string.
        properties.put("value", String.valueOf(value));
        com.microsoft.appcenter.analytics.Analytics.trackEvent(event.name(), properties);
    }

    /**
     * Works like trackScreen, but the Bundle extras stand in for the single value.
     */
    public static void logScreenEvent(android.app.Activity activity, AnalyticsEvent event, android.os.Bundle extras) {
        java.util.Map<String, String> properties = new java.util.HashMap<>();
        properties.put("screen", activity == null ? "" : activity.getClass().getSimpleName());
        // Extras are added after "screen", so an extra whose key is "screen" replaces the class
        // name.
        putAll(properties, extras);
        com.microsoft.appcenter.analytics.Analytics.trackEvent(event.name(), properties);
    }

    /**
     * Properties come only from the extras, so a null or empty Bundle sends the name with an empty
     * map.
     */
    public static void logEvent(AnalyticsEvent event, android.os.Bundle params) {
        java.util.Map<String, String> properties = new java.util.HashMap<>();
        putAll(properties, params);
        com.microsoft.appcenter.analytics.Analytics.trackEvent(event.name(), properties);
    }

    /**
     * Each extra is stored as its String.valueOf text, so a null entry becomes "null"; a null
     * Bundle adds nothing.
     */
    private static void putAll(java.util.Map<String, String> properties, android.os.Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                properties.put(key, String.valueOf(extras.get(key)));
            }
        }
    }

    public static void sendEvent(AnalyticsEvent event) {
        logEvent(event);
    }

    /** The 11-character app hash the SMS Retriever API expects: SHA-256 of "package signature", base64. */
    public static String computeHash(String packageName, String signature) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            // The hashed text is the package name, one space, then the signature, encoded as
            // UTF-8; any change to this layout changes the hash.
            digest.update((packageName + " " + signature).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Only the first 9 of the 32 digest bytes are kept; 9 bytes are 72 bits, which is
            // exactly 12 base64 characters.
            byte[] hash = java.util.Arrays.copyOfRange(digest.digest(), 0, 9);
            // NO_WRAP keeps the output on one line and NO_PADDING leaves out '='; the 12
            // characters are then cut to 11.
            return android.util.Base64.encodeToString(hash, android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP).substring(0, 11);
        } catch (java.security.NoSuchAlgorithmException e) {
            // SHA-256 is a standard MessageDigest algorithm, so this null return is not reached on
            // a normal runtime.
            return null;
        }
    }
    public static MediaItem2 parseGalleryItem(org.json.JSONObject json) {
        MediaItem2 item = new MediaItem2();
        // For missing keys, strings stay null, user_id and date become 0, likes, width and height
        // become 0, and liked becomes false.
        item.rowId = json.optString("_id", null);
        item.userId = json.optLong("user_id");
        item.url = json.optString("path", null);
        item.type = json.optString("type", null);
        item.caption = json.optString("caption", null);
        item.isAvatar = json.optString("is_avatar", null);
        item.likes = json.optInt("likes");
        item.liked = json.optBoolean("liked");
        item.date = json.optLong("date");
        item.thumbnails = json.optString("thumbnails", null);
        item.width = json.optInt("width");
        item.height = json.optInt("height");
        // Only owner is parsed as an object, through parseThumbnails; thumbnails stays a raw
        // string, and owner stays unset when it is absent or not an object.
        org.json.JSONObject owner = json.optJSONObject("owner");
        if (owner != null) {
            item.owner = parseThumbnails(owner);
        }
        return item;
    }

    /**
     * A process-wide static that unlockApp clears.
     */
    public static boolean locked;

    public static void unlockApp() {
        locked = false;
    }

    /** While an app lock is set, notifications name neither the chat nor the message. */
    public static boolean isContentHidden() {
        // Returns AccountSettings.isGlobalReady() as is, with no check of its own.
        return AccountSettings.isGlobalReady();
    }

    /** Reads 4 bytes as an unsigned big-endian int (an mp4 box size). */
    public static long readUInt32(java.nio.ByteBuffer bb) {
        // Masking with 0xFFFFFFFFL restores the unsigned value: bytes FF FF FF FF read as -1 by
        // getInt come back as 4294967295. Fewer than 4 remaining bytes throw
        // BufferUnderflowException.
        return bb.getInt() & 0xFFFFFFFFL;
    }

    /** Reads 8 bytes as a big-endian long (an mp4 box's 64-bit size). */
    public static long readUInt64(java.nio.ByteBuffer bb) {
        // Returns the value as getLong reads it and advances the buffer 8 bytes; the byte order is
        // the buffer's, big-endian by default.
        return bb.getLong();
    }

    /** Reads a four-character code (an mp4 box type). */
    public static String read4cc(java.nio.ByteBuffer bb) {
        byte[] code = new byte[4];
        // Advances the buffer by 4 bytes and throws BufferUnderflowException if fewer remain.
        bb.get(code);
        // ISO-8859-1 maps each byte to one char, so any four bytes give exactly four characters
        // with no replacement.
        return new String(code, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * Throws on a pending GL error of the current context, as GlRenderer.checkGlError does.
     */
    public static void checkGlError() {
        // Only one error code is read per call, so any further pending codes wait for the next
        // check.
        int error = android.opengl.GLES20.glGetError();
        if (error != android.opengl.GLES20.GL_NO_ERROR) {
            throw new RuntimeException("glError " + error);
        }
    }
}
