package unnamed;

import com.pelbenix.messenger.R;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification settings screen for the current account; it reads AccountSettings into the views
 * and wires listeners that write changes back.
 */
public class NotificationSettingsFragment extends BaseFragment{
    public static final String TAG = NotificationSettingsFragment.class.getSimpleName();
    public MainActivity mainActivity;

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public NotificationSettingsBinding binding;
    /**
     * Resolved from the application context when the fragment is constructed, before any view
     * exists.
     */
    public final String defaultRingtoneName = SmsApp.appContext.getString(R.string.system_default);
    public final String silentRingtoneName = SmsApp.appContext.getString(R.string.no_sound);
    /**
     * Spinner choices shared by all three spinners; indices 0 to 2 are what the stored spinner
     * values select.
     */
    public List<String> items = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the action bar and view setup below, since every step
        // reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_notification, container, false);

        // Relies on mainActivity set in onAttach; the fragment must be attached to a MainActivity
        // first.
        createActionBar(mainActivity);
        actionBar.setTitle(mainActivity.getString(R.string.Notifications));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    // -1 is the action bar back item; it pops this fragment off the back stack.
                    case -1:
                        mainActivity.getSupportFragmentManager().popBackStack();
                        break;
                }
            }
        });
        // Index 0 places the action bar above all other rows in the root layout.
        binding.rootLayout.addView(actionBar, 0);

        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        binding.messageLabel1.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.messageLabel2.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.messageLabel3.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.messageLabel4.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.messageLabel5.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.messageLabel6.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.messageLabel7.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.messageSoundText.setTextColor(ThemeColors.getColor("defaultTitle"));

        binding.inAppLabel1.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.inAppLabel2.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.inAppLabel3.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.inAppLabel4.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.inAppLabel5.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.inAppLabel6.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.inAppSoundText.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.popupLabel1.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.popupLabel2.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.popupLabel3.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.popupLabel4.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.popupLabel5.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.popupLabel6.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.popupLabel7.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.popupSoundText.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.otherLabel1.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.otherLabel2.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.otherLabel3.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.otherLabel4.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.otherLabel5.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.otherLabel6.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.otherLabel7.setTextColor(ThemeColors.getColor("defaultTitle"));

        binding.extraSettingsCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.card5.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.card2.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.card3.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.card4.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.card1.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));

        binding.sectionHeader1.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.sectionHeader2.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.sectionHeader3.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.sectionHeader4.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.sectionHeader5.setTextColor(ThemeColors.getColor("differentTitle"));

        binding.divider1.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider12.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider14.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider15.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider16.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider17.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider18.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider19.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider20.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider2.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider3.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider4.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider5.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider6.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider7.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider8.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider9.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider10.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider11.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider13.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));

        binding.messageSpinner.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));
        binding.popupSpinner.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));
        binding.inAppSpinner.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));


        binding.messageSoundText.setTypeface(FontManager.getTypeface(2));
        binding.inAppSoundText.setTypeface(FontManager.getTypeface(2));

        items.add(getString(R.string.Default));
        items.add(getString(R.string.Smooth));
        items.add(getString(R.string.Auto));

        if(!AppConfig.getInstance().extraSettingsEnabled) {
            binding.extraSettingsCard.setVisibility(View.GONE);
            binding.extraSettingsLayout.setVisibility(View.GONE);
        }
        // One adapter instance is shared by all three spinners, so they always show the same item
        // list.
        ArrayAdapter<String> adapter = new ThemedSpinnerAdapter(mainActivity, R.layout.contact_picker_spinner, items);
        adapter.setDropDownViewResource(R.layout.bottom_tab_item);
        binding.messageSpinner.setAdapter(adapter);
        binding.popupSpinner.setAdapter(adapter);
        binding.inAppSpinner.setAdapter(adapter);

        // Switch states are set before any listener is attached below, so these initial setChecked
        // calls do not fire save handlers.
        binding.showNameSwitch.setChecked(AccountSettings.getInstance(accountId).isShowNameEnabled());
        binding.messageSoundSwitch.setChecked(AccountSettings.getInstance(accountId).isMessageSoundEnabled());
        binding.vibrateSwitch.setChecked(AccountSettings.getInstance(accountId).isVibrateEnabled());
        binding.previewSwitch.setChecked(AccountSettings.getInstance(accountId).isPreviewEnabled());
        binding.inAppVibrateSwitch.setChecked(AccountSettings.getInstance(accountId).isInAppVibrateEnabled());
        binding.popupSwitch.setChecked(AccountSettings.getInstance(accountId).isPopupEnabled());
        binding.popupNotifySwitch.setChecked(AccountSettings.getInstance(accountId).isPopupNotifyEnabled());
        binding.showPreviewSwitch.setChecked(AccountSettings.getInstance(accountId).isShowPreviewEnabled());
        binding.badgeSwitch.setChecked(AccountSettings.getInstance(accountId).isBadgeEnabled());
        binding.secretChatSwitch.setChecked(AccountSettings.getInstance(accountId).isSecretChatEnabled());
        binding.stickerVisibleSwitch.setChecked(AccountSettings.getInstance(accountId).isStickerVisible());
        setSectionVisible(AccountSettings.getInstance(accountId).isStickerVisible());

        binding.contactsVisibleSwitch.setChecked(AccountSettings.getInstance(accountId).isContactsVisible());
        binding.photoVisibleSwitch.setChecked(AccountSettings.getInstance(accountId).isPhotoVisible());
        binding.gifVisibleSwitch.setChecked(AccountSettings.getInstance(accountId).isGifVisible());

        binding.raiseToListenSwitch.setChecked(AccountSettings.getInstance(accountId).settings.isRaiseToListenEnabled());
        binding.raiseToSpeakSwitch.setChecked(AccountSettings.getInstance(accountId).settings.isRaiseToSpeakEnabled());
        binding.sensitiveSwitch.setChecked(AccountSettings.getInstance(accountId).settings.isSensitiveEnabled());

        // Below Lollipop these three extra rows are hidden regardless of stored settings.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // these rows are hidden below Lollipop
            binding.messageExtraLayout.setVisibility(View.GONE);
            binding.inAppExtraLayout.setVisibility(View.GONE);
            binding.popupExtraLayout.setVisibility(View.GONE);
        }
        // Each of these holds the stored sound URI as a string; empty or "-1" means silent.
        String messageSound = AccountSettings.getInstance(accountId).getDisplayName();
        String inAppSound = AccountSettings.getInstance(accountId).getRingtone();
        String popupSound = AccountSettings.getInstance(accountId).getAccountName();

        String messageName = AccountSettings.getInstance(accountId).settings.getMessageSoundName();
        String inAppName = AccountSettings.getInstance(accountId).settings.getInAppSoundName();
        String popupName = AccountSettings.getInstance(accountId).settings.getPopupSoundName();


        // A stored value equal to the controller's default sound URI shows the localized default
        // name instead of the saved title.
        if (!TextUtils.isEmpty(messageSound) && !"-1".equalsIgnoreCase(messageSound)) {
            NotificationController nc = NotificationController.getInstance(accountId);
            if(messageSound.equals(nc.getDefaultSoundUri().toString())){
                binding.messageSoundText.setText(defaultRingtoneName);
            }else {
                binding.messageSoundText.setText(messageName);
            }
        } else {
            binding.messageSoundText.setText(silentRingtoneName);
        }
        if (!TextUtils.isEmpty(inAppSound) && !"-1".equalsIgnoreCase(inAppSound)) {
            NotificationController nc = NotificationController.getInstance(accountId);

            if(inAppSound.equals(nc.getDefaultSoundUri().toString()))
                binding.inAppSoundText.setText(defaultRingtoneName);
            else
                binding.inAppSoundText.setText(inAppName);

        } else {
            binding.inAppSoundText.setText(silentRingtoneName);
        }
        if (!TextUtils.isEmpty(popupSound) && !"-1".equalsIgnoreCase(popupSound)) {
            NotificationController nc = NotificationController.getInstance(accountId);
            if(popupSound.equals(nc.getDefaultSoundUri().toString()))
                binding.popupSoundText.setText(defaultRingtoneName);
            else
                binding.popupSoundText.setText(popupName);
        } else {
            binding.popupSoundText.setText(silentRingtoneName);
        }
        binding.chatLedColorView.setBackgroundColor(AccountSettings.getInstance(accountId).getColorIndex());
        binding.groupLedColorView.setBackgroundColor(AccountSettings.getInstance(accountId).getAccentIndex());
        binding.serviceLedColorView.setBackgroundColor(AccountSettings.getInstance(accountId).getLanguageIndex());
        // animate false avoids a selection animation; the stored index must lie within 0 to 2 for
        // the three items.
        binding.messageSpinner.setSelection(AccountSettings.getInstance(accountId).getFontFamilyIndex(), false);
        binding.inAppSpinner.setSelection(AccountSettings.getInstance(accountId).getVolume(), false);
        binding.popupSpinner.setSelection(AccountSettings.getInstance(accountId).getPasscodeTimeout(), false);

        // Option rows start hidden when their parent switch is off; the listeners toggle them
        // afterwards.
        if (!AccountSettings.getInstance(accountId).isShowNameEnabled())
            binding.showNameOptionsLayout.setVisibility(View.GONE);
        if (!AccountSettings.getInstance(accountId).isMessageSoundEnabled())
            binding.messageSoundOptionsLayout.setVisibility(View.GONE);
        if (!AccountSettings.getInstance(accountId).isInAppVibrateEnabled())
            binding.inAppVibrateOptionsLayout.setVisibility(View.GONE);
        if (!AccountSettings.getInstance(accountId).isShowPreviewEnabled())
            binding.showPreviewOptionsLayout.setVisibility(View.GONE);

        // setOnCheckedChangeListener
        checkedChangeListener = new PrivacySettingsCheckListener(this);
        binding.messageSoundSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.vibrateSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.previewSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.inAppVibrateSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.popupSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.popupNotifySwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.showPreviewSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.badgeSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.secretChatSwitch.setOnCheckedChangeListener(checkedChangeListener);

        binding.stickerVisibleSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.contactsVisibleSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.photoVisibleSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.showNameSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.gifVisibleSwitch.setOnCheckedChangeListener(checkedChangeListener);

        binding.raiseToListenSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.raiseToSpeakSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.sensitiveSwitch.setOnCheckedChangeListener(checkedChangeListener);

        binding.messageSoundRow.setOnClickListener(new MessageSoundClickListener(this));
        binding.inAppSoundRow.setOnClickListener(new InAppSoundClickListener(this));
        binding.popupSoundRow.setOnClickListener(new PopupSoundClickListener(this));
        binding.chatLedRow.setOnClickListener(new ChatLedClickListener(this));
        binding.groupLedRow.setOnClickListener(new GroupLedClickListener(this));
        binding.serviceLedRow.setOnClickListener(new ServiceLedClickListener(this));

        // Spinners get their listener after setSelection above, so the initial selection is not
        // reported as a user change.
        MessageSortSpinnerListener listener = new MessageSortSpinnerListener(this);
        binding.inAppSpinner.setOnItemSelectedListener(listener);
        binding.messageSpinner.setOnItemSelectedListener(listener);
        binding.popupSpinner.setOnItemSelectedListener(listener);
        return binding.rootLayout;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only Activity contexts are kept; the cast throws if the host Activity is not a
        // MainActivity.
        if (context instanceof Activity) {
            mainActivity = (MainActivity) context;
        }
    }
    /**
     * Shows the sticker options only while the sticker switch is on.
     */
    public final void setSectionVisible(boolean visible) {
        if (visible)
            binding.stickerOptionsLayout.setVisibility(View.VISIBLE);
        else
            binding.stickerOptionsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks leave settings unchanged; data is only read on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            // A null or empty picked URI means the user chose silent; "-1" is stored for both URI
            // and name, matching the silent check used when loading.
            if (ringtone == null || ringtone.toString().isEmpty()) {
                switch (requestCode) {
                    // Request codes 200, 201 and 202 map to channel types 1, 2 and 3 respectively.
                    case 200: {
                        AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                        uriSettings.settings.setRingtoneUri("-1");
                        uriSettings.save();
                        AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                        nameSettings.settings.setAccountName("-1");
                        nameSettings.save();
                        binding.messageSoundText.setText(silentRingtoneName);
                        updateNotificationChannel(1);

                        break;
                    }

                    case 201: {
                        AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                        uriSettings.settings.setQuickReplyUri("-1");
                        uriSettings.save();
                        AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                        nameSettings.settings.setMentionPopupUri("-1");
                        nameSettings.save();
                        binding.inAppSoundText.setText(silentRingtoneName);
                        updateNotificationChannel(2);

                        break;
                    }

                    case 202: {
                        AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                        uriSettings.settings.setInChatSoundsUri("-1");
                        uriSettings.save();
                        AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                        nameSettings.settings.setInChatSoundsPopupUri("-1");
                        nameSettings.save();
                        binding.popupSoundText.setText(silentRingtoneName);
                        updateNotificationChannel(3);

                        break;
                    }

                }
            } else {
                // If the system cannot resolve a Ringtone for the URI, nothing is saved.
                Ringtone r = RingtoneManager.getRingtone(getActivity(), ringtone);
                if (r != null) {
                    final String filename;
                    // The default sound is saved under a fixed marker name instead of its
                    // device-specific title.
                    if(ringtone.equals(NotificationController.getInstance(accountId).getDefaultSoundUri())){
                        filename = "DEFAULT_RINGTONE_URI";
                    }else {
                        filename = r.getTitle(getActivity());
                    }
                    switch (requestCode) {
                        case 200: {
                            AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                            uriSettings.settings.setRingtoneUri(ringtone.toString());
                            uriSettings.save();
                            AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                            nameSettings.settings.setAccountName(filename);
                            nameSettings.save();
                            if(ringtone.equals(NotificationController.getInstance(accountId).getDefaultSoundUri()))
                                binding.messageSoundText.setText(defaultRingtoneName);
                            else
                                binding.messageSoundText.setText(filename);
                            updateNotificationChannel(1);

                            break;
                        }

                        case 201: {
                            AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                            uriSettings.settings.setQuickReplyUri(ringtone.toString());
                            uriSettings.save();
                            AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                            nameSettings.settings.setMentionPopupUri(filename);
                            nameSettings.save();
                            if(ringtone.equals(NotificationController.getInstance(accountId).getDefaultSoundUri()))
                                binding.inAppSoundText.setText(defaultRingtoneName);
                            else
                                binding.inAppSoundText.setText(filename);
                            updateNotificationChannel(2);

                            break;
                        }

                        case 202: {
                            AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                            uriSettings.settings.setInChatSoundsUri(ringtone.toString());
                            uriSettings.save();
                            AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                            nameSettings.settings.setInChatSoundsPopupUri(filename);
                            nameSettings.save();
                            if(ringtone.equals(NotificationController.getInstance(accountId).getDefaultSoundUri()))
                                binding.popupSoundText.setText(defaultRingtoneName);
                            else
                                binding.popupSoundText.setText(filename);
                            updateNotificationChannel(3);

                            break;
                        }

                        // An unknown request code still triggers the generic channel refresh.
                        default:
                            updateNotificationChannel(-1);

                            break;
                    }
                }
            }
        }
        // Called on every result, including the handled ones above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Launches the system notification ringtone picker with silent and default entries; the result
     * arrives in onActivityResult under requestCode.
     */
    public static void openRingtonePicker(NotificationSettingsFragment activity, int requestCode, String value) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, activity.getString(R.string.Sound));
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, NotificationController.getInstance(accountId).getDefaultSoundUri());
        // "-1" means silent, so an empty URI is passed as the current selection instead of parsing
        // the marker.
        if (!"-1".equalsIgnoreCase(value))
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(value));
        else
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(""));
        activity.startActivityForResult(intent, requestCode);
    }
    @TargetApi(Build.VERSION_CODES.O)
    public final void updateNotificationChannel(int channelType) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch (channelType) {
                case 1:
                    AppExecutors.instance.schedule(MessageChannelTask.INSTANCE, 0L);
                    break;
                case 2:
                    AppExecutors.instance.schedule(NotificationChannelTask.INSTANCE, 0L);
                    break;
                case 3:
                    AppExecutors.instance.schedule(ServiceChatNotifier.INSTANCE, 0L);
                    break;
                default:
                    AppExecutors.instance.schedule(RefreshVersionTask.INSTANCE, 0L);
                    break;
            }
        }
    }

    /**
     * Opens the LED colour picker preselected with the stored colour for the named LED.
     */
    public static void showLedColorDialog(NotificationSettingsFragment activity, String LedName) {
        int selectedColorIndex;
        switch (LedName) {
            case "serviceLed":
                selectedColorIndex = AccountSettings.getInstance(accountId).getLanguageIndex();
                break;
            case "groupLed":
                selectedColorIndex = AccountSettings.getInstance(accountId).getAccentIndex();
                break;
            case "chatLed":
                selectedColorIndex = AccountSettings.getInstance(accountId).getColorIndex();
                break;
            default:
                // Unknown LED names fall back to this fixed preselected colour value.
                selectedColorIndex = -1965825;
        }
        AlertDialog.ColorBuilder colorDialog = new AlertDialog.ColorBuilder(activity.mainActivity);
        colorDialog.selectedColor = selectedColorIndex;
        colorDialog.setColors(R.array.default_led_colors, new LedColorListener(activity, LedName));
        colorDialog.dialog.title = LocaleHelper.getString(R.string.SetColor);
        colorDialog.setPositiveButton(LocaleHelper.getString(R.string.OK), null);
        colorDialog.setNegativeButton(LocaleHelper.getString(R.string.Cancel), null);
        colorDialog.dialog.show();
    }

    /**
     * Repeat index -1 plays the pattern once without looping.
     */
    public void vibrate2(long[] pattern) {
        final Vibrator mVibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mVibrator.vibrate(pattern, -1);
    }



    @Override
    public void onDetach() {
        // Channels are rebuilt when leaving the screen so that every change made here is applied,
        // even if a per-channel update was skipped.
        NotificationController.getInstance(accountId).createChannelsAsync(true);
        super.onDetach();
    }

   }
