package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelbenix.messenger.R;

/** The views of a row of DialogController: its check box and the panel shown below it. */
public class DialogRowBinding {
    public final View root;
    public final CheckBox checkBox;
    public final View panel;

    public DialogRowBinding(View root) {
        this.root = root;
        this.checkBox = root.findViewById(R.id.dialog_row_check);
        this.panel = root.findViewById(R.id.dialog_row_panel);
    }

    public static DialogRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new DialogRowBinding(inflater.inflate(R.layout.item_dialog_row, parent, false));
    }
}
