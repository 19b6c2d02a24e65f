/*
 * Supplies the rows of a navigation drawer list. Position 0 is a header entry, followed by the
 * menu items from AppConfig's drawerItems. View type 1 gets a row built in code with an icon and a
 * label, and every other type reuses the single header view passed in. Binding fills in each row
 * and greys out five specific items whenever AccountSettings reports an enabled account.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;

import java.util.ArrayList;

public class DrawerMenuAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    public int accountIndex;
    /**
     * Header entry first, then the configured items; each entry's viewType picks its holder.
     */
    public final ArrayList<MenuItem> items = new ArrayList<>();
    /**
     * A single view instance serves every non-row holder, so the list can show only one header.
     */
    public View headerView;

    /**
     * Bare holder for the header view, also the base class of the menu row holder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View view) {
            super(view);
        }
    }


    public class MenuItemViewHolder extends HeaderViewHolder {

        public final DrawerMenuAdapter adapter = DrawerMenuAdapter.this;

        public ImageView icon;

        public TextView text;

        public MenuItemViewHolder(@NonNull LinearLayout linearLayout) {
            super(linearLayout);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Each row spans the list width and is 46 dp tall; the icon is 28 dp square with 16 dp
            // on each side.
            linearLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp(46.0f)));
            linearLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // The row, its icon and its text take the same horizontal scale, so a negative factor
            // reverses the row's order while each child is flipped back to read normally.
            linearLayout.setScaleX(LocaleHelper.getInstance().directionScale);
            this.icon = new ImageView(activity);
            this.icon.setScaleX(LocaleHelper.getInstance().directionScale);
            this.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            linearLayout.addView(this.icon, LayoutHelper.createMarginParams(28, 28, 16.0f, 0.0f, 16.0f, 0.0f));
            this.text = new TextView(activity);
            this.text.setTextColor(ThemeColors.getColor("listTitle"));
            this.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            this.text.setTypeface(FontManager.getTypeface(2));
            if (LocaleHelper.getInstance().isRtl) {
                this.text.setGravity(Gravity.LEFT);
            } else {
                this.text.setGravity(Gravity.RIGHT);
            }
            this.text.setScaleX(LocaleHelper.getInstance().directionScale);
            linearLayout.addView(this.text, LayoutHelper.createSizeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.icon.setColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            // This defaultTitle color replaces the listTitle color set earlier, so it is the one
            // shown.
            this.text.setTextColor(ThemeColors.getColor("defaultTitle"));
            linearLayout.setOnClickListener(new DrawerItemClickListener(this));
        }
    }

    public DrawerMenuAdapter(int accountIndex, MainActivity mainActivity, View headerView) {
        this.activity = mainActivity;
        this.accountIndex = accountIndex;
        items.clear();
        this.headerView = headerView;
        // Index 0 is reserved for the header entry, ahead of the configured items.
        items.add(0, new MenuItem(2));
        items.addAll(AppConfig.getInstance().drawerItems);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        return items.get(i).viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // Only menu rows are bound; the header view is shown as supplied.
            if (viewHolder.getItemViewType() == 1) {
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) viewHolder;
                menuItemViewHolder.icon.setImageResource(items.get(i).imageId);
                menuItemViewHolder.text.setText(LocaleHelper.getString(items.get(i).stringId));
                int itemId = items.get(i).id;
                AccountSettings.getInstance(accountIndex);
                // The listed item ids are disabled and drawn at half opacity whenever any account
                // is enabled. Every other case resets to enabled and full opacity, because
                // recycled holders keep the state of their previous item.
                if (AccountSettings.hasAnyEnabledAccount()
                        && (itemId == 2131363005 || itemId == 2131362341 || itemId == 2131362338 || itemId == 2131362347 || itemId == 2131362343)) {
                    menuItemViewHolder.icon.setEnabled(false);
                    menuItemViewHolder.text.setEnabled(false);
                    menuItemViewHolder.icon.setAlpha(0.5f);
                    menuItemViewHolder.text.setAlpha(0.5f);
                } else {
                    menuItemViewHolder.icon.setEnabled(true);
                    menuItemViewHolder.text.setEnabled(true);
                    menuItemViewHolder.icon.setAlpha(1.0f);
                    menuItemViewHolder.text.setAlpha(1.0f);
                }
            }
        } catch (Exception e) {
            // A failed bind is printed, and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 1 builds a new code-made row; any other type wraps the shared header view.
        if (i == 1) {
            MainActivity mainActivity = activity;
            return new MenuItemViewHolder(new LinearLayout(mainActivity));
        }
        return new HeaderViewHolder(headerView);
    }
}
