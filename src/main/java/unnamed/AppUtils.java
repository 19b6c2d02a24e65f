/*
 * Static helpers used across the app: display metrics, main-thread posting, logging, toasts,
 * keyboard, colours, text formatting, network and account checks, files, bitmaps and chat events.
 * Display state sits in static fields (density, displaySize, scrollThreshold) that
 * checkDisplaySize fills and every dp conversion reads, so density stays 1 until that runs.
 * Main-thread posting goes through SmsApp.mainHandler. Many methods are other names that forward
 * to one implementation, so a change of behaviour belongs in the target. Sync and service messages
 * go through ApiClient callbacks, update ChatroomManager, and then post events through
 * SmsApp.postEventIfActive.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Tag used by most of the logging helpers below.
     */
    public static final String TAG = "AppUtils";
    /**
     * One monitor object. Every alias field below it references this same instance, so
     * synchronizing on any of them locks the same monitor, and sync() wakes threads waiting on any
     * of them.
     */
    public static final Object LOCK = new Object();
    public static final Object lock = LOCK;
    public static final Object syncLock = LOCK;
    public static final Object syncObject = LOCK;
    public static final Object sharedLock = LOCK;
    public static final Object sharedObject = LOCK;
    public static final Object INSTANCE = LOCK;
    public static final Object instance = LOCK;
    public static final Object LOG = LOCK;
    public static final Object LOGGER = LOCK;
    public static final Object logger = LOCK;
    public static final Object logTag = LOCK;
    public static final Object logMarker = LOCK;
    public static final Object debugTag = LOCK;
    public static final Object debugEnabled = LOCK;
    public static final Object errorMarker = LOCK;
    public static final Object errorLog = LOCK;
    public static final Object errorLogger = LOCK;
    public static final Object errorSink = LOCK;
    public static final Object errorState = LOCK;
    public static final Object error = LOCK;
    public static final Object reporter = LOCK;
    public static final Object executor = LOCK;
    public static final Object placeholder = LOCK;
    public static final Object fallback = LOCK;
    public static final Object nullValue = LOCK;
    public static final Object emptyValue = LOCK;
    public static final Object defaultValue = LOCK;
    public static final Object DEFAULT_VALUE = LOCK;

    /**
     * Forwards to logException(Exception), so a reported exception is only logged.
     */
    public static final ErrorReporter errorReporter = AppUtils::logException;

    /**
     * Stays 1 until checkDisplaySize reads the real metrics; every dp helper multiplies by it.
     */
    public static float density = 1;
    /**
     * screenSize references this same Point object, and the Point is only ever updated in place
     * with set, so both names always show the same size.
     */
    public static final Point displaySize = new Point();
    public static final Point screenSize = displaySize;
    /**
     * Replaced by the resources' own DisplayMetrics object on each checkDisplaySize call.
     */
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * A 10 dp slop in pixels; 10 is used until the metrics are read.
     */
    public static int scrollThreshold = 10;

    /**
     * Eight avatar colours, picked by id modulo the array length.
     */
    private static final String[] AVATAR_COLORS = {
            "#e57373", "#f06292", "#ba68c8", "#7986cb", "#4fc3f7", "#4db6ac", "#81c784", "#ffb74d"};

    public interface ErrorReporter {
        void report(Exception e);
    }

    public enum NetworkType {
        WIFI, MOBILE, ROAMING, NONE
    }

    public static class LinkMovement extends LinkMovementMethod {
    }

    static {
        // Runs once, when the class is first used. If the application context is not set yet, the
        // metrics keep their defaults until initPlatform or applyConfiguration runs.
        if (SmsApp.appContext != null) {
            checkDisplaySize(SmsApp.appContext, null);
        }
    }

    public static void checkDisplaySize(Context context, Configuration newConfiguration) {
        // Any failure is logged, and the fields keep their previous values.
        try {
            displayMetrics = context.getResources().getDisplayMetrics();
            density = displayMetrics.density;
            displaySize.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
            int dpSlop = 10;
            // ceil rounds partial pixels up: at density 2.75, 10 dp is 27.5, which becomes 28.
            scrollThreshold = (int) Math.ceil(density * dpSlop);
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void initPlatform() {
        // Needs SmsApp.appContext to be set; otherwise the metrics lookup throws, and
        // checkDisplaySize catches and logs it.
        checkDisplaySize(SmsApp.appContext, null);
    }

    public static void applyConfiguration(Configuration configuration) {
        checkDisplaySize(SmsApp.appContext, configuration);
    }

    public static void refreshConfig(Configuration configuration) {
        applyConfiguration(configuration);
    }

    // ---- dimensions

    public static int dp(float value) {
        // Zero returns 0 directly, before any ceil is applied.
        if (value == 0) {
            return 0;
        }
        // Rounds up, so a small positive value always gives at least 1 px. At density 1.5, 1 dp
        // becomes 2 and 3 dp becomes 5 (from 4.5). A negative value rounds toward zero: -1 dp
        // becomes -1 (from -1.5).
        return (int) Math.ceil(density * value);
    }

    public static int dp(int value) {
        return dp((float) value);
    }

    public static int dpFloat(float value) {
        return dp(value);
    }

    public static int dpInt(int value) {
        return dp((float) value);
    }

    public static int dpRound(int value) {
        // Rounds to nearest instead of up: at density 1.25, 1 dp gives 1 here but 2 from dp().
        return Math.round(density * value);
    }

    public static int dpSize(int value) {
        return dp((float) value);
    }

    public static int dpToPx(float value) {
        return dp(value);
    }

    public static int dpToPx(int value) {
        return dp((float) value);
    }

    public static int dpToPxInt(int value) {
        return dp((float) value);
    }

    public static float getDimension(int resId) {
        return SmsApp.appContext.getResources().getDimension(resId);
    }

    public static boolean isTablet() {
        // Masks out the size bits of screenLayout; both large and xlarge screens count as tablets.
        return (SmsApp.appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape() {
        return SmsApp.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return !isLandscape();
    }

    public static int getColumnCount() {
        // Three columns on a tablet or in landscape, otherwise two.
        return isTablet() || isLandscape() ? 3 : 2;
    }

    public static int getSpanCount() {
        return getColumnCount();
    }

    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getKeyboardHeight() {
        // A saved height is returned as stored; without one, 250 dp in pixels at the current
        // density is used.
        return PrefsManager.getInstance().getInt("KEYBOARD_HEIGHT", dp(250));
    }

    public static boolean isOccupyStatusBarEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isPreOreo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static boolean canStartServiceInBackground() {
        // Below Android O this is always true; from O on, only while the app is not paused.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !SmsApp.appPaused;
    }

    public static boolean isPipSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public static boolean canShowCamera() {
        // Needs both a camera feature on the device and a granted CAMERA permission.
        return SmsApp.appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                && ContextCompat.checkSelfPermission(SmsApp.appContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- threads

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    public static void runOnUiThread(Runnable runnable, long delay) {
        // Always posts, even when called on the main thread, so the runnable runs after the
        // current message rather than inline.
        if (delay == 0) {
            SmsApp.mainHandler.post(runnable);
        } else {
            // A negative delay also reaches postDelayed.
            SmsApp.mainHandler.postDelayed(runnable, delay);
        }
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        runOnUiThread(runnable, delay);
    }

    public static void runDelayed(Runnable runnable, long delay) {
        runOnUiThread(runnable, delay);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        runOnUiThread(runnable, delay);
    }

    public static void postDelayedOnUi(Runnable runnable, long delay) {
        runOnUiThread(runnable, delay);
    }

    public static void postOnUiThread(Runnable runnable, long delay) {
        runOnUiThread(runnable, delay);
    }

    public static void scheduleOnUi(Runnable runnable, long delay) {
        runOnUiThread(runnable, delay);
    }

    /** Notes a message lookup on the main thread; the viewer's first page (MediaViewerFragment.onViewCreated) looks up there. */
    public static void ensureBackgroundThread() {
        // Only logs when called on the main thread; it neither throws nor moves the work to
        // another thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            logMessage("message lookup on the main thread", 0);
        }
    }

    // ---- logging

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logDebug(String message, int level) {
        Log.d(TAG, message);
    }

    public static void logMessage(String message, int level) {
        Log.i(TAG, message);
    }

    public static void logError(Exception e) {
        logException(e);
    }

    public static void logError(Class<?> source, String where, Exception e) {
        logException(source, where, e);
    }

    public static void logException(Exception e) {
        // The log message is the exception's toString; a null e logs the text "null".
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Class<?> source, String where, Exception e) {
        // The tag is the source class's simple name, so source must not be null.
        Log.e(source.getSimpleName(), where, e);
    }

    public static void handleError(Exception e) {
        logException(e);
    }

    public static void reportException(Exception e) {
        logException(e);
    }

    public static void reportError() {
        Log.e(TAG, "error reported");
    }

    public static void onProcessingError() {
        Log.e(TAG, "message processing failed");
    }

    public static void logStackTrace() {
        // A new Throwable captures the stack of the calling thread, which is then logged at debug
        // level.
        Log.d(TAG, Log.getStackTraceString(new Throwable()));
    }

    public static void startTrace() {
        Log.v(TAG, "trace");
    }

    // ---- toasts and dialogs

    public static void showToast(String text, int duration) {
        // Posted to the main handler, so it can be called from any thread; the toast shows on a
        // later main-thread turn.
        runOnUiThread(() -> Toast.makeText(SmsApp.appContext, text, duration).show());
    }

    public static void showToast(int resId) {
        // The string is resolved on the calling thread, before the post.
        showToast(SmsApp.appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        // The toast is built with SmsApp.appContext.
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastText(String text, int duration) {
        showToast(text, duration);
    }

    public static void showToastMessage(String text, int duration) {
        showToast(text, duration);
    }

    public static void showMessage(String text, int duration) {
        showToast(text, duration);
    }

    public static void showMessage(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void show(String text, int duration) {
        showToast(text, duration);
    }

    public static AlertDialog createProgressDialog(Context context, int messageRes) {
        // The caller has to show the returned dialog; touches outside it do not cancel it.
        AlertDialog dialog = new AlertDialog(context, 3);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static AlertDialog createDialog(Context context, int messageRes) {
        return createProgressDialog(context, messageRes);
    }

    public static void showOpenFileError(Context context, String type) {
        // Shows the system alert title, a colon and the type.
        showToast(context.getString(android.R.string.dialog_alert_title) + ": " + type, Toast.LENGTH_SHORT);
    }

    public static void handleDialogClick(MainActivity activity) {
        activity.closeDrawer();
    }

    // ---- keyboard

    public static void hideKeyboard(View view) {
        // A null view does nothing.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // hideSoftInputFromWindow needs the token of the window that holds input.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            // With no focused view, the decor view still provides the window token.
            hideKeyboard(activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView());
        }
    }

    public static void hideKeyboard() {
        closeSoftInput();
    }

    public static void hideKeyboardFromView(View view) {
        hideKeyboard(view);
    }

    public static void hideKeyboardView(View view) {
        hideKeyboard(view);
    }

    public static void dismissKeyboard(View view) {
        hideKeyboard(view);
    }

    public static void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) SmsApp.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only while the input method is active for some view.
        if (imm != null && imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens unless the activity has a focused view to receive input.
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void setWindowMode(Activity activity, boolean secure) {
        if (secure) {
            // FLAG_SECURE keeps the window out of screenshots and screen recording.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void setKeepScreenOn(Activity activity, boolean on) {
        if (on) {
            // The window stays awake while this flag is set; clear it when done, or the screen
            // never sleeps on this window.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // ---- resources and colours

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return getDrawable(context, resId);
    }

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        Drawable drawable = getDrawable(context, resId);
        // A missing resource returns null instead of throwing.
        if (drawable == null) {
            return null;
        }
        // mutate gives the drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource. wrap makes tinting work on older API levels.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(SmsApp.appContext, resId);
    }

    public static int getColorRes(int resId) {
        return getColor(resId);
    }

    public static int getIconResource(int resId) {
        return resId;
    }

    public static ColorFilter getColorFilter(int colorRes) {
        // SRC_IN paints the colour only where the target is opaque, recolouring an icon while
        // keeping its shape.
        return new PorterDuffColorFilter(getColor(colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static Uri getResourceUri(int resId) {
        // Builds an android.resource URI from the package name and the numeric id.
        return Uri.parse("android.resource://" + SmsApp.appContext.getPackageName() + "/" + resId);
    }

    public static String getAvatarColor(long id, int accountId) {
        // Example: id 13 gives 13 % 8 = 5, the sixth palette entry. Negative ids are made positive
        // first, so -13 gives the same colour.
        return AVATAR_COLORS[(int) (Math.abs(id) % AVATAR_COLORS.length)];
    }

    public static String getAvatarColor(int id) {
        return getAvatarColor(id, 0);
    }

    public static String getColorForId(Integer id) {
        // A null id falls back to 0, which is the first palette colour.
        return getAvatarColor(id == null ? 0 : id, 0);
    }

    public static String getHexColor(int id) {
        return getAvatarColor(id, 0);
    }

    public static String getColorHex(int id) {
        return getAvatarColor(id, 0);
    }

    public static String getColorString(int id) {
        return getAvatarColor(id, 0);
    }

    public static String getUserColor(int id) {
        return getAvatarColor(id, 0);
    }

    public static String defaultAvatarColor(int id) {
        return getAvatarColor(id, 0);
    }

    public static String toHexColor(int color) {
        // Eight upper-case hex digits, alpha first; a negative int prints as unsigned, so
        // 0xff1e88e5 gives "#FF1E88E5".
        return String.format("#%08X", color);
    }

    public static int[] getThemeColors(Context context) {
        // Parses the palette into a new array on every call, so callers may change the array they
        // get.
        int[] colors = new int[AVATAR_COLORS.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = android.graphics.Color.parseColor(AVATAR_COLORS[i]);
        }
        return colors;
    }

    public static int[] getBackgroundColors(Context context) {
        return getThemeColors(context);
    }

    public static int[] getRandomColors(Context context) {
        int[] colors = getThemeColors(context);
        // A random rotation, not a shuffle: with shift 3, the result starts at the fourth colour
        // and wraps around, so the cyclic order is kept.
        int shift = (int) (Math.random() * colors.length);
        int[] shuffled = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            shuffled[i] = colors[(i + shift) % colors.length];
        }
        return shuffled;
    }

    public static int[] getDefaultAvatarColors(Context context) {
        return getThemeColors(context);
    }

    public static Drawable createTextDrawable(String name, String color) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        return ((TextDrawable.Builder) TextDrawable.builder()).build(getInitials(name), android.graphics.Color.parseColor(color));
    }

    public static Drawable createAvatarDrawable(String name, String color) {
        return createTextDrawable(name, color);
    }

    public static void setRoundedBackground(TextView view, int color, int strokeColor, int strokeWidth) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(12));
        // A stroke width of 0 or less draws no border.
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(background);
    }

    public static void setRoundBackground(TextView view, int color, int strokeColor, int strokeWidth) {
        setRoundedBackground(view, color, strokeColor, strokeWidth);
    }

    public static void setBadgeBackground(TextView view, int color, int strokeColor, int strokeWidth) {
        setRoundedBackground(view, color, strokeColor, strokeWidth);
    }

    public static void setTextViewTint(TextView view, int color, int strokeColor, int strokeWidth) {
        view.setTextColor(color);
    }

    public static void applyNameStyle(ChatroomModel chatroom, TextView view) {
        // The name comes from the static BaseFragment.accountId, and any compound drawables are
        // cleared.
        view.setText(chatroom.getName(BaseFragment.accountId));
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }

    // ---- text

    public static String getInitials(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Splitting a trimmed name on runs of whitespace ignores extra spaces. A whitespace-only
        // name yields one empty part, which is skipped, so the result is "".
        String[] parts = name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        // Takes the first code point of up to the first two words: "john ronald smith" gives "JR".
        // Code points keep a surrogate-pair character whole, though it then counts as two chars
        // toward the limit of 2.
        for (int i = 0; i < parts.length && initials.length() < 2; i++) {
            if (!parts[i].isEmpty()) {
                initials.appendCodePoint(parts[i].codePointAt(0));
            }
        }
        return initials.toString().toUpperCase();
    }

    public static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String trimmed = name.trim();
        // Works on code points, so a leading surrogate pair is returned whole and not split.
        return trimmed.isEmpty() ? "" : new String(Character.toChars(trimmed.codePointAt(0))).toUpperCase();
    }

    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Only the first char is upper-cased; the rest of the text stays as it is.
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static int countChar(String text, char c) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    public static boolean matches(String text, String regex) {
        // find() matches anywhere in the text, while matchesPattern below requires the whole text
        // to match. Both compile the regex on every call.
        return text != null && Pattern.compile(regex).matcher(text).find();
    }

    public static boolean matchesPattern(String text, String regex) {
        return text != null && regex != null && Pattern.compile(regex).matcher(text).matches();
    }

    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }

    public static String formatText(String text) {
        return localizeDigits(text);
    }

    public static String formatDigits(String text) {
        return localizeDigits(text);
    }

    public static String localizeDigits(String text) {
        // Digits change only when LocaleHelper reports a right-to-left locale; otherwise the text,
        // or null, comes back unchanged.
        if (text == null || !LocaleHelper.getInstance().isRtl) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // ASCII digits map onto the range starting at U+06F0, so '7' becomes U+06F7. Other
            // characters are copied as they are.
            out.append(c >= '0' && c <= '9' ? (char) ('\u06f0' + (c - '0')) : c);
        }
        return out.toString();
    }

    public static String formatDescription(String text, boolean singleLine) {
        if (text == null) {
            return "";
        }
        // In single-line mode, newlines become spaces before trimming, so "a\nb " gives "a b".
        return singleLine ? text.replace('\n', ' ').trim() : text.trim();
    }

    public static String prepareText(String text, boolean singleLine) {
        return formatDescription(text, singleLine);
    }

    public static CharSequence formatEmojiText(String text, boolean small) {
        return text == null ? "" : text;
    }

    public static CharSequence finalizeText(SpannableStringBuilder text) {
        return text;
    }

    public static String formatCount(int count) {
        // Locale.US keeps '.' as the decimal point. 1500 gives "1.5K", 2,340,000 gives "2.3M", and
        // values below 1000 print as plain integers.
        if (count >= 1000000) {
            return String.format(Locale.US, "%.1fM", count / 1000000f);
        }
        if (count >= 1000) {
            return String.format(Locale.US, "%.1fK", count / 1000f);
        }
        return String.valueOf(count);
    }

    public static String formatNumber(int number) {
        return formatCount(number);
    }

    public static String formatFileSize(long size) {
        // Uses base-1024 steps with one decimal: 1536 gives "1.5 KB" and 1023 gives "1023 B".
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.1f GB", size / 1024f / 1024f / 1024f);
    }

    public static String formatFileSize(int size) {
        return formatFileSize((long) size);
    }

    public static String formatDuration(long millis) {
        // Whole seconds only. 3,725,000 ms gives "1:02:05" (hours are not padded), and 125,000 ms
        // gives "02:05".
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String milliSecondsToTimer(long millis) {
        return formatDuration(millis);
    }

    public static String formatDuration(int millis) {
        return formatDuration((long) millis);
    }

    private static long toMillis(long time) {
        // Values below 100,000,000,000 are taken as seconds and multiplied by 1000, so both second
        // and millisecond timestamps can be passed in.
        return time < 100000000000L ? time * 1000 : time;
    }

    public static String formatTime(long time) {
        // A new formatter on each call, since SimpleDateFormat cannot be shared across threads.
        // The English locale keeps the digits ASCII, and the default time zone applies.
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(toMillis(time)));
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date(toMillis(time)));
    }

    public static String formatDate(String text) {
        return text == null ? "" : text;
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(toMillis(first));
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(toMillis(second));
        // Compares year and day of year in the default time zone, after both values go through
        // toMillis.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatLastSeen(long time) {
        // Zero or negative means there is no time, so nothing is shown.
        if (time <= 0) {
            return "";
        }
        // Today shows only "HH:mm"; any other day shows "yyyy/MM/dd HH:mm".
        return isSameDay(time, System.currentTimeMillis()) ? formatTime(time) : formatDate(time) + " " + formatTime(time);
    }

    public static String formatExpireTime(long time) {
        return formatLastSeen(time);
    }

    public static String toFileName(String url) {
        if (url == null) {
            return "";
        }
        // Everything after the last '/', or the whole string when there is no '/'; "a/b/c.jpg?x=1"
        // gives "c.jpg".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query >= 0 ? name.substring(0, query) : name;
    }

    public static String decodeResponse(String body) {
        return body;
    }

    public static String prepareJson(String body) {
        // A null body becomes "{}", so a JSONObject can always be built from the result.
        return body == null ? "{}" : body.trim();
    }

    public static JSONArray extractMentions(int accountId, String text) {
        JSONArray mentions = new JSONArray();
        if (text == null) {
            return mentions;
        }
        // the mentioned members' user ids, as the receivers compare them (MessageNotificationTask, ChatroomManager.handleMention)
        Matcher matcher = Pattern.compile("@(\\w{3,})").matcher(text);
        // The pattern needs '@' followed by three or more characters, and \w covers only ASCII
        // letters, digits and '_'; "@al" is ignored. Every contact's username is compared
        // case-insensitively, so "@Ali ... @ali" adds the same id twice.
        while (matcher.find()) {
            for (UserContact contact : ContactsController.getInstance(accountId).contacts.values())
                if (matcher.group(1).equalsIgnoreCase(contact.getUsername())) mentions.put(contact.getUserId());
        }
        return mentions;
    }

    public static JSONArray resolveMention(int accountId, String text) {
        return extractMentions(accountId, text);
    }

    // ---- network and accounts

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network counts, and it has to be connected, not just connecting.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnected(SmsApp.appContext);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isNetworkAvailable(int accountId) {
        return isNetworkConnected();
    }

    public static boolean isOnline() {
        return isNetworkConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isOnline(int accountId) {
        return isNetworkConnected();
    }

    public static boolean hasInternet() {
        return isNetworkConnected();
    }

    public static boolean hasInternet(Context context, Object ignored) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected() {
        return isNetworkConnected();
    }

    public static boolean isConnected(int accountId) {
        // This is the account's own server connection state, separate from whether the device has
        // a network.
        return ConnectionManager.getInstance(accountId).getStatus(AccountSession.getInstance(accountId).getUserId()) == ConnectionState.CONNECTED;
    }

    public static boolean isAccountOnline(int accountId) {
        // Needs both device connectivity and a logged-in session.
        return isNetworkConnected() && AccountSession.getInstance(accountId).isLoggedIn();
    }

    public static boolean isAccountActive(int accountId) {
        return AccountSession.getInstance(accountId).isLoggedIn();
    }

    public static boolean isAccountReady(int accountId) {
        // Being logged in is not enough; a non-empty auth token is also required.
        return AccountSession.getInstance(accountId).isLoggedIn()
                && !TextUtils.isEmpty(AccountSession.getInstance(accountId).getAuthToken());
    }

    public static boolean isReady() {
        return isAccountReady(AccountSession.getSelectedAccountIndex());
    }

    public static boolean isCurrentUser(int accountId, int userId) {
        return AccountSession.getInstance(accountId).getUserId() == userId;
    }

    public static boolean isValidUser(int accountId, int userId) {
        // Zero or negative ids and the account's own id are both rejected.
        return userId > 0 && !isCurrentUser(accountId, userId);
    }

    public static boolean isAlwaysOnline(int accountId, int userId) {
        return isCurrentUser(accountId, userId);
    }

    public static NetworkType getUserType(int accountId) {
        ConnectivityManager cm = (ConnectivityManager) SmsApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Wi-Fi and Ethernet both report WIFI. Any other connected type reports ROAMING or MOBILE,
        // depending on the roaming flag.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI;
        }
        return info.isRoaming() ? NetworkType.ROAMING : NetworkType.MOBILE;
    }

    public static String getNetworkType() {
        // Gives "wifi", "mobile", "roaming" or "none".
        return getUserType(AccountSession.getSelectedAccountIndex()).name().toLowerCase(Locale.US);
    }

    public static String getUserTopic(int userId) {
        // For example, user 42 gives "u/42".
        return "u/" + userId;
    }

    public static String toSubscriptionKey(int userId) {
        return String.valueOf(userId);
    }

    public static String wrapUserId(int userId) {
        return String.valueOf(userId);
    }

    public static String getUserNameById(int userId) {
        return ContactsController.getInstance(AccountSession.getSelectedAccountIndex()).getDisplayName(userId);
    }

    public static String getDeviceUid() {
        // A stored id is returned first. Without one, ANDROID_ID is used, or a random UUID when
        // that is empty. The chosen value is stored, so later calls return the same id until
        // preferences are cleared.
        String id = PrefsManager.getInstance().getString("DEVICE_UNIQUE_ID", null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(SmsApp.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            PrefsManager.getInstance().put("DEVICE_UNIQUE_ID", id);
        }
        return id;
    }

    public static String getUniqueDeviceId() {
        return getDeviceUid();
    }

    public static String getUniqueId() {
        return getDeviceUid();
    }

    public static String getDeviceId() {
        return getDeviceUid();
    }

    public static Bundle getAnalyticsParams() {
        Bundle params = new Bundle();
        params.putString("network", getNetworkType());
        return params;
    }

    public static Bundle getAnalyticsExtras() {
        return getAnalyticsParams();
    }

    public static Bundle getAppData() {
        return getAnalyticsParams();
    }

    public static Bundle getScreenParams() {
        Bundle params = getAnalyticsParams();
        params.putInt("width", displaySize.x);
        params.putInt("height", displaySize.y);
        return params;
    }

    public static Bundle createEmptyArgs() {
        return new Bundle();
    }

    public static void requestSync(int accountId, boolean force, int offset, int count, boolean fromConnect) {
        // A logged-out account returns without any request and without a callback.
        if (!AccountSession.getInstance(accountId).isLoggedIn()) {
            return;
        }
        new ApiClient(accountId).request(ApiConfig.baseUrl + "/group.json", 0, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult response) {
                // Parsing and saving run on a new thread, off the thread that delivered the
                // callback.
                new Thread(() -> { // each chat of the list (groupId, type, its last message, a channel's comment flag) updates or adds the app's record
                    try {
                        // Each element of "data" is wrapped back into a {"data": ...} object,
                        // because updateChatroomFromJson takes a whole response. A JSONException
                        // stops at the failing element, but the imported flag and the event below
                        // still follow.
                        JSONArray chats = new JSONObject(response.message).getJSONArray("data");
                        for (int i = 0; i < chats.length(); i++) ApiResponseParser.updateChatroomFromJson("{\"data\":" + chats.get(i) + "}", accountId, null);
                    } catch (JSONException e) {
                        logException(AppUtils.class, "requestSync", e);
                    }
                    // The account's chats are imported: the list may now show its empty state.
                    AccountPreferences.getInstance(accountId).setGroupImported(true);
                    // Posts a PayloadHolder with the selected chat id, which makes the chat list
                    // reload.
                    SmsApp.postEventIfActive(accountId, new PayloadHolder(ChatRoomRegistry.getInstance(accountId).getSelectedId()));
                }).start();
            }

            @Override
            public void onFailure(ApiResult response) {
                // Only logs: there is no retry, and the group-imported flag stays unset.
                logException(AppUtils.class, "requestSync", response.exception);
            }
        });
    }

    public static void startSync(int accountId, boolean force, int offset, long count, boolean fromConnect) {
        requestSync(accountId, force, offset, (int) count, fromConnect);
    }

    public static void importGroups(int accountId, boolean force, int offset, long count, boolean fromConnect) {
        requestSync(accountId, force, offset, (int) count, fromConnect);
    }

    public static void openDialogs(int accountId, boolean force, int offset, long count, boolean fromConnect) {
        requestSync(accountId, force, offset, (int) count, fromConnect);
    }

    public static void scheduleUpdate(int accountId, boolean force, int offset, long count, boolean fromConnect) {
        requestSync(accountId, force, offset, (int) count, fromConnect);
    }

    public static void refreshAccounts() {
        // Account slots 0 to 2, the same range isAccountValid accepts.
        for (int i = 0; i < 3; i++) {
            AccountSession.getInstance(i).refreshSession();
        }
    }

    public static void refreshUploads() {
        SmsApp.postEvent(new Object());
    }

    public static void logOff(int accountId, Object reason, boolean restart) {
        // Logs out first; with restart, MainActivity starts as a new task and CLEAR_TASK finishes
        // the activities already in the task.
        AccountSession.getInstance(accountId).logout();
        if (restart) {
            Intent intent = new Intent(SmsApp.appContext, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SmsApp.appContext.startActivity(intent);
        }
    }

    public static void invalidateSession(int accountId, Object reason, boolean restart) {
        logOff(accountId, reason, restart);
    }

    public static void terminateSession(int accountId, MainActivity activity) {
        // Logs out, then restarts the given activity when there is one; a null activity only logs
        // out.
        AccountSession.getInstance(accountId).logout();
        if (activity != null) {
            activity.restartActivity();
        }
    }

    /** Leaves the activity without the screen's keyboard (the channel screen calls it on leaving; popping the back stack from its onDetach would run inside the pop). */
    public static void clearActivity(MainActivity activity) {
        hideKeyboard(activity);
    }

    public static void attachFragment(int accountId, Fragment fragment) {
        // Does nothing unless the fragment is attached to a MainActivity. The fragment's simple
        // class name becomes its tag.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).addFragment(android.R.id.content, fragment, fragment.getClass().getSimpleName());
        }
    }

    /** Opens on the chat screen a chat that a server answer described, after registering it. */
    public static void openChatroom(int accountId, androidx.fragment.app.FragmentActivity activity, com.pelbenix.messenger.activity.ComposeFragment fragment,
                                    ChatroomModel chatroom, long targetId, long messageId, int identifier, String parent) {
        // Registers the chat before opening it, so the chat screen can find it in ChatroomManager.
        ChatroomManager.getInstance(accountId).registerChatroom(chatroom);
        fragment.openChatroom(chatroom.id, true);
    }

    public static void prepareChatOpen() {
        closeSoftInput();
    }

    public static void prepareFragmentTransition() {
        closeSoftInput();
    }

    public static void resetComposeState() {
        // Clears the current chat of the static BaseFragment account.
        ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom = null;
    }

    public static void saveDraft(int accountId, ChatroomModel chatroom, boolean notify) {
        // Saves whatever draft is on the model, then posts the chat model as an event only when
        // notify is true.
        ChatDatabase.getInstance(accountId).saveDraft(chatroom.id, chatroom.draft);
        if (notify) {
            SmsApp.postEventIfActive(accountId, chatroom);
        }
    }

    public static boolean isServiceRunning(Class<?> serviceClass) {
        // Matches running services by class name against the running-service list the system
        // returns.
        ActivityManager manager = (ActivityManager) SmsApp.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppOnScreen(Context context) {
        // The app counts as on screen only when it is not paused and SmsApp.screenOn is set, which
        // onScreenOn sets.
        return !SmsApp.appPaused && SmsApp.screenOn;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // A NameNotFoundException means the package is not installed, or not visible to this
            // app.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkPermissions(Activity activity, String[] permissions) {
        // A null array checks only fine location. At the first missing permission, every
        // permission in the list is requested with code 1, and false is returned; the answer
        // arrives in the activity's onRequestPermissionsResult.
        String[] wanted = permissions != null ? permissions
                : new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, wanted, 1);
                return false;
            }
        }
        return true;
    }

    // ---- links and clipboard

    public static void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The application context is not an activity, so NEW_TASK is needed. Failures such as
            // having no app to handle the URL are logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SmsApp.appContext.startActivity(intent);
        } catch (Exception e) {
            logException(e);
        }
    }

    /** A tapped link: the app's own chat and join links go to MainActivity, which resolves them in the app; any other opens outside. */
    public static void openLink(String url) {
        AppConfig config = AppConfig.getInstance();
        // The join and username prefixes are compared case-sensitively, while the chat and message
        // patterns are matched against the lower-cased URL in full.
        if (url.startsWith(config.joinLinkPrefix) || url.startsWith(config.usernameLinkPrefix)
                || matchesPattern(url.toLowerCase(), config.chatLinkPattern) || matchesPattern(url.toLowerCase(), config.messageLinkPattern)) {
            // An explicit intent carrying the link as its data, so MainActivity gets it even
            // though other apps could also handle the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), SmsApp.appContext, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SmsApp.appContext.startActivity(intent);
            return;
        }
        openUrl(url);
    }

    public static void openInternalLink(String url) {
        openUrl(url);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) SmsApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // "label" is only a description for the clip; the text is the content.
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
        }
    }

    public static void setClipboard(String text) {
        copyToClipboard(text);
    }

    // ---- files and bitmaps

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getCacheDirectory() {
        // Prefers external cache, and falls back to internal cache when external storage is not
        // available.
        File dir = SmsApp.appContext.getExternalCacheDir();
        return dir != null ? dir : SmsApp.appContext.getCacheDir();
    }

    public static File getCacheFile() {
        // Returns the "audio" directory itself, created if needed, not a file inside it.
        File dir = new File(getCacheDirectory(), "audio");
        dir.mkdirs();
        return dir;
    }

    public static boolean copyFile(File source, File target) {
        // An existing target is overwritten. Any failure is logged and returns false.
        try (InputStream in = new FileInputStream(source)) {
            copyToFile(in, target);
            return true;
        } catch (Exception e) {
            logException(e);
            return false;
        }
    }

    public static void copyToFile(InputStream in, File target) throws java.io.IOException {
        // Copies in 8 KB chunks. The output is closed here, but the caller owns and closes the
        // input stream.
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static String copyUriToCache(Uri uri) {
        // Falls back to a name with a timestamp when the provider gives no display name.
        String name = "shared_" + System.currentTimeMillis();
        try (Cursor cursor = SmsApp.appContext.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    // getName drops any path parts in the display name, so the copy always lands
                    // directly in the cache directory. A name that is already there gets
                    // overwritten.
                    name = new File(cursor.getString(index)).getName();
                }
            }
        } catch (Exception ignored) {
        }
        File target = new File(getCacheDirectory(), name);
        try (InputStream in = SmsApp.appContext.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null, and then there is nothing to copy.
            if (in == null) {
                return null;
            }
            copyToFile(in, target);
            return target.getAbsolutePath();
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    public static String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // No scheme means a plain path; its path part is returned as it is.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) { // callers also pass plain paths (sendMediaFile strips "file://")
            return uri.getPath();
        }
        // Asks the provider for a file path column. A missing column, a null value or any
        // exception falls through to copying the content into cache.
        try (Cursor cursor = SmsApp.appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        return copyUriToCache(uri);
    }

    public static String getFilePathFromUri(Uri uri) {
        return getFilePath(uri);
    }

    public static String getPathFromUri(Uri uri) {
        return getFilePath(uri);
    }

    public static String getRealPath(Uri uri) {
        return getFilePath(uri);
    }

    public static String resolveFilePath(Uri uri) {
        return getFilePath(uri);
    }

    public static String getPath(Uri uri) {
        return getFilePath(uri);
    }

    public static File createShareImageFile() {
        File dir = new File(getCacheDirectory(), "share");
        dir.mkdirs();
        // Only the File object is made here; the file itself is created by whoever writes it. The
        // name uses a millisecond timestamp, in the cache "share" folder.
        return new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
    }

    public static String saveBitmap(Bitmap bitmap) {
        File file = createShareImageFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. Returns null and logs when writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    public static String saveBitmapToCache(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }

    public static void prepareImageFile(String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Creates only the parent directories, not the file.
            file.getParentFile().mkdirs();
        }
    }

    public static void scanFile(String path) {
        // Asks the media scanner to index the file so galleries can see it.
        MediaScannerConnection.scanFile(SmsApp.appContext, new String[]{path}, null, null);
    }

    public static void scanMediaFile(Uri uri) {
        scanFile(uri.getPath());
    }

    public static Uri createPickIntent(Fragment fragment, int requestCode) {
        File file = createShareImageFile();
        // The FileProvider authority string must match the provider declared in the manifest, or
        // getUriForFile throws. The camera writes into this URI, and the caller keeps the returned
        // URI to read the photo.
        Uri uri = FileProvider.getUriForFile(fragment.requireContext(), "im.medad.messenger.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static String takePhoto(Fragment fragment, int requestCode) {
        File file = createShareImageFile();
        Uri uri = FileProvider.getUriForFile(fragment.requireContext(), "im.medad.messenger.provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
        // Same as createPickIntent, except that it returns the file's absolute path instead of its
        // URI.
        return file.getAbsolutePath();
    }

    public static void handleCapturedPhoto(String path) {
        if (path != null) {
            scanFile(path);
        }
    }

    public static Bitmap decodeFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Two decode passes: the first reads only the bounds, and the second decodes with a sample
     * size. Example for 4000x3000 into 1000x1000: the ratios are 4 and 3. The larger one gives 4
     * and a 1000x750 result. The smaller gives 3, which the decoder rounds down to the power of
     * two 2, giving 2000x1500.
     */
    public static Bitmap loadBitmap(String path, Uri uri, float maxWidth, float maxHeight, boolean useMaxScale, boolean unused) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, uri, options);
            float scaleW = options.outWidth / maxWidth;
            float scaleH = options.outHeight / maxHeight;
            float scale = useMaxScale ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
            options.inJustDecodeBounds = false;
            // Truncates to an int of at least 1, so an image smaller than the bounds is never
            // scaled up.
            options.inSampleSize = Math.max(1, (int) scale);
            return decode(path, uri, options);
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    private static Bitmap decode(String path, Uri uri, BitmapFactory.Options options) throws java.io.IOException {
        // A path takes priority; otherwise the URI is opened again on every pass, since the first
        // pass used up its stream.
        if (path != null) {
            return BitmapFactory.decodeFile(path, options);
        }
        try (InputStream in = SmsApp.appContext.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static Bitmap decodeScaledBitmap(String path, Uri uri, float maxWidth, float maxHeight, boolean useMaxScale, boolean unused) {
        return loadBitmap(path, uri, maxWidth, maxHeight, useMaxScale, unused);
    }

    public static Bitmap decodeBitmap(String path, Uri uri, float maxWidth, float maxHeight, boolean useMaxScale, boolean unused) {
        return loadBitmap(path, uri, maxWidth, maxHeight, useMaxScale, unused);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Each side is at least 1 px, and filtering smooths the result.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) return null; // the call notification passes no avatar for an unknown user and keeps its own image then
        // Crops a centred square of the shorter side: a 200x100 bitmap gives size 100, left 50,
        // top 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        // The oval is drawn first, then SRC_IN keeps the bitmap's pixels only inside it; reversing
        // the order would leave the corners unmasked.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    public static Bitmap transformBitmap(Bitmap bitmap) {
        return getCircleBitmap(bitmap);
    }

    public static void handleDownloadStatus(int accountId, FragmentActivity activity, Fragment fragment, Object item,
                                            String url, long size, int status, String name) {
        // Only a negative status shows anything: a toast with the name.
        if (status < 0) {
            showToast(name, Toast.LENGTH_SHORT);
        }
    }
    // ---- further names callers use

    public static final Object defaultObject = LOCK;
    public static final Object sharedState = LOCK;

    public static void sync() {
        // Wakes every thread waiting on LOCK, including those waiting through any of its alias
        // fields.
        synchronized (LOCK) {
            LOCK.notifyAll();
        }
    }

    public static void toast(int resId) {
        showToast(resId);
    }

    public static void showToastSuccess(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void runOnUi(Runnable runnable, long delay) {
        runOnUiThread(runnable, delay);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Removes pending posts of this runnable from the main handler, which cancels delayed
        // runOnUiThread calls that have not run yet.
        SmsApp.mainHandler.removeCallbacks(runnable);
    }

    public static boolean isLoggedIn(int accountId) {
        return AccountSession.getInstance(accountId).isLoggedIn();
    }

    public static boolean isAccountValid(int accountId) {
        // Only the account indexes 0 to 2 are accepted.
        return accountId >= 0 && accountId < 3 && isLoggedIn(accountId);
    }

    public static boolean canJoinType(int accountId, int type) {
        return type >= 0 && isLoggedIn(accountId);
    }

    public static boolean isChatroomMember(int accountId, long chatroomId) {
        ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatroomId);
        // The chat has to be known to ChatroomManager and not hidden.
        return chatroom != null && !chatroom.hidden;
    }

    public static boolean checkPermission(int accountId, long chatroomId) {
        ChatroomModel chatroom = ChatroomManager.getInstance(accountId).getChatroom(chatroomId);
        // Owners and admins pass; an unknown chat does not.
        return chatroom != null && (chatroom.isOwner || chatroom.isAdmin);
    }

    public static boolean isAdsEnabled(Context context) {
        return AppConfig.getInstance().showAds;
    }

    public static boolean supportsPictureInPicture(Context context) {
        return isPipSupported(context);
    }

    public static int getThemeColor(int colorRes) {
        return getColor(colorRes);
    }

    public static int[] getAvatarColors(Context context) {
        return getThemeColors(context);
    }

    public static int[] getColorArray(Context context) {
        return getThemeColors(context);
    }

    public static String getColorForUser(int userId) {
        return getAvatarColor(userId, 0);
    }

    public static String buildPhotoUrl(String name) {
        return getInitials(name);
    }

    public static Drawable createLetterDrawable(String name, String color) {
        return createTextDrawable(name, color);
    }

    public static Drawable getFieldBackground(boolean focused) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(8));
        // A 1 dp border that changes colour with focus, on 8 dp corners, with no fill.
        background.setStroke(dp(1), focused ? 0xff1e88e5 : 0xffcfd8dc);
        return background;
    }

    public static Drawable createCategoryBackground(boolean selected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        // A filled pill with 16 dp corners: a solid colour when selected, a faint translucent grey
        // when not.
        background.setColor(selected ? 0xff1e88e5 : 0x1f000000);
        return background;
    }

    public static void applyBackgroundColor(TextView view, int color, int strokeColor, int strokeWidth) {
        setRoundedBackground(view, color, strokeColor, strokeWidth);
    }

    public static void applyCardStyle(View view, int color, int strokeColor, int strokeWidth, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(radius));
        // The border is at least 1 px, even when the stroke width given is 0.
        background.setStroke(Math.max(strokeWidth, 1), strokeColor);
        view.setBackground(background);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void clearFocus(View view) {
        // Clears focus and then hides the keyboard for the same view; a null view does nothing.
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    public static void hideSoftKeyboard(View view) {
        hideKeyboard(view);
    }

    public static void hideActivityKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void prepareSoftInput(Activity activity) {
        // ADJUST_RESIZE shrinks the window for the keyboard; resetSoftInput switches back to
        // panning.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void resetSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void forceShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void prepareCompose() {
        closeSoftInput();
    }

    public static void prepareOpenChat() {
        closeSoftInput();
    }

    public static void onScreenOn(int flags, int accountId) {
        // Stores the flags and sets SmsApp.screenOn, which isAppOnScreen reads.
        screenOnFlags = flags;
        SmsApp.screenOn = true;
    }

    public static int screenOnFlags;

    public static boolean containsAny(String[] words, String text) {
        if (text == null) {
            return false;
        }
        for (String word : words) {
            // Each word is lower-cased, but the text is used as given, so pass it already
            // lower-cased: "spam" matches the word "Spam", but the text "Spam" does not.
            if (!TextUtils.isEmpty(word) && text.contains(word.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameUrl(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        // Trailing slashes are removed and case is ignored, so "a/b//" equals "A/B". A null on
        // either side returns false.
        return first.replaceAll("/+$", "").equalsIgnoreCase(second.replaceAll("/+$", ""));
    }

    public static boolean matchesPrefix(String url, String prefix) {
        return url != null && prefix != null && url.toLowerCase().startsWith(prefix.toLowerCase());
    }

    public static boolean isValidIdentifier(String identifier, int minLength, int maxLength, boolean allowDigitsFirst, boolean allowUnderscore) {
        // Both length limits are inclusive.
        if (identifier == null || identifier.length() < minLength || identifier.length() > maxLength) {
            return false;
        }
        // Character.isDigit accepts digits from any script here, while the pattern below accepts
        // only ASCII letters, digits and, optionally, '_'.
        if (!allowDigitsFirst && Character.isDigit(identifier.charAt(0))) {
            return false;
        }
        return identifier.matches(allowUnderscore ? "[A-Za-z0-9_]+" : "[A-Za-z0-9]+");
    }

    public static boolean isValidUsername(String username, int minLength, int maxLength, boolean allowDigitsFirst, boolean allowUnderscore) {
        return isValidIdentifier(username, minLength, maxLength, allowDigitsFirst, allowUnderscore);
    }

    public static boolean validateUsername(String username, int minLength, int maxLength, boolean allowDigitsFirst, boolean allowUnderscore) {
        return isValidIdentifier(username, minLength, maxLength, allowDigitsFirst, allowUnderscore);
    }

    public static String formatUsername(String username, boolean withAt) {
        // Trims and strips one leading '@', then adds it back only when withAt is set: " @ali "
        // gives "ali" or "@ali".
        String name = username == null ? "" : username.trim();
        if (name.startsWith("@")) {
            name = name.substring(1);
        }
        return withAt ? "@" + name : name;
    }

    public static String formatUserId(int userId) {
        return String.valueOf(userId);
    }

    public static String formatValue(String value) {
        // A null value gives "", and digits are localized as in localizeDigits.
        return value == null ? "" : localizeDigits(value);
    }

    public static String formatCallTime(long time) {
        return formatLastSeen(time);
    }

    public static String formatMessage(String text, boolean singleLine) {
        return formatDescription(text, singleLine);
    }

    public static String formatMessageText(String text, boolean singleLine) {
        return formatDescription(text, singleLine);
    }

    public static String formatMessageData(String text, boolean singleLine) {
        return formatDescription(text, singleLine);
    }

    public static SpannableStringBuilder processSpans(SpannableStringBuilder text) {
        return text;
    }

    public static String readString(String body) {
        return decodeResponse(body);
    }

    public static String decryptText(String body) {
        return decodeResponse(body);
    }

    public static JSONArray getMentions(int accountId, String text) {
        return extractMentions(accountId, text);
    }

    public static Bundle getDeviceInfo() {
        Bundle info = getAnalyticsParams();
        info.putString("model", Build.MODEL);
        info.putInt("sdk", Build.VERSION.SDK_INT);
        return info;
    }

    public static String getServiceMessageText(int accountId, String type, int senderId, String data, boolean muted, boolean muteForever) {
        // Gives "Name: type" when the sender has a display name, and the bare type otherwise.
        String sender = ContactsController.getInstance(accountId).getDisplayName(senderId);
        return TextUtils.isEmpty(sender) ? type : sender + ": " + type;
    }

    public static String getFileName(Uri uri) {
        // Prefers the provider's display name and falls back to the URI's last path segment when
        // there is none.
        try (Cursor cursor = SmsApp.appContext.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        return uri.getLastPathSegment();
    }

    public static Bitmap loadScaledBitmap(File file, int maxWidth, int maxHeight) {
        // Uses the larger ratio, so the result fits inside both limits.
        return loadBitmap(file.getAbsolutePath(), null, maxWidth, maxHeight, true, false);
    }

    public static boolean renameFile(String directory, String from, String to) {
        File source = new File(directory, from);
        // Both names are resolved inside the same directory; returns whatever File.renameTo
        // reports.
        return source.renameTo(new File(directory, to));
    }

    public static void openFile(Context context, File file, int accountId) {
        openPath(context, file.getAbsolutePath());
    }

    public static void openPath(Context context, String path) {
        try {
            File file = new File(path);
            // The MIME type comes from the resolver. A path outside the provider's roots, or no
            // app able to open it, shows the error toast with the path.
            Uri uri = FileProvider.getUriForFile(context, "im.medad.messenger.provider", file);
            String type = context.getContentResolver().getType(uri);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            showOpenFileError(context, path);
        }
    }

    public static void shareFile(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, "im.medad.messenger.provider", new File(path));
        // Shares through a chooser with any MIME type. The chooser needs NEW_TASK because the
        // context may not be an activity.
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void saveFileToGallery(Context context, File file, Object message) {
        // Copies into the public Pictures folder under the same name, overwriting any file already
        // there, and scans it only when the copy succeeds.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File target = new File(dir, file.getName());
        if (copyFile(file, target)) {
            scanFile(target.getAbsolutePath());
        }
    }

    public static Uri startCamera(Fragment fragment, int requestCode) {
        return createPickIntent(fragment, requestCode);
    }

    public static Uri requestPermission(Fragment fragment, int requestCode) {
        return createPickIntent(fragment, requestCode);
    }

    public static void handleLongClick(Context context, View view, Object item) {
        if (item != null) {
            copyToClipboard(String.valueOf(item));
        }
    }

    public static void notifyEvent(int accountId, FragmentActivity activity, Fragment fragment, Object item,
                                   String url, long size, int status, String name) {
        // A search result or link the resolver found (200) opens its chat, a user's by their id; size carries the message to show (-1: none).
        if (status == 200 && activity instanceof MainActivity && (item instanceof ChatroomModel || item instanceof UserContact)) {
            if (item instanceof ChatroomModel && ChatroomManager.getInstance(accountId).getChatroom(((ChatroomModel) item).id) == null) {
                ChatroomManager.getInstance(accountId).registerChatroom((ChatroomModel) item); // a chat just joined: the chat screen reads it from the manager
            }
            com.pelbenix.messenger.activity.ComposeFragment compose = new com.pelbenix.messenger.activity.ComposeFragment();
            Bundle bundle = NavigationUtils.prepareArguments((MainActivity) activity, compose, new android.os.Handler(), 200L);
            // A chat result fills chatRoomId and a user result fills identifier; the other key
            // stays 0.
            bundle.putLong("chatRoomId", item instanceof ChatroomModel ? ((ChatroomModel) item).id : 0L);
            bundle.putInt("identifier", item instanceof UserContact ? ((UserContact) item).getUserId() : 0);
            // A size of 0 or less leaves out messageToShow, so the chat opens without jumping to a
            // message.
            if (size > 0) bundle.putLong("messageToShow", size);
            compose.setArguments(bundle);
            ((MainActivity) activity).addFragment(android.R.id.content, compose, "COMPOSE_TAG");
            return;
        }
        // Any other status goes to handleDownloadStatus, which only reacts to negative values.
        handleDownloadStatus(accountId, activity, fragment, item, url, size, status, name);
    }

    public static void resetAccount(int accountId, Object reason, boolean restart) {
        logOff(accountId, reason, restart);
    }

    public static void bindAccount(int accountId, MessageModel message) {
        message.currentAccount = (accountId);
    }

    public static void cacheMessage(int accountId, MessageModel message) {
        // One list per recipient id string, created the first time that recipient is seen.
        SmsApp.getInstance().chatMessages
                .computeIfAbsent(String.valueOf(message.to), key -> new java.util.ArrayList<>())
                .add(message);
    }

    public static void prepareMessage(int accountId, MessageModel message) {
        MessageController.getInstance(accountId).prepareMessage(message);
    }

    public static void addToChatHistory(int accountId, MessageModel message) {
        // Makes the message the chat's last message, with the final flag set.
        ChatroomManager.getInstance(accountId).updateLastMessage(message.to, message, true);
    }

    public static void handleServiceMessage(int accountId, MessageModel message, String topic) {
        // The message is prepared first in every path. postServiceMessage then runs exactly once,
        // whether the group is known, fetched, or the fetch fails.
        prepareMessage(accountId, message);
        // A recipient id of 0 or below never triggers a fetch.
        if (message.to > 0 && ChatroomManager.getInstance(accountId).getChatroom(message.to) == null) {
            // A group the app does not hold yet (just created or joined) is fetched and kept first.
            new ApiClient(accountId).request(ApiConfig.baseUrl + "/group/" + message.to + ".json?get_users=0", 0, new ApiClient.ResponseCallback() {
                @Override
                public void onSuccess(ApiResult response) {
                    com.pelbenix.messenger.model.ChatroomModel chatroom = ApiResponseParser.buildChatroomFromJson(accountId, response.message);
                    if (chatroom != null) {
                        // The chat's id fields are all set to the groupId the response carries, so
                        // lookups by any of them find this chat.
                        chatroom.id = chatroom.chatroomId = chatroom.chatId = chatroom.groupId;
                        try { // what the public info leaves out: one's admin and owner rights, the invite link and whether posts take comments
                            JSONObject info = new JSONObject(response.message).getJSONObject("data");
                            chatroom.isAdmin = info.optBoolean("is_admin");
                            chatroom.isOwner = info.optBoolean("is_owner");
                            // A null default means a missing link stays null instead of becoming
                            // an empty string.
                            chatroom.joinLink = info.optString("join_link", null);
                            chatroom.commentEnabled = info.optBoolean("comment");
                        } catch (JSONException ignored) {
                        }
                        ChatroomManager.getInstance(accountId).saveChatroom(chatroom, true);
                    }
                    postServiceMessage(accountId, message, topic);
                }

                @Override
                public void onFailure(ApiResult response) {
                    logException(AppUtils.class, "handleServiceMessage", response.exception);
                    postServiceMessage(accountId, message, topic);
                }
            });
            // Returns early; the callback posts the message once the fetch finishes.
            return;
        }
        postServiceMessage(accountId, message, topic);
    }

    /** The change goes into the chat and out as a GroupEvent; its identifier (the raw JSON's) lets the screen that asked for it match the answer. */
    static void postServiceMessage(int accountId, MessageModel message, String json) {
        // Order matters: the message goes into the chat first, so the reload event and the
        // GroupEvent listeners see it.
        addToChatHistory(accountId, message);
        SmsApp.postEventIfActive(accountId, new PayloadHolder(ChatRoomRegistry.getInstance(accountId).getSelectedId())); // the chat list reloads its page, as for a received message (a group just made shows)
        GroupEvent event = new GroupEvent(message.to, message.msgType, message.msgData);
        try {
            // json is the topic argument. When it is not JSON or has no identifier, the event's
            // identifier stays null.
            event.identifier = new JSONObject(json).optString("identifier", null);
        } catch (JSONException ignored) {
        }
        SmsApp.postEventIfActive(accountId, event);
        if ("groupKick".equals(message.msgType)) // the members list drops whom the server removed
            SmsApp.postEventIfActive(accountId, new ChatIdentifier("groupKick", message.to, Integer.parseInt(MessageController.getInstance(accountId).parseGroupAction("groupKick", message.msgData).first)));
    }

    public static void showNotification(int accountId, MessageModel message) {
        SmsApp.postEventIfActive(accountId, message);
    }

    public static void uploadFile(int accountId, MessageModel message, File file) {
        message.uri = Uri.fromFile(file).toString();
        SmsApp.postEventIfActive(accountId, message);
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270) that the image's EXIF orientation asks for; 0 when
     * it cannot be read. fromCamera is accepted for callers that pass it.
     */
    public static int getImageOrientation(android.net.Uri uri, boolean fromCamera) {
        // A file URI or bare path is opened directly, and anything else goes through the content
        // resolver. Any failure gives 0.
        try (java.io.InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new java.io.FileInputStream(uri.getPath())
                : SmsApp.appContext.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            int orientation = new androidx.exifinterface.media.ExifInterface(in).getAttributeInt(
                    androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION,
                    androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped; mirrored and transposed orientations give
            // 0.
            switch (orientation) {
                case androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- members the former AndroidUtilities callers use

    public static final char[] digitChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    public static int mode;
    /**
     * -10 means that no orientation is saved.
     */
    private static int savedOrientation = -10;

    public static float dpf2(float value) {
        // Unlike dp(), no rounding: the float product is returned.
        return value == 0 ? 0 : density * value;
    }

    public static int getDefaultWidth() {
        // The longer screen side, capped at 1280: 1080x2340 gives 1280, and 480x800 gives 800.
        return Math.min(1280, Math.max(displaySize.x, displaySize.y));
    }

    public static android.text.Spanned fromHtml(String html) {
        // A null string is treated as "".
        return android.text.Html.fromHtml(html == null ? "" : html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Keeps only digits, with Persian and Arabic-Indic digits turned into 0-9.
     */
    public static String toEnDigitsOnly(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // isDigit accepts digits from every script, and their numeric values map to ASCII, so
            // U+06F1 U+06F2 followed by "-3" gives "123". Anything other than a digit is dropped.
            if (Character.isDigit(ch)) {
                int value = Character.getNumericValue(ch);
                if (value >= 0 && value <= 9) {
                    digits.append(digitChars[value]);
                }
            }
        }
        return digits.toString();
    }

    /**
     * A number as the server keys users: digits only, with a leading 00 or 0 turned into the
     * country code.
     */
    public static String formatPhoneNumber(String number) {
        String digits = toEnDigitsOnly(number);
        // An international "00" prefix is dropped, and a '+' is already gone, so "+44 12" and
        // "004412" both give "4412".
        if (digits.startsWith("00")) {
            return digits.substring(2);
        }
        if (digits.startsWith("0")) {
            // With countryCode "44", the trunk-prefixed "0123" gives "44123".
            return SmsApp.countryCode + digits.substring(1);
        }
        return digits;
    }

    public static void focusInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shakes a view sideways; each step halves x until it is small, num counts the steps.
     */
    public static void shakeView(final View view, final float x, final int num) {
        if (view == null) {
            return;
        }
        // Step 6 ends the shake by snapping the view back to 0.
        if (num == 6) {
            view.setTranslationX(0);
            return;
        }
        // Each 50 ms step flips the sign of x: starting at num 0, the view moves to x, -x, x, -x,
        // x, -x, then 0, about 300 ms in all.
        view.animate().translationX(dp(x)).setDuration(50).withEndAction(
                () -> shakeView(view, num == 5 ? 0 : -x, num + 1)).start();
    }

    public static void lockScreen(Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void unlockScreen(Activity activity) {
        activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Remembers the requested orientation so restoreScreenOrientation can put it back.
     */
    public static void prepareScreenOrientation(Activity activity) {
        // Only the first call saves; later calls keep that first value until
        // restoreScreenOrientation runs.
        if (activity != null && savedOrientation == -10) {
            savedOrientation = activity.getRequestedOrientation();
        }
    }

    public static void restoreScreenOrientation(Activity activity) {
        // Restores the saved orientation and resets the marker, so the next prepare call can save
        // again.
        if (activity != null && savedOrientation != -10) {
            activity.setRequestedOrientation(savedOrientation);
            savedOrientation = -10;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable with a bitmap returns that same bitmap, not a copy.
        if (drawable instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap() != null) {
            return ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colours reporting -1, are drawn at 50
        // dp.
        int width = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : dp(50));
        int height = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : dp(50));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Keeps the activity in the orientation it is shown in now.
     */
    public static void lockOrientation(android.app.Activity activity) {
        if (activity == null) {
            return;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        boolean landscape = activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        int orientation;
        // In landscape, rotations 0 and 90 lock to normal landscape, and 180 and 270 lock to
        // reverse landscape; portrait follows the same split.
        if (landscape) {
            orientation = rotation == android.view.Surface.ROTATION_90 || rotation == android.view.Surface.ROTATION_0
                    ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            orientation = rotation == android.view.Surface.ROTATION_0 || rotation == android.view.Surface.ROTATION_90
                    ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        activity.setRequestedOrientation(orientation);
    }

    public static void unlockOrientation(android.app.Activity activity) {
        if (activity != null) {
            // UNSPECIFIED lets the system choose the orientation again.
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    // ---- keyboard and view helpers used by the login slides

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first, because showSoftInput acts only on a view that can take input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void addKeyboardListener(Activity activity, android.view.ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (activity != null && listener != null) {
            // Listens on the decor view's tree observer; pass the same listener object to
            // removeKeyboardListener to stop it.
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    public static void removeKeyboardListener(Activity activity, android.view.ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (activity != null && listener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Shows the sticker enlarged in a dialog; a tap sends it through the chat's compose screen when
     * one is given, and closes the dialog.
     */
    public static void showStickerPreview(Context context, MessageAdapter chatAdapter, StickerItem sticker) {
        final android.app.Dialog dialog = new android.app.Dialog(context);
        com.pelbenix.messenger.components.CustomImageView image = new com.pelbenix.messenger.components.CustomImageView(context);
        // Uses the 256 px webp image from the animated or the static file set, depending on the
        // sticker.
        String url = sticker.isAnimated() ? sticker.getFile().getAnimatedSticker().getSize256().getWebp()
                : sticker.getFile().getStaticSticker().getSize256().getWebp();
        ImageLoader.ImageRequestBuilder loader = new ImageLoader.ImageRequestBuilder<>(image,
                com.bumptech.glide.Glide.with(SmsApp.appContext).asDrawable(), null);
        loader.loadUrlWithToken(url, null);
        ImageLoader.load(loader.build());
        image.setOnClickListener(v -> {
            // A send needs both an adapter and its sticker handler. The dialog is dismissed on
            // every tap either way.
            if (chatAdapter != null && chatAdapter.stickerActionHandler != null)
                chatAdapter.stickerActionHandler.owner.sendStickerById(sticker.isAnimated(), sticker.stickerId);
            dialog.dismiss();
        });
        // The image is shown as a 256 dp square.
        dialog.setContentView(image, new android.view.ViewGroup.LayoutParams(dp(256), dp(256)));
        dialog.show();
    }

    public static String getServiceMessageText(int accountId, String type, int senderId, String data, String chatTitle, boolean unread) {
        return getServiceMessageText(accountId, type, senderId, data, false, unread);
    }
}
