/*
 * Fragment for a settings screen: it inflates a data-bound layout, colors its views from
 * ThemeColors and wires switches, rows, a font spinner and a count picker to account settings,
 * preferences and other fragments. onAttach keeps the MainActivity and, while fonts are not yet
 * downloaded, registers this fragment with the object from SmsApp.getImageLoader() so
 * onEventMainThread can refill the spinner after a FontsDownloadedEvent; onDetach unregisters it.
 * AppConfig flags hide several rows, and most rows forward a click on the whole row to the switch
 * inside it.
 */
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

public class HostActivity extends BaseFragment {

    public static final String TAG = HostActivity.class.getSimpleName();

    /**
     * Set in onAttach from an Activity context, which is cast to MainActivity; any other Activity
     * type throws ClassCastException there.
     */
    public MainActivity activity;
    /**
     * Created in onCreateView; populateFontSpinner and every listener dereference it, so they rely
     * on the view having been created.
     */
    public SettingsBindingBase binding;

    /**
     * Hides the loading view and download button, then rebuilds the font list. Runs at view
     * creation and again on each FontsDownloadedEvent.
     */
    public final void populateFontSpinner(){
        binding.spinnerBinding.loadingView.setVisibility(View.GONE);
        binding.spinnerBinding.downloadButton.setVisibility(View.GONE);
        final List<String> names = FontManager.getInstance().getFontNames();
        ArrayAdapter<String> fontAdapter = new FormSpinnerAdapter(activity, 2131558753, names);
        fontAdapter.setDropDownViewResource(2131558752);
        binding.spinnerBinding.fontSpinner.setAdapter(fontAdapter);
        binding.spinnerBinding.fontSpinner.setSelection(FontManager.getInstance().getFontIndex(), false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)activity = (MainActivity) context;
        // The only event handler here is onEventMainThread for FontsDownloadedEvent, so
        // registration happens only while fonts are missing; the isRegistered check stops a second
        // registration on a later attach.
        if (!AssetUtils.getInstance().isFontsDownloaded() && !SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container; the returned root is what onCreateView gives
        // back.
        binding = DataBindingUtil.inflate(inflator,2131558525,container,false);
        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));

        binding.imgBgColor.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.imgChatBgColor.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.switchDarkTheme.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));

        binding.cardChatBgColor.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.cardChatTextColor.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.cardInLineColor.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.cardOutLineColor.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.btnBgColor.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));

        binding.switchBubbleOut.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.switchSort.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.switchMessageAnimation.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.switchZoom.setTextColor(ThemeColors.getColor("cardviewText"));

        createActionBar(activity);

        actionBar.setTitle(activity.getString(2131820899));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button
                if (id == -1){
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        });

        // Inserted at index 0 so the action bar sits above rootLayout's other children, at full
        // width and wrapped height.
        binding.rootLayout.addView(actionBar,0, LayoutHelper.createParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!AppConfig.getInstance().enableWallet){
            // When the wallet flag is off the row is hidden, but its title, icon and click
            // listener are still set up below.
            binding.itemBinding1.getRoot().setVisibility(View.GONE);
        }
        binding.itemBinding1.title.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.itemBinding1.title.setText(getString(2131821601));
        binding.itemBinding1.icon.setVisibility(View.GONE);

        binding.itemBinding1.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the whole content area with ThemePickerFragment and adds it to the back
                // stack, so popping the back stack returns to this screen.
                StringHelpers.beginAnimatedTransaction(activity, com.pelbenix.messenger.R.anim.slide_right_enter,
                        com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit)
                        .replace(android.R.id.content, new ThemePickerFragment())
                        .addToBackStack(ThemePickerFragment.TAG)
                        .commit();
            }
        });

        if (!AppConfig.getInstance().enableSecretChat){
            binding.btnBgColor.setVisibility(View.GONE);
            binding.switchBinding.getRoot().setVisibility(View.GONE);
        }
        binding.switchBinding.title.setTypeface(FontManager.getTypeface(2));
        binding.switchBinding.header.setTypeface(FontManager.getTypeface(2));

        binding.switchBinding.title.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.switchBinding.header.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
        binding.switchBinding.title.setText(LocaleHelper.getString(2131820571));

        AppUtils.runOnUIThread(new UpdateStateRunnable(this), 0L);
        binding.switchBinding.getRoot().setOnClickListener(new HostFragmentClickListener(this));
        binding.switchBinding.checkbox.setOnClickListener(new AutoNightToggleClickListener(this));


        // Checked whenever the account's font size setting is nonzero; the row click below flips
        // it, and OptionSwitchListener handles the change.
        binding.switchBubbleIn.setChecked(AccountSettings.getInstance(accountId).settings.getFontSize() != 0);
        binding.linearLayout414.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.switchBubbleIn.setChecked(!binding.switchBubbleIn.isChecked());
            }
        });
        // Attached after the initial setChecked, so restoring the stored state does not reach
        // OptionSwitchListener.
        binding.switchBubbleIn.setOnCheckedChangeListener(OptionSwitchListener.INSTANCE);

        // Custom Font
        binding.spinnerBinding.fontTitle.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.spinnerBinding.fontSpinner.setPopupBackgroundDrawable(new ColorDrawable(
                ThemeColors.getColor("windowBackground")));
        populateFontSpinner();
		
        binding.spinnerBinding.fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips all writes when the position is already the current font, as when
                // populateFontSpinner restores the selection.
                if (FontManager.getInstance().getFontIndex() != position) {
                    FontManager.getInstance();
                    // the chosen font is stored separately for each text direction
                    if (LocaleHelper.getInstance().persianDigits ||
                            LocaleHelper.getInstance().isRtl){
                        PrefsManager.getInstance().put("APP_FONT_RTL",position);
                    }
                    else {
                        PrefsManager.getInstance().put("APP_FONT_LTR",position);
                    }
                    // loadFonts runs after the index is stored under the key for the current text
                    // direction; FONT_CHANGED is then set to true and FontChangedRunnable is
                    // posted with this fragment.
                    FontManager.getInstance().loadFonts();
                    PrefsManager.getInstance().put("FONT_CHANGED",Boolean.TRUE);
                    AppUtils.runOnUIThread(new FontChangedRunnable(HostActivity.this), 0L);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // populateFontSpinner above has already hidden the button; this shows it again when fonts
        // are missing, and a later FontsDownloadedEvent hides it once more.
        if (!AssetUtils.getInstance().isFontsDownloaded()){
            DrawableBuilder builder = new DrawableBuilder();
            builder.setRectangleShape();
            builder.properties.solidColor = ThemeColors.getColor("dialogPositive");
            builder.setCornerRadius(25);
            builder.enableRipple();
            // As an int color, -1 is 0xFFFFFFFF, opaque white.
            builder.properties.rippleColor = -1;
            binding.spinnerBinding.downloadButton.setBackground(builder.build());
            binding.spinnerBinding.downloadButton.setVisibility(View.VISIBLE);
            binding.spinnerBinding.downloadButton.setOnClickListener(new ShowProgressClick(this));
        }
        else {
            binding.spinnerBinding.downloadButton.setVisibility(View.GONE);
        }
        // end font layout

        binding.multiBinding.imageView.setVisibility(View.GONE);
        binding.multiBinding.titleView.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.multiBinding.titleView.setText(getString(2131821659));

        binding.multiBinding.subtitleView.setTypeface(FontManager.getTypeface(5));
        binding.multiBinding.subtitleView.setTextColor(ThemeColors.getColor("differentTitle"));
        // The stored global count is turned into text and passed through formatDigits for display;
        // the picker dialog below edits the same value.
        String count = String.valueOf(AccountSettings.getGlobalCount());
        binding.multiBinding.subtitleView.setText(AppUtils.formatDigits(count));

        binding.multiBinding.getRoot().setOnClickListener(new CountPickerClickListener());

        binding.itemBinding2.icon.setVisibility(View.GONE);

        binding.itemBinding2.title.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.itemBinding2.title.setText(getString(2131820970));
        binding.itemBinding2.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the transaction is printed and swallowed, leaving the user on
                // this screen.
                try {
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(com.pelbenix.messenger.R.anim.slide_right_enter,
                                    com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit)
                            .replace(android.R.id.content,new WallpaperFragment(),WallpaperFragment.TAG)
                            .addToBackStack(WallpaperFragment.TAG)
                            .commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Only the card is hidden; switchReplaceEmoji below still shows and writes the account's
        // auto-download state.
        if (!AppConfig.getInstance().enableAutoDownload){
            binding.switchDarkTheme.setVisibility(View.GONE);
        }

        // Mirrors isAutoDownloadEnabled; switchNightTheme's click flips it, and
        // AutoDownloadToggleListener, attached after this initial state is set, handles the
        // change.
        binding.switchReplaceEmoji.setChecked(AccountSettings.getInstance(accountId).isAutoDownloadEnabled());
        binding.switchNightTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.switchReplaceEmoji.setChecked(!binding.switchReplaceEmoji.isChecked());
            }
        });
        binding.switchReplaceEmoji.setOnCheckedChangeListener(new AutoDownloadToggleListener(this));

        // switchStickerPanel and cardOutLineColor are shown only when auto-download is enabled in
        // AppConfig and turned on for this account, as evaluated here when the view is created.
        if (AppConfig.getInstance().enableAutoDownload &&
                AccountSettings.getInstance(accountId).isAutoDownloadEnabled()){
            binding.switchStickerPanel.setVisibility(View.VISIBLE);
            binding.cardOutLineColor.setVisibility(View.VISIBLE);
        }
        else {
            binding.switchStickerPanel.setVisibility(View.GONE);
            binding.cardOutLineColor.setVisibility(View.GONE);
        }

        binding.switchUseSystemEmoji.setChecked(AccountSettings.getInstance(accountId).isInAppSoundEnabled());

        // Clicking the row toggles switchUseSystemEmoji, which in turn fires the checked-change
        // listener below.
        binding.switchStickerPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.switchUseSystemEmoji.isChecked()) {
                    binding.switchUseSystemEmoji.setChecked(false);
                }
                else {
                    binding.switchUseSystemEmoji.setChecked(true);
                }
            }
        });

        // This switch writes the in-app sound flag its state is read from. It then clears the account settings cache and
        // posts AccountSettingsChangedEvent for this account.
        binding.switchUseSystemEmoji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AccountSettings.getInstance(accountId).settings.setInAppSoundEnabled(true);
                } else {
                    AccountSettings.getInstance(accountId).settings.setInAppSoundEnabled(false);
                }
                AccountSettings.getInstance(accountId).clearCache();
                SmsApp.postEventIfActive(accountId, new AccountSettingsChangedEvent());
            }
        });


        return binding.getRoot();
    }

    /**
     * Opens an AlertDialog with a number picker limited to 10..30 and preset to the current global
     * count; the positive button gets a ValueApplyListener built from this listener, and the
     * negative button has no listener.
     */
    public class CountPickerClickListener implements View.OnClickListener {

        public final HostActivity outer = HostActivity.this;
        /**
         * Replaced by a new picker on each click, so ValueApplyListener reaches the one shown in
         * the latest dialog.
         */
        public CustomNumberPicker picker;

        @Override
        public void onClick(View v) {
            picker = new CustomNumberPicker(activity);
            picker.setMinValue(10);
            picker.setMaxValue(30);

            picker.setValue(AccountSettings.getGlobalCount());

            AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.title = LocaleHelper.getString(2131821659);
            dialog.customView = picker;
            dialog.negativeText = LocaleHelper.getString(2131821728);
            dialog.negativeListener = null;
            dialog.positiveText = LocaleHelper.getString(2131821776);
            dialog.positiveListener = new ValueApplyListener(this);
            dialog.show();
        }
    }

    @Override
    public void onDetach() {
        // Checked first because onAttach registers only while fonts are missing.
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDetach();
    }

    /**
     * Delivered on the main thread, where the spinner views may be touched, and only while this
     * fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FontsDownloadedEvent placeholderHolder) {
        populateFontSpinner();
    }
}
