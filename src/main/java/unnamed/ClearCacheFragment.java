/*
 * Shows a screen listing five media folders under SmsApp.mediaPath with their on-disk sizes, all
 * selected at first, so the user can choose which to clear. onCreateView builds the action bar and
 * list, resolves the folder Files, sizes each with computeSize and hands the items to
 * CacheItemAdapter. updateSelectedSize adds up the selected items and writes that total into the
 * action button label. clearDirectory empties a folder recursively. The folder fields stay null
 * until onCreateView runs, and clearDirectory does nothing on null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClearCacheFragment extends BaseFragment {
    public static String TAG = ClearCacheFragment.class.getSimpleName();
    /**
     * Static, so every instance of this fragment shares one object.
     */
    public static volatile CallThread clearCacheTask = new CallThread("clearCacheTask");
    public File audioDir;
    public File fileDir;
    public File imageDir;
    public MainActivity activity;
    public CacheItemAdapter adapter;

    public ActivityCacheSettingBinding binding;
    /**
     * Refilled on each onCreateView in a fixed order: video, image, voice, audio, file.
     */
    public List<GalleryItem> items = new ArrayList<>();
    public File videoDir;
    public File voiceDir;

    // deletes everything below the folder except .nomedia files
    public final void clearDirectory(File file) {
        File[] listFiles;
        if (file != null) {
            try {
                // listFiles gives null for a path that is missing or not a directory, so nothing
                // is done then.
                if ((listFiles = file.listFiles()) != null) {
                    for (File file2 : listFiles) {
                        // The name is lower-cased first, so ".NoMedia" is kept too, at every
                        // depth.
                        if (!file2.getName().toLowerCase().equals(".nomedia")) {
                            if (file2.isFile()) {
                                file2.delete();
                            } else if (file2.isDirectory()) {
                                // Subfolders are only emptied, never removed, so the folder tree
                                // stays in place.
                                clearDirectory(file2);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the remaining entries of this folder only, because each
                // recursive call catches its own exceptions.
                Object marker = AppUtils.errorMarker;
            }
        }
    }

    /**
     * Sums file lengths recursively, for example a 100-byte file plus a subfolder holding a
     * 50-byte file gives 150. A null or missing path gives 0.
     */
    public final long computeSize(File f) {
        long size = 0;
        if (f == null) {
            return 0;
        }
        if (f.isDirectory()) {
            try {
                File[] listFiles = f.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        size += file.isDirectory() ? computeSize(file) : file.length();
                    }
                }
            } catch (Exception e) {
                // Swallowed, so the total counted before the failure is returned.
                Object marker = AppUtils.errorMarker;
            }
        } else if (f.isFile()) {
            size = 0 + f.length();
        }
        return size;
    }

    /**
     * Sums the stored sizes of the selected items, for example video 2048 selected and image 500
     * unselected gives 2048. With forUi the label shows the formatted size in parentheses, or no
     * suffix when the total is 0.
     */
    public final long updateSelectedSize(boolean forUi) {
        long size = 0;
        for (GalleryItem galleryItem : this.items) {
            if (galleryItem.selected) {
                size += galleryItem.size;
            }
        }
        if (forUi) {
            this.binding.actionButton.setText(LocaleHelper.formatString(R.string.clear_selected, size > 0 ? "(" + AppUtils.formatFileSize(size) + ")" : ""));
        }
        return size;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast requires the host to be a MainActivity; any other Activity throws
            // ClassCastException.
            this.activity = (MainActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_cache_setting, container, false);
        createActionBar(activity);

        actionBar.setTitle(LocaleHelper.getString(R.string.clear_cache));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is handled as the back item and pops this fragment off the back stack.
                if (id == -1) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        });

        // add the action bar on top of the container
        binding.containerLayout.addView(actionBar, 0, LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.containerLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));

        // connect the recyclerview to a linear layout manager
        binding.recyclerView.addItemDecoration(
                new DividerDecoration(activity, 1, AppUtils.getTintedDrawable(getContext(), R.drawable.line_divider, ThemeColors.getColor("listDivider"))));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        binding.cardView.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.actionButton.setBackgroundColor(ThemeColors.getColor("widgetActivate"));
        binding.actionButton.setTypeface(FontManager.getTypeface(4));

        // Folder paths must be set before the sizes below are computed and before the button can
        // clear them.
        videoDir = new File(SmsApp.mediaPath + File.separator + "Video");
        imageDir = new File(SmsApp.mediaPath + File.separator + "Image");
        voiceDir = new File(SmsApp.mediaPath + File.separator + "Voice");
        audioDir = new File(SmsApp.mediaPath + File.separator + "Audio");
        fileDir = new File(SmsApp.mediaPath + File.separator + "File");

        binding.actionButton.setOnClickListener(new ClearCacheClickListener(this));

        // add values to the recyclerview
        items.clear();
        // Sizes are computed at once on the thread that creates the view, so large folders delay
        // the screen. The true flag starts each item selected.
        items.add(new GalleryItem(LocaleHelper.getString(R.string.video), computeSize(videoDir), true));
        items.add(new GalleryItem(LocaleHelper.getString(R.string.image), computeSize(imageDir), true));
        items.add(new GalleryItem(LocaleHelper.getString(R.string.voice), computeSize(voiceDir), true));
        items.add(new GalleryItem(LocaleHelper.getString(R.string.audio), computeSize(audioDir), true));
        items.add(new GalleryItem(LocaleHelper.getString(R.string.file), computeSize(fileDir), true));

        adapter = new CacheItemAdapter(activity, items, new CacheItemToggleListener(this));
        binding.recyclerView.setAdapter(adapter);

        // Sets the first label with the total of all five folders, since every item starts
        // selected.
        updateSelectedSize(true);

        return binding.getRoot();
    }
}
