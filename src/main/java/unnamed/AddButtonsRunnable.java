/*
 * Creates a positive and a negative button through MediaLoader.createButton and appends them to
 * host.buttonsLayout in that order. Each is sized to full width and 48 dp high. Exactly one of
 * them is highlighted, because the negative button gets the opposite of host.highlightPositive.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Adds the two action buttons to the panel's layout.
 */
public class AddButtonsRunnable implements Runnable {

    public final MediaLoader host;

    public AddButtonsRunnable(MediaLoader host) {
        this.host = host;
    }

    @Override
    public void run() {
        View positiveButton = MediaLoader.createButton(host, true, LocaleHelper.getString(2131820693), host.highlightPositive);
        host.buttonsLayout.addView(positiveButton);
        // Layout params are read after addView, since adding the view to a LinearLayout gives it
        // the LinearLayout params that this cast expects.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = AppUtils.dp(48.0F);
        positiveButton.setLayoutParams(params);

        View negativeButton = MediaLoader.createButton(host, false, LocaleHelper.getString(2131820694), !host.highlightPositive);
        host.buttonsLayout.addView(negativeButton);
        LinearLayout.LayoutParams paramsNegative = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
        paramsNegative.width = LinearLayout.LayoutParams.MATCH_PARENT;
        paramsNegative.height = AppUtils.dp(48.0F);
        negativeButton.setLayoutParams(paramsNegative);
    }
}
