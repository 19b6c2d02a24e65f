/*
 * Click listener that hides the ChatInputController and then, when it has a listener, reports a
 * change to false through CheckedChangeHandler.
 */
package unnamed;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.owner.hide();
        if (this.owner.listener != null) {
            ((CheckedChangeHandler) this.owner.listener).onChanged(false);
        }
    }

    public final ChatInputController owner;

    public SettingsClickListener(ChatInputController owner) {
        this.owner = owner;
    }
}
