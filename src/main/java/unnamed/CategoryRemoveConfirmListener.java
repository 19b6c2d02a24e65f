/*
 * Handles the positive button of the category removal dialog. It reaches the account id through
 * the held row holder's adapter segment, and its effects land in that account's AccountSettings
 * and on the event bus.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.view.CategorySegment;

public final class CategoryRemoveConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clears the ring flag, drops cached settings, then posts a category list event for the
        // account and logs the removal.
        AccountSettings accountSettings =
                AccountSettings.getInstance(this.holder.adapter.segment.accountId);
        // The event posted below is a SettingToggledEvent(false, true), built after the flag is
        // cleared and the settings cache is dropped.
        accountSettings.settings.setRingFlag(false);
        accountSettings.clearCache();
        SmsApp.postEventIfActive(
                this.holder.adapter.segment.accountId,
                new SettingToggledEvent(false, true));
        LayoutHelper.logEvent(AnalyticsEvent.main_category_remove_ok);
    }

    /**
     * Links the listener to the row's adapter, whose segment supplies the account id that onClick
     * reads twice.
     */
    public final CategorySegment.CategoryAdapter.LeadingButtonHolder holder;

    public CategoryRemoveConfirmListener(CategorySegment.CategoryAdapter.LeadingButtonHolder holder) {
        this.holder = holder;
    }
}
