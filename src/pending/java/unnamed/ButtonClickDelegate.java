package unnamed;

import android.view.View;

/**
 * Routes a click on any view to the fragment's action button.
 */
public final class ButtonClickDelegate implements View.OnClickListener {
    public final ConfigFragment holder;

    public ButtonClickDelegate(ConfigFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // performClick also runs that button's own listener and click sound.
        holder.binding.actionButton.performClick();
    }
}
