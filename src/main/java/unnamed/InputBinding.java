/*
 * Holds the views of one group link input row, each looked up once by id from a root view. inflate
 * builds the row from its layout and wraps it, and getRoot hands that row view back.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Views of the group link input row (layout group_link_input).
 */
public class InputBinding {
    public final View root;
    public final CustomEditText inputField;
    public final CustomTextView counterText;
    public final View dividerView;
    public final CustomTextView linkText;
    public final ImageView copyButton;
    public final ImageView shareButton;
    public final CustomTextView sendText;

    /**
     * Each view is found under the root with findViewById, so an id missing from the inflated
     * layout leaves that final field null for good.
     */
    public InputBinding(View root) {
        this.root = root;
        inputField = root.findViewById(R.id.link_input_field);
        counterText = root.findViewById(R.id.link_input_counter);
        dividerView = root.findViewById(R.id.link_input_divider);
        linkText = root.findViewById(R.id.link_input_link);
        copyButton = root.findViewById(R.id.link_input_copy);
        shareButton = root.findViewById(R.id.link_input_share);
        sendText = root.findViewById(R.id.link_input_send);
    }

    /**
     * attachToParent is passed straight to LayoutInflater, which returns the parent rather than
     * the row when it is true and a parent is given, so root would then be the parent view.
     */
    public static InputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InputBinding(inflater.inflate(R.layout.group_link_input, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
