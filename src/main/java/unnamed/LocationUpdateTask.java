package unnamed;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.cells.TextSettingsCell;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;

/**
 * Stores the resolved location text (or the coordinates when there is none)
 * and refreshes the location row of the owner's list.
 */
public final class LocationUpdateTask implements Runnable {
    public final CallFragment owner;
    public final String       address;

    @Override public final void run() {
        // With no address, coordinates are shown to six decimals, for example "(35.689200,
        // 51.389000)".
        ThemeColors.autoNightCityName = address != null
                        ? address
                        : String.format("(%.06f, %.06f)", ThemeColors.autoNightLatitude, ThemeColors.autoNightLongitude);
        // Saved before the row refresh so the stored value matches what is displayed.
        ThemeColors.saveConfig();

        // Refresh the location row if it is visible.
        if (owner.listView != null) {
            final RecyclerListView.Holder holder =
                    (RecyclerListView.Holder) owner.listView.findViewHolderForAdapterPosition(owner.locationRow);
            // The holder is null when the location row is off screen; the saved value is used when
            // it is bound again.
            if (holder != null && holder.itemView instanceof TextSettingsCell)
                ((TextSettingsCell) holder.itemView)
                        .setTextAndValue(
                                LocaleHelper.getString(R.string.Location),
                                ThemeColors.autoNightCityName /* static variable set above */, false
                        );
        }
    }

    public LocationUpdateTask(final CallFragment owner, final String address) {
        this.owner = owner; this.address = address;
    }
}
