/*
 * Item click listener that stores the tapped position in the wallet activity and, when that
 * position lies within its SKU list, also stores the matching product id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelbenix.messenger.activity.WalletActivity;

public final class WalletItemClickListener implements AdapterView.OnItemClickListener {
    public final WalletActivity activity;

    public WalletItemClickListener(final WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, View view, int index, long n) {
        this.activity.selectedIndex = index;
        WalletActivity activity = this.activity;
        // A position past the end of the list still updates selectedIndex but keeps the previous
        // selectedProductId.
        if (activity.skuList.size() > 0 && index < activity.skuList.size()) {
            activity.selectedProductId = activity.skuList.get(index);
        }
    }
}
