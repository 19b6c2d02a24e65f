/*
 * Settings screen fragment. It inflates a data-bound layout, colors each view from ThemeColors
 * keys, shows a blocking progress dialog while device config is fetched, and wires each row to a
 * listener that holds this fragment. Child pages are put into items_container through the child
 * fragment manager, each with a back-stack entry. handleBack sends a back press to whichever page
 * is on top, or pops the activity's stack when no child page is open. refreshReadStatusLabels
 * turns three account settings into labels and can be called again after they change.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public class MainSettingsFragment extends BaseFragment {
    public static final String TAG = MainSettingsFragment.class.getSimpleName();
    public SettingsContentBinding binding;
    /**
     * Set in onAttach. onCreateView uses it for the title and the progress dialog, so attach must
     * come first.
     */
    public MainActivity activity;
    /**
     * Shown in onCreateView and dismissed in onDetach if it is still showing.
     */
    public AlertDialog progressDialog ;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity){
            // Any hosting activity is cast to MainActivity; another activity type would throw
            // ClassCastException here.
            activity = (MainActivity) context;
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The layout is inflated without attaching to the container; the root view is returned at
        // the end instead.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_settings, container, false);

        // actionBar is used right after createActionBar and then inserted at index 0 of rowOne,
        // full width, so it sits above the row's other children.
        createActionBar(getContext());
        actionBar.setTitle(activity.getString(R.string.settings));
        binding.rowOne.addView(actionBar, 0, LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Colors are looked up by theme key each time the view is created rather than taken from
        // the layout.
        binding.frameTwo.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        binding.cardPrimary.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.cardSecondary.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.footerText.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.valueText.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.hintText.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.titleText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.summaryText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.subtitleText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.labelText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.captionSix.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.captionTwo.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.captionSeven.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.captionEight.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.captionThree.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.captionFour.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.captionFive.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.separatorA.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.separatorB.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.separatorC.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.separatorD.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.separatorE.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
        binding.rowThree.setBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.captionNine.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.captionOne.setTextColor(ThemeColors.getColor("errorTitle"));

        // The contacts-permission warning's visibility is set only when compact mode is on;
        // otherwise the layout's own visibility stays.
        if (AccountSettings.getInstance(accountId).isCompactEnabled()) {
            binding.captionOne.setVisibility(CallPermissionManager.getInstance().hasContactsPermission() ? View.GONE : View.VISIBLE);

        }
        // Text gravity follows the locale's direction: right for RTL, left otherwise.
        binding.footerText.setGravity(LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT);
        binding.valueText.setGravity(LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT);
        binding.hintText.setGravity(LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT);

        // rowSix and rowEight start hidden, though click listeners are still attached to them
        // below.
        binding.rowSix.setVisibility(View.GONE);
        binding.rowEight.setVisibility(View.GONE);

        // The loading dialog cannot be cancelled by the user; it stays until dismissed, at the
        // latest in onDetach.
        progressDialog = AppUtils.createProgressDialog(activity, R.string.loading_text);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The callback receives this fragment, so it can act on the screen once the config
        // arrives.
        DeviceConfig.getInstance(accountId).fetchDeviceConfig(new ConfigLoadedCallback(this));


        // The toggle reflects the same compact setting checked above.
        binding.toggleSwitch.setChecked(AccountSettings.getInstance(accountId).isCompactEnabled());
        refreshReadStatusLabels();
        actionBar.setActionBarMenuOnItemClick(new ActionBarBackListener(this));
        binding.rowFive.setOnClickListener(new RowFiveClickListener(this));
        binding.rowEight.setOnClickListener(new FragmentOpenClickListener(this));
        binding.rowSix.setOnClickListener(new OpenFragmentClickListener(this));
        binding.rowSeven.setOnClickListener(new RowSevenClickListener(this));
        binding.rowNine.setOnClickListener(new RowNineClickListener(this));
        binding.rowTen.setOnClickListener(new RowTenClickListener(this));
        binding.rowFour.setOnClickListener(new RowFourClickListener(this));
        binding.toggleSwitch.setOnClickListener(new ToggleSwitchClickListener(this));
        // Opens the password settings page, with argument 0, inside a PageStackFragment.
        binding.captionEight.setOnClickListener(v -> PageStackFragment.show(this, new PasswordSettingsPage(0))); // the two-step password row

        return binding.getRoot();
    }

    /**
     * A ConfigFragment is created and given a callback that holds both this fragment and the new
     * page. It replaces items_container with its class name as tag and back-stack name.
     * commitAllowingStateLoss lets the commit run even after state is saved, at the cost of
     * possibly losing it on restore.
     */
    public void openSubSettings(boolean isDevelopers, String tag) {
        ConfigFragment cf = ConfigFragment.newInstance(true, isDevelopers, tag);
        cf.callback = new ConfigFragmentListener(this,
                cf);
        getChildFragmentManager().beginTransaction().replace(R.id.items_container, cf,
                ConfigFragment.class.getSimpleName()).addToBackStack(ConfigFragment.class.getSimpleName()).commitAllowingStateLoss();
    }



    /**
     * Each label shows step1 for value 0, step3 for 1, and custom for anything else; e.g. line
     * spacing 2 shows custom. Each setting is read once or twice per label.
     */
    public void refreshReadStatusLabels() {
        binding.footerText.setText(AccountSettings.getInstance(accountId).getThemeIndex() == 0 ?
                SmsApp.appContext.getString(R.string.step1) :
                AccountSettings.getInstance(accountId).getThemeIndex() == 1 ?
                        SmsApp.appContext.getString(R.string.step3) :
                        SmsApp.appContext.getString(R.string.custom)
        );
        binding.hintText.setText(AccountSettings.getInstance(accountId).getLineSpacing() == 0 ?
                SmsApp.appContext.getString(R.string.step1) :
                AccountSettings.getInstance(accountId).getLineSpacing() == 1 ?
                        SmsApp.appContext.getString(R.string.step3) :
                        SmsApp.appContext.getString(R.string.custom)
        );
        binding.valueText.setText(AccountSettings.getInstance(accountId).getDisplayFlag() == 0 ?
                SmsApp.appContext.getString(R.string.step1) :
                AccountSettings.getInstance(accountId).getDisplayFlag() == 1 ?
                        SmsApp.appContext.getString(R.string.step3) :
                        SmsApp.appContext.getString(R.string.custom)
        );
    }

    /**
     * mode travels in the arguments bundle under the key "mode" for the new page to read.
     */
    public void openPrivacySettings(String mode) {
        PrivacySettingsFragment page = new PrivacySettingsFragment();
        Bundle args = new Bundle();
        args.putString("mode", mode);
        page.setArguments(args);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.items_container, page, PrivacySettingsFragment.class.getSimpleName())
                .addToBackStack(PrivacySettingsFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    public final void openSubPage() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.items_container, new SettingsFragment2(),
                        SettingsFragment2.class.getSimpleName())
                .addToBackStack(SettingsFragment2.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * With child entries on the stack, the page in items_container gets its own back handling; a
     * page of any type not listed makes the press do nothing. With no child entries, the
     * activity's stack is popped, which leaves this screen.
     */
    public void handleBack() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (getChildFragmentManager().findFragmentById(R.id.items_container) instanceof PrivacySettingsFragment) {
                ((PrivacySettingsFragment) getChildFragmentManager().findFragmentById(R.id.items_container)).popBackStackAndRefresh();
            } else if (getChildFragmentManager().findFragmentById(R.id.items_container) instanceof SearchFragment) {
                ((SearchFragment) getChildFragmentManager().findFragmentById(R.id.items_container)).
                        closeFragment();
            } else if (getChildFragmentManager().findFragmentById(R.id.items_container) instanceof ConfigFragment) {
                ((ConfigFragment) getChildFragmentManager().findFragmentById(R.id.items_container)).notifyCancelled();
            } else if (getChildFragmentManager().findFragmentById(R.id.items_container) instanceof SettingsFragment2) {
                ((SettingsFragment2) getChildFragmentManager().findFragmentById(R.id.items_container)).goBack();
            } else if (getChildFragmentManager().findFragmentById(R.id.items_container) instanceof SessionsFragment) {
                Fragment fragment =
                        (SessionsFragment) getChildFragmentManager().findFragmentById(R.id.items_container);
                // The sessions page is removed by popping its parent's child stack directly, not
                // through a method of the page.
                if (fragment.getParentFragment() != null) {
                    fragment.getParentFragment().
                            getChildFragmentManager().popBackStack();
                }
            }else if (getChildFragmentManager().findFragmentById(R.id.items_container) instanceof ChatState) {
                ((ChatState) getChildFragmentManager().findFragmentById(R.id.items_container)).handleBack();
            }else if (getChildFragmentManager().findFragmentById(R.id.items_container) instanceof ContactListFragment) {
                ((ContactListFragment) getChildFragmentManager().findFragmentById(R.id.items_container)).handleBackPress();
            } else if (getChildFragmentManager().findFragmentById(R.id.items_container) instanceof PageStackFragment) {
                ((PageStackFragment) getChildFragmentManager().findFragmentById(R.id.items_container)).actionBarLayout.onBackPressed();
            }else if(getChildFragmentManager().findFragmentById(R.id.items_container) instanceof DialogsFragment) {
                ((DialogsFragment) getChildFragmentManager().findFragmentById(R.id.items_container)).goBack();
            }
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDetach() {
        // The dialog is dismissed only if it is still showing, then the reference is dropped.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDetach();
    }
}
