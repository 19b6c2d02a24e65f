/*
 * Full-screen preview that pages through mediaItems in a ViewPager, one zoomable image per page,
 * with a play icon over videos. The page listener writes currentIndex, and updateUi reads it to
 * refresh the "n of m" title, the selection checkbox, the caption and the visibility of the button
 * row. Selection state lives outside the fragment and is reached through PickerListener. Sharing
 * runs a ShareTask on a background queue, then returns to the UI thread to close the progress
 * popup and hand the file to other apps. mediaItems and pickerListener must be set before
 * createView, and the adapter is attached only once the opening transition ends.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageViewZooming;
import com.pelbenix.messenger.components.CustomViewPager;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarPopupWindow;
import com.pelbenix.messenger.gallery_picker.components.CheckBox;
import com.pelbenix.messenger.gallery_picker.components.PickerBottomLayout;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

public class MediaPreviewFragment extends ActionBarLayoutFragment {

    public CustomViewPager viewPager;
    /**
     * Index into mediaItems of the page on screen. updateUi calls mediaItems.get on it, so it must
     * stay within 0 and size minus 1.
     */
    public int currentIndex;
    /**
     * Must be non-empty before createView, because createView ends with updateUi, which reads
     * mediaItems.get(currentIndex).
     */
    public ArrayList<MediaManager.MediaEntry> mediaItems = new ArrayList<>();
    /**
     * createView calls canSelect on this without a null check, so it must be set before the view
     * is built.
     */
    public PickerListener pickerListener;

    public ImageCropPage previewHelper;
    public int shareState;
    /**
     * The share in progress. startShare clears it only if it still points at the finished task.
     */
    public ShareTask pendingShare;
    /**
     * The progress circle shown by the share button while a share is prepared.
     */
    public ActionBarPopupWindow popup;
    public ActionBarLayoutFragment childPage;

    public boolean isResumed;
    public boolean wasPaused;
    public TextView captionView;
    public CheckBox shareCheckBox;
    public ImageView firstButton;
    public ImageView secondButton;
    public ImageView shareButton;
    public PickerBottomLayout bottomLayout;
    public LinearLayout buttonRow;
    /**
     * Despite the name, updateUi sets this to whether the current entry is a video.
     */
    public boolean isSelectedItem;
    /**
     * When true, no checkbox is added to the action bar and the bottom action button shows a
     * delete icon instead of send.
     */
    public boolean hideCheckBox;
    /**
     * 1 while the crop page is open over the preview, 0 otherwise.
     */
    public int editMode;
    public EditorPanel editorPanel;
    /**
     * 3 while the editor panel is open.
     */
    public int currentMode;
    /**
     * Set while back must not close the preview.
     */
    public boolean backLocked;

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully constructed fragment
     * under double-checked locking.
     */
    public static volatile MediaPreviewFragment  instance = null;

    public static void postBitmapTask(final MediaPreviewFragment  preview, final Bitmap bitmap, final ArrayList animators) {
        // A null bitmap is ignored. Otherwise the task is posted to the UI thread with no delay.
        if (bitmap == null) {
            return;
        }
        AppUtils.runOnUIThread(new ThumbnailTask  (preview, bitmap, animators), 0L);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the field is
     * re-read inside it so that two racing threads build only one fragment. onFragmentDestroy
     * resets the field, so the next call builds a new one.
     */
    public static MediaPreviewFragment  getInstance() {
        MediaPreviewFragment  inst = instance;
        if (inst == null) {
            synchronized (MediaPreviewFragment .class) {
                inst = instance;
                if (inst == null) {
                    inst = new MediaPreviewFragment ();
                    instance = inst;
                }
            }
        }
        return inst;
    }

    public interface PickerListener {
        boolean isItemSelected(int index);

        boolean canSelect();

        int getSelectedCount();

        int getItemFlags(int pos, SerializableMarker setItemFlags);

        void onSelectionCleared(int index);

        void setItemState(int pos, SerializableMarker state);
    }
    /**
     * Gives onSelectionCleared an empty body, so subclasses implement only the other callbacks.
     */
    public static abstract class NoOpPickerListener  implements PickerListener {
        @Override
        public void onSelectionCleared(int index) {
        }
    }
    @Override
    @SuppressLint({"ClickableViewAccessibility", "RtlHardcoded"})
    public View createView(Context context) {
        actionBar.setBackgroundColor(Color.BLACK);
        actionBar.setOccupyStatusBar(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        actionBar.setItemsBackgroundColor(0x40ffffff, false);
        actionBar.setBackButtonImage(R.drawable.ic_close_white);
        actionBar.setItemsColor(-1, false);
        actionBar.setItemsColor(-1, true);
        actionBar.setTitleColor(-1);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button and closes the fragment with animation. Id 1 shares the
                // current entry's file, but only when that entry is a video.
                if (id == -1) {
                    finishFragment(true);
                } else if (id == 1) {
                    MediaManager.MediaEntry mediaItem = mediaItems.get(currentIndex);
                    if (mediaItem.isVideo)
                        AppUtils.shareFile(getParentActivity(), new File(mediaItem.path).getPath());
                }
            }
        });

        ActionBarMenu menu;
        if (!hideCheckBox) {
            menu = actionBar.createMenu();
            shareCheckBox = new CheckBox(context, R.drawable.msg_select);
            shareCheckBox.setDrawBackground(true);
            shareCheckBox.setSize(32);
            shareCheckBox.setCheckOffset(AppUtils.dp(1));
            shareCheckBox.setColor(ThemeColors.getColor("widgetActivate"), -1);
            shareCheckBox.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = LayoutHelper.createLinearSize(32, 32);
            params2.gravity = Gravity.CENTER_VERTICAL;
            params2.setMargins(0, 0, AppUtils.dp(8), 0);
            shareCheckBox.setLayoutParams(params2);
            shareCheckBox.setTag(1);
            menu.addView(shareCheckBox);
            // This listener is replaced by the next line straight away, since a view keeps only
            // one click listener; only PreviewCheckClickListener ever runs.
            shareCheckBox.setOnClickListener(new MenuItemClickListener(menu));
            shareCheckBox.setOnClickListener(new PreviewCheckClickListener(this));
        }

        fragmentView = new FrameLayout(context);
        FrameLayout container = (FrameLayout) fragmentView;
        container.setBackgroundColor(Color.BLACK);

        viewPager = new CustomViewPager(context);
        viewPager.setBackgroundColor(Color.BLACK);
        // The 58 dp bottom margin leaves room for the 58 dp bottom bar added below, so the pager
        // and the bar do not overlap.
        container.addView(viewPager, LayoutHelper.createFrame(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT, Gravity.TOP, 0, 0, 0, 58));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                              @Override
                                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                              }

                                              @Override
                                              public void onPageSelected(int position) {
                                                  // The index is updated before updateUi so the title,
                                                  // checkbox and caption describe the new page.
                                                  currentIndex = position;
                                                  updateUi();
                                              }

                                              @Override
                                              public void onPageScrollStateChanged(int state) {

                                              }
                                          }
        );

        LinearLayout captionLayout = new LinearLayout(context);
        captionLayout.setOrientation(LinearLayout.HORIZONTAL);
        captionLayout.setBackgroundColor(0x7f000000);
         // The caption strip is attached only when selection is allowed. captionView is still
         // built and updated by updateUi, but it stays off screen.
         if (pickerListener.canSelect())
            container.addView(captionLayout, LayoutHelper.createFrame(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, 0, 0, 0, 48));

        captionView = new TextView(context);
        captionView.setPadding(AppUtils.dp(20), AppUtils.dp(8), AppUtils.dp(20), AppUtils.dp(8));
        captionView.setLinkTextColor(0xffffffff);
        captionView.setTextColor(0xffffffff);
        captionView.setEllipsize(TextUtils.TruncateAt.END);
        captionView.setGravity(Gravity.CENTER_VERTICAL);
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        captionView.setVisibility(View.INVISIBLE);
        captionView.setTypeface(FontManager.getTypeface(2));
        captionView.setOnClickListener(new CaptionClickListener(this));
        captionLayout.addView(captionView, LayoutHelper.createLinearMargins(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT, 20, 0, 20, 0));


        LinearLayout bottomLayoutTemp = new LinearLayout(context);
        bottomLayoutTemp.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(bottomLayoutTemp, LayoutHelper.createFrameGravity(ViewPager.LayoutParams.MATCH_PARENT, 58, Gravity.LEFT | Gravity.BOTTOM));

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // Weight 1 with zero width gives the button row all the width the wrap-content
        // bottomLayout does not take.
        bottomLayoutTemp.addView(buttonRow, LayoutHelper.createLinearWeightMargins(0, 48, 1.0f, 0, 5, 0, 5));

        // The spacers each have weight 1, so the free space is split equally around and between
        // the buttons.
        View spaceOne = new View(context);
        buttonRow.addView(spaceOne, LayoutHelper.createLinearWeight(0, ViewPager.LayoutParams.MATCH_PARENT, 1.0f));

        firstButton = new ImageView(context);
        firstButton.setScaleType(ImageView.ScaleType.CENTER);
        firstButton.setImageResource(R.drawable.ic_crop_white);
        firstButton.setBackground(ThemeColors.createRippleDrawable(0x40ffffff));
        buttonRow.addView(firstButton, LayoutHelper.createLinearSize(46, 46));
        firstButton.setOnClickListener(new CropClickListener(this));

        View spaceTwo = new View(context);
        buttonRow.addView(spaceTwo, LayoutHelper.createLinearWeight(0, ViewPager.LayoutParams.MATCH_PARENT, 1.0f));

        secondButton = new ImageView(context);
        secondButton.setScaleType(ImageView.ScaleType.CENTER);
        secondButton.setImageResource(R.drawable.ic_permanent_handle_white);
        secondButton.setColorFilter(-1);
        secondButton.setBackground(ThemeColors.createRippleDrawable(0x40ffffff));
        buttonRow.addView(secondButton, LayoutHelper.createLinearSize(46, 46));
        secondButton.setOnClickListener(new SecondButtonClickListener(this));

        View spaceThree = new View(context);
        buttonRow.addView(spaceThree, LayoutHelper.createLinearWeight(0, ViewPager.LayoutParams.MATCH_PARENT, 1.0f));

        // The share button exists only on API 18 and above. startShare anchors its progress popup
        // to this button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            shareButton = new ImageView(context);
            shareButton.setScaleType(ImageView.ScaleType.CENTER);
            shareButton.setImageResource(R.drawable.ic_share);
            shareButton.setColorFilter(-1);
            shareButton.setBackground(ThemeColors.createRippleDrawable(0x40ffffff));
            buttonRow.addView(shareButton, LayoutHelper.createLinearSize(46, 46));
            shareButton.setOnClickListener(new ShareClickListener(this));
        }

        View spaceFour = new View(context);
        buttonRow.addView(spaceFour, LayoutHelper.createLinearWeight(0, ViewPager.LayoutParams.MATCH_PARENT, 1.0f));

        bottomLayout = new PickerBottomLayout(context);
        bottomLayout.setBackgroundColor(0x7f000000);
        if (bottomLayout != null) {
            // Both branches set the same padding. Only the action button's icon depends on
            // hideCheckBox.
            if (hideCheckBox) {
                bottomLayout.setPadding(0, 0, 0, 0);
                bottomLayout.actionButton.setImageResource(R.drawable.ic_delete);
                bottomLayout.actionButton.setPadding(0, AppUtils.dp(1), 0, 0);
            } else {
                bottomLayout.setPadding(0, 0, 0, 0);
                bottomLayout.actionButton.setImageResource(R.drawable.ic_send);
                bottomLayout.actionButton.setPadding(0, AppUtils.dp(1), 0, 0);
            }
        }
        bottomLayoutTemp.addView(bottomLayout, LayoutHelper.createLinearMargins(ViewPager.LayoutParams.WRAP_CONTENT, 48, 0, 5, 0, 5));
        bottomLayout.cancelButton.setVisibility(View.GONE);
        bottomLayout.doneButton.setVisibility(View.GONE);
        bottomLayout.actionButton.setVisibility(View.VISIBLE);
        bottomLayout.actionButton.setOnClickListener(new MediaPreviewPickClickListener(this));

        // Fills the title and caption for currentIndex before any page exists, because the adapter
        // is attached only in onTransitionAnimationEnd.
        updateUi();

        // Shows the current selection count without animation.
        if (pickerListener != null) {
            bottomLayout.updateSelectedCount(pickerListener.getSelectedCount(), false);
        }

        return fragmentView;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Since getItemPosition returns POSITION_NONE, this makes the pager rebuild every page, so
        // page sizes are recomputed from the new display size.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        if (previewHelper != null) {
            previewHelper.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // Resets the per-opening flags, so a fragment reached again through getInstance starts
        // from a clean state.
        finished = false;
        isResumed = true;
        wasPaused = false;
        isSelectedItem = false;
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        isResumed = false;
        // Clearing the shared instance makes the next getInstance build a new fragment. Removing
        // the adapter drops the page views.
        MediaPreviewFragment .instance = null;
        viewPager.setAdapter(null);
        super.onFragmentDestroy();
    }

    @Override
    public void onTransitionAnimationEnd(boolean stateChanged, boolean alreadyRunning) {
        // Pages are built only when the transition ends with a state change. Otherwise the adapter
        // is removed and no pages stay loaded.
        if (stateChanged) {
            updateAdapter();
        } else {
            viewPager.setAdapter(null);
        }
    }

    public boolean isReadyToShow() {
        // True only between onFragmentCreate and onFragmentDestroy, and only once a listener has
        // been supplied.
        return isResumed && pickerListener != null;
    }

    public final void updateAdapter() {
        // A new adapter is built on every call, and the pager then jumps to currentIndex without a
        // smooth scroll.
        PagerAdapter adapter = new PhotoPagerAdapter(getParentActivity());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex, false);
    }

    /**
     * Writes the task's image off the main thread, then offers the file to other apps. Meanwhile
     * the popup shows a progress circle by the share button; ResetStateRunnable closes it.
     */
    public final void startShare(ShareTask task) {
        ProgressCircular progress = new ProgressCircular(getParentActivity());
        progress.setIndeterminate(true);
        popup = new ActionBarPopupWindow(progress, AppUtils.dp(36), AppUtils.dp(36));
        popup.showAsDropDown(shareButton);
        // task.run happens on the global background queue. The follow-up work is posted back to
        // the UI thread because it touches views and the activity.
        AppExecutors.globalQueue.postDelayed(() -> {
            task.run();
            AppUtils.runOnUIThread(() -> {
                // task.callback must be a ShareCallback, or this cast throws on the UI thread.
                new ResetStateRunnable((ShareCallback) task.callback).run();
                // If another share replaced pendingShare while this one ran, the newer reference
                // is left in place.
                if (pendingShare == task) {
                    pendingShare = null;
                }
                // The file is offered only if the task produced one and the fragment is still
                // attached to an activity.
                if (task.file != null && getParentActivity() != null) {
                    AppUtils.shareFile(getParentActivity(), task.file.getPath());
                }
            }, 0L);
        }, 0L);
    }

    public final void setCaption(CharSequence caption) {
        // Both null and empty captions show the placeholder string instead of a blank strip.
        if (TextUtils.isEmpty(caption)) {
            captionView.setText("");
            String place = SmsApp.appContext.getString(R.string.image_placeholder);
            captionView.setText(place);
        } else {
            captionView.setText(caption);
        }
    }

    /**
     * shareCheckBox is dereferenced, so this is only valid when hideCheckBox is false. Here the
     * checkbox animates, while the selection count updates without animation.
     */
    public final void updateCheckBox() {
        if (pickerListener != null) {
            pickerListener.getItemFlags(currentIndex, null);
            boolean checked = pickerListener.isItemSelected(currentIndex);
            shareCheckBox.setChecked(checked, true);
            if (pickerListener != null) {
                bottomLayout.updateSelectedCount(pickerListener.getSelectedCount(), false);
            }

        }
    }

    /**
     * One page per media entry. The returned page object is the page's own FrameLayout, so
     * isViewFromObject can compare by identity.
     */
    public class PhotoPagerAdapter extends PagerAdapter {
        public Activity activity;

        public PhotoPagerAdapter(@NonNull Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }


        @Override
        public int getCount() {
            return mediaItems.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces notifyDataSetChanged to rebuild all pages
            // instead of reusing them.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            FrameLayout frameLayout = new FrameLayout(activity);

            PhotoView photoView = new CustomImageViewZooming(activity);
            photoView.setMaximumScale(10);

            Point point = AppUtils.displaySize;
            int width = point.x;
            // The image area is the screen minus the action bar and the 58 dp bottom bar. For
            // example, a 2280 px tall screen with a 168 px action bar at density 3 gives 2280 -
            // 168 - 174 = 1938 px.
            int height = point.y - ActionBar.getCurrentActionBarHeight() - AppUtils.dp(58);
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            frameLayout.addView(photoView, lp);

            MediaManager.MediaEntry mediaItem = mediaItems.get(position);
            final Uri imageUri = Uri.fromFile(new File(mediaItem.path));
            // Loads the local file behind mediaItem.path without animation, and falls back to the
            // no_photo drawable if loading fails.
            ImageLoader.load(ImageLoader.ImageRequestBuilder.asDrawableForView(photoView)
                    .loadUri(imageUri)
                    .setSize(height, width)
                    .error(R.drawable.no_photo)
                    .dontAnimate()
                    .build());
            ImageView imgIcon = new ImageView(activity);
            frameLayout.addView(imgIcon, LayoutHelper.createFrameGravity(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            // The centred icon shows only on video entries. It keeps its click listener either
            // way, but a GONE view cannot be tapped.
            if (mediaItem.isVideo) {
                imgIcon.setVisibility(View.VISIBLE);
            } else {
                imgIcon.setVisibility(View.GONE);
            }
            imgIcon.setImageDrawable(AppUtils.getDrawable(activity, R.drawable.ic_launcher));
            imgIcon.setOnClickListener(new ToggleClickListener(this, mediaItem));


            container.addView(frameLayout);
            return frameLayout;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    public final void updateUi() {

        MediaManager.MediaEntry mediaItem = mediaItems.get(currentIndex);
        String imageUrl = mediaItem.path;
        // The single-photo title is used only when the entry has zero width, zero dateTaken and is
        // the only item. Otherwise the title reads, for example, "3 of 5" for currentIndex 2 of
        // five entries.
        boolean image = mediaItem.width == 0 && mediaItem.dateTaken == 0 && mediaItems.size() == 1;


        if (actionBar != null)
            if (image) {
                actionBar.setTitle(SmsApp.appContext.getString(R.string.attach_photo));
            } else {
                actionBar.setTitle(SmsApp.appContext.getString(R.string.of, currentIndex + 1, mediaItems.size()));
            }

        if (!hideCheckBox && shareCheckBox != null) {
            // Sets the checkbox without animation while paging, unlike updateCheckBox, which
            // animates it.
            shareCheckBox.setChecked(-1, pickerListener.isItemSelected(currentIndex), false);
        }

        isSelectedItem = mediaItem.isVideo;

        if (buttonRow != null) {
            // INVISIBLE rather than GONE keeps the row's space, so the bottom bar layout does not
            // shift when paging between videos and images.
            buttonRow.setVisibility(isSelectedItem ? View.INVISIBLE : View.VISIBLE);
        }

        // The caption text comes from the entry's url field, not from its path.
        setCaption(mediaItem.url);

        if (captionView != null) {
            captionView.setVisibility(isSelectedItem ? View.INVISIBLE : View.VISIBLE);
        }

    }


}
