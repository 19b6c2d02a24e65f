/*
 * A click on its view flips the form's checkbox, so the whole row acts as the toggle.
 */
package unnamed;

import android.view.View;

public final class ConferenceFormClickListener implements View.OnClickListener {
    public final ConferenceForm form;

    public ConferenceFormClickListener(ConferenceForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        form.checkBox.setChecked(!form.checkBox.isChecked());
    }
}
