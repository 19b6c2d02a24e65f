package unnamed;

import android.view.View;

public class ToggleRowClickListener implements View.OnClickListener
{
    public final ToggleHolder holder;

    public ToggleRowClickListener(final ToggleHolder holder)
        { this.holder = holder; }

    /**
     * Sets the toggle view's enabled state from the current selection before flipping the switch,
     * then applies the new switch state and refreshes.
     */
    @Override
    public void onClick(View v)
    {
        this.holder.toggleView.setEnabled(this.holder.settings.isSelected());
        this.holder.switchControl.toggle();
        this.holder.applyState(this.holder.switchControl);
        this.holder.refreshUi();
    }
}
