/*
 * Builds the call settings screen: after inflation it inserts the action bar, colors the views
 * from ThemeColors, and sets two switches and an incoming-call radio group from the global
 * AccountSettings flags. Only then does it attach the click and change listeners, so setting the
 * initial states does not run them. Which radio button starts checked depends on the API level
 * and, from Android Q, on overlay permission. onActivityResult rechecks that permission for
 * request code 7 and falls back to the notification option if it is still missing.
 */
package unnamed

import com.pelbenix.messenger.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.components.CustomRadioButton
import com.pelbenix.messenger.components.CustomSwitch
import com.pelbenix.messenger.components.CustomTextView

class CallSettingFragment : BaseFragment() {

    /**
     * Filled by onAttach through a safe cast, so it stays null whenever the host is some other
     * activity.
     */
    var mainActivity: MainActivity? = null

    /**
     * Only request code 7 is handled; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 7) {
            // Without overlay permission the full-screen choice is not kept; the notification
            // button is checked in its place.
            if (!Settings.canDrawOverlays(context)) {
                requireView().findViewById<CustomRadioButton>(R.id.notif_rbtn).isChecked = true
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dial pad opens this screen inside the call activity too, where it has no MainActivity.
        if (context is Activity) this.mainActivity = context as? MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_call_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createActionBar(context)
        actionBar.setTitle(LocaleHelper.getString(R.string.call_setting))
        // Index 0 puts the action bar above the layout's existing children, at full width and
        // wrapped height.
        requireView().findViewById<LinearLayout>(R.id.liMain).addView(actionBar, 0, LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        requireView().findViewById<FrameLayout>(R.id.rl_parent).setBackgroundColor(ThemeColors.getColor("defaultBackground"))
        requireView().findViewById<CardView>(R.id.cardview_call).setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"))
        requireView().findViewById<CustomTextView>(R.id.call_data_saver).setTextColor(ThemeColors.getColor("cardviewText"))
        requireView().findViewById<CustomTextView>(R.id.hide_ip_tv).setTextColor(ThemeColors.getColor("cardviewText"))
        requireView().findViewById<CustomTextView>(R.id.tv_call_data_saver_description).setTextColor(ThemeColors.getColor("cardviewText"))
        requireView().findViewById<CustomTextView>(R.id.hide_ip_desc_tv).setTextColor(ThemeColors.getColor("cardviewText"))
        requireView().findViewById<View>(R.id.divider1).setBackgroundColor(ThemeColors.getColor("cardviewDivider"))
        requireView().findViewById<View>(R.id.divider2).setBackgroundColor(ThemeColors.getColor("cardviewDivider"))
        requireView().findViewById<CustomTextView>(R.id.inc_call_setting_tv).setTextColor(ThemeColors.getColor("cardviewText"))
        requireView().findViewById<CustomTextView>(R.id.notif_tv).setTextColor(ThemeColors.getColor("cardviewText"))
        requireView().findViewById<CustomTextView>(R.id.full_scr_tv).setTextColor(ThemeColors.getColor("cardviewText"))

        requireView().findViewById<CustomSwitch>(R.id.sw_data_saver).isChecked = AccountSettings.isGlobalAutoLoad()
        requireView().findViewById<CustomSwitch>(R.id.hide_ip_sw).isChecked = AccountSettings.isGlobalHidden()

        // From Q, full-screen needs both the locked flag and overlay permission; a locked account
        // without that permission shows the notification option.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (AccountSettings.isGlobalLocked() && Settings.canDrawOverlays(context)) {
                requireView().findViewById<CustomRadioButton>(R.id.full_scr_rbtn).isChecked = true
            } else {
                requireView().findViewById<CustomRadioButton>(R.id.notif_rbtn).isChecked = true
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Between Lollipop and Q the locked flag alone picks full-screen.
            if (AccountSettings.isGlobalLocked())
                requireView().findViewById<CustomRadioButton>(R.id.full_scr_rbtn).isChecked = true
            else
                requireView().findViewById<CustomRadioButton>(R.id.notif_rbtn).isChecked = true
        } else {
            // Below Lollipop the choice is fixed: the group and both buttons are disabled and
            // full-screen is checked.
            requireView().findViewById<RadioGroup>(R.id.src_rgrp).isEnabled = false
            requireView().findViewById<CustomRadioButton>(R.id.notif_rbtn).isEnabled = false
            requireView().findViewById<CustomRadioButton>(R.id.full_scr_rbtn).isEnabled = false
            requireView().findViewById<CustomRadioButton>(R.id.full_scr_rbtn).isChecked = true
        }
        // Listeners are attached last, after all initial checked states are set above, so
        // restoring those states does not trigger toggles or radio changes.
        actionBar.setActionBarMenuOnItemClick(ActionBarItemClickListener(this))
        // Both switches use SettingToggleListener, but each gets its own shared instance, one per
        // setting.
        requireView().findViewById<CustomSwitch>(R.id.sw_data_saver).setOnCheckedChangeListener(SettingToggleListener.firstInstance)
        requireView().findViewById<CustomSwitch>(R.id.hide_ip_sw).setOnCheckedChangeListener(SettingToggleListener.secondInstance)
        requireView().findViewById<RadioGroup>(R.id.src_rgrp).setOnCheckedChangeListener(RadioChangeListener(this))
    }

    companion object {
        /**
         * Simple class name, usable as a log or fragment tag.
         */
        val TAG: String = CallSettingFragment::class.java.simpleName
        val instance: CallSettingFragment? = null
    }
}
