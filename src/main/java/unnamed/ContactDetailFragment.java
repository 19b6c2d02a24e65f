/*
 * Builds its view in code rather than from a layout: a vertical LinearLayout holding a larger name
 * line above a phone line, both coloured from ThemeColors.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shows the contact passed under NAME and PHONE from the dial pad.
 */
public class ContactDetailFragment extends Fragment {
    public static final String TAG = "ContactDetailFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments both lines get null text and show empty, and a missing key has the
        // same result.
        Bundle args = getArguments();
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(AppUtils.dp(16), AppUtils.dp(16), AppUtils.dp(16), AppUtils.dp(16));
        layout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        // A clickable root consumes touches, so they do not reach views drawn beneath this
        // fragment.
        layout.setClickable(true);
        TextView name = new TextView(inflater.getContext());
        // Text sizes 20 and 16 are in sp, the default unit of TextView.setTextSize.
        name.setTextSize(20);
        name.setTextColor(ThemeColors.getColor("defaultTitle"));
        name.setText(args != null ? args.getString("NAME") : null);
        TextView phone = new TextView(inflater.getContext());
        phone.setTextSize(16);
        phone.setTextColor(ThemeColors.getColor("defaultTitle"));
        phone.setText(args != null ? args.getString("PHONE") : null);
        layout.addView(name);
        layout.addView(phone);
        return layout;
    }
}
