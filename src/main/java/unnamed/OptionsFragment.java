/*
 * Builds a settings screen. onCreateView inflates the layout, adds an action bar at the top whose
 * item -1 pops the back stack, applies theme colors and sets click handlers on the second card and
 * the toggle. Each onResume re-reads the account's mobile auto-download setting and derives both
 * the second card's visibility and the toggle state from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public class OptionsFragment extends BaseFragment {

    public static final String TAG = OptionsFragment.class.getSimpleName();
    public MainActivity activity;
    public OptionsBinding binding;

    @Override
    public void onAttach(Context context) {
        // activity stays null when the context is not an Activity. onCreateView passes it to
        // createActionBar.
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558529, container, false,
                DataBindingUtil.getDefaultComponent());
        // Must run before the next lines, which use the actionBar it sets up.
        createActionBar(activity);
        actionBar.setTitle(LocaleHelper.getString(2131820964));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is acted on. Other ids do nothing, and an exception from popping
                // the back stack is caught and dropped.
                if (id == -1) {
                    try {
                        activity.getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Index 0 puts the action bar before the container's existing children, at full width and
        // wrap-content height.
        binding.container.addView(actionBar,0, LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.container.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        binding.firstCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.secondCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.titleView.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.subtitleView.setTextColor(ThemeColors.getColor("cardviewText"));

        // Both handlers get this fragment, so they can reach its binding and account.
        binding.secondCard.setOnClickListener(new ExtraCardClick(this));
        binding.toggle.setOnClickListener(new SwitchToggleClick(this));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, not only at creation, so a change to the setting made elsewhere
        // shows on return. Enabled means the card is visible and the toggle checked; disabled
        // means the card is gone and the toggle unchecked.
        binding.secondCard.setVisibility(AccountSettings.getInstance(accountId).isAutoDownloadMobileEnabled() ?
                View.VISIBLE : View.GONE
        );

        binding.toggle.setChecked(AccountSettings.getInstance(accountId).isAutoDownloadMobileEnabled());
    }
}
