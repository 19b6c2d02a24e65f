package unnamed;

import android.view.View;

/**
 * Routes a click on the lock-type card to its spinner.
 */
public final class ButtonClickDelegate implements View.OnClickListener {
    public final ConfigFragment holder;

    public ButtonClickDelegate(ConfigFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // performClick also runs the spinner's own handling and click sound.
        holder.binding.lockTypeSpinner.performClick();
    }
}
