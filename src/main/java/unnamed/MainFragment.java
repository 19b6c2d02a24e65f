/*
 * onAttach keeps the host activity, and onCreateView builds the action bar and attaches a listener
 * to each row. onResume copies the stored account settings into the two switches and into the
 * Wi-Fi auto-download summary. The answer to the auto-save switch's storage permission request
 * comes back through onRequestPermissionsResult, which stores the outcome and then reflects it on
 * the switch.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

import java.util.ArrayList;

/**
 * Top settings screen: opens the settings pages and holds the typing label, auto-save and Wi-Fi
 * auto-download rows.
 */
public class MainFragment extends BaseFragment {

    public static final String TAG = MainFragment.class.getSimpleName();
    public MainActivity activity;
    public FragmentMainSettingsBinding binding;
    /**
     * True while onResume sets the switches from stored values, so the auto-save listener skips it.
     */
    public boolean suppressCheckedChange;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any attaching Activity must be a MainActivity, or the cast throws ClassCastException.
        if (context instanceof Activity)
            activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_settings, container, false);
        createActionBar(activity);
        actionBar.setTitle(LocaleHelper.getString(R.string.settings));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 pops the back stack; every other id does nothing.
                if (id == -1) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        });
        // Inserted at index 0 so that the action bar sits above the inflated rows.
        binding.container.addView(actionBar, 0, LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.container.setBackgroundColor(ThemeColors.getColor("defaultBackground"));

        binding.privacyRow.setOnClickListener(new FragmentOpenClickListener(this));
        binding.appearanceRow.setOnClickListener(new OpenAppearanceClickListener(this));
        binding.clearCacheRow.setOnClickListener(new OpenClearCacheClickListener(this));
        binding.languageRow.setOnClickListener(v -> activity.addFragment(android.R.id.content, new LanguageFragment(), LanguageFragment.TAG));
        binding.mobileDownloadRow.setOnClickListener(new OpenFragmentOnClick(this));
        binding.getRoot().findViewById(R.id.notificationsRow).setOnClickListener(v -> activity.addFragment(android.R.id.content, new NotificationSettingsFragment(), NotificationSettingsFragment.TAG));
        binding.layout.titleView.setText(R.string.AutoDownloadWifi);
        binding.layout.getRoot().setOnClickListener(new PickerClickListener(this, ", "));
        binding.typingLabelRow.switchView.setOnCheckedChangeListener(new SwitchCheckedListener(this));
        binding.autoSaveSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
        binding.helpRow.setOnClickListener(HelpRowClickListener.instance);
        binding.askRow.setOnClickListener(AskQuestionClickListener.instance);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AccountSettings settings = AccountSettings.getInstance(accountId);
        // The flag is raised before both setChecked calls and lowered after them, because
        // setChecked calls the checked-change listeners at once when the state changes.
        suppressCheckedChange = true;
        binding.typingLabelRow.switchView.setChecked(settings.settings.isTypingFlag());
        binding.typingLabelRow.titleView.setText(binding.typingLabelRow.switchView.isChecked() ? 2131820777 : 2131820783);
        // Auto-save shows as on only when the setting is on and storage permission is held, so a
        // revoked permission shows it as off without changing the stored setting.
        binding.autoSaveSwitch.setChecked(settings.settings.isAutoSaveEnabled() && CallPermissionManager.getInstance().hasStoragePermission());
        suppressCheckedChange = false;
        // Indices 0 to 4 stand for image, video, audio, music and GIF. For example, enabling
        // images and GIFs gives [0, 4], which is fed to the multi-choice listener with a null
        // first argument, just as a user selection would be.
        ArrayList<Integer> selected = new ArrayList<>();
        if (settings.isWifiDownloadImage()) selected.add(0);
        if (settings.isWifiDownloadVideo()) selected.add(1);
        if (settings.isWifiDownloadAudio()) selected.add(2);
        if (settings.isWifiDownloadMusic()) selected.add(3);
        if (settings.isWifiDownloadGif()) selected.add(4);
        new MultiChoiceListener(this, ", ").onItemsSelected(null, selected);
    }

    /**
     * Answers the storage request of the auto-save switch: auto-save turns on only if it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored, and so are results that arrive after the view binding
        // is gone.
        if (requestCode == 10002 && binding != null) {
            // An empty result array, as when the request is cancelled, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            AccountSettings settings = AccountSettings.getInstance(accountId);
            settings.settings.setAutoSaveEnabled(granted);
            settings.clearCache();
            // Setting the switch while the flag is raised keeps the auto-save listener from
            // reacting to this stored result.
            suppressCheckedChange = true;
            binding.autoSaveSwitch.setChecked(granted);
            suppressCheckedChange = false;
        }
    }
}
