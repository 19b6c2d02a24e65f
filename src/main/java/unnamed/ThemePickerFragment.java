/*
 * Shows the installed themes as a horizontal row of tinted hexagon swatches. A header names and
 * previews the highlighted theme, and buttons apply, create, edit, remove or share themes.
 * onCreateView styles the screen from ThemeColors, then builds colors by scanning each theme file
 * for its primaryColor line, with one swatch color per entry of ThemeColors.themes in the same
 * order. selectTheme and the adapter's moveSelection move the highlight, and
 * updateButtonVisibility picks which actions fit the highlighted theme. onAttach must run before
 * onCreateView, because activity is used there to load drawables and strings.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Objects;

public class ThemePickerFragment extends BaseFragment {
    public static final String TAG = ThemePickerFragment.class.getSimpleName();
    public MainActivity activity;
    public ThemePickerBinding binding;
    public ArrayList<Integer> colors;

    /**
     * Set in onCreateView to the index of the theme in use; updateButtonVisibility compares
     * against it.
     */
    public int selectedPosition;

    /**
     * Index of the theme previewed in the header; it starts equal to selectedPosition and follows
     * each selectTheme call.
     */
    public int initialPosition;

    public boolean firstLayout = true;

    /**
     * Drops a trailing .gtheme extension, so "Dark.gtheme" becomes "Dark", and tints the preview
     * with the swatch color at index; index must be valid in colors.
     */
    public final void showHeader(String name, int index) {
        if (name.endsWith(".gtheme")) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        binding.nameView.setText(name);
        binding.ivThemePreviewMaster.setColorFilter(
                new PorterDuffColorFilter(
                        colors.get(index),
                        PorterDuff.Mode.SRC_IN
                )
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity host is taken, and it must be a MainActivity or the cast throws
        // ClassCastException; for any other context, activity stays unset.
        if (context instanceof Activity){
            activity = (MainActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_manage_themes, container, false);

        // FontManager typeface 2 is applied to the title, header texts and button labels.
        binding.titleView.setTypeface(FontManager.getTypeface(2));
        binding.tvBtnApplyTheme.setTypeface(FontManager.getTypeface(2));
        binding.tvSelectTheme.setTypeface(FontManager.getTypeface(2));
        binding.nameView.setTypeface(FontManager.getTypeface(2));
        binding.descriptionView.setTypeface(FontManager.getTypeface(2));
        binding.tvEdit.setTypeface(FontManager.getTypeface(2));
        binding.tvRemove.setTypeface(FontManager.getTypeface(2));
        binding.tvShare.setTypeface(FontManager.getTypeface(2));

        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));

        binding.toolbarLayout.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.titleView.setTextColor(ThemeColors.getColor("toolbarTitle"));
        binding.backIcon.setColorFilter(new
                PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"),
                PorterDuff.Mode.SRC_IN));

        Drawable btnBackgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.button_background);

        // mutate() gives this drawable its own state, so the widgetActivate tint does not spread
        // to other uses of button_background; requireNonNull fails at once if the resource can't
        // be loaded.
        Drawable btnDrawable = Objects.requireNonNull(btnBackgroundDrawable).mutate();
        btnDrawable.setColorFilter(new
                PorterDuffColorFilter(ThemeColors.getColor("widgetActivate"),
                PorterDuff.Mode.SRC_IN));
        binding.applyButton.setBackground(btnDrawable);

        binding.nameView.setTextColor(ThemeColors.getColor("defaultSubTitle"));
        binding.tvSelectTheme.setTextColor(ThemeColors.getColor("defaultSubTitle"));

        binding.titleView.setText(activity.getString(R.string.theme_picker));
        binding.backIcon.setOnClickListener(new BackStackClickListener(this));

        binding.colorList.setHasFixedSize(true);
        binding.colorList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.colorList.setItemAnimator(new DefaultItemAnimator());

        // Swatch taps go through RecyclerItemClickListener with a ThemeItemClickListener for this
        // fragment; each holder also sets its own click listener in ColorViewHolder.
        binding.colorList.addOnItemTouchListener(new RecyclerItemClickListener(activity, binding.colorList, new ThemeItemClickListener(this)));

        binding.btnCreateNewTheme.setOnClickListener(new ThemeClickListener(this));
        binding.applyButton.setOnClickListener(new ApplyClickListener(this));
        binding.btnRemoveTheme.setOnClickListener(new ShowDialogClickListener(this));
        binding.editButton.setOnClickListener(new ThemeEditorOpenListener(this));
        binding.shareButton.setOnClickListener(new ThemeShareClickListener(this));

        colors = new ArrayList<>();
        // Both positions start at the current theme's index; if the current theme is not in
        // ThemeColors.themes, indexOf gives -1 and the themes.get call below throws.
        selectedPosition = initialPosition = ThemeColors.themes.indexOf(ThemeColors.getCurrentTheme());

        // Fills colors in the same order as ThemeColors.themes, one entry per theme, so a single
        // list position addresses both.
        for (int index = 0; index < ThemeColors.themes.size(); index++) {
            int color = 0;
            boolean exist = false;
            ThemeColors.ThemeItem theme = ThemeColors.themes.get(index);
            int read;
            int i;
            int iter = 0;
            int position = 0;
            // Reads the file in 1024-byte chunks; position tracks the file offset just past the
            // last complete line handled, and iter counts newline-ended lines seen, capped at 500.
            byte[] buffer = new byte[1024];
            String line;
            // Asset themes are read through the File returned by ensureAssetFile; a theme with
            // neither a path nor an asset name gets the default color below.
            if (theme.path != null || theme.assetName != null) {
                FileInputStream in = null;
                try {
                    File file = theme.assetName != null ? ThemeColors.ensureAssetFile(theme.assetName) : new File(theme.path);
                    in = new FileInputStream(file);
                    // scan the theme file for its primaryColor entry, re-reading from the end of the last consumed line
                    while ((read = in.read(buffer)) != -1) {
                        int previousPosition = position;
                        int length = 0;
                        // Only bytes ending in a newline form a line, and a trailing partial line
                        // is re-read after the seek below. For "a=1\nprimaryColor=#FF0000\n", the
                        // first line has size 4 and moves position to 4, then the second line
                        // matches.
                        for (i = 0; i < read; i++) {
                            if (buffer[i] == '\n') {
                                iter++;
                                int size = (i - length) + 1;
                                line = new String(buffer, length, size - 1, "UTF-8");
                                // A line starting with WPS ends the scan: position is not moved
                                // past it, so the next read starts on it again and the unchanged
                                // position stops the outer loop.
                                if (line.startsWith("WPS")) {
                                    break;
                                }
                                int index2 = line.indexOf('=');
                                // Lines without '=' or with a key other than primaryColor are
                                // skipped by moving length (offset in the buffer) and position
                                // (offset in the file) past the line and its newline.
                                if (index2 == -1 || !line.substring(0, index2).equals("primaryColor")) {
                                    length += size;
                                    position += size;
                                } else {
                                    line = line.substring(index2 + 1);
                                    // Values beginning with '#' try Color.parseColor first and
                                    // fall back to ColorParser if it throws; any other value goes
                                    // straight to ColorParser.
                                    if (line.length() <= 0 || line.charAt(0) != '#') {
                                        color = ColorParser.parseColor(line);
                                    } else {
                                        try {
                                            color = Color.parseColor(line);
                                        } catch (Exception e) {
                                            color = ColorParser.parseColor(line);
                                        }
                                    }
                                    exist = true;
                                    break;
                                }
                            }
                        }
                        // Stops when a chunk yielded no skipped line, such as a line longer than
                        // 1024 bytes, a last line without a newline, a WPS line or the match
                        // itself, or after 500 lines; otherwise it seeks back so the next read
                        // begins at the unconsumed bytes.
                        if (previousPosition == position || iter >= 500) {
                            break;
                        }
                        in.getChannel().position(position);
                        if (exist) {
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // Any error while opening or reading, such as a missing file, leaves exist
                    // false, so the theme gets the default color.
                    e.printStackTrace();
                } finally {
                    // The stream is closed on every path, and a failing close is only logged.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e22) {
                            e22.printStackTrace();
                        }
                    }
                }
            }

            // fall back to the default primary color
            if (!exist) {
                color = ThemeColors.getDefaultColor("primaryColor");
            }
            colors.add(color);
        }

        // selectedPosition and initialPosition are equal here, so the header shows the theme in
        // use.
        showHeader(ThemeColors.themes.get(selectedPosition).name, initialPosition);
        // The adapter keeps its own initialPosition, fixed here, for the check mark, while its
        // currentPosition follows the highlight.
        ColorAdapter adapter = new ColorAdapter(binding.colorList, initialPosition);
        binding.colorList.setAdapter(adapter);
        binding.colorList.scrollToPosition(initialPosition);
        updateButtonVisibility(initialPosition);
        return binding.getRoot();
    }

    /**
     * Ignores positions outside colors; otherwise it redraws the old and new highlighted items,
     * moves the adapter's highlight and refreshes the header and buttons.
     */
    public final void selectTheme(int position) {
        if (position < 0 || position >= colors.size()) {
            return;
        }
        ColorAdapter adapter = (ColorAdapter) binding.colorList.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(adapter.currentPosition);
            adapter.currentPosition = position;
            adapter.notifyItemChanged(position);
        }
        // Only the fragment's initialPosition changes; the adapter's check mark and
        // selectedPosition still point at the theme in use.
        initialPosition = position;
        showHeader(ThemeColors.themes.get(position).name, position);
        updateButtonVisibility(position);
    }

    /**
     * Only themes with a file path can be shared, edited or removed. The theme in use
     * (selectedPosition) may be edited but not removed, and any other such theme may be removed
     * but not edited; themes without a path hide all three buttons.
     */
    public final void updateButtonVisibility(int position) {
        ThemeColors.ThemeItem theme = ThemeColors.themes.get(position);
        if (theme.path != null) {
            binding.shareButton.setVisibility(View.VISIBLE);
            
            if (position == selectedPosition) {
                binding.editButton.setVisibility(View.VISIBLE);
                binding.btnRemoveTheme.setVisibility(View.GONE);
            } else {
                binding.editButton.setVisibility(View.GONE);
                binding.btnRemoveTheme.setVisibility(View.VISIBLE);
            }
        } else {
            binding.shareButton.setVisibility(View.GONE);
            binding.editButton.setVisibility(View.GONE);
            binding.btnRemoveTheme.setVisibility(View.GONE);

        }
    }

    /**
     * Adapter over colors that draws each entry as a swatch; currentPosition is the highlighted
     * item and initialPosition the checked one.
     */
    public class ColorAdapter extends RecyclerView.Adapter {
        public int currentPosition;
        public RecyclerView listView;
        public int initialPosition;

        public ColorAdapter(RecyclerView recyclerView, int position) {

            initialPosition = position;
            currentPosition = position;
            listView = recyclerView;
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Key events on the list go to KeyNavListener together with this adapter.
            recyclerView.setOnKeyListener(new KeyNavListener(this, recyclerView));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageViewLayoutBinding binding = (ImageViewLayoutBinding) StringHelpers.inflateBinding(parent, R.layout.item_theme_color, parent, false);
            return new ColorViewHolder(binding);
        }

        /**
         * Moves the highlight by offset and scrolls to it. From 2 with offset -1 it moves to 1 and
         * returns true, while a target outside 0..getItemCount()-1 changes nothing and returns
         * false.
         */
        public final boolean moveSelection(RecyclerView.LayoutManager layoutManager, int offset) {
            int newIndex = currentPosition + offset;
            if (newIndex >= 0 && newIndex < getItemCount()) {
                notifyItemChanged(currentPosition);
                currentPosition = newIndex;
                notifyItemChanged(currentPosition);
                layoutManager.scrollToPosition(currentPosition);

                return true;
            }
            return false;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            int color = colors.get(position);
            Drawable colorBackgroundDrawable = ContextCompat.getDrawable(activity, R.drawable.background_hexagon);

            // Each item mutates its own copy of background_hexagon, so tinting one swatch does not
            // recolor the others.
            Drawable colorDrawable = Objects.requireNonNull(colorBackgroundDrawable).mutate();
            colorDrawable.setColorFilter(new
                    PorterDuffColorFilter(color,
                    PorterDuff.Mode.SRC_IN));

            colorViewHolder.binding.ivCircle.setBackground(colorDrawable);

            // ivSelected marks the highlighted item and ivChecked the theme in use when the list
            // was built; INVISIBLE keeps the item's layout size unchanged.
            colorViewHolder.binding.ivSelected.setVisibility(currentPosition == position ? View.VISIBLE : View.INVISIBLE);
            colorViewHolder.binding.ivChecked.setVisibility(initialPosition == position ? View.VISIBLE : View.INVISIBLE);
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public ImageViewLayoutBinding binding;

            /**
             * Gives listeners that hold a view holder access to the enclosing fragment.
             */
            public ThemePickerFragment fragment() {
                return ThemePickerFragment.this;
            }

            public ColorViewHolder(ImageViewLayoutBinding b) {
                super(b.getRoot());
                binding = b;

                // Clicks on the item frame go to ItemClickListener with this holder.
                b.rootFrame.setOnClickListener(new ItemClickListener(this));
            }
        }
    }
}
