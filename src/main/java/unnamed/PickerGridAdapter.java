/*
 * Binds a list of media items to square grid cells: a video marker, a like count and heart, upload
 * progress, and a thumbnail loaded from the owner's url, a local file or a fixed drawable. Each
 * holder sizes its image from the display width divided by the column count when built, and again
 * when the screen orientation changes. Clicking a cell without an upload id opens the host
 * fragment's editor; clicking the like area updates the like locally and through GalleryManager;
 * the progress view retries or stops the item's upload. Holders read the adapter's items by their
 * current adapter position.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.ProgressDownload;

import java.util.List;

import net.gotev.uploadservice.UploadService;

/**
 * Grid of media thumbnails with like count, like heart, video marker and upload progress per cell.
 */
public final class PickerGridAdapter extends RecyclerView.Adapter {

    /**
     * Not compared with the screen orientation; it is the value passed to
     * GalleryManager.Companion.getInstance for likes and retries.
     */
    public int orientation;
    public final MediaPickerFragment fragment;
    /**
     * The caller's list, kept by reference through an unchecked cast, so later changes to it show
     * up on the next bind.
     */
    public final List<MediaItem2> items;
    /**
     * Its fragment field is the host whose items and showEditor a cell click uses.
     */
    public final MediaHost callback;

    @Override
    public int getItemCount() {
        // Counts this adapter's list, not the host fragment's items.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Positions outside the list are ignored, so a stale bind after the list shrinks leaves
        // the cell unchanged.
        if (this.items.size() > position) {
            Object obj;
            List list = items;
            // A negative position yields null, and a null item leaves the cell as it was.
            if (position < 0) {
                obj = null;
            } else {
                obj = position <= list.size() + -1 ? list.get(position) : null;
            }
            MediaItem2 data = (MediaItem2) obj;
            if (data != null) {
                MediaViewHolder holder = (MediaViewHolder) vh;
                // Matches "video" in any letter case, such as "VIDEO".
                boolean isVideo = "video".equalsIgnoreCase(data.type);

                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(ViewIds.IvVideo);
                // A cell without a given view skips that part, since each findViewById result here
                // is null-checked.
                if (imageView != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    imageView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                }
                TextView textView = (CustomTextView) holder.itemView.findViewById(ViewIds.TvCountLike);
                if (textView != null) {
                    // A like count of zero or less shows an empty label instead of "0".
                    textView.setText(data.likes > 0 ? data.likes + "" : "");
                }
                ImageView imageView2 = (ImageView) holder.itemView.findViewById(ViewIds.IvLikeHeart);
                if (imageView2 != null) {
                    // The heart is set in both states, so a recycled cell never keeps the previous
                    // item's look.
                    if (data.liked) {
                        imageView2.setImageDrawable(AppUtils.getDrawable(imageView2.getContext(), 2131231500));
                        // -0x10000 is opaque red (0xFFFF0000) for a liked item, and -1 is opaque
                        // white otherwise.
                        imageView2.setColorFilter(-0x10000);
                    } else {
                        imageView2.setImageDrawable(AppUtils.getDrawable(imageView2.getContext(), 2131231501));
                        imageView2.setColorFilter(-1);
                    }
                }

                ProgressDownload progressDownload = (ProgressDownload) holder.itemView.findViewById(ViewIds.progressPercentDeterminate);

                if (progressDownload != null) {
                    // The progress view is hidden when uploadId is null or empty; only items with
                    // an upload id show it.
                    boolean hideProgress = true;
                    if (data.uploadId != null) {
                        String uploadId = data.uploadId;
                        if (uploadId.length() != 0) {
                            hideProgress = false;
                        } else {
                            hideProgress = true;
                        }
                    }
                    if (hideProgress) {
                        progressDownload.setVisibility(View.GONE);
                    } else if (data.uploadState == 1) {
                        progressDownload.setVisibility(View.VISIBLE);
                        AppUtils.runOnUIThread(new DownloadFailureTask(progressDownload), 0);
                    } else {
                        progressDownload.setVisibility(View.VISIBLE);
                        // Any other state shows the item's own progress value.
                        progressDownload.setProgress(data.progress);
                    }
                }

                CustomImageView customImageView = holder.itemView.findViewById(ViewIds.image);
                ImageLoader.ImageRequestBuilder imageRequestBuilder = new ImageLoader.ImageRequestBuilder<>(customImageView, StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), null);

                if (data.owner != null && data.owner.url != null) {
                    imageRequestBuilder.loadUrlWithToken(data.owner.url, null);
                } else if (data.path != null) {
                    imageRequestBuilder.loadUrlWithToken(StringHelpers.newBuilderString("file://").append(data.path).toString(), null);
                } else {
                    imageRequestBuilder.loadResourceId(2131231652);
                }

                // Default options are set before build, so the built request carries them.
                imageRequestBuilder.setDefaultOptions();
                ImageLoader.load(imageRequestBuilder.build());
                int i = holder.orientation;
                Application application = SmsApp.instance;
                Resources resources = application.getResources();
                // The cell is resized only when the screen orientation differs from the one it was
                // last sized for, so recycled cells follow rotation.
                if (i != resources.getConfiguration().orientation) {
                    Application instance = SmsApp.instance;
                    // The new orientation is stored before the resize, so a failed resize is not
                    // tried again until the orientation changes once more.
                    holder.orientation = instance.getResources().getConfiguration().orientation;
                    // A column count of 0, or a cell without the image view, throws inside this
                    // try and leaves the cell at its old size.
                    try {
                        // The square cell side is the display width divided by the column count,
                        // for example 1080 / 3 = 360 pixels.
                        int w = AppUtils.displaySize.x / AppUtils.getColumnCount();
                        ImageView imageView3 = holder.itemView.findViewById(ViewIds.image);
                        imageView3.setLayoutParams(new FrameLayout.LayoutParams(w, w));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView adds the item view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558593, viewGroup, false);
        return new MediaViewHolder(inflate);
    }

    public PickerGridAdapter(int orintation, MediaPickerFragment mediaPickerFragment, List<? extends MediaItem2> arrayList, MediaHost mContext) {
        super();
        this.orientation = orintation;
        this.fragment = mediaPickerFragment;
        this.items = (List<MediaItem2>) arrayList;
        this.callback = mContext;
    }

    /**
     * An inner class, so each holder reaches its adapter's items and orientation through
     * PickerGridAdapter.this.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        /**
         * -1 never matches a real orientation, so the first bind always runs the resize check.
         */
        public int orientation = -1;

        public MediaViewHolder(View view2) {
            super(view2);

            View itemView = this.itemView;
            CustomTextView countTextView = itemView.findViewById(ViewIds.TvCountLike);
            if (countTextView != null) {
                // The typeface and the 14 dp size are applied once per holder, not on every bind.
                countTextView.setTypeface(FontManager.getTypeface(5));
                countTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            }
            // The initial square size uses the same width / columns rule as the rotation resize in
            // onBindViewHolder.
            int size = AppUtils.displaySize.x / AppUtils.getColumnCount();
            ImageView image = this.itemView.findViewById(ViewIds.image);
            if (image != null) {
                image.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            }

            // Clicks are checked in order: empty list, then unbound holder, then a pending upload,
            // before anything opens.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View item) {
                    // An empty list returns early, before getAdapterPosition is used to index it.
                    if (adapterRef().items.isEmpty()) {
                        return;
                    }
                    // getAdapterPosition is negative while the holder is not bound to a position,
                    // so such clicks are dropped.
                    if (getAdapterPosition() < 0) {
                        return;
                    }
                    // The upload id comes from this adapter's list, while the row id below comes
                    // from the host's list at the same position.
                    String uploadId = adapterRef().items.get(getAdapterPosition()).uploadId;
                    // Only items without an upload in progress can be opened.
                    if (uploadId == null || uploadId.isEmpty()) {
                        int adapterPosition = getAdapterPosition();
                        MediaPickerFragment host = adapterRef().callback.fragment;
                        // The position is checked against the host's items before indexing them.
                        if (adapterPosition >= 0 && host.items.size() > adapterPosition) {
                            // Both lists must hold the same item at this position for the right
                            // editor to open; the size check only prevents an out-of-range read.
                            host.showEditor(host.items.get(adapterPosition).rowId);
                        }
                    }
                }
            });
            // The like area works only for items with no upload id, like the cell click.
            LinearLayout linearLayout = (LinearLayout) this.itemView.findViewById(ViewIds.layoutLike);
            if (linearLayout != null) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (adapterRef().items.isEmpty()) {
                            return;
                        }
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        String uploadId = adapterRef().items.get(getAdapterPosition()).uploadId;
                        if (uploadId == null || uploadId.length() == 0) {
                            // toggleLike runs before the local flag is read, so the branch below
                            // follows the state from before the toggle.
                            GalleryManager.Companion.getInstance(PickerGridAdapter.this.orientation).toggleLike(adapterRef().items.get(getAdapterPosition()));
                            if (adapterRef().items.get(getAdapterPosition()).liked) {
                                // An item already liked drops one like, 5 becoming 4, is marked
                                // unliked and is redrawn at once.
                                adapterRef().items.get(getAdapterPosition()).likes = adapterRef().items.get(getAdapterPosition()).likes - 1;
                                adapterRef().items.get(getAdapterPosition()).liked = false;
                                // updateLikeState reads the item again by position, so it shows
                                // the values just written.
                                updateLikeState(MediaViewHolder.this);
                            } else {
                                View itemView = MediaViewHolder.this.itemView;
                                ImageView imageView = itemView.findViewById(ViewIds.IvLikeHeart);
                                if (imageView != null) {
                                    // A new like is counted only when the heart animation starts,
                                    // so no heart view means no local increment.
                                    imageView.startAnimation(JsonParser.createAnimation(fragment.getContext(), (new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            // At animation start the count rises by one, 4
                                            // becoming 5, and the heart and label are redrawn; the
                                            // item is looked up again by the position at that
                                            // moment.
                                            adapterRef().items.get(getAdapterPosition()).likes = adapterRef().items.get(getAdapterPosition()).likes + 1;
                                            adapterRef().items.get(getAdapterPosition()).liked = true;
                                            updateLikeState(MediaViewHolder.this);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    })));
                                }
                            }
                        }
                    }
                });
            }

            // Retry and cancel act on the item at the holder's current position; the three
            // download callbacks do nothing.
            ProgressDownload progress = (ProgressDownload) this.itemView.findViewById(ViewIds.progressPercentDeterminate);
            if (progress != null) {
                ProgressDownload.DownloadActionListener cb = new ProgressDownload.DownloadActionListener() {
                    @Override
                    public void onRetryClick() {
                        try {
                            // Retry and cancel do nothing for an unbound holder, and their
                            // exceptions are swallowed.
                            if (getAdapterPosition() <= -1) {
                                return;
                            }
                            GalleryManager manager = GalleryManager.Companion.getInstance(adapterRef().orientation);
                            // Retry hands the whole item back to GalleryManager.queueUpload.
                            manager.queueUpload(adapterRef().items.get(getAdapterPosition()));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        try {
                            if (getAdapterPosition() <= -1) {
                                return;
                            }
                            // stopUpload is only asked for ids that UploadService still lists as
                            // running tasks.
                            if (UploadService.getTaskList().contains(adapterRef().items.get(getAdapterPosition()).uploadId)) {
                                UploadService.stopUpload(adapterRef().items.get(getAdapterPosition()).uploadId);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onDownloadingClick() {
                    }

                    @Override
                    public void onDownloadedClick() {
                    }

                    @Override
                    public void onPlayingSoundClick() {
                    }
                };
                // The view is its own click listener and forwards clicks to the listener set
                // below.
                progress.setOnClickListener(progress);
                if (!progress.isClickable()) {
                    progress.setClickable(true);
                }

                progress.listener = cb;
            }

        }

        /**
         * Reads the item at the holder's current position, so it must run only while the holder is
         * bound.
         */
        public static final void updateLikeState(MediaViewHolder holder) {
            // Uses the same display rules as onBindViewHolder: an empty label for zero or fewer
            // likes, and one of two heart drawables chosen by liked.
            View itemView = holder.itemView;
            CustomTextView tv = (CustomTextView) itemView.findViewById(ViewIds.TvCountLike);
            if (tv != null) {
                tv.setText(holder.adaOf().items.get(holder.getAdapterPosition()).likes > 0 ? holder.adaOf().items.get(holder.getAdapterPosition()).likes + "" : "");
            }

            itemView = holder.itemView;
            ImageView like = (ImageView) itemView.findViewById(ViewIds.IvLikeHeart);
            if (like != null) {
                if (holder.adaOf().items.get(holder.getAdapterPosition()).liked) {
                    like.setImageDrawable(AppUtils.getDrawable(like.getContext(), 2131231500));
                    // -65536 is the same value as -0x10000 in onBindViewHolder, so a like set here
                    // looks identical to one set by a bind.
                    like.setColorFilter(-65536);
                } else {
                    like.setImageDrawable(AppUtils.getDrawable(like.getContext(), 2131231501));
                    like.setColorFilter(-1);
                }
            }

        }

        /**
         * adaOf and adapterRef both return the enclosing adapter; updateLikeState uses the first,
         * the listeners the second.
         */
        private PickerGridAdapter adaOf() {
            return PickerGridAdapter.this;
        }


        final PickerGridAdapter adapterRef() {
            return PickerGridAdapter.this;
        }
    }
}
