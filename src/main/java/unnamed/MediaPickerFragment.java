/*
 * Shows a user's media as a grid with a large square preview of one current item above it. Pages
 * are loaded through GalleryManager, and like and upload-progress events update the same state.
 * onCreateView sets up the toolbar, grid and click listeners, then calls loadMedia, whose
 * MediaLoader callback hands each result to ListUpdateRunnable. The grid is built from items while
 * the preview is built from currentItem, and finished uploads can move an entry from one to the
 * other. The fragment registers with the object from SmsApp.getImageLoader() between onAttach and
 * onDetach so its @Subscribe handlers receive events, and onActivityResult turns results for four
 * request codes into uploads or an image preview.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.WrapGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MediaPickerFragment extends BaseFragment {

    public static final String TAG = MediaPickerFragment.class.getSimpleName();

    /**
     * Set in onAttach by casting the attaching context, so the host must be a MainActivity; it
     * supplies dialogs, drawables and the activity fragment manager.
     */
    public MainActivity activity;

    /**
     * Created in onCreateView; every method that touches views goes through it and so must run
     * after the view exists.
     */
    public MediaPickerBinding binding;

    /**
     * Created on first use by updatePreview; upload and like handlers check or notify it for
     * single-row changes.
     */
    public PickerGridAdapter adapter;

    /**
     * Grid entries, kept apart from currentItem; GridSpanSizeLookup gives every position at or
     * past its size a full row.
     */
    public List<MediaItem2> items = new ArrayList<>();

    public WrapGridLayoutManager layoutManager;

    /**
     * Whose gallery is shown, read from the "user_id" argument; comparing it with the session user
     * decides whether the action button shows and whether upload events are handled.
     */
    public int userId;

    public boolean isLoading = false;

    /**
     * Item shown in the preview area; finished uploads can take it out of items or swap it with a
     * grid entry.
     */
    public MediaItem2 currentItem;

    public AlertDialog loadingDialog;

    /**
     * Orientation last seen, seeded in onResume, so onConfigurationChanged only rebuilds the grid
     * when the orientation really changes.
     */
    public int lastOrientation2;

    /**
     * imagePath holds the file returned by takePhoto for request 102; mediaPath is read and then
     * cleared when request 103 returns.
     */
    public String mediaPath, imagePath;

    /**
     * Shows the loading dialog only while the account is active, creating it once and reusing the
     * same instance on later calls.
     */
    public static void showProgress(MediaPickerFragment fragment) {
        if (AppUtils.isAccountActive(BaseFragment.accountId)) {
            if (fragment.loadingDialog == null)
                fragment.loadingDialog = AppUtils.createDialog(fragment.activity, 2131821833);
            fragment.loadingDialog.show();
        }
    }

    /**
     * Dismisses the dialog only if the fragment is added or visible and the dialog is currently
     * showing, so repeated calls do nothing.
     */
    public static void hideProgress(MediaPickerFragment fragment) {
        if (fragment.isAdded() || fragment.isVisible()) {
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Always asks GalleryManager for this userId with both fixed flags true; refresh goes through
     * as is and firstLoad is kept by the MediaLoader. onCreateView passes (true, true), while
     * EmptyMarker events and avatar uploads pass (false, false).
     */
    public final void loadMedia(boolean firstLoad, boolean refresh) {
        GalleryManager.Companion.getInstance(BaseFragment.accountId).loadGallery(userId, true,
                true, refresh, new MediaLoader(firstLoad));
    }

    /**
     * Callback for a single loadGallery request, remembering whether that request was the first
     * load so the list update can tell the two cases apart.
     */
    public class MediaLoader implements GalleryManager.GalleryCallback {
        public final MediaPickerFragment fragment = MediaPickerFragment.this;
        public final boolean firstLoad;

        public MediaLoader(boolean firstLoad) {
            this.firstLoad = firstLoad;
        }

        /**
         * Hides the progress dialog first so it closes even when the error body cannot be parsed.
         */
        @Override
        public void onError(@Nullable ApiResult error) {
            hideProgress(MediaPickerFragment.this);
            if (error != null) {
                // error.message is expected to be JSON; a plain-text body throws in the JSONObject
                // constructor and is only logged, so no toast appears.
                try {
                    JSONObject jsonObject = new JSONObject(error.message);
                    if (jsonObject.has("message")) {
                        String message = jsonObject.getString("message");
                        // A present but empty "message" value shows nothing.
                        if (!TextUtils.isEmpty(message))
                            AppUtils.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Does not touch the list itself; it wraps the page, the profile item and the clear and
         * header flags with firstLoad in a ListUpdateRunnable scheduled through
         * AppUtils.runDelayed with a zero delay.
         */
        @Override
        public void onLoaded(List<MediaItem2> mediaItems, MediaItem2 profileItem,
                             boolean clear, boolean isHeader) {
            AppUtils.runDelayed(new ListUpdateRunnable(this,
                    mediaItems, profileItem, clear, isHeader, firstLoad), 0L);
        }
    }

    /**
     * Queues an upload typed "video"; image uploads elsewhere call the same queueVideoUpload with
     * type "image", so the type string alone tells them apart.
     */
    public final void sendVideo(Uri mediaUri, String caption) {
        GalleryManager.Companion.getInstance(BaseFragment.accountId).queueVideoUpload(mediaUri, caption,
                "video", false);
    }

    /**
     * The preview is a square whose side is screenSize.x in portrait and screenSize.y otherwise;
     * with screenSize (1080, 2340) that is 1080x1080 in portrait and 2340x2340 in landscape.
     */
    public final void updatePreviewSize() {
        int width;
        if (AppUtils.isPortrait())
            width = AppUtils.screenSize.x;
        else
            width = AppUtils.screenSize.y;

        FrameLayout.LayoutParams layoutParams = new FrameLayout
                .LayoutParams(width, width);
        layoutParams.gravity = Gravity.CENTER;
        binding.previewImage.setLayoutParams(layoutParams);
    }

    /**
     * Reuses the adapter only while it is still attached to the RecyclerView; otherwise a new one
     * is built over items and attached, which also covers a recreated view.
     */
    public final void updatePreview() {
        if (adapter != null && binding.recyclerView.getAdapter() != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new PickerGridAdapter(BaseFragment.accountId, this, items,
                    new MediaHost(this));
            binding.recyclerView.setAdapter(adapter);
        }

        // With no current item, the like row and caption are hidden and the preview falls back to
        // a fixed drawable resource.
        if (currentItem == null) {
            binding.likeLayout.setVisibility(View.GONE);
            binding.captionText.setVisibility(View.GONE);
            ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(binding.previewImage,
                    Glide.with(SmsApp.appContext).asDrawable(), null);
            builder.loadResourceId(2131231652);
            ImageLoader.load(builder.build());
        } else {
            binding.likeLayout.setVisibility(View.VISIBLE);
            // With no owner url the preview image is left as it was, while caption and likes below
            // are still refreshed.
            if (currentItem.owner != null && currentItem.owner.url != null) {
                ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(binding.previewImage,
                        Glide.with(SmsApp.appContext).asDrawable(), null);
                builder.loadUrlWithToken(currentItem.owner.url, null);
                ImageLoader.load(builder.build());
            }
            if (TextUtils.isEmpty(currentItem.caption))
                binding.captionText.setVisibility(View.GONE);
            else {
                binding.captionText.setVisibility(View.VISIBLE);
                binding.captionText.setText(currentItem.caption);
            }
            // A zero count shows empty text rather than "0".
            if (currentItem.likes > 0)
                binding.likeCountText.setText(String.valueOf(currentItem.likes));
            else
                binding.likeCountText.setText("");

            // Liked and unliked use two different drawables tinted red and white; the TargetHolder
            // handler uses the same pair, so both paths must change together.
            if (currentItem.liked) {
                binding.likeIcon
                        .setImageDrawable(
                                AppUtils.getDrawableCompat(activity, 2131231500)
                        );
                binding.likeIcon.setColorFilter(Color.RED);
            } else {
                binding.likeIcon
                        .setImageDrawable(
                                AppUtils.getDrawableCompat(activity, 2131231501)
                        );
                binding.likeIcon.setColorFilter(Color.WHITE);
            }
        }
    }

    /**
     * Unwinds in order: this fragment's own child back stack, then a BackStackFragment in the
     * parent manager, and only then pops this fragment itself.
     */
    public void handleBackPressed() {
        // A non-empty child stack means showMediaViewer (or another child) sits in the shared
        // container, so that child handles back and this fragment stays.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getChildFragmentManager().findFragmentById(2131362148);
            if (fragment instanceof ImagePreviewFragment) {
                ((ImagePreviewFragment) fragment).dismiss();
            } else if (fragment instanceof BackStackFragment) {
                ((BackStackFragment) fragment).actionBarLayout.onBackPressed();
            }
        } else {
            // getFragmentManager returns null once the fragment is detached, so the sibling lookup
            // is skipped then.
            if (getFragmentManager() != null) {
                Fragment fragment = getFragmentManager().findFragmentById(2131362148);
                if (fragment instanceof BackStackFragment) {
                    ((BackStackFragment) fragment).actionBarLayout.onBackPressed();
                    return;
                }
            }
            // Logs the main-page screen event when a ChatListFragment is first in the activity
            // stack, since it becomes visible after this pop.
            if (activity.getSupportFragmentManager().getFragments().size() > 1) {
                Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
                if (fragment instanceof ChatListFragment)
                    LayoutHelper.logScreenEvent(activity, AnalyticsEvent.main_pg,
                            AppUtils.createEmptyArgs());
            }
            if (getParentFragment() != null) {
                // A ComposeFragment parent has its input cleared before the pop.
                if (getParentFragment() instanceof ComposeFragment) {
                    ((ComposeFragment) getParentFragment()).clearInput();
                }
                // Nested use pops the parent's child stack; standalone use pops the activity's
                // stack.
                getParentFragment().getChildFragmentManager().popBackStack();
            } else {
                activity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Adds a MediaPagerFragment for the given entry on top of the current screen instead of
     * replacing it, and puts it on the back stack. The container depends on the host: one for a
     * ComposeFragment parent, one for a ChatState parent, android.R.id.content with no parent. Any
     * other parent type adds nothing.
     */
    public final void showEditor(String entry) {
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof ComposeFragment) {
                // commitAllowingStateLoss lets the transaction go through even after state has
                // been saved, where commit would throw.
                getParentFragment().getChildFragmentManager()
                        .beginTransaction()
                        .add(2131363317, MediaPagerFragment.newInstance(userId, entry),
                                MediaPagerFragment.class.getSimpleName())
                        .addToBackStack(MediaPagerFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            } else if (getParentFragment() instanceof ChatState) {
                getParentFragment().getChildFragmentManager()
                        .beginTransaction()
                        .add(2131362517, MediaPagerFragment.newInstance(userId, entry),
                                MediaPagerFragment.class.getSimpleName())
                        .addToBackStack(MediaPagerFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        } else {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, MediaPagerFragment.newInstance(userId, entry),
                            MediaPagerFragment.class.getSimpleName())
                    .addToBackStack(MediaPagerFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Puts path under "URL" and the second argument under "CAPTION", then replaces the child
     * container shared with handleBackPressed. Adding it to the child back stack is what lets
     * handleBackPressed dismiss it before leaving this fragment.
     */
    public void showMediaViewer(String path, String url) {
        String TAG = ImagePreviewFragment.TAG;
        Bundle bundle = new Bundle();
        bundle.putString("URL", path);
        bundle.putString("CAPTION", url);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(bundle);
        fragment.listener = ImageSaveListener.instance;
        getChildFragmentManager().beginTransaction()
                .replace(2131362148, fragment, TAG)
                .addToBackStack(TAG).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Results arriving while the fragment is hidden, or without RESULT_OK, are dropped. Any
        // exception in the handling below is caught and nothing is shown.
        if (isVisible() && resultCode == Activity.RESULT_OK) {
            String path = null;
            try {
                switch (requestCode) {
                    case 105:
                        // The unchecked cast relies on the "MEDIA" extra being a serialized list
                        // of MediaEntry.
                        List<MediaManager.MediaEntry> mediaItems = (List<MediaManager.MediaEntry>) data.getSerializableExtra
                                ("MEDIA");
                        if (mediaItems == null)
                            return;
                        ArrayList<MediaManager.MediaEntry> videos = new ArrayList<>();
                        ArrayList<MediaManager.MediaEntry> images = new ArrayList<>();
                        for (MediaManager.MediaEntry item : mediaItems) {
                            // Every file is checked before anything is queued, so one file over
                            // ApiConfig.MAX_FILE_SIZE cancels the whole selection with a single
                            // toast.
                            if (new File(item.path).length() > ApiConfig.MAX_FILE_SIZE) {
                                AppUtils.showToast(LocaleHelper.getString(2131820657),
                                        Toast.LENGTH_SHORT);
                                return;
                            }
                            if (item.isVideo)
                                videos.add(item);
                            else
                                images.add(item);

                        }
                        // Mixed selections walk the original list so uploads keep the user's
                        // order, choosing type "video" or "image" per entry.
                        if (videos.size() > 0 && images.size() > 0) {
                            for (MediaManager.MediaEntry item : mediaItems) {
                                if (item.isVideo) {
                                    sendVideo(Uri.parse(item.path), "");
                                } else {
                                    GalleryManager.Companion.getInstance(BaseFragment.accountId).queueVideoUpload(Uri.parse(item.path), "",
                                            "image", false);
                                }
                            }
                            return;
                        } else if (videos.size() > 0) {
                            // A lone video is queued only if getPathFromUri resolves a non-empty
                            // path, yet the original Uri is what gets queued; several videos skip
                            // this check.
                            if (videos.size() == 1) {
                                path = AppUtils
                                        .getPathFromUri(Uri.parse(videos.get(0).path));
                                if (!TextUtils.isEmpty(path)) {
                                    sendVideo(Uri.parse(videos.get(0).path), "");
                                }
                            } else {
                                for (MediaManager.MediaEntry item : videos) {
                                    sendVideo(Uri.parse(item.path), "");
                                }
                            }
                            return;
                        } else if (images.size() > 0) {
                            // A single image opens the preview instead of uploading; several
                            // images are queued directly, with item.url in the caption position.
                            if (images.size() == 1) {
                                showMediaViewer(images.get(0).path, images.get(0).url);
                            } else {
                                for (MediaManager.MediaEntry item : images) {
                                    GalleryManager.Companion.getInstance(BaseFragment.accountId).queueVideoUpload(Uri.parse(item.path), item.url,
                                            "image", false);
                                }
                            }
                            return;
                        } else {
                            return;
                        }
                    case 102:
                        // imagePath was set by ActionClickListener when the camera was launched
                        // with code 102; the file is scanned and then shown with an empty caption.
                        AppUtils.scanFile(imagePath);

                        showMediaViewer(imagePath, "");
                        break;
                    case 103:
                        // A still-existing file at mediaPath wins over the intent; otherwise the
                        // intent's Uri replaces mediaPath.
                        if (data != null && mediaPath != null && new File(mediaPath).exists()) {
                            data = null;
                        }
                        if (data != null && data.getData() != null) {
                            mediaPath = data.getData().toString();
                        }

                        path = AppUtils.getPathFromUri(Uri.parse(Uri.decode(mediaPath)));
                        // Cleared so a later result for this code cannot reuse the old path.
                        mediaPath = null;

                        if (!TextUtils.isEmpty(path))
                            sendVideo(Uri.parse(path), "");
                        break;
                    case 106:
                        if (data != null) {
                            // "error_original" defaults to true when absent, so a result with no
                            // flag queues the "source" Uri; otherwise the decoded "result" string
                            // is turned into an absolute file path.
                            boolean originalImage = data.getBooleanExtra("error_original", true);
                            String caption = data.getStringExtra
                                    ("caption");
                            if (originalImage) {
                                sendVideo(Uri.parse(data.getStringExtra("source")),
                                        caption);
                            } else {
                                Uri uri = Uri.parse(Uri.decode(data.getStringExtra("result")));
                                sendVideo(Uri.parse(new File(uri.toString()).getAbsolutePath()),
                                        caption);
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                Object errorSink = AppUtils.errorSink;
            }
        }
    }

    /**
     * Reads userId before onCreateView, which compares it with the session user and loads the
     * gallery with it; a missing key reads as 0 through Bundle.getInt.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            userId = getArguments().getInt("user_id");
        }

        if (context instanceof Activity)
            activity = (MainActivity) context;

        // Guarded by isRegistered because EventBus throws when the same subscriber registers
        // twice, which a re-attach would otherwise cause.
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
    }

    /**
     * Only an orientation change rebuilds the grid; other configuration changes such as font scale
     * fall through untouched.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;
        if (newOrientation != lastOrientation2) {
            lastOrientation2 = newOrientation;

            // Views are dropped before the span count changes so every cell is laid out again at
            // the new column count rather than reused at the old width.
            layoutManager.removeAllViews();
            layoutManager.setSpanCount(AppUtils.getSpanCount());
            if (adapter != null)
                adapter.notifyDataSetChanged();

            updatePreviewSize();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation must come first; every later step reads views through binding.
        binding = DataBindingUtil.inflate(layoutInflater, 2131558548,
                container, false);

        binding.collapsingToolbar.setContentScrimColor(ThemeColors.getColor("primaryColor"));

        binding.recyclerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.captionText.setTextColor(Color.WHITE);
        binding.likeCountText.setTypeface(FontManager.getTypeface(5));
        binding.captionText.setTypeface(FontManager.getTypeface(5));
        binding.titleText.setTypeface(FontManager.getTypeface(4));

        binding.appBar.addOnOffsetChangedListener(new ToolbarOffsetListener(this));

        binding.backButton.setOnClickListener(new SelectClickListener(this));

        updatePreviewSize();

        // Turning off item and layout animations keeps the frequent notifyItemChanged calls from
        // upload progress from making cells flicker.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutAnimation(null);
        binding.recyclerView.setHasFixedSize(true);

        // The layout manager has to exist before GridSpanSizeLookup reads its span count and
        // before loaded data reaches the adapter.
        layoutManager = new WrapGridLayoutManager(activity, AppUtils.getSpanCount());
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));

        binding.recyclerView.setLayoutManager(layoutManager);

        binding.previewImage.setOnClickListener(new PreviewClickListener(this));

        binding.recyclerView.addOnScrollListener(new ScrollLoadListener(this));

        // The action button starts hidden and appears only on the user's own gallery; the listener
        // is attached either way.
        if (AccountSession.getInstance(BaseFragment.accountId).getUserId() == userId) {
            binding.actionButton.setVisibility(View.VISIBLE);
        }
        binding.actionButton.setOnClickListener(new ActionClickListener(this));

        binding.likeLayout.setOnClickListener(new LikeClickListener(this));

        // The first load runs last, after the grid, listeners and preview size are all in place.
        loadMedia(true, true);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach so events stop reaching a detached fragment.
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyMarker marker) {
        // Reloads without refresh so any EmptyMarker event pulls the gallery in again.
        loadMedia(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Seeds the orientation from the application resources so the first onConfigurationChanged
        // has something to compare against.
        lastOrientation2 = SmsApp.instance.getResources().getConfiguration().orientation;
        LayoutHelper.logScreenView(getActivity(), AnalyticsEvent.gallery_pg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TargetHolder holder) {
        try {
            if (holder.target != null) {
                if (currentItem != null && currentItem.rowId.equalsIgnoreCase(holder.target.rowId)) {
                    currentItem.likes = holder.target.likes;
                    currentItem.liked = holder.target.liked;

                    if (currentItem.likes > 0) {
                        binding.likeCountText.setText(String.valueOf(currentItem.likes));
                    } else
                        binding.likeCountText.setText("");

                    if (currentItem.liked) {
                        // The red icon is set in onAnimationStart so the colour change lines up
                        // with the start of the like animation.
                        binding.likeIcon.startAnimation(JsonParser.createAnimation(activity,
                                new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        binding.likeIcon.setImageDrawable(
                                                AppUtils.getDrawableCompat(activity, 2131231500));
                                        binding.likeIcon.setColorFilter(Color.RED);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                }));
                    } else {
                        binding.likeIcon.setImageDrawable(
                                AppUtils.getDrawableCompat(activity, 2131231501));
                        binding.likeIcon.setColorFilter(Color.WHITE);
                    }
                } else if (items.size() > 0 && adapter != null) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).rowId.equalsIgnoreCase(holder.target.rowId)) {
                            items.get(i).liked = holder.target.liked;
                            items.get(i).likes = holder.target.likes;
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handled only on the user's own gallery, because uploads are queued from there. Status -1
     * toasts a server message, 0 stores progress, 1 marks state 1, 2 places the finished item, and
     * 3 drops the row; each branch stops at the first entry whose uploadId matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadEvent event) {
        if (userId != AccountSession.getInstance(BaseFragment.accountId).getUserId()) {
            return;
        }
        try {
            int status = event.status;
            if (status == -1) {
                JSONObject jsonObject = new JSONObject(event.responseBody);
                if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                    AppUtils.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
                }
            } else if (status == 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (event.uploadId.equalsIgnoreCase(items.get(i).uploadId)) {
                        items.get(i).progress = event.progress;
                        items.get(i).uploadState = 0;
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else if (status == 1) {
                for (int i = 0; i < items.size(); i++) {
                    if (event.uploadId.equalsIgnoreCase(items.get(i).uploadId)) {
                        items.get(i).uploadState = 1;
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else if (status == 2) {
                // A finished avatar upload reloads the whole gallery instead of patching a single
                // row.
                if ("yes".equalsIgnoreCase(event.mediaItem.isAvatar)) {
                    loadMedia(false, false);
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    String uploadId = event.uploadId;
                    if (uploadId != null && uploadId.equalsIgnoreCase(items.get(i).uploadId)) {
                        MediaItem2 uploaded = event.mediaItem;
                        uploaded.uploadState = 2;
                        // The finished item replaces its placeholder first. With no current item
                        // it is then removed from the grid and becomes the preview. With a current
                        // item whose isAvatar is "no", the two trade places: for items [A(u1), B]
                        // with current C and an event for u1 carrying D, the result is items [C,
                        // B] with current D.
                        items.set(i, uploaded);
                        if (currentItem == null) {
                            currentItem = items.remove(i);
                            // updatePreview refreshes the whole grid, which also covers the
                            // removed or swapped row.
                            updatePreview();
                            return;
                        }
                        if ("no".equalsIgnoreCase(currentItem.isAvatar)) {
                            currentItem = items.set(i, currentItem);
                            updatePreview();
                            return;
                        }
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else if (status == 3) {
                for (int i = 0; i < items.size(); i++) {
                    if (event.uploadId.equalsIgnoreCase(items.get(i).uploadId)) {
                        // Removes before notifying so the adapter sees the list at its new size
                        // for index i.
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // upload status errors are ignored
        }
    }

    /**
     * Gives every real item one cell and any position past the item count the full width; with
     * span 3 and 10 items, position 10 spans 3.
     */
    static final class GridSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
        final MediaPickerFragment owner;
        GridSpanSizeLookup(MediaPickerFragment owner) { this.owner = owner; }
        @Override
        public int getSpanSize(int position) {
            return position < owner.items.size() ? 1 : owner.layoutManager.getSpanCount();
        }
    }

    /**
     * Opens the editor on the current item's rowId; taps while the preview shows the fallback
     * image do nothing.
     */
    static final class PreviewClickListener implements View.OnClickListener {
        final MediaPickerFragment owner;
        PreviewClickListener(MediaPickerFragment owner) { this.owner = owner; }
        @Override
        public void onClick(View view) {
            if (owner.currentItem != null)
                owner.showEditor(owner.currentItem.rowId);
        }
    }

    /**
     * Keeps the path returned by takePhoto in imagePath so onActivityResult can scan and preview
     * it when request 102 returns.
     */
    static final class ActionClickListener implements View.OnClickListener {
        final MediaPickerFragment owner;
        ActionClickListener(MediaPickerFragment owner) { this.owner = owner; }
        @Override
        public void onClick(View view) {
            owner.imagePath = AppUtils.takePhoto(owner, 102);
        }
    }
}
