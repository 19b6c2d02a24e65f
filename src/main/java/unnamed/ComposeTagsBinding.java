/*
 * Hand-written view binding: inflate turns the tags layout into views, the constructor finds the
 * input, counter, submit button, subtitle and chip group by id, and getRoot hands back the root
 * view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.pelbenix.messenger.R;

/**
 * Views of the chatroom tags screen (layout layout_compose_tags).
 */
public class ComposeTagsBinding {
    public final LinearLayout rootLayout;
    public final AutoCompleteTextView tagInput;
    public final TextView counterView;
    public final ImageView submitButton;
    public final TextView subtitleView;
    public final ChipGroup chipContainer;

    public ComposeTagsBinding(View root) {
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        rootLayout = (LinearLayout) root;
        // findViewById returns null for an id absent from the layout, so these fields can be null.
        tagInput = root.findViewById(R.id.tags_input);
        counterView = root.findViewById(R.id.tags_counter);
        submitButton = root.findViewById(R.id.tags_submit);
        subtitleView = root.findViewById(R.id.tags_subtitle);
        chipContainer = root.findViewById(R.id.tags_chips);
    }

    public static ComposeTagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns the parent rather than the
        // layout root, so the constructor would then cast and search the parent instead.
        return new ComposeTagsBinding(inflater.inflate(R.layout.layout_compose_tags, parent, attachToParent));
    }

    public View getRoot() {
        return rootLayout;
    }
}
