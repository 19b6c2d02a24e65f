package unnamed;

import com.pelbenix.messenger.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

import java.util.Arrays;
import java.util.List;

/**
 * Encryption settings screen; views are refreshed from AccountSettings on every resume.
 */
public class SettingsFragment2 extends BaseFragment{

    public ChatSettingsBinding binding;
    public MainActivity activity;
    public boolean featureEnabled;
    public static final int DEFAULT_INDEX = 0;
    public int selectedIndex;
    /**
     * Stays false while views are set from stored values, letting listeners ignore changes not
     * made by the user.
     */
    public boolean listenersReady=false;

    public void goBack() {
        // A nested screen pops from its parent's child manager; a top-level one pops from the
        // activity's.
        if(getParentFragment()==null)
            activity.getSupportFragmentManager().popBackStack();
        else
            getParentFragment().getChildFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast assumes the host activity is a MainActivity; any other activity throws
            // ClassCastException.
            activity = (MainActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.chat_settings, container, false);
        createActionBar(getContext());
        actionBar.setTitle(LocaleHelper.getString(R.string.Encryption));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int i) {
                if (i == -1) {
                    goBack();
                }
            }
        });
        binding.rootLayout.addView(actionBar, 0);
        // Reset before listeners are attached; onResume sets it true only after all views hold
        // their stored values.
        listenersReady=false;
        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        binding.settingsCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.headerText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.summaryText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.detailText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.footerText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.fingerprintDivider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.optionDivider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.cardDivider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.levelSpinner.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));

        String[] points=LocaleHelper.getStringArray(R.array.encryption_levels);
        List<String> efficiency = Arrays.asList(points);
        // Built with activity, so onAttach must have run before this view is created.
        ArrayAdapter<String> adapter = new SpinnerTextAdapter(activity, R.layout.point_item, efficiency);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.levelSpinner.setAdapter(adapter);

        binding.featureSwitch.setOnCheckedChangeListener(new FeatureSwitchListener(this));
        binding.optionRow.setOnClickListener(new OptionRowClickListener(this));
        binding.forwardRow.setOnClickListener(new ForwardClickListener(this));
        binding.fingerprintRow.setOnClickListener(new ClickDelegate2(this));
        binding.levelRow.setOnClickListener(new LevelRowClickListener(this));
        // Shares one static listener instance rather than creating one per screen.
        binding.globalSwitch.setOnCheckedChangeListener(CheckedChangeListener2.instance);
        binding.levelSpinner.setOnItemSelectedListener(new LevelSelectedListener(this));
        AppUtils.hideKeyboard(activity);
        return binding.getRoot();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes here happen while listenersReady is false, so listeners can skip them.
        binding.globalSwitch.setChecked(AccountSettings.globalSettings.isEnabled());
        featureEnabled=AccountSettings.isGlobalReady();
        binding.featureSwitch.setChecked(featureEnabled);
        binding.levelRow.setEnabled(featureEnabled);
        binding.levelSpinner.setEnabled(featureEnabled);
        binding.optionRow.setVisibility(featureEnabled ? View.VISIBLE : View.GONE);
        binding.optionDivider.setVisibility(featureEnabled ? View.VISIBLE : View.GONE);

        // The fingerprint row shows only when the feature is on, the API is 23 or higher and
        // hardware is detected; all other paths hide it and its divider.
        if(featureEnabled){
            boolean isVerSupport = Build.VERSION.SDK_INT >= Build
                    .VERSION_CODES.M;
            if (isVerSupport) {
                Context appContext = SmsApp.appContext;
                boolean hardwareDetected = FingerprintHelper.instance
                        .isHardwareDetected2(appContext);
                if (hardwareDetected) {
                    binding.fingerprintRow.setVisibility(View.VISIBLE);
                    binding.fingerprintDivider.setVisibility(View.VISIBLE);
                }
                else{
                    binding.fingerprintRow.setVisibility(View.GONE);
                    binding.fingerprintDivider.setVisibility(View.GONE);
                }
            }
            else{
                binding.fingerprintRow.setVisibility(View.GONE);
                binding.fingerprintDivider.setVisibility(View.GONE);
            }

            selectedIndex=AccountSettings.getGlobalLevel();
            // Assumes the stored level is a valid index into the encryption_levels array.
            binding.levelSpinner.setSelection(selectedIndex);
        }
        else{
            binding.fingerprintRow.setVisibility(View.GONE);
            binding.fingerprintDivider.setVisibility(View.GONE);
        }
        // Set last, after every programmatic setChecked and setSelection call.
        listenersReady=true;
    }

}
