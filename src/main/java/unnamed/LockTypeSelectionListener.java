/*
 * Records the chosen lock type in the config fragment and shows only the matching setup card: the
 * PIN card for position 0, the pattern card for position 1, and neither card for any other
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class LockTypeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ConfigFragment fragment;

    public LockTypeSelectionListener(ConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.lockType = position;
        fragment.binding.pinCard.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        fragment.binding.patternCard.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
