/*
 * Shows one of three three-choice settings screens, picked by the "mode" argument ("lastseen",
 * "call" or "group"). Each mode reads a different AccountSettings value to decide which of item1,
 * item2 or item3 starts checked. onAttach stores the host MainActivity. onCreateView then inflates
 * the binding, builds the action bar, applies theme colors, sets texts and the initial check, and
 * only afterwards wires the change and click listeners, each of which receives this fragment.
 * popBackStackAndRefresh lets the parent settings screen close this one and refresh its labels.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;

public class PrivacySettingsFragment extends BaseFragment {
   /**
    * Public so other classes can reach them; each is null until onCreateView assigns it.
    */
   public CompoundButton.OnCheckedChangeListener lastSeenListener;
   public CompoundButton.OnCheckedChangeListener callListener;
   public CompoundButton.OnCheckedChangeListener groupListener;
   public MainActivity activity;
   public DialogOptionsBinding binding;
   public ActionBarMenu actionBarMenu;
   /**
    * Stays 0 except in "group" mode, where onCreateView seeds it from the account's line spacing
    * value.
    */
   public int selectedOption = 0;
   public String mode;
   /**
    * Does nothing without a parent fragment; otherwise pops the parent's child back stack and
    * casts the parent to MainSettingsFragment to refresh its read-status labels, so the parent
    * must be of that type.
    */
   public  void popBackStackAndRefresh(){
      if(getParentFragment() != null) {
         getParentFragment().getChildFragmentManager().popBackStack();
         ((MainSettingsFragment) getParentFragment()).refreshReadStatusLabels();
      }
   }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // An absent "mode" becomes "", which matches no case in the switch below, so no item is
      // checked and the title set just after the action bar is built stays in place.
      mode = getArguments().getString("mode", "");
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_selector_settings, container, false);
      createActionBar(getContext());
      actionBar.setTitle(activity.getString(2131821758));
      actionBarMenu = actionBar.createMenu();
      actionBarMenu.addItem(1, R.drawable.ic_done);
      binding.firstLayout.addView(actionBar, 0, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      if ("group".equalsIgnoreCase(mode))
         selectedOption = AccountSettings.getInstance(accountId).getLineSpacing();

      binding.firstLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));

      binding.container.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
      binding.defaultValue4.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
      binding.defaultValue2.setTextColor(ThemeColors.getColor("cardviewText"));
      binding.defaultValue.setTextColor(ThemeColors.getColor("cardviewText"));
      binding.defaultValue5.setTextColor(ThemeColors.getColor("cardviewText"));

      binding.defaultValue3.setTextColor(ThemeColors.getColor("defaultTitle"));
      // The done item added above is hidden along with the menu, so it cannot be tapped on this
      // screen.
      actionBarMenu.setVisibility(View.GONE);
      switch (mode) {
         case "lastseen":
            actionBar.setTitle(getString(R.string.str_invitePolicy));
            binding.defaultValue4.setText(getString(R.string.str_setPrivacyMasterSettings));
            binding.defaultValue3.setText(getString(R.string.str_selectYourInvitePolicy));

            // Maps the stored value to a row: 0 checks item2, 1 checks item1, and any other value,
            // such as 2 or -1, checks item3; the call and group cases use the same mapping on
            // their own values.
            if (AccountSettings.getInstance(accountId).getDisplayFlag() == 0)
               binding.item2.setChecked(true);
            else if (AccountSettings.getInstance(accountId).getDisplayFlag() == 1)
               binding.item1.setChecked(true);
            else
               binding.item3.setChecked(true);
            break;

         case "call":
            actionBar.setTitle(getString(R.string.str_viewImageInApp));

            binding.defaultValue4.setText(getString(R.string.str_autoSelectImageInApp));
            binding.defaultValue3.setText(getString(R.string.str_optionsSelectImageInApp));

            if (AccountSettings.getInstance(accountId).getThemeIndex() == 0)
               binding.item2.setChecked(true);
            else if (AccountSettings.getInstance(accountId).getThemeIndex() == 1)
               binding.item1.setChecked(true);
            else
               binding.item3.setChecked(true);
            break;

         case "group":
            actionBar.setTitle(getString(R.string.str_chatViewText));

            binding.defaultValue4.setText(getString(R.string.str_autoSelectLanguage));
            binding.defaultValue3.setText(getString(R.string.str_optionsSelectLanguages));

            if (AccountSettings.getInstance(accountId).getLineSpacing() == 0)
               binding.item2.setChecked(true);
            else if (AccountSettings.getInstance(accountId).getLineSpacing() == 1)
               binding.item1.setChecked(true);
            else
               binding.item3.setChecked(true);
            break;
      }
      actionBar.setActionBarMenuOnItemClick(new InvitePolicyOptionListener(this));

      // Listeners are attached only after the initial setChecked calls above, so restoring the
      // stored choice does not fire them.
      lastSeenListener = new LastSeenChangeListener(this);
      callListener = new ToggleCheckedListener(this);
      groupListener = new GroupChangeListener(this);

      binding.item2.setOnCheckedChangeListener(lastSeenListener);
      binding.item3.setOnCheckedChangeListener(callListener);
      binding.item1.setOnCheckedChangeListener(groupListener);

      binding.firstLayout2.setOnClickListener(new OptionClickListener(PrivacySettingsFragment.this));
      binding.firstLayout3.setOnClickListener(new SelectionRowClickListener(PrivacySettingsFragment.this));
      binding.firstLayout4.setOnClickListener(new SwitchClickListener(PrivacySettingsFragment.this));
      return binding.getRoot();
   }

   @Override
   public void onDetach() {
      super.onDetach();
   }


}
