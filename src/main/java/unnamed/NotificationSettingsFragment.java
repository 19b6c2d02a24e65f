/*
 * Builds the notification settings screen for the current account. onCreateView inflates the
 * layout, applies theme colors, loads the stored account values into the switches, spinners, LED
 * swatches and sound labels, and only then attaches the listeners, so restoring state does not
 * write anything back. openRingtonePicker starts the system ringtone picker with a request code.
 * onActivityResult saves the picked URI and its display name for codes 200 to 202, updates the
 * matching label and, on API 26 and up, queues a notification-channel task through
 * updateNotificationChannel. showLedColorDialog opens a color chooser preset to the stored LED
 * color. onAttach must set mainActivity before the view is built; onDetach starts an asynchronous
 * channel rebuild.
 */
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

public class NotificationSettingsFragment extends BaseFragment{
    public static final String TAG = NotificationSettingsFragment.class.getSimpleName();
    /**
     * Set in onAttach when the host context is an Activity; onCreateView, showLedColorDialog and
     * vibrate2 all dereference it, so they rely on onAttach having run first.
     */
    public MainActivity mainActivity;

    /**
     * Holds the one PrivacySettingsCheckListener created in onCreateView and shared by all
     * seventeen switches.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public NotificationSettingsBinding binding;
    /**
     * Both labels are resolved from the application context when the fragment is constructed. A
     * sound row shows defaultRingtoneName when its stored value equals the controller's default
     * sound URI, and silentRingtoneName when the stored value is empty or "-1".
     */
    public final String defaultRingtoneName = SmsApp.appContext.getString(R.string.system_default);
    public final String silentRingtoneName = SmsApp.appContext.getString(R.string.no_sound);
    /**
     * Backing list for the single adapter that all three spinners share; positions 0, 1 and 2 hold
     * Default, Smooth and Auto.
     */
    public List<String> items = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the method returns rowLayout1 from this binding, so
        // the fragment framework attaches it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_settings, container, false);

        createActionBar(mainActivity);
        actionBar.setTitle(mainActivity.getString(R.string.Notifications));
        // Only id -1 is handled: it pops this fragment off the back stack. Any other id is
        // ignored.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case -1:
                        mainActivity.getSupportFragmentManager().popBackStack();
                        break;
                }
            }
        });
        // Inserted at index 0 so the action bar comes before every row already in rowLayout1.
        binding.rowLayout1.addView(actionBar, 0);

        // Each color is looked up by key again every time the view is created; this fragment keeps
        // no copy of them.
        binding.rowLayout1.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        binding.textItem1.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem2.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem3.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem4.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem5.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem6.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem7.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem8.setTextColor(ThemeColors.getColor("defaultTitle"));

        binding.textItem9.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem10.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem11.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem12.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem13.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem14.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem15.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem16.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem17.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem18.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem19.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem20.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem21.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem22.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem23.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem24.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem25.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem26.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem27.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem28.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem29.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.textItem30.setTextColor(ThemeColors.getColor("defaultTitle"));

        binding.cardSection6.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.cardSection5.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.cardSection2.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.cardSection3.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.cardSection4.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.cardSection1.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));

        binding.textItem31.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.textItem32.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.textItem33.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.textItem34.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.textItem35.setTextColor(ThemeColors.getColor("differentTitle"));

        binding.dividerView1.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView12.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView14.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView15.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView16.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView17.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView18.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView19.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView20.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView2.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView3.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView4.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView5.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView6.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView7.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView8.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView9.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView10.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView11.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.dividerView13.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));

        binding.spinnerOption1.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));
        binding.spinnerOption2.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));
        binding.spinnerOption3.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));


        // textItem8 and textItem15 are two of the sound-name labels filled in further down; they
        // get typeface 2 instead of the default.
        binding.textItem8.setTypeface(FontManager.getTypeface(2));
        binding.textItem15.setTypeface(FontManager.getTypeface(2));

        // The list is a field, and onCreateView can run again on the same instance, for example
        // when the fragment comes back from the back stack. Without the clear, the spinners would
        // show six entries on the second build.
        items.clear();
        items.add(getString(R.string.Default));
        items.add(getString(R.string.Smooth));
        items.add(getString(R.string.Auto));

        if(!AppConfig.getInstance().extraSettingsEnabled) {
            binding.cardSection6.setVisibility(View.GONE);
            binding.rowLayout2.setVisibility(View.GONE);
        }
        // One adapter serves all three spinners, so the stored indices passed to setSelection
        // below are read as positions in this three-item list.
        ArrayAdapter<String> adapter = new FormSpinnerAdapter(mainActivity, R.layout.contact_picker_spinner, items);
        adapter.setDropDownViewResource(R.layout.bottom_tab_item);
        binding.spinnerOption1.setAdapter(adapter);
        binding.spinnerOption2.setAdapter(adapter);
        binding.spinnerOption3.setAdapter(adapter);

        // The switch states are restored before any listener is attached further down. These
        // setChecked calls therefore reach no OnCheckedChangeListener and save nothing back.
        binding.switchOption6.setChecked(AccountSettings.getInstance(accountId).isShowNameEnabled());
        binding.switchOption3.setChecked(AccountSettings.getInstance(accountId).isMessageSoundEnabled());
        binding.switchOption5.setChecked(AccountSettings.getInstance(accountId).isVibrateEnabled());
        binding.switchOption4.setChecked(AccountSettings.getInstance(accountId).isPreviewEnabled());
        binding.switchOption7.setChecked(AccountSettings.getInstance(accountId).isInAppVibrateEnabled());
        binding.switchOption1.setChecked(AccountSettings.getInstance(accountId).isPopupEnabled());
        binding.switchOption9.setChecked(AccountSettings.getInstance(accountId).isPopupNotifyEnabled());
        binding.switchOption8.setChecked(AccountSettings.getInstance(accountId).isPopupEnabled());
        binding.switchOption2.setChecked(AccountSettings.getInstance(accountId).isBadgeEnabled());
        binding.switchOption10.setChecked(AccountSettings.getInstance(accountId).isStickerVisible());
        binding.switchOption11.setChecked(AccountSettings.getInstance(accountId).settings.isSoundEnabled());
        // rowLayout16 follows the same stored flag as switchOption10; setSectionVisible switches
        // it between VISIBLE and GONE.
        setSectionVisible(AccountSettings.getInstance(accountId).isStickerVisible());

        binding.switchOption12.setChecked(AccountSettings.getInstance(accountId).isContactsVisible());
        binding.switchOption13.setChecked(AccountSettings.getInstance(accountId).isPhotoVisible());
        binding.switchOption14.setChecked(AccountSettings.getInstance(accountId).isGifVisible());

        binding.switchOption15.setChecked(AccountSettings.getInstance(accountId).isShowPreviewEnabled());
        binding.switchOption16.setChecked(AccountSettings.getInstance(accountId).settings.isRaiseToSpeakEnabled());
        binding.switchOption17.setChecked(AccountSettings.getInstance(accountId).isSecretChatEnabled());

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // these rows are hidden below Lollipop
            binding.rowLayout3.setVisibility(View.GONE);
            binding.rowLayout4.setVisibility(View.GONE);
            binding.rowLayout5.setVisibility(View.GONE);
        }
        // These are the stored sound values for the three sound rows. Only these are tested
        // against "-1" and the default sound URI below; the names read next are only ever
        // displayed.
        String messageSound = AccountSettings.getInstance(accountId).getDisplayName();
        String inAppSound = AccountSettings.getInstance(accountId).getRingtone();
        String popupSound = AccountSettings.getInstance(accountId).getAccountName();

        String messageName = AccountSettings.getInstance(accountId).settings.getMessageSoundName();
        String inAppName = AccountSettings.getInstance(accountId).settings.getInAppSoundName();
        String popupName = AccountSettings.getInstance(accountId).settings.getPopupSoundName();


        // Example: an empty or "-1" value shows silentRingtoneName. A value equal to the default
        // sound URI string shows defaultRingtoneName. Any other value shows messageName.
        if (!TextUtils.isEmpty(messageSound) && !"-1".equalsIgnoreCase(messageSound)) {
            NotificationController nc = NotificationController.getInstance(accountId);
            if(messageSound.equals(nc.getDefaultSoundUri().toString())){
                binding.textItem8.setText(defaultRingtoneName);
            }else {
                binding.textItem8.setText(messageName);
            }
        } else {
            binding.textItem8.setText(silentRingtoneName);
        }
        // The same three-way rule, applied to inAppSound with textItem15 and inAppName.
        if (!TextUtils.isEmpty(inAppSound) && !"-1".equalsIgnoreCase(inAppSound)) {
            NotificationController nc = NotificationController.getInstance(accountId);

            if(inAppSound.equals(nc.getDefaultSoundUri().toString()))
                binding.textItem15.setText(defaultRingtoneName);
            else
                binding.textItem15.setText(inAppName);

        } else {
            binding.textItem15.setText(silentRingtoneName);
        }
        // The same rule again, for popupSound with textItem23 and popupName.
        if (!TextUtils.isEmpty(popupSound) && !"-1".equalsIgnoreCase(popupSound)) {
            NotificationController nc = NotificationController.getInstance(accountId);
            if(popupSound.equals(nc.getDefaultSoundUri().toString()))
                binding.textItem23.setText(defaultRingtoneName);
            else
                binding.textItem23.setText(popupName);
        } else {
            binding.textItem23.setText(silentRingtoneName);
        }
        // The three LED swatches are painted with the same stored values that showLedColorDialog
        // preselects for chatLed, groupLed and serviceLed, in that order.
        binding.iconImage1.setBackgroundColor(AccountSettings.getInstance(accountId).getColorIndex());
        binding.iconImage2.setBackgroundColor(AccountSettings.getInstance(accountId).getAccentIndex());
        binding.iconImage3.setBackgroundColor(AccountSettings.getInstance(accountId).getLanguageIndex());
        // Passing false skips the selection animation; the spinners' listener is set only at the
        // end of this method.
        binding.spinnerOption1.setSelection(AccountSettings.getInstance(accountId).getFontFamilyIndex(), false);
        binding.spinnerOption3.setSelection(AccountSettings.getInstance(accountId).getPasscodeTimeout(), false);
        binding.spinnerOption2.setSelection(AccountSettings.getInstance(accountId).getVolume(), false);

        // Dependent rows are hidden when their controlling setting is off at build time; nothing
        // in this method makes them visible again.
        if (!AccountSettings.getInstance(accountId).isShowNameEnabled())
            binding.rowLayout6.setVisibility(View.GONE);
        if (!AccountSettings.getInstance(accountId).isMessageSoundEnabled())
            binding.rowLayout7.setVisibility(View.GONE);
        if (!AccountSettings.getInstance(accountId).isInAppVibrateEnabled())
            binding.rowLayout8.setVisibility(View.GONE);
        if (!AccountSettings.getInstance(accountId).isShowPreviewEnabled())
            binding.rowLayout9.setVisibility(View.GONE);

        // setOnCheckedChangeListener
        checkedChangeListener = new PrivacySettingsCheckListener(this);
        // The shared listener is attached only now, after every switch already holds its stored
        // state.
        binding.switchOption2.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption3.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption4.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption5.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption6.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption7.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption8.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption9.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption10.setOnCheckedChangeListener(checkedChangeListener);

        binding.switchOption11.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption12.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption13.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption1.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption14.setOnCheckedChangeListener(checkedChangeListener);

        binding.switchOption15.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption16.setOnCheckedChangeListener(checkedChangeListener);
        binding.switchOption17.setOnCheckedChangeListener(checkedChangeListener);

        // Each row listener gets this fragment, so it can reach openRingtonePicker or
        // showLedColorDialog through the fragment instance.
        binding.rowLayout10.setOnClickListener(new MessageSoundClickListener(this));
        binding.rowLayout11.setOnClickListener(new InAppSoundClickListener(this));
        binding.rowLayout12.setOnClickListener(new PopupSoundClickListener(this));
        binding.rowLayout13.setOnClickListener(new ChatLedClickListener(this));
        binding.rowLayout14.setOnClickListener(new GroupLedClickListener(this));
        binding.rowLayout15.setOnClickListener(new ServiceLedClickListener(this));

        // One MessageSortSpinnerListener instance serves all three spinners.
        MessageSortSpinnerListener listener = new MessageSortSpinnerListener(this);
        binding.spinnerOption3.setOnItemSelectedListener(listener);
        binding.spinnerOption1.setOnItemSelectedListener(listener);
        binding.spinnerOption2.setOnItemSelectedListener(listener);
        // Returns the inflated root, which now has the action bar as its first child.
        return binding.rowLayout1;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity leaves mainActivity unset; an Activity other than
        // MainActivity makes the cast throw ClassCastException.
        if (context instanceof Activity) {
            mainActivity = (MainActivity) context;
        }
    }
    /**
     * Reads binding, so it works only after onCreateView has inflated the layout.
     */
    public final void setSectionVisible(boolean visible) {
        if (visible)
            binding.rowLayout16.setVisibility(View.VISIBLE);
        else
            binding.rowLayout16.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the stored settings
        // and the labels as they are.
        if (resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen URI under EXTRA_RINGTONE_PICKED_URI; choosing Silent
            // returns null.
            Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

            // A null or empty URI means silence. For the request code, both the URI setting and
            // the name setting become "-1". onCreateView shows that value as silentRingtoneName,
            // and openRingtonePicker turns it into an empty existing URI.
            if (ringtone == null || ringtone.toString().isEmpty()) {
                switch (requestCode) {
                    // Codes 200, 201 and 202 map to the labels textItem8, textItem15 and
                    // textItem23 and to channel types 1, 2 and 3. Any other code changes nothing
                    // in this silent branch.
                    case 200: {
                        AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                        uriSettings.settings.setRingtoneUri("-1");
                        uriSettings.saveSettings();
                        // AccountSettings is fetched again for the name setting, and each setter
                        // is followed by its own saveSettings call.
                        AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                        nameSettings.settings.setAccountName("-1");
                        nameSettings.saveSettings();
                        binding.textItem8.setText(silentRingtoneName);
                        updateNotificationChannel(1);

                        break;
                    }

                    case 201: {
                        AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                        uriSettings.settings.setQuickReplyUri("-1");
                        uriSettings.saveSettings();
                        AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                        nameSettings.settings.setMentionPopupUri("-1");
                        nameSettings.saveSettings();
                        binding.textItem15.setText(silentRingtoneName);
                        updateNotificationChannel(2);

                        break;
                    }

                    case 202: {
                        AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                        uriSettings.settings.setInChatSoundsUri("-1");
                        uriSettings.saveSettings();
                        AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                        nameSettings.settings.setInChatSoundsPopupUri("-1");
                        nameSettings.saveSettings();
                        binding.textItem23.setText(silentRingtoneName);
                        updateNotificationChannel(3);

                        break;
                    }

                }
            } else {
                // If no Ringtone can be resolved for the URI, nothing is saved and the label stays
                // unchanged.
                Ringtone r = RingtoneManager.getRingtone(getActivity(), ringtone);
                if (r != null) {
                    final String filename;
                    // The default sound is stored under the fixed name "DEFAULT_RINGTONE_URI"
                    // rather than its title, and its label shows defaultRingtoneName. Any other
                    // tone is stored and shown under the title the Ringtone reports.
                    if(ringtone.equals(NotificationController.getInstance(accountId).getDefaultSoundUri())){
                        filename = "DEFAULT_RINGTONE_URI";
                    }else {
                        filename = r.getTitle(getActivity());
                    }
                    // Uses the same code-to-row mapping as the silent branch, but saves the URI
                    // string and the chosen name instead of "-1".
                    switch (requestCode) {
                        case 200: {
                            AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                            uriSettings.settings.setRingtoneUri(ringtone.toString());
                            uriSettings.saveSettings();
                            AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                            nameSettings.settings.setAccountName(filename);
                            nameSettings.saveSettings();
                            if(ringtone.equals(NotificationController.getInstance(accountId).getDefaultSoundUri()))
                                binding.textItem8.setText(defaultRingtoneName);
                            else
                                binding.textItem8.setText(filename);
                            updateNotificationChannel(1);

                            break;
                        }

                        case 201: {
                            AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                            uriSettings.settings.setQuickReplyUri(ringtone.toString());
                            uriSettings.saveSettings();
                            AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                            nameSettings.settings.setMentionPopupUri(filename);
                            nameSettings.saveSettings();
                            if(ringtone.equals(NotificationController.getInstance(accountId).getDefaultSoundUri()))
                                binding.textItem15.setText(defaultRingtoneName);
                            else
                                binding.textItem15.setText(filename);
                            updateNotificationChannel(2);

                            break;
                        }

                        case 202: {
                            AccountSettings uriSettings = AccountSettings.getInstance(accountId);
                            uriSettings.settings.setInChatSoundsUri(ringtone.toString());
                            uriSettings.saveSettings();
                            AccountSettings nameSettings = AccountSettings.getInstance(accountId);
                            nameSettings.settings.setInChatSoundsPopupUri(filename);
                            nameSettings.saveSettings();
                            if(ringtone.equals(NotificationController.getInstance(accountId).getDefaultSoundUri()))
                                binding.textItem23.setText(defaultRingtoneName);
                            else
                                binding.textItem23.setText(filename);
                            updateNotificationChannel(3);

                            break;
                        }

                        // Unknown codes save nothing but still queue the general refresh, because
                        // -1 reaches the default branch of updateNotificationChannel.
                        default:
                            updateNotificationChannel(-1);

                            break;
                    }
                }
            }
        }
        // The superclass is called for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds a notification-type picker that lists both Silent and Default entries, with the
     * controller's default sound as the Default URI. The requestCode given here is what
     * onActivityResult switches on, and it handles 200 to 202. The activity parameter is the
     * fragment that starts the picker and receives its result.
     */
    public static void openRingtonePicker(NotificationSettingsFragment activity, int requestCode, String value) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, activity.getString(R.string.Sound));
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, NotificationController.getInstance(accountId).getDefaultSoundUri());
        // The "-1" silent value is passed to the picker as an empty URI instead of being parsed as
        // a URI itself.
        if (!"-1".equalsIgnoreCase(value))
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(value));
        else
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(""));
        activity.startActivityForResult(intent, requestCode);
    }
    /**
     * Does nothing below API 26. Otherwise it queues one task with zero delay on
     * AppExecutors.instance instead of doing the work on the caller's thread.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final void updateNotificationChannel(int channelType) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Types 1, 2 and 3 are the values onActivityResult passes for the textItem8,
            // textItem15 and textItem23 rows; any other value, including -1, queues
            // RefreshVersionTask.
            switch (channelType) {
                case 1:
                    AppExecutors.instance.postDelayed(MessageChannelTask.INSTANCE, 0L);
                    break;
                case 2:
                    AppExecutors.instance.postDelayed(NotificationChannelTask.INSTANCE, 0L);
                    break;
                case 3:
                    AppExecutors.instance.postDelayed(ServiceChatNotifier.instance, 0L);
                    break;
                default:
                    AppExecutors.instance.postDelayed(RefreshVersionTask.INSTANCE, 0L);
                    break;
            }
        }
    }

    /**
     * Preselects the stored color for the named LED, the same value onCreateView paints on its
     * swatch. The color list comes from R.array.default_led_colors, and the pick is passed to a
     * LedColorListener built with the fragment and LedName.
     */
    public static void showLedColorDialog(NotificationSettingsFragment activity, String LedName) {
        int selectedColorIndex;
        // A switch on a String throws NullPointerException when LedName is null; any name other
        // than the three listed falls back to the fixed constant below.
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
                selectedColorIndex = -1965825;
        }
        AlertDialog.ColorBuilder colorDialog = new AlertDialog.ColorBuilder(activity.mainActivity);
        colorDialog.selectedColor = selectedColorIndex;
        colorDialog.setColors(R.array.default_led_colors, new LedColorListener(activity, LedName));
        colorDialog.dialog.title = LocaleHelper.getString(R.string.SetColor);
        // Both buttons get null listeners, so the chosen color reaches the settings only through
        // the LedColorListener passed to setColors.
        colorDialog.setPositiveButton(LocaleHelper.getString(R.string.OK), null);
        colorDialog.setNegativeButton(LocaleHelper.getString(R.string.Cancel), null);
        colorDialog.dialog.show();
    }

    public void vibrate2(long[] pattern) {
        // A repeat index of -1 plays the pattern once without looping.
        final Vibrator mVibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mVibrator.vibrate(pattern, -1);
    }



    @Override
    public void onDetach() {
        // Each detach starts an asynchronous rebuild of the account's notification channels before
        // the superclass detaches, whatever changed on the screen.
        NotificationController.getInstance(accountId).createChannelsAsync(true);
        super.onDetach();
    }

   }
