/*
 * Handles the continue tap on the phone-number step of registration. It logs the tap, drops focus
 * and the keyboard, shows loading, and normalizes the typed number into pendingPhone. A
 * well-formed number already used by a logged-in account opens a dialog pointing to that account.
 * Otherwise the number is checked, with errors shown in a fixed order, and a valid one is sent
 * with its country code when online. Every path that stops clears loading; a sent request leaves
 * it on.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelbenix.messenger.activity.RegisterActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class RegNumContinueClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.RegNumFragment regNumFragment;

    @Override
    public final void onClick(final View view) {
        final RegisterActivity.LoginActivity.RegNumFragment regNumFragment = this.regNumFragment;
        LayoutHelper.logEvent(AnalyticsEvent.reg_btnContinues_click);
        // Focus and keyboard are taken from the login activity's current view before loading is
        // shown.
        AppUtils.clearFocus(regNumFragment.loginActivity.getCurrentView());
        AppUtils.hideSoftKeyboard(regNumFragment.loginActivity.getCurrentView());
        regNumFragment.setLoading(true);
        // The regex strips leading zeros but keeps a lone zero, and spaces are removed afterwards.
        // "00912 345" becomes "912345" and "000" becomes "0". "0 0123" becomes "0123", because the
        // zero after the space is not leading when the regex runs.
        regNumFragment.pendingPhone = regNumFragment.binding.phoneInput.getText().toString().replaceAll("^0+(?!$)", "");
        regNumFragment.pendingPhone = regNumFragment.pendingPhone.replace(" ", "");
        // Number must be digits only (ignoring U+202D), at least 4 long; with +98 it must be 10
        // long.
        final boolean notANumber = TextUtils.isEmpty(regNumFragment.pendingPhone) || !TextUtils.isDigitsOnly(regNumFragment.pendingPhone.replace("\u202d", "")) || regNumFragment.pendingPhone.length() < 4;
        // Example: with "+98", "912345678" (9 digits) fails here and "9123456789" passes.
        final boolean wrongLength = "+98".equals(regNumFragment.binding.countryCodeText.getText().toString()) && regNumFragment.pendingPhone.replace("\u202d", "").length() != 10;
        // If the number is well formed and any of the three account slots is logged in with a
        // mobile containing this number, a dialog offers that account and the flow stops.
        if (!notANumber && !wrongLength && AccountSession.countLoggedIn() > 0) {
            for (int j = 0; j < 3; ++j) {
                // A substring match: a stored mobile that contains pendingPhone anywhere counts,
                // and the first matching slot wins.
                if (AccountSession.getInstance(j).isLoggedIn() && AccountSession.getInstance(j).getMobile().contains(regNumFragment.pendingPhone)) {
                    final FragmentActivity activity = regNumFragment.loginActivity.registerActivity.getActivity();
                    final AlertDialog alertDialog = new AlertDialog(activity, 0);
                    alertDialog.message = LocaleHelper.getString(2131821164);
                    // The positive button's listener gets the fragment and the matching slot index
                    // j; the negative button has no listener.
                    final ExistingAccountClickListener listener = new ExistingAccountClickListener(regNumFragment, j);
                    alertDialog.negativeText = LocaleHelper.getString(2131821728);
                    alertDialog.negativeListener = null;
                    alertDialog.positiveText = LocaleHelper.getString(2131822071);
                    alertDialog.positiveListener = listener;
                    alertDialog.show();
                    // Returning here skips the checks below and sends nothing.
                    regNumFragment.setLoading(false);
                    return;
                }
            }
        }
        // Errors are reported one at a time in this order: malformed number, empty country code,
        // wrong length for +98. Each clears loading.
        if (notANumber) {
            regNumFragment.showPhoneError(LocaleHelper.getString(2131821764));
            regNumFragment.setLoading(false);
        }
        else if (TextUtils.isEmpty(regNumFragment.binding.countryCodeText.getText())) {
            AppUtils.showToast(2131821966);
            regNumFragment.setLoading(false);
        }
        else if (wrongLength) {
            regNumFragment.showPhoneError(LocaleHelper.getString(2131821764));
            regNumFragment.setLoading(false);
        }
        else {
            final String string = regNumFragment.binding.countryCodeText.getText().toString();
            // Example: code "+98" and number "9123456789" give "+989123456789".
            final String fullPhone = StringHelpers.newBuilderString(string).append(regNumFragment.pendingPhone).toString();
            final LinearLayout viewGroup = new LinearLayout(regNumFragment.loginActivity.registerActivity.mainActivity);
            viewGroup.setOrientation(LinearLayout.VERTICAL);
            final LinearLayout viewGroup2 = new LinearLayout(regNumFragment.loginActivity.registerActivity.mainActivity);
            viewGroup2.setOrientation(LinearLayout.HORIZONTAL);
            final TextView textView = new TextView(regNumFragment.loginActivity.registerActivity.mainActivity);
            textView.setText(fullPhone);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            textView.setTypeface(FontManager.getTypeface(5));
            viewGroup2.addView(textView, LayoutHelper.createParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // In right-to-left locales a second label follows the number and the row aligns right.
            if (LocaleHelper.getInstance().isRtl) {
                final TextView textView2 = new TextView(regNumFragment.loginActivity.registerActivity.mainActivity);
                textView2.setText(LocaleHelper.getString(2131821761));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                textView2.setTypeface(FontManager.getTypeface(5));
                viewGroup2.addView(textView2, LayoutHelper.createParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewGroup2.setGravity(Gravity.RIGHT);
            }
            viewGroup.addView(viewGroup2, LayoutHelper.createParamsWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp(10.0f), 0.0f, AppUtils.dp(10.0f), AppUtils.dp(0.0f)));
            final TextView textView3 = new TextView(regNumFragment.loginActivity.registerActivity.mainActivity);
            textView3.setText(LocaleHelper.getString(2131822067));
            textView3.setTypeface(FontManager.getTypeface(5));
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            viewGroup.addView(textView3, LayoutHelper.createParamsWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp(10.0f), 0.0f, AppUtils.dp(10.0f), AppUtils.dp(0.0f)));
            // The request gets the code and the number separately, and loading stays on after it
            // is sent. Offline, a toast appears and loading clears.
            if (AppUtils.isOnline(regNumFragment.loginActivity.registerActivity.currentAccount)) {
                RegisterActivity.LoginActivity.sendAddRequest(regNumFragment.loginActivity, string, regNumFragment.pendingPhone);
            }
            else {
                AppUtils.showToast(2131821743);
                regNumFragment.setLoading(false);
            }
        }
    }

    public RegNumContinueClickListener(final RegisterActivity.LoginActivity.RegNumFragment regNumFragment) {
        this.regNumFragment = regNumFragment;
    }
}
