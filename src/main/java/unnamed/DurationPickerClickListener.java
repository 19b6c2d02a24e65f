/*
 * Handles a click on a map marker host in one of two ways. When the host is snoozed, the click
 * stops live location for the current chatroom and unsnoozes the host. Otherwise the click opens a
 * dialog listing four durations, and picks from that list go to a SnoozeDurationListener bound to
 * the same host.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

public final class DurationPickerClickListener implements View.OnClickListener {
    public final MapMarkerHost host;

    public DurationPickerClickListener(MapMarkerHost mapMarkerHost) {
        this.host = mapMarkerHost;
    }

    @Override
    public final void onClick(View view) {
        if (this.host.isSnoozed()) {
            // Stops the live location shared in the current chatroom before the host drops its snoozed state.
            LiveLocationTracker.getInstance(BaseFragment.accountId).removeMessage(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId);
            this.host.unsnooze();
            // Returning here means a click that ends the snooze never opens the picker.
            return;
        }
        // Each label joins a count with a localized unit string: 15 and 30 share one unit string,
        // and 1 and 8 share another.
        final String[] durationLabels = new String[]{StringHelpers.newBuilderString("15 ").append(SmsApp.appContext.getString(2131821664)).toString(), StringHelpers.newBuilderString("30 ").append(SmsApp.appContext.getString(2131821664)).toString(), StringHelpers.newBuilderString("1 ").append(SmsApp.appContext.getString(2131821396)).toString(), StringHelpers.newBuilderString("8 ").append(SmsApp.appContext.getString(2131821396)).toString()};
        final AlertDialog.ButtonBuilder buttonBuilder = new AlertDialog.ButtonBuilder(this.host.context);
        final SnoozeDurationListener listener = new SnoozeDurationListener(this.host);
        final String dialogTitle = LocaleHelper.getString(2131820660);
        final RecyclerView recyclerView = new RecyclerView(buttonBuilder.context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        // The RecyclerView becomes the dialog's custom view, laid out by WrapLinearLayoutManager
        // with scroll bars and over-scroll effects turned off.
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(buttonBuilder.context));
        recyclerView.setAdapter(buttonBuilder.buttonAdapter = new TextListAdapter(0, durationLabels));
        buttonBuilder.dialog.customView = recyclerView;
        buttonBuilder.clickListener = listener;
        buttonBuilder.dialog.title = dialogTitle;
        // Neither button gets a listener here; a pick from the list goes through
        // buttonBuilder.clickListener instead.
        buttonBuilder.setNegativeButton(LocaleHelper.getString(2131821728), null);
        buttonBuilder.setPositiveButton(LocaleHelper.getString(2131822027), null);
        buttonBuilder.dialog.show();
    }
}
