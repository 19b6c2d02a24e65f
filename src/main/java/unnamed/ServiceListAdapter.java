package unnamed;

import com.pelbenix.messenger.model.ServiceModel;

/**
 * A list of services whose rows hand a tap to its listener (ServiceRowClickListener on a row's action).
 */
public class ServiceListAdapter {
    public interface Listener {
        void onItemClick(ServiceModel service);
    }

    public final Listener listener;

    public ServiceListAdapter(Listener listener) {
        this.listener = listener;
    }

    /** A row: its adapter, and the service it shows (null until bound). */
    public static class ServiceViewHolder {
        public final ServiceListAdapter adapter;
        public ServiceModel service;

        public ServiceViewHolder(ServiceListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
