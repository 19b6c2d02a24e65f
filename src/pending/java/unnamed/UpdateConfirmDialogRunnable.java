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

    /**
     * Any failure while building or showing the dialog is swallowed, so nothing is shown and the
     * counters stay unchanged.
     */
    @Override
    public final void run() {
        MainActivity activity = this.activity;

        try {
            UpdateDialogBinding binding = (UpdateDialogBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    2131558499,
                    null,
                    false);

            binding.container.setBackgroundColor(ThemeColors.getColor("windowBackground"));
            binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.messageText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.cancelButton.setTextColor(ThemeColors.getColor("dialogNegative"));

            binding.titleText.setTypeface(FontManager.getTypeface(4));
            binding.messageText.setTypeface(FontManager.getTypeface(2));
            binding.shareButton.setTypeface(FontManager.getTypeface(4));
            binding.updateButton.setTypeface(FontManager.getTypeface(4));
            binding.cancelButton.setTypeface(FontManager.getTypeface(2));

            // These repeat the colors set above; the last assignment is the one that takes effect.
            binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.messageText.setTextColor(ThemeColors.getColor("defaultTitle"));
            binding.cancelButton.setTextColor(ThemeColors.getColor("dialogNegative"));

            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(AppUtils.dp(4.0F));
            background.setColor(ThemeColors.getColor("widgetActivate"));

            // Both buttons share one GradientDrawable, so changing it restyles both.
            binding.updateButton.setBackground(background);
            binding.shareButton.setBackground(background);
            binding.updateButton.setTextColor(-1);
            binding.shareButton.setTextColor(-1);

            // The update button text depends on the build config.
            binding.updateButton.setText(AppConfig.getInstance().isMarketBuild() ? LocaleHelper.getString(2131822118) : LocaleHelper.getString(2131822119));
            binding.shareButton.setText(LocaleHelper.formatString(2131821875, LocaleHelper.getString(2131820895)));
            // 0 is View.VISIBLE.
            binding.shareButton.setVisibility(AppConfig.getInstance().shareEnabled ? 0 : View.GONE);

            AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.customView = binding.getRoot();
            // The dialog can only be closed by one of its three buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            binding.shareButton.setOnClickListener(new ShareClickListener(activity, dialog));
            binding.updateButton.setOnClickListener(new PlayStoreOpenClickListener(activity, dialog));
            binding.cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));

            // The dialog is only shown, and the time and count only recorded, while the activity
            // has window focus; otherwise it is dropped, not deferred.
            if (activity.hasWindowFocus()) {
                dialog.show();

                // Record when the dialog was shown and how often.
                PrefsManager.getInstance().put(
                        "SHOW_UPDATE_CONFIRM_DIALOG_LAST_TIME",
                        System.currentTimeMillis());

                // Read and write of the count are separate steps, so two runs at once can lose an
                // increment.
                PrefsManager.getInstance().put(
                        "SHOW_UPDATE_CONFIRM_DIALOG_COUNTS",
                        PrefsManager.getInstance().getInt("SHOW_UPDATE_CONFIRM_DIALOG_COUNTS", 0) + 1);
            }

        } catch (Exception e) {
            Object tag = AppUtils.debugTag;
        }
    }
}
