/*
 * A settings fragment that inflates the privacy settings layout, applies fonts and theme colors,
 * and hides the cards the app config turns off. Its touch, click and checked listeners each get a
 * reference to this fragment. On every resume it sets the enable switch from whether any account
 * in AccountSettings for accountId is enabled, and picks the matching status text. It wraps that
 * call in ignoreChanges so the listener skips the change. onResume uses binding, so onCreateView
 * must have run first.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;

public class NotificationSettingsFragment2 extends BaseFragment {
    public static final String TAG = NotificationSettingsFragment2.class.getSimpleName();
    /**
     * True only while onResume sets the switch, so listeners holding this fragment can tell a
     * change made by code from a user change.
     */
    public boolean ignoreChanges = false;
    /**
     * Set in onAttach only when the context is an Activity, and null otherwise.
     */
    public MainActivity mainActivity;
    /**
     * Created in onCreateView and null before that.
     */
    public PrivacySettingsBinding binding;

    /** The restricted-mode switch's listener, which applies a change of the switch. */
    public SwitchCheckedListener settingsController;

    /** A switch change kept until the user confirms it. */
    public interface Callback2 {
        void applyChange();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set while setChecked runs so the checked listener skips the switch state set by code;
        // cleared afterwards so the listener reacts to later user changes.
        ignoreChanges = true;
        binding.enableSwitch.setChecked(AccountSettings.getInstance(accountId).hasAnyEnabledAccount());
        ignoreChanges = false;
        // The label follows the same check as the switch: the enabled-for-some text when any
        // account is enabled, the disabled-for-all text otherwise.
        binding.labelTwo.setText(
                LocaleHelper.getString(
                        AccountSettings.getInstance(accountId).hasAnyEnabledAccount() ?
                                R.string.NotifyEnabledForSomeProviders : R.string.NotifyDisabledForAllProviders));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int mode = PrivacySettingsBinding.NO_FLAGS;
        binding = DataBindingUtil.inflate(inflater, R.layout.privacy_settings, container, false);

        // The seven text views here share one FontManager typeface. labelTwo and hintText keep the
        // layout's font.
        binding.captionText.setTypeface(FontManager.getTypeface(2));
        binding.titleText.setTypeface(FontManager.getTypeface(2));
        binding.summaryText.setTypeface(FontManager.getTypeface(2));
        binding.labelOne.setTypeface(FontManager.getTypeface(2));
        binding.labelThree.setTypeface(FontManager.getTypeface(2));
        binding.valueText.setTypeface(FontManager.getTypeface(2));
        binding.footerText.setTypeface(FontManager.getTypeface(2));

        // Every color comes from a named ThemeColors key rather than the layout. The toolbar icon
        // uses SRC_IN, which keeps its shape and replaces its pixels' color with the theme color.
        binding.toolbar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        binding.firstCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.secondCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.captionText.setTextColor(ThemeColors.getColor("toolbarTitle"));
        binding.avatarImage.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
        binding.footerText.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.valueText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
        binding.hintText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
        binding.titleText.setTextColor(ThemeColors.getColor("linkText"));
        binding.labelThree.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.labelTwo.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.summaryText.setTextColor(ThemeColors.getColor("defaultSubTitle"));
        binding.labelOne.setTextColor(ThemeColors.getColor("linkText"));
        binding.divider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));

        // The checked listener is also stored in settingsController so other code can reach it.
        binding.enableSwitch.setOnTouchListener(new SwitchTouchListener(this));
        binding.enableSwitch.setOnCheckedChangeListener(settingsController = new SwitchCheckedListener(this));
        binding.saveButton.setOnClickListener(new ComposeOpenClickListener(this));
        binding.titleText.setOnClickListener(new TitleTextClickListener(this));
        binding.labelOne.setOnClickListener(new LabelOneClickListener(this));
        binding.avatarImage.setOnClickListener(new ToolbarIconClickListener(this));

        // Each card is set GONE only when AppConfig disables it; otherwise it keeps the layout's
        // visibility.
        if (!AppConfig.getInstance().showFirstCard)
            binding.firstCard.setVisibility(View.GONE);
        if (!AppConfig.getInstance().showSecondCard)
            binding.secondCard.setVisibility(View.GONE);

        return binding.getRoot();
    }
}
