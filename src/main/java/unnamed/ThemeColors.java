/*
 * Keeps the app's color palette and theme catalogue in static state, and switches between day and
 * night themes. The static initializer fills the base palette for the build flavor, registers the
 * bundled asset themes and the stored custom themes, and restores the saved theme and auto-night
 * settings before applying a theme. getColor resolves a key from the applied theme's overrides
 * first and from the base palette second. Auto-night either compares the clock with a schedule or
 * reads the light sensor, debouncing through dayRunnable and nightRunnable, and asks for a switch
 * by posting an event rather than applying a theme itself. Settings live in the "mainconfig" and
 * "themeconfig" preference stores.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.StateSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.preference.R;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the theme colors, the list of themes and the automatic night theme switching.
 */
public class ThemeColors {

    /**
     * Base palette, filled once by the static initializer for the build flavor. getDefaultColor
     * reads it when the applied theme has no override, and saveTheme writes it out when no
     * overrides are loaded.
     */
    public static HashMap<String, Integer> colors = new HashMap<>();
    /**
     * Maps a key to a parent key. getColor and getColorFromTheme try the parent in the override
     * map when the key itself has no override; the base palette is never searched through an
     * alias.
     */
    public static HashMap<String, String> colorAliases = new HashMap<>();
    /**
     * Colors of the applied theme. setTheme replaces this with a freshly parsed map for asset or
     * file themes and clears it for the built-in default, so an empty map means the base palette
     * is in effect.
     */
    public static HashMap<String, Integer> overrideColors = new HashMap<>();
    /**
     * Shared anti-aliased paint; createRippleDrawable sets it to opaque white before it builds a
     * mask of type 1.
     */
    public static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Every selectable theme in display order: the default, then the bundled asset themes, then
     * the custom themes. toggleKidsTheme stores positions in this list, so its order matters.
     */
    public static ArrayList<ThemeItem> themes = new ArrayList<>();
    /**
     * Themes backed by a file path; saveThemeList persists only these.
     */
    public static ArrayList<ThemeItem> customThemes = new ArrayList<>();
    /**
     * Name index kept in step with themes. Adding a second theme under an existing name replaces
     * the index entry, but both entries stay in themes.
     */
    public static HashMap<String, ThemeItem> themesByName = new HashMap<>();
    public static ThemeItem defaultTheme;
    /**
     * Target of switchTheme(false); the static initializer sets it to the default theme.
     */
    public static ThemeItem dayTheme;
    /**
     * Theme last applied by setTheme or recorded by saveTheme; getCurrentTheme falls back to
     * defaultTheme while this is null.
     */
    public static ThemeItem currentTheme;
    /**
     * Target of switchTheme(true); it stays null unless AppConfig enables the dark theme.
     */
    public static ThemeItem nightTheme;

    /**
     * updateAutoNight follows a time schedule for 1 and the light sensor for 2; any other value
     * only cancels pending switches and unregisters the sensor.
     */
    public static int autoNightType;
    /**
     * When set, the schedule uses sunrise and sunset times computed from the stored location
     * instead of the fixed start and end times.
     */
    public static boolean autoNightByLocation;
    public static SensorEventListener lightListener;
    /**
     * Light level at or below which sensor mode schedules a switch to night; lightLevel uses the
     * same 0 to 1 scale.
     */
    public static float autoNightBrightnessThreshold = 0.25F;
    /**
     * Minutes after midnight. With the defaults 1320 (22:00) and 480 (08:00), updateAutoNight
     * treats 22:00 through 08:00 as night, even though these fields are named day start and day
     * end.
     */
    public static int autoNightDayStartTime = 1320;
    public static int autoNightDayEndTime = 480;
    /**
     * AmfParser.computeSunTimes fills these at most once per day of month while scheduling by
     * location; updateAutoNight uses the sunset value as the start of night and the sunrise value
     * as its end.
     */
    public static int autoNightSunriseTime = 480;
    public static int autoNightSunsetTime = 1320;
    /**
     * Day of month of the last sun-time computation; -1 forces a computation on the next scheduled
     * check.
     */
    public static int lastSunCheckDay = -1;
    public static String autoNightCityName = "";
    /**
     * 10000.0 marks an unknown location. No real latitude or longitude reaches it, so
     * updateAutoNight skips the sun computation while either coordinate holds this value.
     */
    public static double autoNightLatitude = 10000.0;
    public static double autoNightLongitude = 10000.0;
    /**
     * Last sensor reading, mapped to 0 to 1 by lightListener. It starts at 1.0 and is reset to
     * 1.0, which counts as day.
     */
    public static float lightLevel = 1.0F;
    /**
     * elapsedRealtime of the last posted switch. getCheckInterval uses it to pick the delay, and a
     * forced update resets it to 0.
     */
    public static long lastSwitchTime;
    /**
     * True while nightRunnable is posted and has not yet run or been removed; it keeps the
     * runnable from being posted twice.
     */
    public static boolean nightPending;
    /**
     * True while dayRunnable is posted and has not yet run or been removed.
     */
    public static boolean dayPending;
    public static Sensor lightSensor;
    /**
     * Tracks whether lightListener is registered, so updateAutoNight registers and unregisters it
     * at most once each.
     */
    public static boolean sensorRegistered;
    public static SensorManager sensorManager;

    static {
        // Picks the base palette by comparing the build flavor string. Several flavors share
        // setDefaultColors and the others have tables of their own. A flavor that matches no
        // branch leaves colors empty, so every key resolves to the red of getDefaultColor unless
        // the applied theme overrides it.
        boolean eq = StringUtil.equalsHelper(AppConfig.getInstance().flavor, "gap");
        if (eq) {
            setDefaultColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "gap_google_play")) {
            setDefaultColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "cafe_bazaar")) {
            setDefaultColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "gap_test")) {
            setDefaultColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "messenger4b")) {
            setDefaultColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "sapnamsg")) {
            setDefaultColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "riphone")) {
            // Inline palette for this flavor branch. Like every table except setDefaultColors, it
            // puts no chat_wallpaper key.
            colors.put("primaryColor", -7925937);
            colors.put("primaryDarkColor", -6803609);
            colors.put("accentColor", -11225837);
            colors.put("windowBackground", -1);
            colors.put("navigationBarBackground", -855310);
            colors.put("defaultTitle", -12171706);
            colors.put("defaultSubTitle", -7368817);
            colors.put("defaultInputText", -14606047);
            colors.put("defaultInputHint", -9276814);
            colors.put("defaultIcon", -9211021);
            colors.put("defaultBackground", -328966);
            colors.put("linkText", -11370005);
            colors.put("differentTitle", -7925937);
            colors.put("differentBackground", -921103);
            colors.put("cardviewIcon", -9211021);
            colors.put("cardviewBackground", -1);
            colors.put("cardviewText", -14606047);
            colors.put("cardviewHeaderBackground", -1381654);
            colors.put("cardviewHeaderText", -10395295);
            colors.put("cardviewDivider", -657931);
            colors.put("marketBackground", -1118482);
            colors.put("chatBackground", -1315861);
            colors.put("selectedBackground", -921103);
            colors.put("toolbarTitle", -1);
            colors.put("toolbarSubTitle", -922746881);
            colors.put("toolbarIcon", -1);
            colors.put("listTitle", -12171706);
            colors.put("listSubTitle", -8092540);
            colors.put("listDate", -6579301);
            colors.put("listDivider", -2500135);
            colors.put("listIcon", -9211021);
            colors.put("widgetActivate", -7925937);
            colors.put("widgetNormal", -9079435);
            colors.put("widgetHighlight", -6803609);
            colors.put("widgetDisable", -6184543);
            colors.put("dialogPositive", -7925937);
            colors.put("dialogNegative", -7925937);
            colors.put("errorTitle", -693931);
            colors.put("windowBackgroundGrayShadow", -16777216);
            colors.put("bottomNavigationBackground", -921103);
            colors.put("bottomNavigationActive", -7925937);
            colors.put("bottomNavigationInActive", -9211021);
            colors.put("leftBalloon", -1);
            colors.put("leftBalloonText", -16777216);
            colors.put("leftBalloonFooterText", -7925937);
            colors.put("leftBalloonTitle", -12171706);
            colors.put("leftBalloonSubTitle", -8092540);
            colors.put("leftBalloonReplyDivider", -7925937);
            colors.put("leftBalloonLinkText", -11370005);
            colors.put("leftBalloonVoiceWave", -9079435);
            colors.put("leftBalloonCircleBackground", -7925937);
            colors.put("leftBalloonCircleIcon", -1);
            colors.put("rightBalloon", -3565902);
            colors.put("rightBalloonText", -16777216);
            colors.put("rightBalloonFooterText", -7925937);
            colors.put("rightBalloonTitle", -12171706);
            colors.put("rightBalloonSubTitle", -8092540);
            colors.put("rightBalloonReplyDivider", -7925937);
            colors.put("rightBalloonLinkText", -11370005);
            colors.put("rightBalloonVoiceWave", -7925937);
            colors.put("rightBalloonCircleBackground", -7925937);
            colors.put("rightBalloonCircleIcon", -1);
            colors.put("balloonSelectedBackground", 1686572879);
            colors.put("messageDividerBackground", -880705151);
            colors.put("typingConsoleBackground", -1);
            colors.put("typingConsoleText", -16777216);
            colors.put("typingConsoleHintText", -6250336);
            colors.put("replyKeyboardBackground", -1776412);
            colors.put("botFormBackground", -591879);
            colors.put("profileFabBackground", -921103);
            colors.put("profileFabIcon", -9211021);
            colors.put("badge", -11613090);
            colors.put("badgeMute", -6184543);
            colors.put("badgeRed", -1684954);
            colors.put("badgeText", -1);
            colors.put("conversationSenderName", -7925937);
            colors.put("categoryEnableText", -1);
            colors.put("categoryDisableText", -7925937);
            colors.put("categoryEnableBackground", -7925937);
            colors.put("categoryDisableBackground", -921103);
            colors.put("categoryStroke", 1690882775);
            colors.put("attachmentBackground", -460552);
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "gap_organizational")) {
            setDefaultColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "medad") || StringUtil.equalsHelper(AppConfig.getInstance().flavor, "medad_cafe_bazaar")) {
            // Inline palette for the two flavors of this branch. It has the same keys as the
            // inline table above, with its own values.
            colors.put("primaryColor", -13849630);
            colors.put("primaryDarkColor", -16476716);
            colors.put("accentColor", -11225837);
            colors.put("windowBackground", -1);
            colors.put("navigationBarBackground", -855310);
            colors.put("defaultTitle", -12171706);
            colors.put("defaultSubTitle", -7368817);
            colors.put("defaultInputText", -14606047);
            colors.put("defaultInputHint", -9276814);
            colors.put("defaultIcon", -9211021);
            colors.put("defaultBackground", -328966);
            colors.put("linkText", -11370005);
            colors.put("differentTitle", -13849630);
            colors.put("differentBackground", -921103);
            colors.put("cardviewIcon", -9211021);
            colors.put("cardviewBackground", -1);
            colors.put("cardviewText", -14606047);
            colors.put("cardviewHeaderBackground", -1381654);
            colors.put("cardviewHeaderText", -10395295);
            colors.put("cardviewDivider", -657931);
            colors.put("marketBackground", -13656117);
            colors.put("chatBackground", -1315861);
            colors.put("selectedBackground", -921103);
            colors.put("toolbarTitle", -1);
            colors.put("toolbarSubTitle", -922746881);
            colors.put("toolbarIcon", -1);
            colors.put("listTitle", -12171706);
            colors.put("listSubTitle", -8092540);
            colors.put("listDate", -6579301);
            colors.put("listDivider", -2500135);
            colors.put("listIcon", -9211021);
            colors.put("widgetActivate", -13849630);
            colors.put("widgetNormal", -9079435);
            colors.put("widgetHighlight", -16476716);
            colors.put("widgetDisable", -6184543);
            colors.put("dialogPositive", -13849630);
            colors.put("dialogNegative", -13849630);
            colors.put("errorTitle", -693931);
            colors.put("windowBackgroundGrayShadow", -16777216);
            colors.put("bottomNavigationBackground", -921103);
            colors.put("bottomNavigationActive", -13849630);
            colors.put("bottomNavigationInActive", -9211021);
            colors.put("leftBalloon", -1);
            colors.put("leftBalloonText", -16777216);
            colors.put("leftBalloonFooterText", -13849630);
            colors.put("leftBalloonTitle", -12171706);
            colors.put("leftBalloonSubTitle", -8092540);
            colors.put("leftBalloonReplyDivider", -13849630);
            colors.put("leftBalloonLinkText", -11370005);
            colors.put("leftBalloonVoiceWave", -9079435);
            colors.put("leftBalloonCircleBackground", -13849630);
            colors.put("leftBalloonCircleIcon", -1);
            colors.put("rightBalloon", -8728073);
            colors.put("rightBalloonText", -16777216);
            colors.put("rightBalloonFooterText", -13849630);
            colors.put("rightBalloonTitle", -12171706);
            colors.put("rightBalloonSubTitle", -8092540);
            colors.put("rightBalloonReplyDivider", -13849630);
            colors.put("rightBalloonLinkText", -11370005);
            colors.put("rightBalloonVoiceWave", -13849630);
            colors.put("rightBalloonCircleBackground", -13849630);
            colors.put("rightBalloonCircleIcon", -1);
            colors.put("balloonSelectedBackground", 1678096816);
            colors.put("messageDividerBackground", -880705151);
            colors.put("typingConsoleBackground", -1);
            colors.put("typingConsoleText", -16777216);
            colors.put("typingConsoleHintText", -6250336);
            colors.put("replyKeyboardBackground", -1776412);
            colors.put("botFormBackground", -591879);
            colors.put("profileFabBackground", -921103);
            colors.put("profileFabIcon", -9211021);
            colors.put("badge", -11613090);
            colors.put("badgeMute", -6184543);
            colors.put("badgeRed", -1684954);
            colors.put("badgeText", -1);
            colors.put("conversationSenderName", -13849630);
            colors.put("categoryEnableText", -1);
            colors.put("categoryDisableText", -13849630);
            colors.put("categoryEnableBackground", -13849630);
            colors.put("categoryDisableBackground", -920842);
            colors.put("categoryStroke", 1690882775);
            colors.put("attachmentBackground", -460552);
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "vida") || StringUtil.equalsHelper(AppConfig.getInstance().flavor, "vida" + "_google_play")) {
            setVidaColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "winteam") || StringUtil.equalsHelper(AppConfig.getInstance().flavor, "winteam" + "_google_play")) {
            setWinteamColors();
        } else if (StringUtil.equalsHelper(AppConfig.getInstance().flavor, "nasimrezvan") || StringUtil.equalsHelper(AppConfig.getInstance().flavor, "nasimrezvan" + "_google_play")) {
            setNasimColors();
        }

        // The default theme has neither a path nor an asset name. That is what makes setTheme
        // clear the overrides and drop the saved name when this theme is applied.
        ThemeItem themeInfo = new ThemeItem();
        themeInfo.name = "Default Theme";
        defaultTheme = themeInfo;
        currentTheme = themeInfo;
        dayTheme = themeInfo;
        themes.add(themeInfo);
        themesByName.put("Default Theme", defaultTheme);

        // Optional bundled theme, added only when AppConfig allows it. Asset themes are parsed
        // through ensureAssetFile each time they are applied.
        if (AppConfig.getInstance().hasGapTheme()) {
            themeInfo = new ThemeItem();
            themeInfo.name = "Gap";
            themeInfo.assetName = "gap.gtheme";
            themes.add(themeInfo);
            themesByName.put("Gap", themeInfo);
        }

        // Only this branch sets nightTheme. With the dark theme disabled, the night target stays
        // null and a saved "Dark" name resolves to the default theme below.
        if (AppConfig.getInstance().darkThemeEnabled) {
            themeInfo = new ThemeItem();
            themeInfo.name = "Dark";
            themeInfo.assetName = "dark.gtheme";
            themes.add(themeInfo);
            nightTheme = themeInfo;
            themesByName.put("Dark", themeInfo);
        }

        // The remaining bundled themes are always registered in this fixed order, which fixes
        // their positions in themes.
        themeInfo = new ThemeItem();
        themeInfo.name = "Black";
        themeInfo.assetName = "black.gtheme";
        themes.add(themeInfo);
        themesByName.put("Black", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Eggplant Dark";
        themeInfo.assetName = "eggplant_dark.gtheme";
        themes.add(themeInfo);
        themesByName.put("Eggplant Dark", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Green Apple";
        themeInfo.assetName = "green_apple.gtheme";
        themes.add(themeInfo);
        themesByName.put("Green Apple", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Gray Bermuda";
        themeInfo.assetName = "gray_bermuda.gtheme";
        themes.add(themeInfo);
        themesByName.put("Gray Bermuda", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Violet Marguerite";
        themeInfo.assetName = "violet_marguerite.gtheme";
        themes.add(themeInfo);
        themesByName.put("Violet Marguerite", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Blue Viking";
        themeInfo.assetName = "blue_viking.gtheme";
        themes.add(themeInfo);
        themesByName.put("Blue Viking", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Blue Sky";
        themeInfo.assetName = "blue_sky.gtheme";
        themes.add(themeInfo);
        themesByName.put("Blue Sky", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Pink Hopbush";
        themeInfo.assetName = "pink_hopbush.gtheme";
        themes.add(themeInfo);
        themesByName.put("Pink Hopbush", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Rose Chestnut";
        themeInfo.assetName = "rose_chestnut.gtheme";
        themes.add(themeInfo);
        themesByName.put("Rose Chestnut", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Bronze";
        themeInfo.assetName = "bronze.gtheme";
        themes.add(themeInfo);
        themesByName.put("Bronze", themeInfo);

        themeInfo = new ThemeItem();
        themeInfo.name = "Gold Metallic";
        themeInfo.assetName = "gold_metallic.gtheme";
        themes.add(themeInfo);
        themesByName.put("Gold Metallic", themeInfo);

        // Custom themes come from the JSON list stored under "themes2" in themeconfig.
        // saveThemeList writes "[]" even when there are no custom themes, so once that key exists
        // the older-format branch is never taken again.
        SharedPreferences themeConfig = SmsApp.appContext.getSharedPreferences("themeconfig", Context.MODE_PRIVATE);
        ThemeItem applyingTheme = null;
        String themesString = themeConfig.getString("themes2", null);
        if (!TextUtils.isEmpty(themesString)) {
            try {
                JSONArray jsonArray = new JSONArray(themesString);
                for (int a = 0; a < jsonArray.length(); a++) {
                    // An entry without a name or path is skipped. A malformed array stops the
                    // remaining entries but keeps the ones already added.
                    JSONObject jsonObject = jsonArray.getJSONObject(a);
                    ThemeItem item = null;
                    if (jsonObject != null) {
                        try {
                            item = new ThemeItem();
                            item.name = jsonObject.getString("name");
                            item.path = jsonObject.getString("path");
                        } catch (Exception e) {
                            e.printStackTrace();
                            item = null;
                        }
                    }
                    if (item != null) {
                        customThemes.add(item);
                        themes.add(item);
                        themesByName.put(item.name, item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // older format: entries "name|path" separated by '&'
            String oldThemes = themeConfig.getString("themes", null);
            if (!TextUtils.isEmpty(oldThemes)) {
                // Example: "Mine|/x/a&Other|/x/b" yields two themes. An entry with no '|', with
                // more than one, or ending in '|' (whose trailing empty part split drops) does not
                // give two parts and is skipped.
                String[] entries = oldThemes.split("&");
                for (int a = 0; a < entries.length; a++) {
                    String entry = entries[a];
                    String[] parts;
                    ThemeItem item = null;
                    if (!TextUtils.isEmpty(entry) && (parts = entry.split("\\|")).length == 2) {
                        item = new ThemeItem();
                        item.name = parts[0];
                        item.path = parts[1];
                    }
                    if (item != null) {
                        customThemes.add(item);
                        themes.add(item);
                        themesByName.put(item.name, item);
                    }
                }
            }
            // Writes the migrated list under the JSON key and then deletes the old key, both with
            // commit, so the migration runs only once.
            saveThemeList();
            themeConfig.edit().remove("themes").commit();
        }

        try {
            // A saved "Dark" is looked up like any other name, so it is null when the dark theme
            // is disabled. An unknown or absent name also leaves applyingTheme null, and the
            // default theme is applied.
            ThemeItem darkTheme = themesByName.get("Dark");
            SharedPreferences preferences = SmsApp.appContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
            String theme = preferences.getString("theme", null);
            if ("Dark".equals(theme)) {
                applyingTheme = darkTheme;
            } else if (theme != null) {
                applyingTheme = themesByName.get(theme);
            }
            autoNightType = preferences.getInt("selectedAutoNightType", 0);
            autoNightByLocation = preferences.getBoolean("autoNightScheduleByLocation", false);
            // The preference key is spelled "autoNightBrighnessThreshold" here and in saveConfig;
            // both spellings must stay identical for the value to round-trip.
            autoNightBrightnessThreshold = preferences.getFloat("autoNightBrighnessThreshold", 0.25F);
            autoNightDayStartTime = preferences.getInt("autoNightDayStartTime", 1320);
            autoNightDayEndTime = preferences.getInt("autoNightDayEndTime", 480);
            autoNightSunsetTime = preferences.getInt("autoNightSunsetTime", 1320);
            autoNightSunriseTime = preferences.getInt("autoNightSunriseTime", 480);
            autoNightCityName = preferences.getString("autoNightCityName", "");
            // Coordinates are stored as the raw bits of the double, and the long 10000 means never
            // set. That case maps back to the 10000.0 sentinel instead of being decoded as bits.
            long latitude = preferences.getLong("autoNightLocationLatitude3", 10000L);
            if (latitude != 10000L) {
                autoNightLatitude = Double.longBitsToDouble(latitude);
            } else {
                autoNightLatitude = 10000.0;
            }
            long longitude = preferences.getLong("autoNightLocationLongitude3", 10000L);
            if (longitude != 10000L) {
                autoNightLongitude = Double.longBitsToDouble(longitude);
            } else {
                autoNightLongitude = 10000.0;
            }
            lastSunCheckDay = preferences.getInt("autoNightLastSunCheckDay", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Passing false leaves the stored theme name alone. The only stored state this call can
        // change is the custom theme list, which removeTheme rewrites when a saved custom theme's
        // file is missing.
        setTheme(applyingTheme == null ? defaultTheme : applyingTheme, false);
        AppUtils.postDelayed(AutoNightStarter.INSTANCE, 0L);

        // Sensor handler for auto-night mode 2. It maps lux to a level from 0 to 1. While the app
        // is in the foreground with the screen on, it schedules a delayed switch toward night or
        // day and cancels any pending switch in the other direction, so only a sustained change
        // takes effect.
        lightListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // A non-positive reading becomes 0.1 so that the logarithm below stays finite.
                float lux = event.values[0];
                if (lux <= 0.0F) {
                    lux = 0.1F;
                }
                if (!SmsApp.appPaused && SmsApp.screenOn) {
                    if (lux > 500.0F) {
                        lightLevel = 1.0F;
                    } else {
                        // Worked values: lux 10 gives ceil(2.3026 * 9.9323 + 27.059) = ceil(49.93)
                        // = 50, so 0.50. Lux 1 gives 0.28, and lux 0.5 gives 0.21, below the
                        // default 0.25 threshold. Lux 0.1 gives 0.05. Above 500 lux the level is
                        // pinned at 1.0.
                        lightLevel = (float) Math.ceil(Math.log(lux) * 9.932299613952637 + 27.05900001525879) / 100.0F;
                    }
                    if (lightLevel <= autoNightBrightnessThreshold) {
                        // While a voice message plays with its proximity handling armed, readings
                        // at or below the threshold are ignored. They neither cancel a pending day
                        // switch nor schedule night.
                        VoiceMessagePlayer controller = VoiceMessagePlayer.getInstance();
                        if (!(controller.isActivelyPlaying() && controller.proximityArmed)) {
                            if (dayPending) {
                                dayPending = false;
                                SmsApp.mainHandler.removeCallbacks(dayRunnable);
                            }
                            if (!nightPending) {
                                nightPending = true;
                                // Night is applied only if no brighter reading removes
                                // nightRunnable before the getCheckInterval delay has passed.
                                AppUtils.postDelayed(nightRunnable, getCheckInterval());
                            }
                        }
                    } else {
                        // A bright reading cancels a pending night switch and starts the day
                        // countdown, unless a day countdown is already running.
                        if (nightPending) {
                            nightPending = false;
                            SmsApp.mainHandler.removeCallbacks(nightRunnable);
                        }
                        if (!dayPending) {
                            dayPending = true;
                            AppUtils.postDelayed(dayRunnable, getCheckInterval());
                        }
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }


    /**
     * Delay for the next sensor-driven switch: 12000 while the last switch is less than 12000 ms
     * old, otherwise 1800. Example: a switch 5 s ago gives 12000, while a switch 20 s ago gives
     * 1800, as does a forced update that set lastSwitchTime to 0. Math.abs makes the difference
     * positive whichever side is larger.
     */
    public static long getCheckInterval() {
        long lastCheckTimeDiff = Math.abs(lastSwitchTime - SystemClock.elapsedRealtime());
        if (lastCheckTimeDiff >= 12000) {
            return 1800;
        }
        return 12000;
    }

    /**
     * Directory under SmsApp.mediaPath that always ends in the platform separator, so callers can
     * append a file name.
     */
    public static String getThemesDirectory() {
        return SmsApp.mediaPath + "Themes" + File.separator;
    }

    /**
     * Only the applied theme's overrides count here. The chat_wallpaper entry that
     * setDefaultColors puts in the base palette does not.
     */
    public static boolean hasChatWallpaper() {
        return overrideColors.containsKey("chat_wallpaper");
    }

    /**
     * ensureAssetFile copies the bundled dark.webp into the files directory when needed; the
     * wallpaper is set only if that file exists afterwards.
     */
    public static void applyDarkWallpaper() {
        File filesDirFixed = ensureAssetFile("dark.webp");
        if (filesDirFixed.exists()) {
            WallpaperManager.Companion.getInstance().setWallpaper(filesDirFixed.getPath(), "typeGalleryWallpaper");
        }
    }

    public static void resetWallpaper() {
        WallpaperManager.Companion.getInstance().saveWallpaperPrefs();
    }

    /**
     * Posts a DataHolder carrying the target theme instead of calling setTheme, so currentTheme
     * changes only once the event is handled. The post and the lastSwitchTime update are skipped
     * when the target is already current. With the dark theme disabled, nightTheme is null and the
     * holder carries null.
     */
    public static void switchTheme(boolean night) {
        if (night) {
            if (currentTheme != nightTheme) {
                lastSwitchTime = SystemClock.elapsedRealtime();
                SmsApp.postEvent(new DataHolder(nightTheme));
            }
        } else {
            if (currentTheme != dayTheme) {
                lastSwitchTime = SystemClock.elapsedRealtime();
                SmsApp.postEvent(new DataHolder(dayTheme));
            }
        }
    }

    /** The drawer toggle's night mode on: the night theme, switched to as the auto-night code does. */
    public static void enableNightMode() {
        switchTheme(true);
    }

    /** The drawer toggle's night mode off: the day theme, switched to as the auto-night code does. */
    public static void disableNightMode() {
        switchTheme(false);
    }

    /** Applies the night theme while the system is in night mode (Configuration.uiMode), else the day theme. */
    public static void applySystemTheme() {
        // Masks out the night bits of uiMode, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // select dayTheme. Unlike switchTheme, this applies the theme directly and saves its name.
        int night = SmsApp.appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        setTheme(night == Configuration.UI_MODE_NIGHT_YES ? nightTheme : dayTheme, true);
    }

    /**
     * Undoes savePreviousWallpaper by copying the saved path and type back to the current
     * wallpaper keys. A saved path ending in dark.webp is not restored; saveWallpaperPrefs is
     * called instead. Each lookup falls back to the default wallpaper's link or type when nothing
     * was saved.
     */
    public static void restorePreviousWallpaper() {
        WallpaperManager instance = WallpaperManager.Companion.getInstance();
        String string = PrefsManager.getInstance()
                .getString(
                        "PREVIOUS_WALLPAPER_PATH",
                        instance.createDefaultWallpaper().getLink()
                );

        if (StringMatcher.endsWith(string, "dark.webp", false)) {
            instance.saveWallpaperPrefs();
            return;
        }

        PrefsManager.getInstance()
                .put(
                        "WALLPAPER_PATH",
                        PrefsManager.getInstance().getString(
                                "PREVIOUS_WALLPAPER_PATH",
                                instance.createDefaultWallpaper().getLink()
                        )
                );

        PrefsManager.getInstance()
                .put(
                        "WALLPAPER_TYPE",
                        PrefsManager.getInstance().getString(
                                "PREVIOUS_WALLPAPER_TYPE",
                                instance.createDefaultWallpaper().getType()
                        )
                );
    }

    @ColorInt
    public static int getThemeAttrColor(Context context, @AttrRes int attr) {
        // Returns 0 when the theme does not define attr. The TypedArray is recycled in finally
        // even if getColor throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Writes every auto-night setting back to mainconfig with commit, so the write has finished
     * when the call returns. The keys and encodings mirror the reads in the static initializer,
     * including the raw-bit coordinates.
     */
    public static void saveConfig() {
        SharedPreferences preferences = SmsApp.appContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("selectedAutoNightType", autoNightType);
        editor.putBoolean("autoNightScheduleByLocation", autoNightByLocation);
        editor.putFloat("autoNightBrighnessThreshold", autoNightBrightnessThreshold);
        editor.putInt("autoNightDayStartTime", autoNightDayStartTime);
        editor.putInt("autoNightDayEndTime", autoNightDayEndTime);
        editor.putInt("autoNightSunriseTime", autoNightSunriseTime);
        editor.putString("autoNightCityName", autoNightCityName);
        editor.putInt("autoNightSunsetTime", autoNightSunsetTime);
        editor.putLong("autoNightLocationLatitude3", Double.doubleToRawLongBits(ThemeColors.autoNightLatitude));
        editor.putLong("autoNightLocationLongitude3", Double.doubleToRawLongBits(ThemeColors.autoNightLongitude));
        editor.putInt("autoNightLastSunCheckDay", lastSunCheckDay);
        // Stores the night theme's name, or removes the key when there is no night theme.
        if (nightTheme != null) {
            editor.putString("nighttheme", nightTheme.name);
        } else {
            editor.remove("nighttheme");
        }
        editor.commit();
    }

    /**
     * Writes the applied overrides, or the base palette when none are loaded, as "key=value" lines
     * into a file named themeName in the files directory. Values are written as decimal ints;
     * parseColorFile passes these to ColorParser because they lack a leading '#'. The theme
     * becomes currentTheme and its name is saved, while overrideColors is left as it is.
     */
    public static void saveTheme(String themeName) {
        StringBuilder result = new StringBuilder();
        HashMap<String, String> pairs = new HashMap<>();
        HashMap<String, Integer> sourceColors = overrideColors.size() == 0 ? colors : overrideColors;
        for (HashMap.Entry<String, Integer> entry : sourceColors.entrySet()) {
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
            result.append("\n");
        }
        File filesDirFixed = new File(getFilesDirectory(), themeName);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filesDirFixed);
            outputStream.write(result.toString().getBytes());
            // A name already in themesByName is reused as it is. Only a new name creates,
            // registers and persists an entry that points at the file just written.
            ThemeItem themeInfo = themesByName.get(themeName);
            if (themeInfo == null) {
                themeInfo = new ThemeItem();
                themeInfo.path = filesDirFixed.getAbsolutePath();
                themeInfo.name = themeName;
                themes.add(themeInfo);
                themesByName.put(themeInfo.name, themeInfo);
                customThemes.add(themeInfo);
                saveThemeList();
            }
            currentTheme = themeInfo;
            SharedPreferences preferences = SmsApp.appContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("theme", currentTheme.name);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignore) {

                }
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignore) {

                }
            }
        }
    }

    /**
     * Serializes customThemes as a JSON array of objects with "name" and "path" under "themes2",
     * the format the static initializer reads back. An empty list is stored as "[]".
     */
    public static void saveThemeList() {
        SharedPreferences preferences = SmsApp.appContext.getSharedPreferences("themeconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        JSONArray jsonArray = new JSONArray();
        for (int a = 0; a < customThemes.size(); a++) {
            ThemeItem themeInfo = customThemes.get(a);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("name", themeInfo.name);
                jsonObject.put("path", themeInfo.path);
            } catch (Exception e) {
                e.printStackTrace();
                jsonObject = null;
            }
            if (jsonObject != null) {
                jsonArray.put(jsonObject);
            }
        }
        editor.putString("themes2", jsonArray.toString());
        editor.commit();
    }


    /**
     * Copies the current wallpaper path and type to the PREVIOUS_ keys that
     * restorePreviousWallpaper reads, falling back to the default wallpaper's values when none are
     * set.
     */
    public static void savePreviousWallpaper() {
        WallpaperManager instance = WallpaperManager.Companion.getInstance();
        PrefsManager.getInstance().put("PREVIOUS_WALLPAPER_PATH", PrefsManager.getInstance().getString("WALLPAPER_PATH", instance.createDefaultWallpaper().getLink()));
        PrefsManager.getInstance().put("PREVIOUS_WALLPAPER_TYPE", PrefsManager.getInstance().getString("WALLPAPER_TYPE", instance.createDefaultWallpaper().getType()));
    }

    /**
     * Base palette for the flavors that share it, and the only table that also puts
     * chat_wallpaper. The keys must stay in step with the other tables, because any key a table
     * leaves out resolves to opaque red when no theme overrides it.
     */
    public static void setDefaultColors() {
        colors.put("primaryColor", -1);
        colors.put("primaryDarkColor", -1);
        colors.put("accentColor", -8366368);
        colors.put("windowBackground", -1);
        colors.put("navigationBarBackground", -855310);
        colors.put("defaultTitle", -12171706);
        colors.put("defaultSubTitle", -7368817);
        colors.put("defaultInputText", -14606047);
        colors.put("defaultInputHint", -9276814);
        colors.put("defaultIcon", -7368817);
        colors.put("defaultBackground", -328966);
        colors.put("linkText", -11370005);
        colors.put("chat_wallpaper", -1);
        colors.put("differentTitle", -8366368);
        colors.put("differentBackground", -921103);
        colors.put("cardviewIcon", -9211021);
        colors.put("cardviewBackground", -1);
        colors.put("cardviewText", -14606047);
        colors.put("cardviewHeaderBackground", -1381654);
        colors.put("cardviewHeaderText", -10395295);
        colors.put("cardviewDivider", -657931);
        colors.put("marketBackground", -1118482);
        colors.put("chatBackground", -1315861);
        colors.put("selectedBackground", -921103);
        colors.put("toolbarTitle", -12829636);
        colors.put("toolbarSubTitle", -934260656);
        colors.put("toolbarIcon", -11513776);
        colors.put("listTitle", -12171706);
        colors.put("listSubTitle", -8092540);
        colors.put("listDate", -6579301);
        colors.put("listDivider", -1841174);
        colors.put("listIcon", -5591117);
        colors.put("widgetActivate", -8366368);
        colors.put("widgetNormal", -9079435);
        colors.put("widgetHighlight", -11457112);
        colors.put("widgetDisable", -6184543);
        colors.put("dialogPositive", -8366368);
        colors.put("dialogNegative", -8366368);
        colors.put("errorTitle", -693931);
        colors.put("windowBackgroundGrayShadow", -16777216);
        colors.put("bottomNavigationBackground", -921103);
        colors.put("bottomNavigationActive", -8366368);
        colors.put("bottomNavigationInActive", -9211021);
        colors.put("leftBalloon", -1);
        colors.put("leftBalloonText", -13482665);
        colors.put("leftBalloonFooterText", -6706504);
        colors.put("leftBalloonTitle", -13482665);
        colors.put("leftBalloonSubTitle", -6706504);
        colors.put("leftBalloonReplyDivider", -6706504);
        colors.put("leftBalloonLinkText", -13468169);
        colors.put("leftBalloonVoiceWave", -9347672);
        colors.put("leftBalloonCircleBackground", -8366368);
        colors.put("leftBalloonCircleIcon", -1);
        colors.put("rightBalloon", -8366368);
        colors.put("rightBalloonText", -1);
        colors.put("rightBalloonFooterText", -4609310);
        colors.put("rightBalloonTitle", -1);
        colors.put("rightBalloonSubTitle", -4216081);
        colors.put("rightBalloonReplyDivider", -1);
        colors.put("rightBalloonLinkText", -1779457);
        colors.put("rightBalloonVoiceWave", -1);
        colors.put("rightBalloonCircleBackground", -1);
        colors.put("rightBalloonCircleIcon", -8366368);
        colors.put("balloonSelectedBackground", 1686132448);
        colors.put("messageDividerBackground", -7825481);
        colors.put("typingConsoleBackground", -1);
        colors.put("typingConsoleText", -16777216);
        colors.put("typingConsoleHintText", -6250336);
        colors.put("replyKeyboardBackground", -1776412);
        colors.put("botFormBackground", -591879);
        colors.put("profileFabBackground", -8366368);
        colors.put("profileFabIcon", -1);
        colors.put("badge", -8796804);
        colors.put("badgeMute", -5851189);
        colors.put("badgeRed", -8796804);
        colors.put("badgeText", -1);
        colors.put("conversationSenderName", -8366368);
        colors.put("categoryEnableText", -1);
        colors.put("categoryDisableText", -8877670);
        colors.put("categoryEnableBackground", -8366368);
        colors.put("categoryDisableBackground", -920842);
        colors.put("categoryStroke", -920842);
        colors.put("attachmentBackground", -460552);
    }

    /**
     * Base palette for its flavor branch. It has the same key set as setWinteamColors and
     * setVidaColors, with its own values.
     */
    public static void setNasimColors() {
        colors.put("primaryColor", -12488371);
        colors.put("primaryDarkColor", -14133708);
        colors.put("accentColor", -12488371);
        colors.put("windowBackground", -1);
        colors.put("navigationBarBackground", -855310);
        colors.put("defaultTitle", -12171706);
        colors.put("defaultSubTitle", -7368817);
        colors.put("defaultInputText", -14606047);
        colors.put("defaultInputHint", -9276814);
        colors.put("defaultIcon", -9211021);
        colors.put("defaultBackground", -328966);
        colors.put("linkText", -11370005);
        colors.put("differentTitle", -12488371);
        colors.put("differentBackground", -921103);
        colors.put("cardviewIcon", -9211021);
        colors.put("cardviewBackground", -1);
        colors.put("cardviewText", -14606047);
        colors.put("cardviewHeaderBackground", -1381654);
        colors.put("cardviewHeaderText", -10395295);
        colors.put("cardviewDivider", -657931);
        colors.put("marketBackground", -1118482);
        colors.put("chatBackground", -5257803);
        colors.put("selectedBackground", -921103);
        colors.put("toolbarTitle", -1);
        colors.put("toolbarSubTitle", -922746881);
        colors.put("toolbarIcon", -1);
        colors.put("listTitle", -12171706);
        colors.put("listSubTitle", -8092540);
        colors.put("listDate", -6579301);
        colors.put("listDivider", -1841174);
        colors.put("listIcon", -5591117);
        colors.put("widgetActivate", -12488371);
        colors.put("widgetNormal", -9079435);
        colors.put("widgetHighlight", -14133708);
        colors.put("widgetDisable", -6184543);
        colors.put("dialogPositive", -12488371);
        colors.put("dialogNegative", -12488371);
        colors.put("errorTitle", -693931);
        colors.put("windowBackgroundGrayShadow", -16777216);
        colors.put("bottomNavigationBackground", -921103);
        colors.put("bottomNavigationActive", -12488371);
        colors.put("bottomNavigationInActive", -9211021);
        colors.put("leftBalloon", -1);
        colors.put("leftBalloonText", -16777216);
        colors.put("leftBalloonFooterText", -12488371);
        colors.put("leftBalloonTitle", -12171706);
        colors.put("leftBalloonSubTitle", -8092540);
        colors.put("leftBalloonReplyDivider", -12488371);
        colors.put("leftBalloonLinkText", -11370005);
        colors.put("leftBalloonVoiceWave", -9079435);
        colors.put("leftBalloonCircleBackground", -12488371);
        colors.put("leftBalloonCircleIcon", -1);
        colors.put("rightBalloon", -12488371);
        colors.put("rightBalloonText", -1);
        colors.put("rightBalloonFooterText", -1);
        colors.put("rightBalloonTitle", -1);
        colors.put("rightBalloonSubTitle", -1);
        colors.put("rightBalloonReplyDivider", -1);
        colors.put("rightBalloonLinkText", -4464129);
        colors.put("rightBalloonVoiceWave", -1);
        colors.put("rightBalloonCircleBackground", -1);
        colors.put("rightBalloonCircleIcon", -12488371);
        colors.put("balloonSelectedBackground", 1682010445);
        colors.put("messageDividerBackground", -880705151);
        colors.put("typingConsoleBackground", -1);
        colors.put("typingConsoleText", -16777216);
        colors.put("typingConsoleHintText", -6250336);
        colors.put("replyKeyboardBackground", -1776412);
        colors.put("botFormBackground", -591879);
        colors.put("profileFabBackground", -921103);
        colors.put("profileFabIcon", -9211021);
        colors.put("badge", -4680954);
        colors.put("badgeMute", -6184543);
        colors.put("badgeRed", -1684954);
        colors.put("badgeText", -1);
        colors.put("conversationSenderName", -12488371);
        colors.put("categoryEnableText", -1);
        colors.put("categoryDisableText", -12488371);
        colors.put("categoryEnableBackground", -12488371);
        colors.put("categoryDisableBackground", -1);
        colors.put("categoryStroke", -12488371);
        colors.put("attachmentBackground", -460552);
    }

    /**
     * Base palette for its flavor branch. It fills the same keys as the other flavor tables apart
     * from chat_wallpaper.
     */
    public static void setWinteamColors() {
        colors.put("primaryColor", -16290386);
        colors.put("primaryDarkColor", -15631168);
        colors.put("accentColor", -2840064);
        colors.put("windowBackground", -1);
        colors.put("navigationBarBackground", -855310);
        colors.put("defaultTitle", -12171706);
        colors.put("defaultSubTitle", -7368817);
        colors.put("defaultInputText", -14606047);
        colors.put("defaultInputHint", -9276814);
        colors.put("defaultIcon", -9211021);
        colors.put("defaultBackground", -328966);
        colors.put("linkText", -11370005);
        colors.put("differentTitle", -16290386);
        colors.put("differentBackground", -921103);
        colors.put("cardviewIcon", -9211021);
        colors.put("cardviewBackground", -1);
        colors.put("cardviewText", -14606047);
        colors.put("cardviewHeaderBackground", -1381654);
        colors.put("cardviewHeaderText", -10395295);
        colors.put("cardviewDivider", -657931);
        colors.put("marketBackground", -1118482);
        colors.put("chatBackground", -1315861);
        colors.put("selectedBackground", -921103);
        colors.put("toolbarTitle", -1);
        colors.put("toolbarSubTitle", -922746881);
        colors.put("toolbarIcon", -1);
        colors.put("listTitle", -12171706);
        colors.put("listSubTitle", -8092540);
        colors.put("listDate", -6579301);
        colors.put("listDivider", -1841174);
        colors.put("listIcon", -5591117);
        colors.put("widgetActivate", -16290386);
        colors.put("widgetNormal", -9079435);
        colors.put("widgetHighlight", -15631168);
        colors.put("widgetDisable", -6184543);
        colors.put("dialogPositive", -16290386);
        colors.put("dialogNegative", -16290386);
        colors.put("errorTitle", -693931);
        colors.put("windowBackgroundGrayShadow", -16777216);
        colors.put("bottomNavigationBackground", -921103);
        colors.put("bottomNavigationActive", -16290386);
        colors.put("bottomNavigationInActive", -9211021);
        colors.put("leftBalloon", -1);
        colors.put("leftBalloonText", -16777216);
        colors.put("leftBalloonFooterText", -16290386);
        colors.put("leftBalloonTitle", -12171706);
        colors.put("leftBalloonSubTitle", -8092540);
        colors.put("leftBalloonReplyDivider", -16290386);
        colors.put("leftBalloonLinkText", -11370005);
        colors.put("leftBalloonVoiceWave", -9079435);
        colors.put("leftBalloonCircleBackground", -16290386);
        colors.put("leftBalloonCircleIcon", -1);
        colors.put("rightBalloon", -16290386);
        colors.put("rightBalloonText", -1);
        colors.put("rightBalloonFooterText", -1);
        colors.put("rightBalloonTitle", -1);
        colors.put("rightBalloonSubTitle", -1);
        colors.put("rightBalloonReplyDivider", -4464129);
        colors.put("rightBalloonLinkText", -4464129);
        colors.put("rightBalloonVoiceWave", -1);
        colors.put("rightBalloonCircleBackground", -4464129);
        colors.put("rightBalloonCircleIcon", -1);
        colors.put("balloonSelectedBackground", 1686132448);
        colors.put("messageDividerBackground", -880705151);
        colors.put("typingConsoleBackground", -1);
        colors.put("typingConsoleText", -16777216);
        colors.put("typingConsoleHintText", -6250336);
        colors.put("replyKeyboardBackground", -1776412);
        colors.put("botFormBackground", -591879);
        colors.put("profileFabBackground", -921103);
        colors.put("profileFabIcon", -9211021);
        colors.put("badge", -11613090);
        colors.put("badgeMute", -6184543);
        colors.put("badgeRed", -1684954);
        colors.put("badgeText", -1);
        colors.put("conversationSenderName", -16290386);
        colors.put("categoryEnableText", -1);
        colors.put("categoryDisableText", -14109223);
        colors.put("categoryEnableBackground", -14109223);
        colors.put("categoryDisableBackground", -1);
        colors.put("categoryStroke", -14109223);
        colors.put("attachmentBackground", -460552);
    }

    /**
     * Base palette for its flavor branch. It has the same key set as the tables above; the blank
     * lines between entries carry no meaning.
     */
    public static void setVidaColors() {
        colors.put("primaryColor", -10354450);
        colors.put("primaryDarkColor", -13172557);
        colors.put("accentColor", -4487428);

        colors.put("windowBackground", -1);

        colors.put("navigationBarBackground", -855310);

        colors.put("defaultTitle", -12171706);

        colors.put("defaultSubTitle", -7368817);

        colors.put("defaultInputText", -14606047);
        colors.put("defaultInputHint", -9276814);

        colors.put("defaultIcon", -9211021);

        colors.put("defaultBackground", -328966);

        colors.put("linkText", -11370005);

        colors.put("differentTitle", -10354450);
        colors.put("differentBackground", -921103);

        colors.put("cardviewIcon", -9211021);

        colors.put("cardviewBackground", -1);

        colors.put("cardviewText", -14606047);

        colors.put("cardviewHeaderBackground", -1381654);
        colors.put("cardviewHeaderText", -10395295);

        colors.put("cardviewDivider", -657931);

        colors.put("marketBackground", -1118482);

        colors.put("chatBackground", -1315861);

        colors.put("selectedBackground", -921103);

        colors.put("toolbarTitle", -1);

        colors.put("toolbarSubTitle", -922746881);

        colors.put("toolbarIcon", -1);

        colors.put("listTitle", -12171706);

        colors.put("listSubTitle", -8092540);

        colors.put("listDate", -6579301);

        colors.put("listDivider", -1841174);

        colors.put("listIcon", -5591117);

        colors.put("widgetActivate", -10354450);
        colors.put("widgetNormal", -9079435);
        colors.put("widgetHighlight", -13172557);
        colors.put("widgetDisable", -6184543);

        colors.put("dialogPositive", -10354450);
        colors.put("dialogNegative", -10354450);

        colors.put("errorTitle", -693931);

        colors.put("windowBackgroundGrayShadow", -16777216);

        colors.put("bottomNavigationBackground", -921103);
        colors.put("bottomNavigationActive", -10354450);
        colors.put("bottomNavigationInActive", -9211021);

        colors.put("leftBalloon", -1);

        colors.put("leftBalloonText", -16777216);
        colors.put("leftBalloonFooterText", -10354450);
        colors.put("leftBalloonTitle", -12171706);
        colors.put("leftBalloonSubTitle", -8092540);
        colors.put("leftBalloonReplyDivider", -10354450);
        colors.put("leftBalloonLinkText", -11370005);
        colors.put("leftBalloonVoiceWave", -9079435);
        colors.put("leftBalloonCircleBackground", -10354450);
        colors.put("leftBalloonCircleIcon", -1);

        colors.put("rightBalloon", -4149525);

        colors.put("rightBalloonText", -16777216);

        colors.put("rightBalloonFooterText", -10354450);

        colors.put("rightBalloonTitle", -12171706);
        colors.put("rightBalloonSubTitle", -8092540);
        colors.put("rightBalloonReplyDivider", -10354450);
        colors.put("rightBalloonLinkText", -11370005);
        colors.put("rightBalloonVoiceWave", -10354450);

        colors.put("rightBalloonCircleBackground", -10354450);
        colors.put("rightBalloonCircleIcon", -1);

        colors.put("balloonSelectedBackground", 1686132448);

        colors.put("messageDividerBackground", -880705151);

        colors.put("typingConsoleBackground", -1);

        colors.put("typingConsoleText", -16777216);

        colors.put("typingConsoleHintText", -6250336);

        colors.put("replyKeyboardBackground", -1776412);

        colors.put("botFormBackground", -591879);

        colors.put("profileFabBackground", -921103);

        colors.put("profileFabIcon", -9211021);

        colors.put("badge", -11613090);

        colors.put("badgeMute", -6184543);

        colors.put("badgeRed", -1684954);

        colors.put("badgeText", -1);

        colors.put("conversationSenderName", -10354450);
        colors.put("categoryEnableText", -1);
        colors.put("categoryDisableText", -10354450);
        colors.put("categoryEnableBackground", -10354450);
        colors.put("categoryDisableBackground", -921103);
        colors.put("categoryStroke", 1690882775);

        colors.put("attachmentBackground", -460552);
    }

    /**
     * Tints the background and the cursor of an EditText.
     */
    public static void tintEditText(@NonNull EditText v, @ColorInt int color) {
        // ColorStateList takes the first row whose states match. A disabled field gets the theme's
        // colorControlNormal, and so does an enabled field that is neither pressed nor focused.
        // The empty catch-all row gives color, so only a pressed or focused enabled field shows
        // the tint.
        Context context = v.getContext();

        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused},
                new int[]{}
        }, new int[]{
                getThemeAttrColor(context, R.attr.colorControlNormal),
                getThemeAttrColor(context, R.attr.colorControlNormal),
                color
        });

        // AppCompat fields take the support tint. A plain EditText is tinted only from Lollipop on
        // and keeps its untinted background before that.
        if (v instanceof AppCompatEditText) {
            ((AppCompatEditText) v).setSupportBackgroundTintList(colorStateList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.setBackgroundTintList(colorStateList);
        }

        // the cursor drawables are private fields, so they are replaced through reflection
        try {
            // The cursor's resource id is read from TextView, and the cursor drawable array lives
            // on the editor object held in mEditor; two tinted copies are stored into that array.
            // If a field is absent, the exception is logged and only the background tint above
            // remains.
            Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(v);

            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(v);

            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            // Both drawables are loaded separately, so each color filter is set on its own
            // instance.
            Drawable[] drawables = new Drawable[2];
            drawables[0] = ContextCompat.getDrawable(v.getContext(), mCursorDrawableRes);
            drawables[1] = ContextCompat.getDrawable(v.getContext(), mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (NoSuchFieldException e) {
            e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyGreenAppleTheme() {
        // Does nothing when the applied theme's name already equals Green Apple, ignoring case.
        // Otherwise the theme is applied and saved, the selected account's chatrooms are refreshed
        // and CHANGE_THEME is set.
        if (!getCurrentTheme().name.equalsIgnoreCase("Green Apple")) {
            // Looks Green Apple up by name, so the result does not depend on which entries were
            // added in the static block.
            setTheme(themesByName.get("Green Apple"), true);
            ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex()).refreshAllChatrooms();
            PrefsManager.getInstance().put("CHANGE_THEME", Boolean.TRUE);
        }
    }

    /**
     * Applies the theme and saves its name; this is the same as setTheme with save set to true.
     */
    public static void applyTheme(ThemeItem themeInfo) {
        setTheme(themeInfo, true);
    }

    /**
     * A null theme is ignored. When both are set, the asset name takes precedence over the path.
     * On success currentTheme points to the theme, and both ThemeCache flags are cleared so that
     * cached paints and drawables are rebuilt from the new colors.
     */
    public static void setTheme(ThemeItem theme, boolean save) {
        if (theme == null) {
            return;
        }
        try {
            if (theme.path != null || theme.assetName != null) {
                // A custom theme whose file is gone is reported with a toast and removed from
                // every list, and nothing is applied. removeTheme may itself apply the default
                // theme if this theme was the current one.
                if (theme.path != null && !(new File(theme.path).exists())) {
                    AppUtils.showToast(2131821741);
                    removeTheme(theme);
                    return;
                }

                if (save) {
                    SharedPreferences preferences = SmsApp.appContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("theme", theme.name);
                    editor.commit();
                }
                if (theme.assetName != null) {
                    // overrideColors is replaced by a new map, so references taken earlier keep
                    // the old colors. The default branch below clears the existing map in place
                    // instead.
                    overrideColors = parseColorFile(null, theme.assetName);
                } else {
                    overrideColors = parseColorFile(new File(theme.path), null);
                }
            } else {
                if (save) {
                    SharedPreferences preferences = SmsApp.appContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("theme");
                    editor.commit();
                }
                overrideColors.clear();
            }
            currentTheme = theme;
            ThemeCache.paintsInitialized = false;
            ThemeCache.drawablesInitialized = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the theme file into the files directory and applies it.
     */
    public static ThemeItem importTheme(File source, String fileName, boolean silent) {
        // Copies source to a file named fileName in the files directory and applies it. The
        // reserved names Default, Dark and Black are refused with null, as is a failed copy. When
        // silent is set, the theme is applied but neither added to the lists nor saved as the
        // chosen theme; otherwise a new name is added to themes and customThemes and the list is
        // persisted.
        try {
            if (fileName.equals("Default")
                    || fileName.equals("Dark")
                    || fileName.equals("Black")) {
                return null;
            }
            File filesDirFixed = new File(getFilesDirectory(), fileName);
            boolean isCopy = copyFile(source, filesDirFixed);
            if (!isCopy) {
                return null;
            }
            // An entry that already has this name is reused as it is; by this point the copy has
            // already overwritten the file in the files directory.
            ThemeItem themeInfo = themesByName.get(fileName);
            boolean add = false;
            if (themeInfo == null) {
                themeInfo = new ThemeItem();
                themeInfo.name = fileName;
                themeInfo.path = filesDirFixed.getAbsolutePath();
                add = true;
            }

            if (!silent && add) {
                themes.add(themeInfo);
                themesByName.put(themeInfo.name, themeInfo);
                customThemes.add(themeInfo);
                saveThemeList();
            }
            AccountSettings.setGlobalFlag(false);
            setTheme(themeInfo, !silent);
            return themeInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Persists the auto-night settings, then re-evaluates night mode with them (force as in updateAutoNight). */
    public static void saveAutoNight(boolean force) {
        saveConfig();
        updateAutoNight(force);
    }

    /**
     * Re-evaluates auto-night. force first cancels any pending switch and at the end sets
     * lastSwitchTime to 0, so the next sensor delay is the short one. Any mode other than 2 also
     * cancels pending switches and unregisters the light sensor, resetting lightLevel to 1.0 so
     * that a later return to sensor mode starts from day.
     */
    public static void updateAutoNight(boolean force) {
        Runnable dayRunnable = ThemeColors.dayRunnable;
        Runnable nightRunnable = ThemeColors.nightRunnable;
        if (force) {
            if (nightPending) {
                nightPending = false;
                SmsApp.mainHandler.removeCallbacks(nightRunnable);
            }
            if (dayPending) {
                dayPending = false;
                SmsApp.mainHandler.removeCallbacks(dayRunnable);
            }
        }
        if (autoNightType != 2) {
            if (nightPending) {
                nightPending = false;
                SmsApp.mainHandler.removeCallbacks(nightRunnable);
            }
            if (dayPending) {
                dayPending = false;
                SmsApp.mainHandler.removeCallbacks(dayRunnable);
            }
            if (sensorRegistered) {
                lightLevel = 1.0f;
                sensorManager.unregisterListener(lightListener, lightSensor);
                sensorRegistered = false;
            }
        }
        if (autoNightType == 1) {
            int dayEnd;
            int dayStart;
            int currentTime = 0;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Current time in minutes after midnight; for example, 23:10 gives 1390.
            int currentMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            if (autoNightByLocation) {
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                // Sun times are recomputed at most once per day of month and only when the
                // location is known; otherwise the last stored sunrise and sunset stay in use.
                if (lastSunCheckDay != currentDay) {
                    if (autoNightLatitude != 10000.0 && autoNightLongitude != 10000.0) {
                        int[] sunTimes = AmfParser.computeSunTimes(autoNightLatitude, autoNightLongitude);

                        autoNightSunriseTime = sunTimes[0];
                        autoNightSunsetTime = sunTimes[1];
                        lastSunCheckDay = currentDay;
                        saveConfig();
                    }
                }
                // Sunset becomes the start of the window and sunrise its end, so the window covers
                // the night.
                dayStart = autoNightSunsetTime;
                dayEnd = autoNightSunriseTime;
            } else {
                dayStart = autoNightDayStartTime;
                dayEnd = autoNightDayEndTime;
            }

            // Worked example with the defaults 1320 and 480: dayStart is not below dayEnd, so the
            // window wraps past midnight. At 23:10 (1390) the minutes fall in 1320 to 1440, so
            // currentTime stays 0 and later becomes 2, which selects night. At 12:00 (720) neither
            // range holds, so currentTime is 1 and day is selected. A window such as 60 to 300 is
            // tested as a single range.
            if (dayStart < dayEnd) {
                if (!(dayStart <= currentMinutes && currentMinutes <= dayEnd)) {
                    currentTime = 1;
                }

            } else if (!(dayStart <= currentMinutes && currentMinutes <= 1440 || 0 <= currentMinutes && currentMinutes <= dayEnd)) {
                currentTime = 1;
            }

            // Maps outside the window (1) to day and inside the window (0) to 2, which switchTheme
            // reads as night.
            if (currentTime != 0) {
                currentTime = 1;
            } else {
                currentTime = 2;
            }

            if (currentTime != 0) {
                switchTheme(currentTime == 2);
            }
        } else if (autoNightType == 2) {
            // The sensor manager and the light sensor are looked up once. On a device without a
            // light sensor, lightSensor stays null, nothing is registered, and the decision below
            // uses the current lightLevel.
            if (lightSensor == null) {
                sensorManager = (SensorManager) SmsApp.appContext.getSystemService(Context.SENSOR_SERVICE);
                lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            }

            if (!sensorRegistered && lightSensor != null) {
                // The sampling period is given in microseconds, so readings are requested about
                // every half second.
                sensorManager.registerListener(lightListener, lightSensor,
                        500000);
                sensorRegistered = true;
            }

            // Switches at once to the side the current level points to, unless a delayed switch to
            // that side is already pending; the listener handles later changes.
            int newTheme = 0;
            if (lightLevel <= autoNightBrightnessThreshold) {
                if (!nightPending) {
                    newTheme = 2;
                }
            } else if (!dayPending) {
                newTheme = 1;
            }


            if (newTheme != 0) {
                switchTheme(newTheme == 2);
            }
        }
        if (force) {
            lastSwitchTime = 0;
        }
    }

    /**
     * Copies the whole source into destFile, creating destFile first if it is missing and
     * truncating any existing content. A failure while opening or transferring is logged and
     * returns false, whereas an IOException from createNewFile or from closing the channels
     * reaches the caller.
     */
    public static boolean copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * Builds a filled rectangle whose four corners all use radius, given as eight x and y values;
     * the null inset and inner radii make the shape solid.
     */
    public static Drawable createRoundedBackground(int radius, int color) {
        float r = radius;
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Shortcut for mask type 1, the RippleMaskDrawable mask.
     */
    public static Drawable createRippleDrawable(int color) {
        return createRippleDrawable(color, 1);
    }

    /**
     * From Lollipop on, this returns a RippleDrawable in rippleColor for every state. Mask type 1
     * bounds it with a RippleMaskDrawable and type 2 with a full white rectangle; any other type
     * leaves the mask null, so the ripple spreads beyond the view's bounds. Older platforms get a
     * StateListDrawable that shows the color while pressed or selected and is transparent
     * otherwise. WILD_CARD is added last because the first matching state wins.
     */
    public static Drawable createRippleDrawable(int rippleColor, int maskType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable maskDrawable = null;
            if (maskType == 1) {
                paint.setColor(0xffffffff);
                maskDrawable = new RippleMaskDrawable();
            } else if (maskType == 2) {
                maskDrawable = new ColorDrawable(0xffffffff);
            }
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{StateSet.WILD_CARD},
                    new int[]{rippleColor});
            return new RippleDrawable(colorStateList, null, maskDrawable);
        } else {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rippleColor));
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(rippleColor));
            stateListDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(0x00000000));
            return stateListDrawable;
        }
    }

    /**
     * Only custom themes that have a path can be removed; any other theme returns false and is
     * left untouched. If the removed theme is the applied one, the default theme is applied and
     * saved first and the method returns true. The entry leaves all three collections, its file is
     * deleted and the custom list is rewritten.
     */
    public static boolean removeTheme(ThemeItem theme) {
        if (theme.path == null) {
            return false;
        }
        boolean temp = false;
        if (currentTheme == theme) {
            setTheme(defaultTheme, true);
            temp = true;
        }
        customThemes.remove(theme);
        themesByName.remove(theme.name);
        themes.remove(theme);
        File destFile = new File(theme.path);
        destFile.delete();
        saveThemeList();
        return temp;
    }

    /**
     * Does nothing while a theme named Dark is applied. Turning on records the wallpaper and the
     * current theme's position in themes, then applies Green Apple. Turning off applies the theme
     * at the recorded position, so the restore reaches the same theme only while themes keeps its
     * order.
     */
    public static void toggleKidsTheme(boolean turnOn) {
        if (!getCurrentTheme().name.equalsIgnoreCase("Dark")) {
            if (turnOn) {
                // A current theme that is not in themes is stored as -1, which the turn-off branch
                // treats as out of range.
                int previousTheme = themes.indexOf(getCurrentTheme());

                savePreviousWallpaper();
                PrefsManager.getInstance().put("PREVIOUS_THEME_KIDS", previousTheme);

                applyGreenAppleTheme();
            } else {
                // Falls back to index 0, the default theme, when nothing was stored, and to the
                // default theme when the stored index is out of range.
                int previousTheme = PrefsManager.getInstance().getInt("PREVIOUS_THEME_KIDS", 0);

                setTheme(previousTheme >= 0 && previousTheme < themes.size() ? themes.get(previousTheme) : defaultTheme, true);
                ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex()).refreshAllChatrooms();
                PrefsManager.getInstance().put("CHANGE_THEME", Boolean.TRUE);
            }
        }
    }

    /**
     * Copies an asset into the files directory when it is missing or has another size.
     */
    public static File ensureAssetFile(String assetName) {
        // The asset's size is taken from available() on a freshly opened stream. If opening fails,
        // the size stays 0 and an existing copy is kept whatever its size. The copy runs in 4 KB
        // chunks, yielding the thread between writes, and a failure can leave a partial file. dest
        // is returned whether or not the copy succeeded.
        File dest = new File(getFilesDirectory(), assetName);

        long assetSize = 0;
        try {
            InputStream stream = SmsApp.appContext.getAssets().open(assetName);
            assetSize = stream.available();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean copyFile = false;
        if (!dest.exists()) {
            copyFile = true;
        } else if (assetSize != 0 && dest.length() != assetSize) {
            copyFile = true;
        }

        if (copyFile) {
            InputStream source = null;
            OutputStream destination = null;
            try {
                source = SmsApp.appContext.getAssets().open(assetName);
                destination = new FileOutputStream(dest);
                byte[] buffer = new byte[1024 * 4];
                int readSize;
                while ((readSize = source.read(buffer)) > 0) {
                    Thread.yield();
                    destination.write(buffer, 0, readSize);
                }
                destination.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (source != null) {
                    try {
                        source.close();
                    } catch (Exception ignore) {

                    }
                }
                if (destination != null) {
                    try {
                        destination.close();
                    } catch (Exception ignore) {

                    }
                }
            }
        }

        return dest;
    }

    /**
     * Resolution order: the applied theme's override for key, then its override for the alias of
     * key, then the base palette, then opaque red. Example: with "listIcon" absent from the
     * overrides and no alias for it, the flavor's base value is returned.
     */
    public static int getColor(String key) {
        Integer color = null;
        color = overrideColors.get(key);

        if (color == null) {
            String parentKey = colorAliases.get(key);
            if (parentKey != null) {
                color = overrideColors.get(parentKey);
            }

            if (color == null) {
                return getDefaultColor(key);
            }
        }

        return color;
    }

    /** Whether the applied theme is the dark one. */
    public static boolean isDarkTheme() {
        // Compares names ignoring case, so a custom theme called dark also counts.
        return "Dark".equalsIgnoreCase(getCurrentTheme().name);
    }

    public static ThemeItem getCurrentTheme() {
        return currentTheme == null ? defaultTheme : currentTheme;
    }

    /**
     * 0xffff0000 is opaque red, returned for keys missing from the base palette so that they stand
     * out on screen.
     */
    public static int getDefaultColor(String key) {
        Integer color = colors.get(key);
        if (color == null) {
            return 0xffff0000;
        }
        return color;
    }

    /**
     * Creates a new Paint on each call, one pixel wide and colored with listDivider from the theme
     * applied at that moment. Later theme changes do not update it.
     */
    public static Paint createDividerPaint() {
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(getColor("listDivider"));
        return paint;
    }

    /**
     * getFilesDir is retried up to ten times. If it keeps returning null, the path is built from
     * the application's data directory and created, with a fixed /data/data path as a last resort.
     */
    public static File getFilesDirectory() {
        File path = null;
        for (int a = 0; a < 10; a++) {
            path = SmsApp.appContext.getFilesDir();
            if (path != null) {
                break;
            }
        }
        if (path == null) {
            try {
                ApplicationInfo applicationInfo = SmsApp.appContext.getApplicationInfo();
                path = new File(applicationInfo.dataDir, "files");
                path.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                path = new File("/data/data/" + SmsApp.appContext.getPackageName() + "/files");
            }
        }
        return path;
    }

    /**
     * The tint keeps the color's RGB and replaces its alpha with 0x19 (25 of 255), so 0xff336699
     * becomes 0x19336699. The mask is a rectangle with 3 dp corners, which keeps the ripple inside
     * them; older platforms show the same rounded tint while pressed or selected.
     */
    public static Drawable createSelectorDrawable(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable maskDrawable = createRoundedBackground(AppUtils.dp(3), 0xffffffff);
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{StateSet.WILD_CARD},
                    new int[]{(color & 0x00ffffff) | 0x19000000});
            return new RippleDrawable(colorStateList, null, maskDrawable);
        } else {
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createRoundedBackground(AppUtils.dp(3), (color & 0x00ffffff) | 0x19000000));
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, createRoundedBackground(AppUtils.dp(3), (color & 0x00ffffff) | 0x19000000));
            stateListDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(0x00000000));
            return stateListDrawable;
        }
    }

    /**
     * When round is true, the result is a ripple over a windowBackground fill, or on older
     * platforms a state list that uses that fill as its idle state. Otherwise it is a ripple with
     * no content and a rectangular mask of type 2. Both colors come from the theme applied when
     * this is called.
     */
    public static Drawable createSelectedDrawable(boolean round) {
        if (round) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable maskDrawable = new ColorDrawable(0xffffffff);
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{StateSet.WILD_CARD},
                        new int[]{getColor("selectedBackground")});
                return new RippleDrawable(colorStateList, new ColorDrawable(getColor("windowBackground")), maskDrawable);
            } else {
                int color = getColor("selectedBackground");
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(color));
                stateListDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(getColor("windowBackground")));
                return stateListDrawable;
            }
        } else {
            return createRippleDrawable(getColor("selectedBackground"), 2);
        }
    }

    /**
     * Reads one color of any theme without applying it. The theme's file is parsed anew on every
     * call, and the key is resolved like getColor, with the base palette and opaque red as
     * fallbacks. An asset theme is first copied into the files directory when needed.
     */
    public static int getColorFromTheme(String key, ThemeItem themeInfo) {
        Integer color = null;
        HashMap<String, Integer> overrideColors;
        if (themeInfo.assetName != null) {
            overrideColors = parseColorFile(null, themeInfo.assetName);
        } else {
            overrideColors = parseColorFile(new File(themeInfo.path), null);
        }
        color = overrideColors.get(key);
        if (color == null) {
            String parentKey = colorAliases.get(key);
            if (parentKey != null) {
                color = overrideColors.get(parentKey);
            }
            if (color == null) {
                return getDefaultColor(key);
            }
        }
        return color;
    }

    /**
     * Reads "key=color" lines from a theme file or asset, stopping at a line starting with "WPS".
     */
    public static HashMap<String, Integer> parseColorFile(File file, String assetName) {
        HashMap<String, Integer> colorCache = new HashMap<>();
        FileInputStream fstream = null;
        try {
            byte[] bytes = new byte[1024];

            if (assetName != null) {
                file = ensureAssetFile(assetName);
            }

            // open the stream
            fstream = new FileInputStream(file);

            int bytesRead = 0;
            int length = 0;
            boolean finded = false;

            // Reads 1 KB at a time and parses only complete lines. length counts the bytes
            // consumed by whole lines, and after each read the channel is moved back to that
            // position, so a line cut off at the end of the buffer is read again from its start. A
            // read that finds no newline, such as a last line without one or a line longer than
            // 1024 bytes, ends the parse there.
            while ((bytesRead = fstream.read(bytes)) != -1) {
                int previousLength = length;
                int start = 0;
                for (int i = 0; i < bytesRead; i++) {
                    if (bytes[i] == '\n') {
                        int len = i - start + 1;
                        // len includes the newline, which the string leaves out; a carriage return
                        // before it stays in the value.
                        String param = new String(bytes, start, len - 1, "UTF-8");
                        if (param.startsWith("WPS")) {
                            finded = true;
                            break;
                        }
                        // Splits at the first '='; for example, "badge=#ff0000" gives the key
                        // badge and the value #ff0000. Lines without '=' are skipped.
                        int index = param.indexOf('=');
                        if (index != -1) {
                            String key = param.substring(0, index);
                            String value = param.substring(index + 1);

                            int color;
                            // Values starting with '#' go to Color.parseColor and fall back to
                            // ColorParser if it throws. Other values, including the decimal ints
                            // that saveTheme writes, go straight to ColorParser.
                            if (value.length() > 0 && value.charAt(0) == '#') {
                                try {
                                    color = Color.parseColor(value);
                                } catch (Exception e) {
                                    color = ColorParser.parseColor(value);
                                }
                            } else {
                                color = ColorParser.parseColor(value);
                            }

                            colorCache.put(key, color);
                        }
                        start += len;
                        length += len;
                    }
                }
                if (previousLength == length) {
                    break;
                }
                fstream.getChannel().position(length);

                if (finded) {
                    break;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including one from ColorParser, is logged and ends the parse; the
            // colors read so far are still returned.
            e.printStackTrace();
        } finally {
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return colorCache;
    }

    /**
     * Works like importTheme without copying or applying. It refuses the same reserved names and
     * returns the registered theme of that name, or otherwise a new entry that points at source
     * and is added to no list.
     */
    public static ThemeItem findOrCreateTheme(File source, String fileName) {
        try {
            if (fileName.equals("Default")
                    || fileName.equals("Dark")
                    || fileName.equals("Black")) {
                return null;
            }
            ThemeItem themeInfo = themesByName.get(fileName);
            if (themeInfo == null) {
                themeInfo = new ThemeItem();
                themeInfo.name = fileName;
                themeInfo.path = source.getAbsolutePath();
            }
            return themeInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only an override counts. Without one, the result is the same number the flavor tables put
     * for defaultBackground.
     */
    public static int getChatWallpaperColor() {
        if (overrideColors.containsKey("chat_wallpaper")) {
            return overrideColors.get("chat_wallpaper");
        }
        return -328966;
    }

    /**
     * mutate() gives this drawable its own state, so the MULTIPLY filter does not tint other
     * drawables loaded from the same resource. A null context returns null.
     */
    public static Drawable tintDrawable(Context context, int resourceId, String colorKey) {
        int color = getColor(colorKey);
        Drawable drawable = null;
        if (context != null) {
            drawable = AppUtils.getDrawable(context, resourceId).mutate();
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }

        return drawable;
    }

    /**
     * Static fields are initialized in textual order, so dayRunnable and nightRunnable are still
     * null while the static block above runs; lightListener and updateAutoNight read them only
     * later. Each run clears its pending flag before switching, so the listener can post again.
     */
    public static Runnable dayRunnable = new Runnable() {
        @Override
        public void run() {
            dayPending = false;
            switchTheme(false);
        }
    };

    public static Runnable nightRunnable = new Runnable() {
        @Override
        public void run() {
            nightPending = false;
            switchTheme(true);
        }
    };

    /**
     * A theme entry. assetName marks a bundled theme, path marks a custom theme file, and neither
     * marks the built-in default; setTheme checks assetName first.
     */
    public static class ThemeItem {
        public String name;
        public String path;
        public String assetName;

        public String getDisplayName() {
            // Only the exact names Default and Dark map to localized strings. Every other name,
            // including Default Theme, is returned as it is.
            if ("Default".equals(name)) {
                return SmsApp.appContext.getString(2131822085);
            } else if ("Dark".equals(name)) {
                return SmsApp.appContext.getString(2131822084);
            }
            return name;
        }

    }

    /**
     * A theme's extra state (the theme sync flavours keep one for the theme at index 2); kept in
     * "mainconfig" under "theme_state".
     */
    public static int themeState;

    /**
     * Uses apply, which writes in the background, unlike the commit calls elsewhere in the class.
     */
    public static void saveThemeState() {
        SmsApp.appContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).edit().putInt("theme_state", themeState).apply();
    }

    public static void loadThemeState() {
        // Reads 0 when nothing is stored.
        themeState = SmsApp.appContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getInt("theme_state", 0);
    }

    public static void clearThemeState() {
        // Resets the field and removes the key, so a later loadThemeState also yields 0.
        themeState = 0;
        SmsApp.appContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).edit().remove("theme_state").apply();
    }
}
