package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomNumberPicker;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen that builds the theme, two-step, font, global count, wallpaper and auto-download
 * rows, and listens on the image loader bus while fonts are not downloaded.
 */
public class HostActivity extends BaseFragment {

    public static final String TAG = HostActivity.class.getSimpleName();

    public MainActivity activity;
    public SettingsBindingBase binding;

    /**
     * Hides the loading view and download button, then rebuilds the font list. Runs at view
     * creation and again on each PlaceholderHolder event.
     */
    public final void populateFontSpinner(){
        binding.fontLayout.loadingView.setVisibility(View.GONE);
        binding.fontLayout.downloadButton.setVisibility(View.GONE);
        final List<String> names = FontManager.getInstance().getFontNames();
        ArrayAdapter<String> fontAdapter = new FontAdapter(activity, 2131558753, names);
        fontAdapter.setDropDownViewResource(2131558752);
        binding.fontLayout.fontSpinner.setAdapter(fontAdapter);
        // Passing false skips the selection animation. The listener set later ignores a position
        // equal to the stored index, so this selection writes no prefs.
        binding.fontLayout.fontSpinner.setSelection(FontManager.getInstance().getFontIndex(), false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for a non-Activity context, and the cast throws ClassCastException
        // for any Activity that is not a MainActivity.
        if (context instanceof Activity)activity = (MainActivity) context;
        // Registers only while fonts are missing. The isRegistered check keeps a second attach
        // from registering twice.
        if (!AssetUtils.getInstance().isFontsDownloaded() && !SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the returned root is handed back to the
        // fragment manager.
        binding = DataBindingUtil.inflate(inflator,2131558525,container,false);
        binding.container.setBackgroundColor(ThemeColors.getColor("defaultBackground"));

        binding.topCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.middleCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.autoDownloadCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));

        binding.firstDivider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.secondDivider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.thirdDivider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.inAppSoundDivider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.twoStepDivider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));

        binding.secondSectionHeader.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.thirdSectionHeader.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.accentHeader.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.sectionHeader.setTextColor(ThemeColors.getColor("cardviewText"));

        // actionBar is used on the next lines, so it must be created first.
        createActionBar(activity);

        actionBar.setTitle(activity.getString(2131820899));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button
                if (id == -1){
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        });

        // Index 0 puts the action bar above every other child of container.
        binding.container.addView(actionBar,0, LayoutHelper.createParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The theme row is hidden unless enableWallet is set, but its text and click listener are
        // still set below.
        if (!AppConfig.getInstance().enableWallet){
            binding.themeRow.getRoot().setVisibility(View.GONE);
        }
        binding.themeRow.title.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.themeRow.title.setText(getString(2131821601));
        binding.themeRow.icon.setVisibility(View.GONE);

        binding.themeRow.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringHelpers.beginAnimatedTransaction(activity, 2130772013,
                        2130772014, 2130772012, 2130772015)
                        .replace(android.R.id.content, new ThemePickerFragment())
                        .addToBackStack(ThemePickerFragment.TAG)
                        .commit();
            }
        });

        // The secret-chat flag hides both the two-step row and its divider.
        if (!AppConfig.getInstance().enableSecretChat){
            binding.twoStepDivider.setVisibility(View.GONE);
            binding.twoStepLayout.getRoot().setVisibility(View.GONE);
        }
        binding.twoStepLayout.title.setTypeface(FontManager.getTypeface(2));
        binding.twoStepLayout.header.setTypeface(FontManager.getTypeface(2));

        binding.twoStepLayout.title.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.twoStepLayout.header.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
        binding.twoStepLayout.title.setText(LocaleHelper.getString(2131820571));

        AppUtils.runOnUIThread(new UpdateStateRunnable(this), 0L);
        binding.twoStepLayout.getRoot().setOnClickListener(new HostFragmentClickListener(this));
        binding.twoStepLayout.actionButton.setOnClickListener(new ToggleClickListener2(this));


        binding.optionSwitch.setChecked(AccountSettings.getInstance(accountId).settings.getFontSize());
        // Tapping the row flips the switch, which fires the listener set below, so row taps and
        // switch taps share one path.
        binding.optionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.optionSwitch.setChecked(!binding.optionSwitch.isChecked());
            }
        });
        binding.optionSwitch.setOnCheckedChangeListener(OptionSwitchListener.INSTANCE);

        // Custom Font
        binding.fontLayout.fontTitle.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.fontLayout.fontSpinner.setPopupBackgroundDrawable(new ColorDrawable(
                ThemeColors.getColor("windowBackground")));
        populateFontSpinner();
		
        binding.fontLayout.fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips a position that is already the active font, so repeated or initial
                // selections do not rewrite prefs or reload fonts.
                if (FontManager.getInstance().getFontIndex() != position) {
                    FontManager.getInstance();
                    // the chosen font is stored separately for each text direction
                    if (LocaleHelper.getInstance().isIRAN ||
                            LocaleHelper.getInstance().isRtl){
                        PrefsManager.getInstance().put("APP_FONT_RTL",position);
                    }
                    else {
                        PrefsManager.getInstance().put("APP_FONT_LTR",position);
                    }
                    // The reload comes after the pref write so the new index is read. FONT_CHANGED
                    // records that a change happened.
                    FontManager.getInstance().reloadFonts();
                    PrefsManager.getInstance().put("FONT_CHANGED",Boolean.TRUE);
                    AppUtils.runOnUIThread(new FontChangedRunnable(this), 0L);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The download button shows only while fonts are missing. Its background is a rounded
        // rectangle with a ripple.
        if (!AssetUtils.getInstance().isFontsDownloaded()){
            DrawableBuilder builder = new DrawableBuilder();
            builder.setRectangleShape();
            builder.properties.solidColor = ThemeColors.getColor("dialogPositive");
            builder.setCornerRadius(25);
            builder.enableRipple();
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            builder.properties.rippleColor = -1;
            binding.fontLayout.downloadButton.setBackground(builder.build());
            binding.fontLayout.downloadButton.setVisibility(View.VISIBLE);
            binding.fontLayout.downloadButton.setOnClickListener(new ShowProgressClick(this));
        }
        else {
            binding.fontLayout.downloadButton.setVisibility(View.GONE);
        }
        // end font layout

        binding.globalCountRow.icon.setVisibility(View.GONE);
        binding.globalCountRow.title.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.globalCountRow.title.setText(getString(2131821659));

        binding.globalCountRow.value.setTypeface(FontManager.getTypeface(5));
        binding.globalCountRow.value.setTextColor(ThemeColors.getColor("differentTitle"));
        String count = String.valueOf(AccountSettings.getGlobalCount());
        binding.globalCountRow.value.setText(AppUtils.formatDigits(count));

        binding.globalCountRow.getRoot().setOnClickListener(new View.OnClickListener() {

            public CustomNumberPicker picker;

            @Override
            public void onClick(View v) {
                // A new picker is built on each click. The field holds it so ValueApplyListener,
                // which is given this click listener, can reach it.
                picker = new CustomNumberPicker(activity);
                // The range is 10 to 30 inclusive, and it is set before setValue.
                picker.setMinValue(10);
                picker.setMaxValue(30);

                picker.setValue(AccountSettings.getGlobalCount());

                AlertDialog dialog = new AlertDialog(activity, 0);
                dialog.title = LocaleHelper.getString(2131821659);
                dialog.customView = picker;
                dialog.negativeButtonText = LocaleHelper.getString(2131821728);
                dialog.negativeButtonListener = null;
                dialog.positiveButtonText = LocaleHelper.getString(2131821776);
                dialog.positiveButtonListener = new ValueApplyListener(this);
                dialog.show();
            }
        });

        binding.wallpaperRow.icon.setVisibility(View.GONE);

        binding.wallpaperRow.title.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.wallpaperRow.title.setText(getString(2131820970));
        binding.wallpaperRow.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception from the transaction is printed and swallowed, so a failed commit
                // leaves this screen in place.
                try {
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(2130772013,
                                    2130772014, 2130772012, 2130772015)
                            .replace(android.R.id.content,new WallpaperFragment(),WallpaperFragment.TAG)
                            .addToBackStack(WallpaperFragment.TAG)
                            .commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        if (!AppConfig.getInstance().enableAutoDownload){
            binding.autoDownloadCard.setVisibility(View.GONE);
        }

        binding.autoDownloadSwitch.setChecked(AccountSettings.getInstance(accountId).isAutoDownloadEnabled());
        binding.autoDownloadRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoDownloadSwitch.setChecked(!binding.autoDownloadSwitch.isChecked());
            }
        });
        binding.autoDownloadSwitch.setOnCheckedChangeListener(new AutoDownloadToggleListener(this));

        // The in-app sound row and divider show only when both the feature flag and the account's
        // auto-download setting are on.
        if (AppConfig.getInstance().enableAutoDownload &&
                AccountSettings.getInstance(accountId).isAutoDownloadEnabled()){
            binding.inAppSoundRow.setVisibility(View.VISIBLE);
            binding.inAppSoundDivider.setVisibility(View.VISIBLE);
        }
        else {
            binding.inAppSoundRow.setVisibility(View.GONE);
            binding.inAppSoundDivider.setVisibility(View.GONE);
        }

        binding.inAppSoundSwitch.setChecked(AccountSettings.getInstance(accountId).isInAppSoundEnabled());

        binding.inAppSoundRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.inAppSoundSwitch.isChecked()) {
                    binding.inAppSoundSwitch.setChecked(false);
                }
                else {
                    binding.inAppSoundSwitch.setChecked(true);
                }
            }
        });

        // This switch writes the compact-mode flag. It then clears the account settings cache and
        // posts EmptyMarker3 for this account.
        binding.inAppSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AccountSettings.getInstance(accountId).settings.setCompactModeFlag(true);
                } else {
                    AccountSettings.getInstance(accountId).settings.setCompactModeFlag(false);
                }
                AccountSettings.getInstance(accountId).clearCache();
                SmsApp.postEventIfActive(accountId, new EmptyMarker3());
            }
        });


        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Unregisters only if registered, because onAttach registers only while fonts are missing.
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDetach();
    }

    /**
     * Delivered on the main thread because populateFontSpinner changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlaceholderHolder placeholderHolder) {
        populateFontSpinner();
    }
}
