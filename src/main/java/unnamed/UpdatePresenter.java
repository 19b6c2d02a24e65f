package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * The drawer footer: the version line and the "new version" banner (titleLayout), shown when the
 * latest version code known from the server is above the installed one.
 */
public class UpdatePresenter {
    public final int accountId;
    public final MainActivity activity;
    public final Context context;
    public final int connectivity;
    public TextView versionText;
    public LinearLayout titleLayout;
    public int versionCode;
    public int step = 1; // ServerAddressClickListener's tap count: the tenth tap opens the chooser

    public UpdatePresenter(int accountId, MainActivity activity) {
        this.accountId = accountId;
        this.activity = activity;
        this.context = activity;
        this.connectivity = accountId;
    }

    public void setUpdateVisible(boolean visible) {
        if (titleLayout != null) {
            titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (versionText != null) {
            versionText.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /** Keeps the latest known version code and shows the banner if it is newer than this build. */
    public void saveLastVersionCode(int lastVersionCode) {
        versionCode = lastVersionCode;
        long installed;
        try {
            installed = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (Exception e) {
            installed = Long.MAX_VALUE;
        }
        setUpdateVisible(lastVersionCode > installed);
    }

    /** One row of the connection-type chooser. */
    public class ServerOption {
        public final String label;
        public boolean selected;

        public ServerOption(String label) {
            this.label = label;
        }
    }

    /**
     * The rows of the connection-type chooser; a tapped row reports its position to clickListener.
     * ServerAddressClickListener builds it.
     */
    public class ItemAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public final java.util.List<ServerOption> items;
        public final android.content.DialogInterface.OnClickListener clickListener;

        public ItemAdapter(java.util.List<ServerOption> items, android.content.DialogInterface.OnClickListener clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new ItemViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            ServerOption option = items.get(position);
            holder.textView.setText(option.label);
            holder.textView.setChecked(option.selected);
        }

        public class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public final android.widget.CheckedTextView textView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = (android.widget.CheckedTextView) itemView;
                itemView.setOnClickListener(new ViewHolderClickListener(this));
            }

            public ItemAdapter getOuter() {
                return ItemAdapter.this;
            }
        }
    }
}
