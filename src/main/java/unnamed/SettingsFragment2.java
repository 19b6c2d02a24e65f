/*
 * Settings screen with two switches, four clickable rows and a spinner of levels. onCreateView
 * builds the views, applies theme colours, fills the spinner from a string array and attaches
 * listeners, most of which receive this fragment. onResume then loads the current values from
 * AccountSettings and shows or hides rows to match. listenersReady is false between those two
 * steps and becomes true only after onResume has applied the stored values. featureEnabled and
 * selectedIndex hold what onResume last read.
 */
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

public class SettingsFragment2 extends BaseFragment{

    public ChatSettingsBinding binding;
    public MainActivity activity;
    public boolean featureEnabled;
    public static final int DEFAULT_INDEX = 0;
    public int selectedIndex;
    public boolean listenersReady=false;

    /**
     * At top level, the activity's back stack is popped; when nested, the parent's child back
     * stack is popped, so the fragment leaves whichever manager holds it.
     */
    public void goBack() {
        if(getParentFragment()==null)
            activity.getSupportFragmentManager().popBackStack();
        else
            getParentFragment().getChildFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Any Activity context is cast to MainActivity, so a different host activity fails
            // here with a ClassCastException. activity is used later for the spinner adapter and
            // for hiding the keyboard.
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
                // Item id -1 is handled as back; all other ids are ignored.
                if (i == -1) {
                    goBack();
                }
            }
        });
        // Added at index 0 so the action bar becomes the layout's first child.
        binding.layout.addView(actionBar, 0);
        // Reset for each new view, so the flag turns true only after onResume has filled these
        // views with stored values.
        listenersReady=false;
        binding.layout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        binding.card.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.text1.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.text2.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.text3.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.text4.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.divider1.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider2.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.divider3.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.spinner.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));

        // Each string becomes one spinner item, and onResume uses the stored global level as a
        // position in this list.
        String[] points=LocaleHelper.getStringArray(R.array.encryption_levels);
        List<String> efficiency = Arrays.asList(points);
        ArrayAdapter<String> adapter = new FormSpinnerAdapter(activity, R.layout.point_item, efficiency);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.spinner.setAdapter(adapter);

        binding.switch1.setOnCheckedChangeListener(new ToggleCheckedListener2(this));
        binding.container1.setOnClickListener(new OptionRowClickListener(this));
        binding.container2.setOnClickListener(new ForwardClickListener(this));
        binding.container3.setOnClickListener(new FingerprintRowClickDelegate(this));
        binding.container4.setOnClickListener(new LevelRowClickListener(this));
        // This listener is a shared singleton instance and, unlike the others, gets no reference
        // to this fragment.
        binding.switch2.setOnCheckedChangeListener(FingerprintUnlockCheckedChangeListener.instance);
        binding.spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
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
        // Values are reloaded on every resume, so changes made elsewhere show up when the user
        // returns to this screen.
        binding.switch2.setChecked(AccountSettings.globalSettings.isUnlockWithFingerprint());
        featureEnabled=AccountSettings.isGlobalReady();
        // When the feature is off, the container4 row and the spinner are disabled, and container1
        // with divider2 is hidden.
        binding.switch1.setChecked(featureEnabled);
        binding.container4.setEnabled(featureEnabled);
        binding.spinner.setEnabled(featureEnabled);
        binding.container1.setVisibility(featureEnabled ? View.VISIBLE : View.GONE);
        binding.divider2.setVisibility(featureEnabled ? View.VISIBLE : View.GONE);

        if(featureEnabled){
            // container3 with divider1 is shown only when the feature is on, the API level is at
            // least 23 and FingerprintHelper detects hardware; every other path hides it.
            boolean isVerSupport = Build.VERSION.SDK_INT >= Build
                    .VERSION_CODES.M;
            if (isVerSupport) {
                Context appContext = SmsApp.appContext;
                boolean hardwareDetected = FingerprintHelper.impl
                        .isHardwareDetected2(appContext);
                if (hardwareDetected) {
                    binding.container3.setVisibility(View.VISIBLE);
                    binding.divider1.setVisibility(View.VISIBLE);
                }
                else{
                    binding.container3.setVisibility(View.GONE);
                    binding.divider1.setVisibility(View.GONE);
                }
            }
            else{
                binding.container3.setVisibility(View.GONE);
                binding.divider1.setVisibility(View.GONE);
            }

            // Example: a stored level of 2 selects the third string of encryption_levels.
            selectedIndex=AccountSettings.getGlobalLevel();
            binding.spinner.setSelection(selectedIndex);
        }
        else{
            binding.container3.setVisibility(View.GONE);
            binding.divider1.setVisibility(View.GONE);
        }
        // Set last, after the setChecked and setSelection calls above have run.
        listenersReady=true;
    }

}
