/*
 * Lets the user choose the chat wallpaper from a gallery image, a camera photo, a bitmap saved in
 * the app's files directory, one of ten predefined preview slots, or the theme colour. The pending
 * choice lives in wallpaperPath and wallpaperType, which begin as the stored wallpaper and are
 * changed by setGalleryWallpaper, applyDefaultWallpaper and resetWallpaper. The choice is written
 * to WallpaperManager only when the action bar's submit item (id 1) is clicked. onAttach must run
 * before onCreateView, since the action bar setup uses activity, and onCreateView must run before
 * the other methods, which use binding and imageHeight. While attached, the fragment is registered
 * with SmsApp.getImageLoader(), and a WallpapersDownloadedEvent rebuilds the views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.R;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Configure wallpaper image
 */
public class WallpaperFragment extends BaseFragment {
    public static final String TAG = WallpaperFragment.class.getSimpleName();

    /**
     * Null until onCreateView inflates the layout, so every method that touches views needs
     * onCreateView to have run first.
     */
    public ViewerLayoutBinding binding;
    /**
     * Set in onAttach only when the context is an Activity; the cast throws ClassCastException if
     * that Activity is not a MainActivity.
     */
    public MainActivity activity;

    /**
     * Field initialisers run when the fragment is constructed, so both fields start from whatever
     * wallpaper is stored at that moment.
     */
    public String wallpaperPath = WallpaperManager.Companion.getInstance().getWallpaperPath();
    /**
     * The stored type comes from the "WALLPAPER_TYPE" preference, falling back to the default
     * wallpaper's type.
     */
    public String wallpaperType = PrefsManager.getInstance().getString("WALLPAPER_TYPE",
            WallpaperManager.Companion.getInstance().createDefaultWallpaper().getType());
    /**
     * True after setColorWallpaper and false after a gallery or predefined choice; the submit
     * check in onCreateView reads it.
     */
    public boolean isColorBackground = false;
    /**
     * Computed in onCreateView and used as one dimension when the full background image is loaded.
     */
    public int imageHeight;

    /**
     * Passed to AppUtils.handleCapturedPhoto and setGalleryWallpaper when result code 102 arrives.
     */
    public String lastPicturePath;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public WallpaperFragment() {
    }

    /**
     * Check appearance settings to know is custom wallpaper allowed or not
     * @return true if custom wallpaper is allowed for now, else return false
     */
    public final boolean isCustomWallpaperAllowed(){
        // Both conditions must hold: the theme brings a wallpaper colour and the user has not
        // overridden it with a wallpaper of their own.
        return ThemeColors.hasChatWallpaper() &&
                !AccountSettings.globalSettings.isOverrideThemeWallpaper();
    }

    /**
     * Configure wallpaper image from gallery
     * @param path gallery image path
     */
    public final void setGalleryWallpaper(String path) {
        // Path and type are set before the file check; if the file is missing, resetWallpaper
        // replaces them with the default wallpaper's link and type.
        isColorBackground = false;
        binding.labelView.setVisibility(View.GONE);
        wallpaperType = "typeGalleryWallpaper";
        wallpaperPath = path;

        File file = new File(path);

        if (file.exists()) {
            loadBackgroundImage(path);

            binding.iconView.setVisibility(View.VISIBLE);
            // A centre-cropped 80dp square thumbnail of the chosen file is shown in iconView next
            // to the full background.
            ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(binding.iconView,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
            builder.request.builder.load(file);
            builder.centerCrop();
            builder.setSize(AppUtils.dp(80.0F), AppUtils.dp(80.0F));
            ImageLoader.load(builder.build());
        } else {
            // A missing file drops back to the default wallpaper and hides the thumbnail.
            resetWallpaper();
            binding.iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Change wallpaper color
     * @param color target background color
     */
    public final void setColorWallpaper(int color){
        // Only the flag and the two view backgrounds change; wallpaperPath and wallpaperType keep
        // their previous values.
        isColorBackground = true;
        binding.labelView.setVisibility(View.VISIBLE);
        binding.labelView.setBackgroundColor(color);
        binding.photoView.setBackgroundColor(color);

    }

    /**
     * Load wallpaper preview to show to user
     * @param imageView container
     * @param path wallpaper path
     */
    public final void loadPreview(CustomImageView imageView, String path){
        // A null or empty path loads nothing, so the view keeps whatever it showed before.
        if(TextUtils.isEmpty(path)) return;

        File file = new File(path);

        // A path to a file that no longer exists is skipped without any error.
        if (file.exists()) {
            ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(imageView,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
            builder.request.builder.load(file);
            builder.centerCrop();
            builder.setSize(AppUtils.dp(80.0F), AppUtils.dp(80.0F));
            ImageLoader.load(builder.build());
        }
    }

    /**
     * Update wallpaper preview UI
     */
    public final void updateWallpaperViews() {

        WallpaperManager.Companion wallpaperManager = WallpaperManager.Companion;
        try{
            // The spinner shows only while the network is up and the wallpaper assets are not yet
            // downloaded.
            if(AppUtils.isNetworkAvailable() &&
                    !AssetUtils.getInstance().isWallpapersDownloaded()){
                binding.spinner.setVisibility(View.VISIBLE);
            }
            else{
                binding.spinner.setVisibility(View.GONE);
            }

            //hide color and clear button
            binding.labelView.setVisibility(View.GONE);
            binding.iconView.setVisibility(View.GONE);

            // Branch order matters. The Dark theme always shows the stored path as a gallery
            // wallpaper, which also sets wallpaperType to "typeGalleryWallpaper". Otherwise the
            // theme colour is used when allowed, and the first preview slot is hidden. Otherwise
            // the stored wallpaper is reloaded as the background.
            if(ThemeColors.getCurrentTheme().name.equalsIgnoreCase("Dark")){
                setGalleryWallpaper(wallpaperManager.getInstance().getWallpaperPath());
            } else if(isCustomWallpaperAllowed()){
                setColorWallpaper(ThemeColors.getChatWallpaperColor());
                binding.previewView.setVisibility(View.GONE);
            } else{
                if(wallpaperType.equalsIgnoreCase("typeGalleryWallpaper")){
                    setGalleryWallpaper(wallpaperManager.getInstance().getWallpaperPath());
                }
                loadBackgroundImage(wallpaperManager.getInstance().getWallpaperPath());
            }


            //set click listeners
            binding.labelView.setOnClickListener(new ThemeColorClickListener(this));
            // Each listener is constructed with this fragment; the twelve views each get their own
            // listener class.
            binding.iconView.setOnClickListener(new SelectCurrentClickListener(this));
            binding.previewView.setOnClickListener(new ClickDelegate(this));
            binding.closeView.setOnClickListener(new ShowPanelClickListener(this));
            binding.playView.setOnClickListener(new WallpaperSlot3ClickListener(this));
            binding.muteView.setOnClickListener(new WallpaperSlot4ClickListener(this));
            binding.menuView.setOnClickListener(new WallpaperSlot5ClickListener(this));
            binding.shareView.setOnClickListener(new WallpaperSlot6ClickListener(this));
            binding.moreView.setOnClickListener(new ControllerClickListener(this));
            binding.coverView.setOnClickListener(new ModeClickListener(this));
            binding.badgeView.setOnClickListener(new WallpaperSlot9ClickListener(this));
            binding.thumbView.setOnClickListener(new SetModeClickListener(this));

            //show preview
            loadPreview(binding.previewView,
                    wallpaperManager.getInstance().getWallpaperAt(0));
            loadPreview(binding.closeView,
                    wallpaperManager.getInstance().getWallpaperAt(1));
            loadPreview(binding.playView,
                    wallpaperManager.getInstance().getWallpaperAt(2));
            loadPreview(binding.muteView,
                    wallpaperManager.getInstance().getWallpaperAt(3));
            loadPreview(binding.menuView,
                    wallpaperManager.getInstance().getWallpaperAt(4));
            loadPreview(binding.shareView,
                    wallpaperManager.getInstance().getWallpaperAt(5));
            loadPreview(binding.moreView,
                    wallpaperManager.getInstance().getWallpaperAt(6));
            loadPreview(binding.coverView,
                    wallpaperManager.getInstance().getWallpaperAt(7));
            loadPreview(binding.badgeView,
                    wallpaperManager.getInstance().getWallpaperAt(8));
            loadPreview(binding.thumbView,
                    wallpaperManager.getInstance().getWallpaperAt(9));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Load main wallpaper
     * @param path wallpaper path
     */
    public final void loadBackgroundImage(String path){
        // Follows the same empty and missing-file rules as loadPreview, but fills photoView sized
        // by imageHeight and the display width.
        if(TextUtils.isEmpty(path)) return;

        File file = new File(path);

        if (file.exists()) {

            ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(binding.photoView,
                    StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
            builder.request.builder.load(file);
            builder.centerCrop();
            builder.setSize(imageHeight, AppUtils.displaySize.x);
            ImageLoader.load(builder.build());
        }
    }

    /**
     * Configure selected predefined wallpaper
     * @param position specified position of preview
     */
    public final void applyDefaultWallpaper(int position){
        // The flag is cleared before the path check, so even a failed choice leaves colour mode
        // off.
        isColorBackground = false;
        String p = WallpaperManager.Companion.getInstance().getWallpaperAt(position);
        File file = new File(p);

        // An empty path or a missing file falls back to the default wallpaper and leaves the
        // chosen slot unapplied.
        if (TextUtils.isEmpty(p) || !file.exists()){
            resetWallpaper();
            return;
        }

        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(binding.photoView,
                StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);
        builder.request.builder.load(file);
        builder.centerCrop();
        builder.setSize(imageHeight, AppUtils.displaySize.x);
        ImageLoader.load(builder.build());

        // Path and type are updated only after the load request is issued for an existing file.
        wallpaperPath = WallpaperManager.Companion.getInstance().getWallpaperAt(position);
        wallpaperType = "typeDefaultWallpaper";
    }

    public void goBack(){
        // While child fragments are stacked, back is passed to the BackStackFragment in the
        // content container; otherwise this fragment itself is popped from the activity's stack.
        if(getChildFragmentManager().getBackStackEntryCount() > 0){
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content);
            if(fragment instanceof BackStackFragment){
                ((BackStackFragment)fragment).actionBarLayout.onBackPressed();
            }
        }
        else{
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Reset wallpaper path to default path
     */
    public final void resetWallpaper(){

        // saveWallpaperPrefs runs first; then a default wallpaper is created twice, once for its
        // link and once for its type.
        WallpaperManager.Companion.getInstance().saveWallpaperPrefs();
        wallpaperPath = WallpaperManager.Companion.getInstance().createDefaultWallpaper().getLink();
        wallpaperType = WallpaperManager.Companion.getInstance().createDefaultWallpaper().getType();

        loadBackgroundImage(wallpaperPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Request 101 carries a media list, 102 a camera
        // photo at lastPicturePath, and 103 a bitmap file name under the app's files directory.
        if (resultCode == Activity.RESULT_OK){
            try {
                if (requestCode == 101) {
                    List<MediaManager.MediaEntry> mediaList =
                            (List<MediaManager.MediaEntry>) data.getSerializableExtra("MEDIA");

                    // Only the first picked entry is used; an empty list throws, and the catch
                    // below handles it.
                    MediaManager.MediaEntry item = mediaList.get(0);
                    setGalleryWallpaper(item.path);


                } else if (requestCode == 102) {
                    AppUtils.handleCapturedPhoto(lastPicturePath);
                    setGalleryWallpaper(lastPicturePath);

                } else if (requestCode == 103) {
                    String bitmapName = data.getStringExtra("bitmap");
                    setGalleryWallpaper(activity.getFilesDir() + File.separator + bitmapName);
                }
            } catch (Exception e){
                Object fallback = AppUtils.fallback;
                // Null data, an empty list or a failed cast ends here with only a printed stack
                // trace.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof Activity){
            activity = (MainActivity)context;
        }

        // The check keeps a repeated attach from registering this fragment a second time.
        if(!SmsApp.getImageLoader().isRegistered(this)){
            SmsApp.getImageLoader().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558431, container, false);

        // Example: with a display height of 2000 pixels, a 168-pixel action bar and dp(80) giving
        // 240, imageHeight is 1592.
        imageHeight = AppUtils.displaySize.y - ActionBar.getCurrentActionBarHeight() - AppUtils.dp(80.0F);

        createActionBar(activity);
        actionBar.setTitle(activity.getString(2131820974));
        // The menu holds one item with id 1, which the click handler treats as submit.
        actionBar.createMenu().addItem(1, 2131231435);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                WallpaperManager.Companion wallpaperManager = WallpaperManager.Companion;
                switch (id) {
                    // Id -1 is the back arrow, handled the same way as goBack elsewhere.
                    case -1: {
                        goBack();
                        break;
                    }
                    //submit changes
                    case 1: {

                        // Nothing is saved only when custom wallpaper is not in effect without a
                        // colour and the path equals the stored one. For example, with custom
                        // wallpaper allowed and isColorBackground false, the choice is saved even
                        // if the path is unchanged.
                        if(!((isCustomWallpaperAllowed() && !isColorBackground)) &&
                                wallpaperPath.equalsIgnoreCase(wallpaperManager.getInstance().getWallpaperPath())){
                            //no change
                        } else{
                            AccountSettings.setGlobalFlag(true);
                            AppUtils.showToast(2131820988);

                            // Under the Dark theme the choice is also kept in the
                            // "PREVIOUS_WALLPAPER_PATH" and "PREVIOUS_WALLPAPER_TYPE" preferences
                            // before setWallpaper stores it.
                            if(ThemeColors.getCurrentTheme().name.equalsIgnoreCase("Dark")){
                                wallpaperManager.getInstance();
                                PrefsManager.getInstance().putString("PREVIOUS_WALLPAPER_PATH", wallpaperPath);
                                PrefsManager.getInstance().putString("PREVIOUS_WALLPAPER_TYPE", wallpaperType);
                            }

                            wallpaperManager.getInstance()
                                    .setWallpaper(wallpaperPath, wallpaperType);
                        }

                        // The screen closes whether or not anything was saved.
                        activity.getSupportFragmentManager().popBackStack();
                        break;
                    }
                }
            }
        });

        // Index 0 makes the action bar the first child of rowLayout, above the rest of the
        // content.
        binding.rowLayout.addView(actionBar, 0);

        binding.avatarView.setOnClickListener(new GalleryPickClickListener(this));

        // load the wallpapers if they are not loaded yet
        if(!AssetUtils.getInstance().isWallpapersDownloaded()) {
            AssetUtils assetUtils = AssetUtils.getInstance();
            // The load is queued through assetUtils.logger.postDelayed with zero delay rather than
            // run inside onCreateView.
            assetUtils.logger.postDelayed(new LoadWallpaperTask(assetUtils), 0L);
        }

        // A list of exactly one entry is emptied; lists of any other size are kept as they are.
        if(WallpaperManager.Companion.getInstance().wallpapers.size() == 1){
            WallpaperManager.Companion.getInstance().wallpapers.clear();
        }
        updateWallpaperViews();


        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Mirrors the registration in onAttach, so no events reach the fragment after it detaches.
        if(SmsApp.getImageLoader().isRegistered(this)){
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallpapersDownloadedEvent e) {
        // New wallpapers drop the cached list before the views are rebuilt.
        WallpaperManager.Companion.getInstance().wallpapers = new ArrayList<>();

        // The handler runs on the main thread as its annotation asks, so it can touch views
        // directly.
        updateWallpaperViews();
    }

}
