/*
 * Inflates the update layout with data binding, colors its views and sets their fonts, then wraps
 * the root in an AlertDialog. setCancelable(false) and setCanceledOnTouchOutside(false) keep back
 * presses and outside touches from closing the dialog, and each click listener receives it. The
 * dialog is shown, and both preference counters updated, only when the activity has window focus.
 * Any exception while building is caught and nothing is shown.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

/*
Shows the new-version confirmation dialog, themed from ThemeColors.
Actions: update, share, cancel.
Records the time it was shown and how many times it was shown.
*/
public final class UpdateConfirmDialogRunnable implements Runnable {

    public final MainActivity activity;

    public UpdateConfirmDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;

        try {
            // Inflated with no parent and not attached, so the root can be set directly as the
            // dialog's custom view.
            UpdateDialogBinding binding = (UpdateDialogBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    2131558499,
                    null,
                    false);

            binding.scrollView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
            binding.titleView.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.messageView.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.footerView.setTextColor(ThemeColors.getColor("dialogNegative"));

            binding.titleView.setTypeface(FontManager.getTypeface(4));
            binding.messageView.setTypeface(FontManager.getTypeface(2));
            binding.secondaryButton.setTypeface(FontManager.getTypeface(4));
            binding.primaryButton.setTypeface(FontManager.getTypeface(4));
            binding.footerView.setTypeface(FontManager.getTypeface(2));

            binding.titleView.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.messageView.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.footerView.setTextColor(ThemeColors.getColor("dialogNegative"));

            // A single GradientDrawable with a 4dp corner radius is shared as the background of
            // both buttons.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(AppUtils.dp(4.0F));
            background.setColor(ThemeColors.getColor("widgetActivate"));

            binding.primaryButton.setBackground(background);
            binding.secondaryButton.setBackground(background);
            // The color int -1 is 0xFFFFFFFF, which is opaque white.
            binding.primaryButton.setTextColor(-1);
            binding.secondaryButton.setTextColor(-1);

            // The update button text depends on the build config.
            binding.primaryButton.setText(AppConfig.getInstance().isMarketBuild() ? LocaleHelper.getString(2131822118) : LocaleHelper.getString(2131822119));
            binding.secondaryButton.setText(LocaleHelper.formatString(2131821875, LocaleHelper.getString(2131820895)));
            // 0 is View.VISIBLE; with shareEnabled off, the share button takes no layout space.
            binding.secondaryButton.setVisibility(AppConfig.getInstance().shareEnabled ? 0 : View.GONE);

            AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.customView = binding.getRoot();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            binding.secondaryButton.setOnClickListener(new ShareClickListener(activity, dialog));
            binding.primaryButton.setOnClickListener(new PlayStoreOpenClickListener(activity, dialog));
            binding.footerView.setOnClickListener(new DismissDialogClickListener(dialog));

            // Without window focus, the dialog is built but never shown, and neither counter
            // changes.
            if (activity.hasWindowFocus()) {
                dialog.show();

                // Record when the dialog was shown and how often.
                PrefsManager.getInstance().put(
                        "SHOW_UPDATE_CONFIRM_DIALOG_LAST_TIME",
                        System.currentTimeMillis());

                // The count is read and written back in two steps; a stored 2 becomes 3, and a
                // missing key starts from 0 and becomes 1.
                PrefsManager.getInstance().put(
                        "SHOW_UPDATE_CONFIRM_DIALOG_COUNTS",
                        PrefsManager.getInstance().getInt("SHOW_UPDATE_CONFIRM_DIALOG_COUNTS", 0) + 1);
            }

        } catch (Exception e) {
            Object tag = AppUtils.debugTag;
        }
    }
}
