/*
 * Settings screen for automatic night mode. The first three rows pick the auto-night type and show
 * a check mark on the current one. The next rows show the sunrise time, the sunset time and the
 * city from ThemeColors as read-only values. A tap saves the new type to ThemeColors, reapplies it
 * and redraws the list.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.cells.TextSettingsCell;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;

import java.util.Locale;

/**
 * Automatic night mode screen: picks the auto-night type and shows the schedule and location it
 * uses.
 */
public class CallFragment extends BaseFragment {

    public static final String BACK_STACK_TAG = CallFragment.class.getSimpleName();

    /**
     * Row layout: each type row's position equals the type value it selects, so positions 0 to 2
     * map straight onto autoNightType. The sunrise, sunset and location rows follow at 3 to 5, and
     * rowCount covers all six.
     */
    public RecyclerListView listView;
    public final int[] typeRows = {0, 1, 2};
    public int sunriseRow = 3;
    public int sunsetRow = 4;
    public int locationRow = 5;
    public int rowCount = 6;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ThemeColors.getColor("defaultBackground"));

        createActionBar(getActivity());
        actionBar.setTitle(LocaleHelper.getString(2131820571));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the action bar's back item; it pops this fragment off the activity's
                // back stack.
                if (id == -1 && getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        root.addView(actionBar, LayoutHelper.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new RecyclerListView(getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(new RowsAdapter());
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only type rows react, and only when the choice differs. For example, tapping row
                // 2 while the type is 0 stores 2, saves the config, reapplies night mode and
                // redraws every row so the check mark moves. Rows 3 to 5 ignore taps.
                if (position < typeRows.length && ThemeColors.autoNightType != position) {
                    ThemeColors.autoNightType = position;
                    ThemeColors.saveConfig();
                    ThemeColors.updateAutoNight(true);
                    listView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Turns minutes since midnight into a zero-padded hour and minute; for example, 390 gives
     * "06:30". Locale.US keeps the digits ASCII.
     */
    public static String formatTime(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public class RowsAdapter extends RecyclerListView.SelectionAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextSettingsCell cell = new TextSettingsCell(parent.getContext());
            cell.setTextColor(ThemeColors.getColor("cardviewText"));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextSettingsCell cell = (TextSettingsCell) holder.itemView;
            if (position < typeRows.length) {
                // The names are listed in the type order, so names[position] labels the type that
                // the row selects.
                int[] names = {R.string.AutoNightAdaptive, R.string.AutoNightSystemDefault, R.string.AutoNightDark};
                // The check mark goes only on the row whose position equals the stored type; the
                // other type rows show an empty value.
                cell.setTextAndValue(LocaleHelper.getString(names[position]),
                        ThemeColors.autoNightType == position ? "\u2713" : "", true);
            } else if (position == sunriseRow) {
                cell.setTextAndValue(LocaleHelper.getString(R.string.OptionSunriseTime), formatTime(ThemeColors.autoNightSunriseTime), true);
            } else if (position == sunsetRow) {
                cell.setTextAndValue(LocaleHelper.getString(R.string.OptionSunsetTime), formatTime(ThemeColors.autoNightSunsetTime), true);
            } else if (position == locationRow) {
                cell.setTextAndValue(LocaleHelper.getString(R.string.Location), ThemeColors.autoNightCityName, false);
            }
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }
    }
}
