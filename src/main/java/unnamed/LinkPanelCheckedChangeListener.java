package unnamed;

import android.widget.CompoundButton;

public final class LinkPanelCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public LinkPanelCheckedChangeListener(LinkPanel.ToggleHolder toggleholder) {
        super();
        holder = toggleholder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        LinkPanel.ToggleHolder toggleholder = holder;
        toggleholder.getClass();
        // Reacts only when turned on. It reports onExpandChanged(false) for this position, then
        // unchecks the row's box if checked.
        if (flag) {
            // The callback must be a GroupSettingsFragment, or the cast throws.
            LinkPanel.Callback callback = toggleholder.panel.callback;
            int i = toggleholder.position;
            ((GroupSettingsFragment) callback).onExpandChanged(false, i);
            if (toggleholder.binding.firstRadio.isChecked()) {
                toggleholder.binding.firstRadio.setChecked(false);
            }
        }
    }

    public final LinkPanel.ToggleHolder holder;
}
