/*
 * Abstract data-binding holder for a chip-group layout. Of all the views passed to its
 * constructor, it keeps only the frame container, the list container and the divider as fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;
import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final View dividerView;

    /**
     * The chip group, RecyclerView, ScrollView and three text views are accepted but not assigned,
     * so they cannot be reached through this binding.
     */
    public ChipGroupBinding(Object obj, View view, int i, ChipGroup chipFlow, FrameLayout frameContainer, LinearLayout listContainer, RecyclerView listView, ScrollView scrollView, View dividerView, CustomTextView captionView, TextView infoView, CustomTextView footerView) {
        super(obj, view, i);
        this.frameContainer = frameContainer;
        this.listContainer = listContainer;
        this.dividerView = dividerView;
    }
}
