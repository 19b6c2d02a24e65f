/*
 * A RecyclerView adapter that shows each color in the list as a filled circle and marks the
 * selected color with a check icon. The check badge is given the theme's widgetActivate color once
 * per view holder. The circle is recolored on every bind. Each holder's root frame gets a
 * SelectableItemClickListener built from that holder.
 */
package unnamed;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter {
    public List<Integer> colors;
    public int selectedColor;

    /**
     * Builds the check badge background once at creation, since its color does not depend on
     * position.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Refers to the enclosing adapter, so code holding only the view holder can reach it.
         */
        public final ColorPickerAdapter adapter = ColorPickerAdapter.this;
        public ImageViewLayoutBinding binding;

        public ColorViewHolder(@NonNull ImageViewLayoutBinding binding2) {
            super(binding2.getRoot());
            this.binding = binding2;
            ImageView checkIcon = binding2.ivChecked;
            int color = ThemeColors.getColor("widgetActivate");
            ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            drawable.getPaint().setColor(color);
            checkIcon.setBackground(drawable);
            this.binding.rootFrame.setOnClickListener(new SelectableItemClickListener(this));
        }
    }

    public ColorPickerAdapter(int selectedColor2, List<Integer> colors2) {
        this.colors = colors2;
        this.selectedColor = selectedColor2;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        ImageView colorView = viewHolder.binding.ivCircle;
        int color = this.colors.get(position).intValue();
        // A new drawable is made on each bind, so recycled holders never share one paint.
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        colorView.setBackground(drawable);
        // indexOf returns the first match. If the selected color appears twice, only the earlier
        // position is checked. Example: for colors red, blue, red with red selected, only position
        // 0 shows the check. A color missing from the list gives -1, so no item is checked.
        viewHolder.binding.ivChecked.setVisibility(this.colors.indexOf(Integer.valueOf(this.selectedColor)) == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated binding must be an ImageViewLayoutBinding, or the cast fails.
        return new ColorViewHolder((ImageViewLayoutBinding) StringHelpers.inflateBinding(parent, 2131558472, parent, false));
    }
}
