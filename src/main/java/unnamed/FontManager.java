/*
 * Chooses font file paths for the app's text roles and turns them into cached Typeface objects.
 * loadFonts fills six path fields on the shared instance. It reads the font-download state,
 * AppConfig's fixed-font flag, the locale flags and a stored index that getFontIndex checks
 * against the size of the list getFontNames builds. getTypeface then maps a numeric role to one of
 * those paths and loads the face from the downloaded assets directory or from the bundled assets,
 * caching it by path. applyTypeface walks a view tree and applies one role to every TextView in
 * it.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class FontManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile FontManager instance = null;

    /**
     * Keyed by font path rather than by role, so roles that share a file share one Typeface.
     * Entries stay after loadFonts switches paths, and the new paths are simply loaded under new
     * keys. All access in getTypeface happens while holding this table's lock.
     */
    public static final Hashtable<String, Typeface> fontCache;

    /**
     * The six role paths stay null until loadFonts or one of the use methods sets them.
     */
    public String fontDefault;
    public String fontRegular;
    public String fontMedium;
    public String fontBold;
    public String fontDigits;
    public String fontDigitsBold;

    static {
        fontCache = new Hashtable<>();
    }

    /**
     * Returns the Typeface for a role number, or null if loading it failed. The lock covers the
     * whole lookup, so two threads never load the same path at once.
     */
    public static Typeface getTypeface(int type) {
        FontManager instance = FontManager.getInstance();
        synchronized (fontCache) {
            String fontPath;
            // Role 1 is default, 3 medium, 4 bold, 5 digits and 6 digits bold. Every other number,
            // 0 and 2 included, falls to the regular path, so getTypeface(2) returns the same face
            // as getTypeface(0).
            switch (type) {
                case 1:
                    fontPath = instance.fontDefault;
                    break;
                case 3:
                    fontPath = instance.fontMedium;
                    break;
                case 4:
                    fontPath = instance.fontBold;
                    break;
                case 5:
                    fontPath = instance.fontDigits;
                    break;
                case 6:
                    fontPath = instance.fontDigitsBold;
                    break;
                default:
                    fontPath = instance.fontRegular;
                    break;
            }

            // A null path makes Hashtable.containsKey throw a NullPointerException outside the
            // try, so loadFonts must have run first.
            if (!fontCache.containsKey(fontPath)) {
                try {
                    Typeface typeface;
                    // API 26 and up use Typeface.Builder, which can set weight and italic. Older
                    // versions load the file directly with no style adjustments.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Typeface.Builder builder;
                        // Downloaded fonts are read as files under the assets directory, and
                        // otherwise the same relative path is opened from the bundled APK assets.
                        if (AssetUtils.getInstance().isFontsDownloaded()) {
                            File assetsDir = AssetUtils.getInstance().getAssetsDir();
                            File fontFile = new File(assetsDir, fontPath);
                            builder = new Typeface.Builder(fontFile);
                        } else
                            builder = new Typeface.Builder(SmsApp.appContext.getAssets(), fontPath);

                        // Styling is chosen from substrings of the path. For example,
                        // fonts/iransansmobile_medium.ttf contains "medium", so it is built with
                        // weight 700.
                        if (fontPath.contains("medium")) {
                            builder.setWeight(700);
                        }
                        if (fontPath.contains("italic")) {
                            builder.setItalic(true);
                        }
                        typeface = builder.build();
                    } else {
                        if (AssetUtils.getInstance().isFontsDownloaded()) {
                            File assetsDir = AssetUtils.getInstance().getAssetsDir();
                            File fontFile = new File(assetsDir, fontPath);
                            typeface = Typeface.createFromFile(fontFile);
                        } else
                            typeface = Typeface.createFromAsset(SmsApp.appContext.getAssets(), fontPath);
                    }
                    // Only a successful load is cached.
                    fontCache.put(fontPath, typeface);
                } catch (Exception e) {
                    // Any load failure returns null and leaves no cache entry, so the next call
                    // for this path tries again.
                    return null;
                }
            }
            return fontCache.get(fontPath);
        }
    }

    /**
     * Lazily creates the shared instance with double-checked locking. The new object has no font
     * paths until loadFonts is called on it.
     */
    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null)
                    instance = new FontManager();
            }
        }
        return instance;
    }

    /**
     * Recurses through ViewGroup children. Each TextView leaf gets the role's typeface, a 12dip
     * text size and zero padding. Other leaf views are left unchanged. A null typeface from
     * getTypeface is passed straight to setTypeface.
     */
    public static void applyTypeface(View textView, int typefaceType) {
        if (textView instanceof ViewGroup) {
            ViewGroup viewtoChange = (ViewGroup) textView;
            for (int i = 0; i < viewtoChange.getChildCount(); i++) {
                applyTypeface(viewtoChange.getChildAt(i), typefaceType);
            }
        } else if (textView instanceof TextView) {
            ((TextView) textView).setTypeface(getTypeface(typefaceType));
            ((TextView) textView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Returns the stored font choice for the current direction. RTL or Persian-digit mode uses the
     * APP_FONT_RTL preference, and everything else uses APP_FONT_LTR.
     */
    public int getFontIndex() {
        if (LocaleHelper.getInstance().persianDigits || LocaleHelper.getInstance().isRtl) {
            // The stored index is valid only if it is below the number of names getFontNames
            // offers now. For example, a stored 3 with a one-name list fails this check.
            if (PrefsManager.getInstance().getInt("APP_FONT_RTL", 0) < getFontNames().size())
                return PrefsManager.getInstance().getInt("APP_FONT_RTL", 0);
            else {
                // An out-of-range index is written back as 0 and returned as 0. With an empty name
                // list this happens every time, since no value is below 0 size.
                PrefsManager.getInstance().put("APP_FONT_RTL", 0);
                return 0;

            }
        } else {
            if (PrefsManager.getInstance().getInt("APP_FONT_LTR", 0) < getFontNames().size())
                return PrefsManager.getInstance().getInt("APP_FONT_LTR", 0);
            else {
                PrefsManager.getInstance().put("APP_FONT_LTR", 0);
                return 0;
            }
        }
    }

    /**
     * Builds the font names the user can choose from, and its size bounds the index in
     * getFontIndex. Each permission flag that is set appends one localized name, so the list
     * length depends on the flags.
     */
    public List<String> getFontNames() {
        List<String> list = new ArrayList<>();
        // Without downloaded fonts there is exactly one choice, picked by direction, matching the
        // single bundled font set loadFonts falls back to.
        if (!AssetUtils.getInstance().isFontsDownloaded()) {
            if (LocaleHelper.getInstance().persianDigits || LocaleHelper.getInstance().isRtl) {
                list.add(LocaleHelper.getString(2131820651));
                return list;
            } else {
                list.add(LocaleHelper.getString(2131820728));
                return list;
            }
        }

        try {
            ChatPermissions chatPermissions = AppConfig.getInstance().chatPermissions;
            // Fixed-font mode can add up to six names, one more than the five cases loadFonts
            // handles.
            if (AppConfig.getInstance().useFixedFonts) {
                if (chatPermissions.all)
                    list.add(LocaleHelper.getString(2131821093));
                if (chatPermissions.file)
                    list.add(LocaleHelper.getString(2131820728));
                if (chatPermissions.gif)
                    list.add(LocaleHelper.getString(2131820620));
                if (chatPermissions.sticker)
                    list.add(LocaleHelper.getString(2131820626));
                if (chatPermissions.link)
                    list.add(LocaleHelper.getString(2131820688));
                if (chatPermissions.location)
                    list.add(LocaleHelper.getString(2131820730));
            } else {
                // RTL or Persian-digit mode checks a different set of five flags.
                if (LocaleHelper.getInstance().persianDigits || LocaleHelper.getInstance().isRtl) {
                    if (chatPermissions.text)
                        list.add(LocaleHelper.getString(2131820651));
                    if (chatPermissions.image)
                        list.add(LocaleHelper.getString(2131820811));
                    if (chatPermissions.video)
                        list.add(LocaleHelper.getString(2131820652));
                    if (chatPermissions.audio)
                        list.add(LocaleHelper.getString(2131820805));
                    if (chatPermissions.contact)
                        list.add(LocaleHelper.getString(2131821077));
                } else {
                    // Other LTR locales not listed here add nothing, so the list comes back empty
                    // when fonts are downloaded.
                    if (LocaleHelper.getInstance().farsiLocale || LocaleHelper.getInstance().arabicLocale || LocaleHelper.getInstance().turkishLocale) {
                        if (chatPermissions.file)
                            list.add(LocaleHelper.getString(2131820728));
                        if (chatPermissions.gif)
                            list.add(LocaleHelper.getString(2131820620));
                        if (chatPermissions.sticker)
                            list.add(LocaleHelper.getString(2131820626));
                        if (chatPermissions.link)
                            list.add(LocaleHelper.getString(2131820688));
                        if (chatPermissions.location)
                            list.add(LocaleHelper.getString(2131820730));
                    }
                }
            }
        } catch (Exception e) {
            // the names added so far are returned
        }
        // If reading the config throws, the names gathered before the exception are returned.
        return list;
    }

    /**
     * Sets the six role paths on this instance. The checks run in a fixed order: download state,
     * fixed-font mode, RTL, then the Arabic, Farsi or Turkish locales. The first match decides
     * which index-to-font table applies.
     */
    public void loadFonts() {
        try {
            // Without downloaded fonts only the bundled set is usable, so the stored index is not
            // consulted.
            if (!AssetUtils.getInstance().isFontsDownloaded()) {
                useIranSansFonts();
                return;
            }

            // Indexes 0 to 4 each select one family, with its bold file reused for the medium and
            // both digit roles. Index 5, which getFontNames can allow here, matches no case and
            // leaves the fields as they were.
            if (AppConfig.getInstance().useFixedFonts) {
                switch (getFontIndex()) {
                    case 0: {
                        fontDefault = "fonts/Roboto_Regular.ttf";
                        fontRegular = "fonts/Roboto_Regular.ttf";
                        fontMedium = "fonts/Roboto_Bold.ttf";
                        fontBold = "fonts/Roboto_Bold.ttf";
                        fontDigits = "fonts/Roboto_Bold.ttf";
                        fontDigitsBold = "fonts/Roboto_Bold.ttf";
                        break;
                    }
                    case 1: {
                        fontDefault = "fonts/Exo_Regular.otf";
                        fontRegular = "fonts/Exo_Regular.otf";
                        fontMedium = "fonts/Exo_Bold.otf";
                        fontBold = "fonts/Exo_Bold.otf";
                        fontDigits = "fonts/Exo_Bold.otf";
                        fontDigitsBold = "fonts/Exo_Bold.otf";
                        break;
                    }
                    case 2: {
                        fontDefault = "fonts/FiraSans_Regular.otf";
                        fontRegular = "fonts/FiraSans_Regular.otf";
                        fontMedium = "fonts/FiraSans_Bold.otf";
                        fontBold = "fonts/FiraSans_Bold.otf";
                        fontDigits = "fonts/FiraSans_Bold.otf";
                        fontDigitsBold = "fonts/FiraSans_Bold.otf";
                        break;
                    }
                    case 3: {
                        fontDefault = "fonts/OpenSans_Regular.ttf";
                        fontRegular = "fonts/OpenSans_Regular.ttf";
                        fontMedium = "fonts/OpenSans_Bold.ttf";
                        fontBold = "fonts/OpenSans_Bold.ttf";
                        fontDigits = "fonts/OpenSans_Bold.ttf";
                        fontDigitsBold = "fonts/OpenSans_Bold.ttf";
                        break;
                    }
                    case 4: {
                        fontDefault = "fonts/Sansation_Regular.ttf";
                        fontRegular = "fonts/Sansation_Regular.ttf";
                        fontMedium = "fonts/Sansation_Bold.ttf";
                        fontBold = "fonts/Sansation_Bold.ttf";
                        fontDigits = "fonts/Sansation_Bold.ttf";
                        fontDigitsBold = "fonts/Sansation_Bold.ttf";
                    }
                }
            } else if (LocaleHelper.getInstance().persianDigits || LocaleHelper.getInstance().isRtl) {
                // Each index calls one use method, and those methods pick separate digit files
                // themselves.
                switch (getFontIndex()) {
                    case 0:
                        useIranSansFonts();
                        break;
                    case 1:
                        useIranYekanFonts();
                        break;
                    case 2:
                        useIranSharpFonts();
                        break;
                    case 3:
                        useVazirFonts();
                        break;
                    case 4:
                        useDastnevisFonts();
                        break;
                }
            } else if (LocaleHelper.getInstance().arabicLocale || LocaleHelper.getInstance().farsiLocale || LocaleHelper.getInstance().turkishLocale) {
                // Same index-to-family table as fixed-font mode. Any LTR locale outside this
                // branch sets nothing, so the fields keep earlier values, or stay null on a first
                // load.
                switch (getFontIndex()) {
                    case 0: {
                        fontDefault = "fonts/Roboto_Regular.ttf";
                        fontRegular = "fonts/Roboto_Regular.ttf";
                        fontMedium = "fonts/Roboto_Bold.ttf";
                        fontBold = "fonts/Roboto_Bold.ttf";
                        fontDigits = "fonts/Roboto_Bold.ttf";
                        fontDigitsBold = "fonts/Roboto_Bold.ttf";
                        break;
                    }
                    case 1: {
                        fontDefault = "fonts/Exo_Regular.otf";
                        fontRegular = "fonts/Exo_Regular.otf";
                        fontMedium = "fonts/Exo_Bold.otf";
                        fontBold = "fonts/Exo_Bold.otf";
                        fontDigits = "fonts/Exo_Bold.otf";
                        fontDigitsBold = "fonts/Exo_Bold.otf";
                        break;
                    }
                    case 2: {
                        fontDefault = "fonts/FiraSans_Regular.otf";
                        fontRegular = "fonts/FiraSans_Regular.otf";
                        fontMedium = "fonts/FiraSans_Bold.otf";
                        fontBold = "fonts/FiraSans_Bold.otf";
                        fontDigits = "fonts/FiraSans_Bold.otf";
                        fontDigitsBold = "fonts/FiraSans_Bold.otf";
                        break;
                    }
                    case 3: {
                        fontDefault = "fonts/OpenSans_Regular.ttf";
                        fontRegular = "fonts/OpenSans_Regular.ttf";
                        fontMedium = "fonts/OpenSans_Bold.ttf";
                        fontBold = "fonts/OpenSans_Bold.ttf";
                        fontDigits = "fonts/OpenSans_Bold.ttf";
                        fontDigitsBold = "fonts/OpenSans_Bold.ttf";
                        break;
                    }
                    case 4: {
                        fontDefault = "fonts/Sansation_Regular.ttf";
                        fontRegular = "fonts/Sansation_Regular.ttf";
                        fontMedium = "fonts/Sansation_Bold.ttf";
                        fontBold = "fonts/Sansation_Bold.ttf";
                        fontDigits = "fonts/Sansation_Bold.ttf";
                        fontDigitsBold = "fonts/Sansation_Bold.ttf";
                    }
                }
            }
        } catch (Exception e) {
            // fonts set so far are kept
        }
    }

    /**
     * Resets both direction choices to the first font. It does not reload paths, so loadFonts has
     * to run again for the change to show.
     */
    public void resetFontSettings() {
        PrefsManager.getInstance().put("APP_FONT_RTL", 0);
        PrefsManager.getInstance().put("APP_FONT_LTR", 0);
    }

    /**
     * Digit roles get separate fanum files when Persian digits or RTL are on. Otherwise they reuse
     * the regular and bold files.
     */
    public final void useIranSansFonts() {
        fontDefault = "fonts/iransansmobile.ttf";
        fontRegular = "fonts/iransansmobile.ttf";
        fontMedium = "fonts/iransansmobile_medium.ttf";
        fontBold = "fonts/iransansmobile_bold.ttf";
        if (LocaleHelper.getInstance().persianDigits || LocaleHelper.getInstance().isRtl) {
            fontDigits = "fonts/iransansfanum.ttf";
            fontDigitsBold = "fonts/iransansfanum_bold.ttf";
        } else {
            fontDigits = fontRegular;
            fontDigitsBold = fontBold;
        }
    }

    /**
     * Unlike the first and last use methods, this one checks only persianDigits. In RTL without
     * Persian digits, the digit roles therefore reuse the regular and bold files.
     */
    public final void useIranYekanFonts() {
        fontDefault = "fonts/iranyekan_regular.ttf";
        fontRegular = "fonts/iranyekan_regular.ttf";
        fontMedium = "fonts/iranyekan_bold.ttf";
        fontBold = "fonts/iranyekan_bold.ttf";

        if (LocaleHelper.getInstance().persianDigits) {
            fontDigits = "fonts/iranyekan_regular_fanum.ttf";
            fontDigitsBold = "fonts/iranyekan_bold_fanum.ttf";
        } else {
            fontDigits = fontRegular;
            fontDigitsBold = fontBold;
        }
    }

    public final void useIranSharpFonts() {
        fontDefault = "fonts/iransharp_regular.ttf";
        fontRegular = "fonts/iransharp_regular.ttf";
        fontMedium = "fonts/iransharp_bold.ttf";
        fontBold = "fonts/iransharp_bold.ttf";

        if (LocaleHelper.getInstance().persianDigits) {
            fontDigits = "fonts/iransharp_regular_fanum.ttf";
            fontDigitsBold = "fonts/iransharp_bold_fanum.ttf";
        } else {
            fontDigits = fontRegular;
            fontDigitsBold = fontBold;
        }
    }

    public final void useVazirFonts() {
        fontDefault = "fonts/vazir_regular.ttf";
        fontRegular = "fonts/vazir_regular.ttf";
        fontMedium = "fonts/vazir_bold.ttf";
        fontBold = "fonts/vazir_bold.ttf";

        if (LocaleHelper.getInstance().persianDigits) {
            fontDigits = "fonts/vazir_regular_fanum.ttf";
            fontDigitsBold = "fonts/vazir_bold_fanum.ttf";
        } else {
            fontDigits = fontRegular;
            fontDigitsBold = fontBold;
        }
    }

    /**
     * Checks both persianDigits and isRtl. The digit file path contains "medium", so on API 26 and
     * up getTypeface builds it at weight 700.
     */
    public final void useDastnevisFonts() {

        fontDefault = "fonts/dastnevis.ttf";
        fontRegular = "fonts/dastnevis.ttf";
        fontMedium = "fonts/dastnevis_bold.ttf";
        fontBold = "fonts/dastnevis_bold.ttf";

        if (LocaleHelper.getInstance().persianDigits || LocaleHelper.getInstance().isRtl) {
            fontDigits = "fonts/dastnevisfanum_medium.ttf";
            fontDigitsBold = "fonts/dastnevisfanum_bold.ttf";
        } else {
            fontDigits = fontRegular;
            fontDigitsBold = fontBold;
        }
    }
}
