package unnamed;

import org.greenrobot.eventbus.Subscribe;
import com.pelbenix.messenger.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageViewZooming;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.DownloadManager;
import com.pelbenix.messenger.view.ProgressDownload;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.greenrobot.eventbus.ThreadMode;

public class GalleryImagePreviewFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;
    /**
     * Pager position of the preview shown last.
     */
    public static int lastPosition;

    public boolean ready = false;
    public MainActivity activity;

    public AlertDialog dialog;

    public MediaItem2 model;
    public String imageUrl;
    public FragmentImagePreviewBinding binding;

    /**
     * Does nothing unless the fragment is visible and the dialog exists and is showing, so it is
     * safe to call after the view is gone or before showDialog ran.
     */
    public static void dismissDialog(GalleryImagePreviewFragment fragment) {
        if (!fragment.isVisible()) {
            return;
        }
        if (fragment.dialog == null || !fragment.dialog.isShowing()) {
            return;
        }

        fragment.dialog.dismiss();
    }

    /**
     * Resets the screen to its view mode: actions shown, editor and crop view hidden, ready
     * cleared. Requires binding and model to be set.
     */
    public final void bindViews() {
        ready = false;

        binding.actionsLayout.setVisibility(View.VISIBLE);
        binding.editLayout.setVisibility(View.GONE);
        binding.saveButton.setImageResource(R.drawable.save_image_icon);
        binding.rotateButton.setImageResource(R.drawable.image_rotate);
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.ownerActionButton.setVisibility(View.VISIBLE);
        binding.cropImageView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);

        // Only the exact text "yes", in any case, counts as avatar; a null isAvatar reads as
        // false.
        binding.avatarSwitch.setChecked(
                "yes".equalsIgnoreCase(model.isAvatar));
        binding.captionText.setText(model.caption);
        binding.captionEditText.setText( model.caption);
    }

    /**
     * Reuses one progress dialog per fragment, so repeated calls never stack dialogs.
     */
    public final void showDialog() {
        if (dialog == null)
            dialog = AppUtils.createProgressDialog(activity, 2131821833);

        dialog.show();
    }

    /**
     * Inside a pager the parent closes itself; standing alone, this goes back through the
     * activity.
     */
    public void goBack() {
        if (getParentFragment() != null)
            ((MediaPagerFragment) getParentFragment()).closeSelf();
        else
            activity.onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast assumes every hosting Activity is a MainActivity; any other Activity throws
            // ClassCastException here.
            activity = (MainActivity) context;
        }

        if (getArguments() != null) {
            Bundle b = getArguments();
            // Throws NullPointerException a few lines down if the arguments hold no "Model" entry.
            model = (MediaItem2) b.getSerializable("Model");

            GalleryManager.Companion.getInstance(BaseFragment.accountId);

            BannerHolderListener listener = new BannerHolderListener(this);
            String id = model.rowId;

            // Fails early on a null row id before the loader is queued to the global queue.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
            GalleryContactLoader loader =
                    new GalleryContactLoader(id, listener);

            AppExecutors.globalQueue.postDelayed(loader, 0L);

            b.getInt("POSITION");
        }
        // Guarded so that attaching again does not register the fragment twice.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // model must already be set by onAttach, because the code below reads it without a null
        // check.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_preview, container, false);
        binding.zoomImageView.setMaximumScale(10);
        // A 1:1 oval crop suits a round avatar image.
        binding.cropImageView.setAspectRatio(1, 1);
        binding.cropImageView.setCropShape(CropImageView.CropShape.OVAL);
        // The caption editor accepts at most 2048 characters.
        binding.captionEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2048)});
        binding.titleText.setTypeface(FontManager.getTypeface(5));
        binding.captionText.setTypeface(FontManager.getTypeface(5));
        binding.captionEditText.setTypeface(FontManager.getTypeface(5));
        binding.likeCountText.setTypeface(FontManager.getTypeface(5));

        binding.rotateButton.setOnClickListener(new RotateClickListener(this));

        binding.likeButton.setOnClickListener(new LikeClickListener(this));

        binding.confirmButton.setOnClickListener(new ProfileSaveClickListener(this));

        binding.saveButton.setOnClickListener(new ProfileSaveClickListener(this));

        binding.captionEditText.addTextChangedListener(new CaptionTextWatcher(this));

        binding.ownerActionButton.setOnClickListener(new OwnerActionClickListener(this));

        if ("video".equalsIgnoreCase(model.type)) {
            binding.imageActionButton.setVisibility(View.GONE);
        }

        binding.imageActionButton.setOnClickListener(new ImageActionClickListener(this));

        binding.avatarSwitch.setOnCheckedChangeListener(new AvatarCheckedListener(this));

        binding.cropImageView.setOnCropImageCompleteListener(new CropCompleteListener(this));

        if (getArguments() != null)
            binding.titleText.setText(getArguments().getString("Title"));

        binding.captionText.setText( model.caption);
        binding.captionEditText.setText( model.caption);

        int likes = model.likes;
        // A zero count leaves the label empty instead of showing "0".
        if (likes > 0)
            binding.likeCountText.setText(String.valueOf(likes));

        if (model.liked) {
            binding.likeIcon.setImageDrawable(AppUtils.getDrawable(activity, R.drawable.like_fill));
            binding.likeIcon.setColorFilter(Color.RED);
        } else {
            binding.likeIcon.setImageDrawable(AppUtils.getDrawable(activity, R.drawable.like));
            binding.likeIcon.setColorFilter(Color.WHITE);
        }

        imageUrl = model.url;

        // Throws if model.owner is null, even for items that are not videos.
        String imageId = model.owner.id;

        // For videos the full request loads the owner's url instead of the item url, and the
        // download control is turned on.
        if ("video".equalsIgnoreCase(model.type)) {
            imageUrl = model.owner.url;
            imageId = model.owner.id;
            binding.progressDownload.setVisibility(View.VISIBLE);
            ProgressDownload progressDownload = binding.progressDownload;
            GalleryDownloadCallback downloadCallback = new GalleryDownloadCallback(this);
            progressDownload.setOnClickListener(progressDownload);
            if (!progressDownload.isClickable()) {
                progressDownload.setClickable(true);
            }
            progressDownload.downloadListener = downloadCallback;
        }

        CustomImageViewZooming imageView = binding.zoomImageView;
        kotlin.jvm.internal.Intrinsics.checkNotNull(imageView, "view");

        BaseImageRequestBuilder builder1 = StringHelpers.loadDrawableRequest(
                SmsApp.appContext,
                "Glide.with(SmsApp.applicationContext).asDrawable()");

        ImageLoader.ImageRequest<Drawable> dataImage = new ImageLoader.ImageRequest<Drawable>(
                builder1, imageView);

        dataImage.builder.load(imageUrl);

        BaseImageRequestBuilder builder2 = StringHelpers.loadDrawableRequest(
                SmsApp.appContext,
                "Glide.with(SmsApp.applicationContext).asDrawable()");

        // The thumbnail request is attached to no view; it only feeds dataImage through
        // thumbnail() below.
        ImageLoader.ImageRequest<Drawable> dataThumbnail = new ImageLoader.ImageRequest<>(builder2, null, 2);
        dataThumbnail.builder.load(imageId);

        dataThumbnail.builder.apply(dataThumbnail.getOptions());
        kotlin.jvm.internal.Intrinsics.checkNotNull(dataThumbnail, "dataThumbnail");

        // The thumbnail request must be fully built before it is attached.
        dataImage.builder.thumbnail(dataThumbnail.builder);
        dataImage.getOptions().transform(new SizeTransform(0, 0, 3));

        StringHelpers.applyRequestOptions(
                dataImage,
                dataImage.builder,
                dataImage);

        binding.avatarSwitch.setChecked(
                "yes".equalsIgnoreCase(model.isAvatar));

        // The save and owner buttons are forced visible only when the viewer owns the item.
        if (AccountSession.getInstance(accountId).getUserId() == model.userId) {
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.ownerActionButton.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }


    @Override
    public void onDetach() {

        // Paired with the registration in onAttach, so events stop arriving once the fragment is
        // detached.
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        super.onDetach();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TargetHolder targetHolder) {

        if (targetHolder.target == null)
            return;

        // Only events for this item's row id, compared without case, change the like state.
        if (model != null &&
                targetHolder.target.rowId.equalsIgnoreCase(model.rowId)) {

            model.liked = targetHolder.target.liked;

            int likes = targetHolder.target.likes;

            model.likes = likes;

            if (likes > 0) {
                binding.likeCountText.setText(String.valueOf(likes));

            } else {
                // Cleared rather than set to "0", matching onCreateView.
                binding.likeCountText.setText("");
            }


            if (model.liked) {

                // The filled red icon is set when the animation starts, so the change shows as the
                // pulse begins.
                binding.likeIcon.startAnimation(JsonParser.createAnimation(activity, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        binding.likeIcon.setImageDrawable(AppUtils.getDrawable(activity,
                                R.drawable.like_fill));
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
                binding.likeIcon.setImageDrawable(AppUtils.getDrawable(activity,
                        R.drawable.like));
                binding.likeIcon.setColorFilter(Color.WHITE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeDownload(DownloadProgressEvent progressEvent) {
        // Ignores progress for other downloads; model must not be null here.
        if (progressEvent.download.id == model.downloadId) {
            handleDownloadState(progressEvent.download);
        }
    }

    public final void handleDownloadState(DownloadInformation downloadInfo) {
        if (downloadInfo == null)
            return;

        // states are matched by their position in the status enum
        switch (downloadInfo.getStatus().ordinal()) {
            case 0:
                binding.progressDownload.setProgress(0.0F);
                break;
            case 1:
                binding.progressDownload.setProgress(downloadInfo.getProgress());
                break;
            // Statuses 2 and 4 both return the control to idle.
            case 2:
            case 4:
                binding.progressDownload.showIdle();
                break;
            case 3:
                binding.progressDownload.showCompleted();
                break;
            default:
                break;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Asks for the current download state whenever this page becomes the visible menu page, so
        // the progress control stays in sync.
        if (menuVisible) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            downloadManager.requestDownloadInfo(model.downloadId,
                    new DownloadInfoCallback(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebinds only when the fragment is really visible and the viewer owns the item.
        if (isVisible() && isVisibleToUser) {
            if (AccountSession.getInstance(accountId).getUserId() == model.userId) {
                bindViews();
            }
        }
    }

    static final class RotateClickListener implements View.OnClickListener {
        final GalleryImagePreviewFragment owner;
        RotateClickListener(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void onClick(View view) {
            owner.binding.zoomImageView.setRotation((owner.binding.zoomImageView.getRotation() + 90) % 360);
        }
    }

    static final class LikeClickListener implements View.OnClickListener {
        final GalleryImagePreviewFragment owner;
        LikeClickListener(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void onClick(View view) {
            if (!owner.isVisible() || owner.model == null)
                return;
            GalleryManager.Companion.getInstance(BaseFragment.accountId).toggleLike(owner.model);
            owner.model.liked = !owner.model.liked;
            owner.model.likes += owner.model.liked ? 1 : -1;
            owner.binding.likeIcon.setImageDrawable(AppUtils.getDrawable(owner.activity,
                    owner.model.liked ? R.drawable.like_fill : R.drawable.like));
            owner.binding.likeIcon.setColorFilter(owner.model.liked ? Color.RED : Color.WHITE);
            owner.binding.likeCountText.setText(owner.model.likes > 0 ? String.valueOf(owner.model.likes) : "");
        }
    }

    static final class ConfirmClickListener implements View.OnClickListener {
        final GalleryImagePreviewFragment owner;
        ConfirmClickListener(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void onClick(View view) {
            if (owner.binding.cropImageView.getVisibility() == View.VISIBLE) {
                owner.binding.cropImageView.getCroppedImageAsync();
                return;
            }
            owner.model.caption = owner.binding.captionEditText.getText().toString();
            owner.bindViews();
        }
    }

    static final class SaveClickListener implements View.OnClickListener {
        final GalleryImagePreviewFragment owner;
        SaveClickListener(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void onClick(View view) {
            owner.ready = true;
            owner.binding.actionsLayout.setVisibility(View.GONE);
            owner.binding.editLayout.setVisibility(View.VISIBLE);
            owner.binding.captionEditText.setText(owner.model.caption);
        }
    }

    static final class CaptionTextWatcher implements android.text.TextWatcher {
        final GalleryImagePreviewFragment owner;
        CaptionTextWatcher(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(android.text.Editable s) {
            if (owner.ready)
                owner.binding.captionText.setText(s);
        }
    }

    static final class OwnerActionClickListener implements View.OnClickListener {
        final GalleryImagePreviewFragment owner;
        OwnerActionClickListener(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void onClick(View view) {
            owner.goBack();
        }
    }

    static final class ImageActionClickListener implements View.OnClickListener {
        final GalleryImagePreviewFragment owner;
        ImageActionClickListener(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void onClick(View view) {
            owner.ready = true;
            owner.binding.bottomLayout.setVisibility(View.GONE);
            owner.binding.cropImageView.setVisibility(View.VISIBLE);
        }
    }

    static final class AvatarCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        final GalleryImagePreviewFragment owner;
        AvatarCheckedListener(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
            // The model keeps the saved value: the save compares the switch with it, and
            // ProfileUpdateCallback sets it once the server accepts the change.
        }
    }

    static final class CropCompleteListener implements CropImageView.e {
        final GalleryImagePreviewFragment owner;
        CropCompleteListener(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void a(CropImageView cropImageView, CropImageView.b result) {
            if (result.c == null) {
                AppUtils.showToast(owner.getString(2131820549), 0);
                return;
            }
            owner.binding.zoomImageView.setImageBitmap(result.c);
            owner.bindViews();
        }
    }

    static final class DownloadInfoCallback implements DownloadManager.DownloadCallback {
        final GalleryImagePreviewFragment owner;
        DownloadInfoCallback(GalleryImagePreviewFragment owner) { this.owner = owner; }
        @Override
        public void onDownloadInfo(DownloadInformation info) {
            AppUtils.runOnUiThread(() -> owner.handleDownloadState(info));
        }
    }
}
