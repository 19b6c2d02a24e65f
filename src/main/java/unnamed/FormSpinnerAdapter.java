/*
 * Backs a spinner for a select field of a bot form. It uses the stock ArrayAdapter rows for both
 * the closed view and the drop-down list, and sets the app's typeface on each row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter of a bot form select field; rows use the app font.
 */
public class FormSpinnerAdapter extends ArrayAdapter<String> {

    public FormSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is cast to TextView, so the resource passed to the constructor must inflate a
        // TextView; any other view throws ClassCastException.
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTypeface(FontManager.getTypeface(2));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows get the same typeface as the closed view, so the open list matches it.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTypeface(FontManager.getTypeface(2));
        return view;
    }
}
