/*
 * Passes a row tap to the adapter's listener, along with the service that row shows.
 */
package unnamed;

import android.view.View;

public final class ServiceRowClickListener implements View.OnClickListener
{
    public final ServiceListAdapter.ServiceViewHolder holder;

    @Override
    public final void onClick(final View view) {
        final ServiceListAdapter.ServiceViewHolder serviceViewHolder = this.holder;
        // Taps made while the holder has no service are dropped rather than passed on as null.
        if (serviceViewHolder.service != null) {
            serviceViewHolder.adapter.listener.onItemClick(serviceViewHolder.service);
        }
    }

    public ServiceRowClickListener(final ServiceListAdapter.ServiceViewHolder holder) {
        this.holder = holder;
    }
}
