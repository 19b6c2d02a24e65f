/*
 * On the first run for a MainActivity, builds the room list and a footer bar, appends both to the
 * drawer content, and then calls setupRoomsList on every run. The footer holds a top divider, a
 * menu icon, an optional theme toggle, a version label and a title block. Its behaviour goes
 * through an UpdatePresenter, which owns the version text, the title layout and the update check.
 * Icon sides swap for right-to-left locales. When update checks are enabled, the version list is
 * fetched at most once a day unless an update is forced.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

public final class MainLayoutBuilder implements Runnable {
    public final MainActivity activity;

    public MainLayoutBuilder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // firstLaunch is cleared at once, so later runs skip straight to setupRoomsList and never
        // rebuild these views.
        if (mainActivity.firstLaunch) {
            boolean isNightMode;
            mainActivity.firstLaunch = false;
            UpdatePresenter updatePresenter = new UpdatePresenter(BaseActivity.accountId, mainActivity);
            mainActivity.roomList = new RecyclerView(mainActivity);
            // A fixed size lets RecyclerView skip re-measuring itself when adapter contents
            // change.
            mainActivity.roomList.setHasFixedSize(true);
            mainActivity.roomList.setLayoutManager(new LinearLayoutManager(mainActivity));
            mainActivity.roomList.setBackgroundColor(ThemeColors.getColor("windowBackground"));
            // Height 0 with weight 1 makes the list fill whatever drawer height is left after the
            // footer that is appended last.
            mainActivity.drawerContent.addView(mainActivity.roomList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            LinearLayout linearLayout = mainActivity.drawerContent;
            FrameLayout frameLayout = new FrameLayout(updatePresenter.activity);
            frameLayout.setClickable(true);
            frameLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
            ImageView imageView = new ImageView(updatePresenter.activity);
            imageView.setBackgroundColor(ThemeColors.getColor("listDivider"));
            // A full-width image one unit high, with only a background colour, serves as a divider
            // along the top edge.
            frameLayout.addView(imageView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, (float) 1, Gravity.TOP, 0.0f, 0.0f, 0.0f, 0.0f));
            imageView = new ImageView(updatePresenter.activity);
            imageView.setImageDrawable(AppUtils.getDrawable(updatePresenter.activity, 2131231475));
            imageView.setColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN);
            imageView.setPadding(10, 10, 10, 10);
            // The menu icon sits on the right in left-to-right locales and on the left in
            // right-to-left ones; the theme toggle below takes the opposite side.
            frameLayout.addView(imageView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, (LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 20.0f, 0.0f, 20.0f, 0.0f));
            imageView.setOnClickListener(new MenuIconClickListener(updatePresenter));
            if (AppConfig.getInstance().themeToggleEnabled) {
                // Whether the active theme is the one at index 2 of themes; this picks the
                // toggle icon and is handed to the click listener.
                isNightMode = ThemeColors.themes.indexOf(ThemeColors.getCurrentTheme()) == 2;
                ImageView imageView2 = new ImageView(updatePresenter.activity);
                imageView2.setPadding(10, 10, 10, 10);
                Drawable drawable = AppUtils.getDrawable(updatePresenter.activity, isNightMode ? 2131231482 : 2131231481);
                imageView2.setImageDrawable(drawable);
                imageView2.setColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN);
                frameLayout.addView(imageView2, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 20.0f, 0.0f, 20.0f, 0.0f));
                // The listener receives the state read above and the toggle's own image view.
                imageView2.setOnClickListener(new ThemeToggleClickListener(updatePresenter, isNightMode, imageView2));
            }
            updatePresenter.versionText = new TextView(updatePresenter.activity);
            updatePresenter.versionText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            updatePresenter.versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
            updatePresenter.versionText.setTypeface(FontManager.getTypeface(5));
            updatePresenter.versionText.setGravity(Gravity.CENTER);
            // The text starts with a right-to-left mark, followed by a localized label, a space
            // and the version string.
            StringBuilder stringBuilder = StringHelpers.newBuilderString("\u200f");
            stringBuilder.append(updatePresenter.activity.getString(2131822136));
            stringBuilder.append(" ");
            Object obj = AppUtils.syncLock;
            stringBuilder.append("8.9.4.6");
            String releaseBuildString = stringBuilder.toString();
            // Copied into a fresh builder so that a store suffix can be appended.
            stringBuilder = new StringBuilder(releaseBuildString);
            // For either of two store names, compared ignoring case, "c" is appended to the
            // version shown.
            if ("cafe_bazaar".equalsIgnoreCase(StringHelpers.getSingleton().storeName) || "medad_cafe_bazaar".equalsIgnoreCase(StringHelpers.getSingleton().storeName)) {
                stringBuilder.append("c");
            }
            // The icon goes in the start slot when the locale is right-to-left and in the end slot
            // otherwise.
            updatePresenter.versionText.setCompoundDrawablesRelativeWithIntrinsicBounds(LocaleHelper.getInstance().isRtl ? AppUtils.getDrawable(updatePresenter.activity, 2131231433) : null, null, LocaleHelper.getInstance().isRtl ? null : AppUtils.getDrawable(updatePresenter.activity, 2131231433), null);
            updatePresenter.versionText.setCompoundDrawablePadding(AppUtils.dp(5.0f));
            updatePresenter.versionText.setText(stringBuilder);
            updatePresenter.versionText.setOnClickListener(new ServerAddressClickListener(updatePresenter));
            frameLayout.addView(updatePresenter.versionText, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, Gravity.CENTER, 0.0f, 10.0f, 0.0f, 10.0f));
            updatePresenter.titleLayout = new LinearLayout(updatePresenter.activity);
            updatePresenter.titleLayout.setOrientation(LinearLayout.VERTICAL);
            updatePresenter.titleLayout.setGravity(Gravity.CENTER);
            TextView textView = new TextView(updatePresenter.activity);
            textView.setTextColor(ThemeColors.getColor("defaultTitle"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            textView.setTypeface(FontManager.getTypeface(5));
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(LocaleHelper.getInstance().isRtl ? AppUtils.getDrawable(updatePresenter.activity, 2131231650) : null, null, LocaleHelper.getInstance().isRtl ? null : AppUtils.getDrawable(updatePresenter.activity, 2131231650), null);
            textView.setCompoundDrawablePadding(AppUtils.dp(5.0f));
            textView.setText(SmsApp.appContext.getString(2131822115));
            updatePresenter.titleLayout.addView(textView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -2.0f, Gravity.CENTER, 0.0f, 0.0f, 0.0f, 0.0f));
            textView = new TextView(updatePresenter.activity);
            textView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
            textView.setTypeface(FontManager.getTypeface(5));
            textView.setGravity(Gravity.CENTER);
            // The title block's second line shows the same version text as the footer label,
            // suffix included.
            textView.setText(stringBuilder);
            updatePresenter.titleLayout.addView(textView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -2.0f, Gravity.CENTER, 0.0f, 1.0f, 0.0f, 0.0f));
            // The update UI starts hidden before any version check is made.
            updatePresenter.setUpdateVisible(false);
            frameLayout.addView(updatePresenter.titleLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, -2.0f, Gravity.CENTER, 0.0f, 4.0f, 0.0f, 4.0f));
            if (AppConfig.getInstance().updateCheckEnabled) {
                // Defaults to 0 when no version code has been stored; the value is handed to the
                // presenter before any check.
                int lastVersionCode = PrefsManager.getInstance().getInt("LAST_APP_VERSION_CODE", 0);
                updatePresenter.saveLastVersionCode(lastVersionCode);
                // Checks for a new version at most once a day unless forced
                if (AppConfig.getInstance().forceUpdate || System.currentTimeMillis() - PrefsManager.getInstance().getLong("LAST_CHECK_VERSION", 0L) > 86400000L) {
                    // The reply goes to a VersionCheckCallback bound to this presenter.
                    new ApiClient(updatePresenter.accountId).get(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/app_versions.json?platform=android"), 0, new VersionCheckCallback(updatePresenter));
                }
            } else {
                updatePresenter.setUpdateVisible(false);
            }
            linearLayout.addView(frameLayout, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        }
        // Runs on every invocation, not only the first.
        mainActivity.setupRoomsList();
    }
}
