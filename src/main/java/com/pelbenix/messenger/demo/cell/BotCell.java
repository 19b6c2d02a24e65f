/*
 * Renders one chat message as a list row, together with any bot form and inline keyboard the
 * message carries. bind() clears the row and rebuilds it, then adds either an ad cell or a
 * BaseCell to a vertical container, followed by a form balloon and a keyboard balloon parsed from
 * JSON strings on the MessageModel. Form input is written back into maps on the message, keyed by
 * per-field numbers, so a later bind restores what the user typed, checked or picked. The submit
 * button reads the views back by those same numbers to build a name=value string. The view holder
 * must be set in holder before bind runs, because avatar placement, the ad cell and every event
 * handler read its position. While the view is attached it registers with the app's image loader,
 * and the @Subscribe handlers rebind or refresh the row when keyboards change, progress ends,
 * scans return or the sender's profile updates.
 */
package com.pelbenix.messenger.demo.cell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CheckBoxSquare;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.demo.adv.AdsBaseCell;
import com.pelbenix.messenger.demo.cell.customView.BalloonLayout;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.view.SingleRadioItemForm;
import com.pelbenix.messenger.view.VerticalLabelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountSession;
import unnamed.AdsCellClickListener;
import unnamed.AdsContentClickListener;
import unnamed.AdsImageHolder;
import unnamed.AdsTextHolder;
import unnamed.AdsTextLoadedCallback;
import unnamed.AdsVideoHolder;
import unnamed.AdsVideoPlayClickListener;
import unnamed.AdsVideoStartTask;
import unnamed.ApiConfig;
import unnamed.AppUtils;
import unnamed.TextDrawable;
import unnamed.BarcodeResultEvent;
import unnamed.FormViewTextareaBinding;
import unnamed.FormViewInputBinding;
import unnamed.ChatCommandSender;
import unnamed.ChatroomManager;
import unnamed.ContactsController;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.FontManager;
import unnamed.FormSpinnerAdapter;
import unnamed.StringHelpers;
import unnamed.GestureClickHandler;
import unnamed.ImageLoader;
import unnamed.BaseImageRequestBuilder;
import unnamed.InbuiltFieldClickListener;
import unnamed.ItemInfo;
import unnamed.ItemOption;
import unnamed.LayoutHelper;
import unnamed.LocaleHelper;
import unnamed.MessageAdapter;
import unnamed.MessageController;
import unnamed.MessageHolder;
import unnamed.Preconditions2;
import unnamed.OpenInType;
import unnamed.PaymentItem;
import unnamed.ProgressBinding;
import unnamed.ProgressEvent;
import unnamed.QrcodeResultEvent;
import unnamed.Subscribe;
import unnamed.ThemeColors;
import unnamed.DrawableResources;
import unnamed.TimedTextEntry;
import unnamed.UserInfoUpdatedEvent;

/**
 * Frame holding at most two direct children after a bind: the avatar image at the bottom-left and
 * the vertical container with everything else. The avatar is added first, so the container is the
 * later child.
 */
@SuppressLint("ViewConstructor")
public class BotCell extends FrameLayout {
    /**
     * Vertical list created once in the constructor but added to this frame only by bind. Each
     * bind empties it and then re-adds the message view, the form balloon and the keyboard balloon
     * in that order.
     */
    public LinearLayout container;
    /**
     * Layout inflater used by buildForm for field rows and by both button types for the progress
     * indicator inflated on each click.
     */
    public LayoutInflater inflater;

    /**
     * Form fields parsed from message.form, rebuilt on each bind that has a form. The submit click
     * handler reads it by index together with the tags set in buildForm.
     */
    public List<ItemInfo> buttons;

    /**
     * Message from the latest bind. Every event handler compares incoming ids against it, and the
     * form listeners write user input into its maps.
     */
    public MessageModel message;
    /**
     * BaseCell made fresh on each non-ad bind that has text. The avatar long-press passes it to
     * cellListener.
     */
    public BaseCell cell;
    public Fragment fragment;
    public CustomImageView avatarView;
    /**
     * Cast to MessageAdapter.InlineButtonHandler on every inline keyboard tap, so it must hold an
     * object of that type before a keyboard button is pressed.
     */
    public ButtonClickListener buttonListener;

    public BaseCell.CellListener cellListener;
    public AdsBaseCell.AdsBaseCellListener adsListener;
    public MessageAdapter adapter;
    /**
     * Balloon of inline keyboard rows, replaced on each buildInlineKeyboard call. A ProgressEvent
     * checks it to decide whether to rebind.
     */
    public BalloonLayout keyboardBalloon;
    /**
     * Balloon of form fields, replaced on each buildForm call. The submit handler searches it with
     * findViewWithTag to read field values.
     */
    public BalloonLayout formBalloon;
    public Activity activity;
    public long messageId;

    public int position;
    /**
     * Type of the last keyboard button parsed: -1 before any, 0 for url, 1 for cb_data, 2 for iap.
     * It is not reset per button, so a button with none of those keys keeps the value set by an
     * earlier button, including for its icon.
     */
    public int keyboardType = -1;

    /**
     * Holder returned by getViewHolder. updateAvatar dereferences it during bind, so it has to be
     * assigned before the first bind.
     */
    public RecyclerView.ViewHolder holder;
    /**
     * Index passed to every per-account singleton (AccountSession, ContactsController,
     * ChatroomManager, MessageController).
     */
    public int accountId;

    /**
     * The context is cast to Activity, so it must be one. The container is created here but not
     * attached; attaching is left to bind so the alignment can depend on the message.
     */
    public BotCell(int accountId, @NonNull Context context, @NonNull Fragment fragment, MessageAdapter adapter) {
        super(context);
        new JSONArray();
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AppUtils.getColor(2131099832);
        this.accountId = accountId;
        this.adapter = adapter;
        // Kept so the form fields can switch the window's soft input mode when they are touched.
        this.activity = (Activity) context;
        this.fragment = fragment;
        container = new LinearLayout(getContext());
        // Full width and wrap height, so the container's children decide their own horizontal
        // alignment through gravity.
        container.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Loads the sender's picture into avatarView, with a letter tile of the sender's initials as
     * placeholder until the image arrives. It does nothing when avatarView has not been created
     * yet. updateAvatar calls it right after adding the view.
     */
    public void loadAvatar() {
        if (avatarView != null) {
            TextDrawable avatarDrawable;
            // The message's own colour is used only when it is longer than one character. An empty
            // or one-character value falls back to the theme's primaryColor. A longer string that
            // Color.parseColor cannot read throws IllegalArgumentException.
            if (message.avatarColor.length() > 1) {
                avatarDrawable = ((TextDrawable.Builder) TextDrawable.builder()).build(AppUtils.getInitials(ContactsController.getInstance(accountId).getDisplayName(message.from.id)), Color.parseColor(message.avatarColor));
            } else {
                int color = ThemeColors.getColor("primaryColor");
                avatarDrawable = ((TextDrawable.Builder) TextDrawable.builder()).build(AppUtils.getInitials(ContactsController.getInstance(accountId).getDisplayName(message.from.id)), color);
            }
            Preconditions2.checkNotNull(avatarView, "view");

            BaseImageRequestBuilder drawableBuilder = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
            ImageLoader.ImageRequest request = new ImageLoader.ImageRequest<>(drawableBuilder, avatarView);
            // The image source is whatever ContactsController returns from getLastName for the
            // sender id.
            String avatarUrl = ContactsController.getInstance(accountId).getLastName(message.from.id);
            request.builder.load(avatarUrl);
            request.builder.centerCrop();
            // The placeholder goes into the request options before the options are applied to the
            // builder, so the letter tile is part of the request that ImageLoader.load runs.
            request.getOptions().placeholder(avatarDrawable);

            request.builder.apply(request.getOptions());
                            ImageLoader.load(request);
        }
    }


    /**
     * Rebuilds the whole row for a message and returns this for chaining. Ads go through
     * AdsBaseCell; other messages with text go through BaseCell; type 11 messages can add a form
     * and an inline keyboard below. Every call removes and recreates these child views instead of
     * updating them.
     */
    public BotCell bind(MessageModel message, int position) {
        this.message = message;

        // A deleted message returns before any view is removed or position is stored, so the row
        // keeps the children from its previous bind while message already points to the deleted
        // one.
        if ("deleted".equalsIgnoreCase(message.msgType))
            return this;
        this.position = position;

        // Detaches the avatar and the container from this frame. Each branch below re-adds the
        // container only after checking indexOfChild, so it is never added twice.
        removeAllViews();

        // Runs before the container is re-added, so a shown avatar becomes the first child of the
        // frame.
        updateAvatar();

        if (container != null)
            container.removeAllViews();

        if (!"deleted".equalsIgnoreCase(this.message.msgType)) {
            // The ad path builds an AdsBaseCell by hand: a bordered content frame, an optional
            // date header, a vertical label, then an image, video or text body chosen by msgType.
            if (this.message.ads) {
                // Ads are centred, unlike ordinary messages, which align by sender.
                if (indexOfChild(container) < 0) {
                    addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }

                AdsBaseCell adsCell;
                // With no adapter the ad cell is null and the ad block below is skipped, leaving
                // an empty container.
                if (adapter != null) {
                    adsCell = new AdsBaseCell(accountId, getContext(), adapter);
                    adsCell.listener = adsListener;
                    adsCell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    adsCell.setOrientation(LinearLayout.VERTICAL);
                    // Failures while styling the content frame are swallowed, so the cell can
                    // still show with a partly styled frame. contentLayout is assigned first, so
                    // it exists even when a later step throws.
                    try {
                        adsCell.contentLayout = new FrameLayout(adsCell.getContext());
                        adsCell.contentLayout.setMinimumHeight(AppUtils.dp(54));
                        adsCell.addView(adsCell.contentLayout, LayoutHelper.createLinear(320, LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, 3, 0, 3));
                        // The border layer of the layered background gets a 2 dp stroke, and both
                        // stroke and fill take the theme colour widgetActivate.
                        LayerDrawable background = (LayerDrawable) AppUtils.getDrawable(adsCell.getContext(), 2131230816);
                        GradientDrawable border = (GradientDrawable) background.findDrawableByLayerId(2131363323);
                        border.setStroke(AppUtils.dpRound(2), ThemeColors.getColor("widgetActivate"));
                        border.setColor(ThemeColors.getColor("widgetActivate"));
                        adsCell.contentLayout.setBackground(background);
                        // The content frame and the whole ad cell get separate gesture handlers.
                        // Both are given the fragment's current selectionMode flag.
                        adsCell.contentLayout.setOnTouchListener(new GestureClickHandler(adsCell.getContext(), adsCell.adapterHelper.fragment.selectionMode, new AdsContentClickListener(adsCell)));
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    adsCell.setOnTouchListener(new GestureClickHandler(adsCell.getContext(), adsCell.adapterHelper.fragment.selectionMode, new AdsCellClickListener(adsCell)));
                } else {
                    adsCell = null;
                }


                if (adsCell != null) {
                    // The holder must be on the ad cell before safeAdapterPosition reads it a few
                    // lines below.
                    adsCell.viewHolder = getViewHolder();
                    container.addView(adsCell, LayoutHelper.createLinear(320, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL,
                            0, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
                    MessageModel adsMessage = this.message;
                    // Clears the previous body and tags the frame with the msgType, for example
                    // "msgImage".
                    adsCell.contentLayout.removeAllViews();
                    adsCell.contentLayout.setTag(adsMessage.msgType);
                    adsCell.message = adsMessage;
                    adsCell.removeView(adsCell.textView);
                    // Decides whether the ad shows a date header. Position 0 always does. Other
                    // positions reuse a Boolean cached on the message, or compare the date with
                    // the nearest earlier message that is not deleted.
                    int adsPosition = adsCell.safeAdapterPosition(adsCell.viewHolder);
                    adsCell.showDate = false;
                    if (adsPosition == 0) {
                        adsCell.showDate = true;
                    } else {
                        try {
                            MessageModel current = adsCell.message;
                            // The cached Boolean is the showDate result itself: TRUE when the two
                            // dates fall on different days. It is copied straight into showDate on
                            // later binds without looking at the list again.
                            Boolean cachedShowDate = current.sameDay;
                            if (cachedShowDate == null) {
                                if (!current.msgType.equals("deleted")) {
                                    // Holds the lock on the controller's message list while
                                    // walking it, so the list does not change between the size
                                    // check and getMessageAt.
                                    synchronized (MessageController.getInstance(adsCell.accountIndex).messages) {
                                        int index = adsPosition - 1;
                                        // walk back to the nearest message that is not deleted
                                        while (index < MessageController.getInstance(adsCell.accountIndex).messages.size()) {
                                            if (MessageController.getInstance(adsCell.accountIndex).getMessageAt(index).msgType.equals("deleted")) {
                                                index--;
                                                continue;
                                            }
                                            int adsAccount = adsCell.accountIndex;
                                            // Example: ad at position 6, message 5 deleted,
                                            // message 4 from an earlier day. The walk skips 5,
                                            // compares with 4, sets showDate and caches TRUE. If
                                            // message 4 were from the same day, it would cache
                                            // FALSE.
                                            if (!AppUtils.isSameDay(adsCell.message.date, MessageController.getInstance(adsAccount).getMessageAt(index).date)) {
                                                adsCell.showDate = true;
                                                adsCell.message.sameDay = Boolean.TRUE;
                                            } else {
                                                adsCell.showDate = false;
                                                adsCell.message.sameDay = Boolean.FALSE;
                                            }
                                            break;
                                        }
                                    }
                                }
                            } else {
                                adsCell.showDate = cachedShowDate;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // The header is inserted at index 0 so it sits above the content frame. Its
                    // TextView is created only when missing and is otherwise reused with new text.
                    if (adsCell.showDate) {
                        if (adsCell.textView == null) {
                            adsCell.textView = new TextView(adsCell.getContext());
                            adsCell.textView.setBackgroundResource(2131230994);
                            adsCell.textView.setPadding(AppUtils.dp(35), 0, AppUtils.dp(35), 0);
                            adsCell.textView.setGravity(Gravity.CENTER);
                            adsCell.textView.setTextColor(Color.WHITE);
                            adsCell.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                            adsCell.textView.setTypeface(FontManager.getTypeface(5));
                        }
                        adsCell.addView(adsCell.textView, 0, LayoutHelper.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 3, 0, 3));
                        adsCell.textView.setText(AppUtils.formatDate(adsCell.message.date));
                    } else {
                        // Hides and detaches the header, then clears the field, so a later bind
                        // that needs a header builds a fresh one.
                        TextView dateView = adsCell.textView;
                        if (dateView != null) {
                            dateView.setVisibility(View.GONE);
                        }
                        adsCell.removeView(adsCell.textView);
                        adsCell.textView = null;
                    }
                    if (adsCell.labelView == null) {
                        adsCell.labelView = new VerticalLabelView(adsCell.getContext());
                        adsCell.labelView.setTextColor(Color.WHITE);
                        adsCell.labelView.setTextSize(adsCell.getResources().getDimension(2131165572));
                        adsCell.labelView.setPadding(AppUtils.dp(2), 0, AppUtils.dp(2), 0);
                        GradientDrawable labelBackground = new GradientDrawable();
                        // GradientDrawable radii come in x,y pairs for top-left, top-right,
                        // bottom-right and bottom-left. Only the two left corners are rounded (8
                        // px), and the right corners stay square.
                        labelBackground.setCornerRadii(new float[]{8.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F});
                        labelBackground.setColor(ThemeColors.getColor("widgetActivate"));
                        adsCell.labelView.setBackground(labelBackground);
                        adsCell.labelView.setText(adsCell.getContext().getString(2131822047));
                    }
                    // The two layouts differ only in their second argument: -1 for every type
                    // except msgVideo, which gets 200. In both, the label goes on the left with a
                    // 1.5 start margin, or on the right when the locale is RTL.
                    FrameLayout.LayoutParams labelParams = !adsCell.message.msgType.equals("msgVideo")
                            ? LayoutHelper.createFrameWithWeight(17, -1.0F, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL,
                            LocaleHelper.getInstance().isRtl ? 0.0F : 1.5F, 0.0F, LocaleHelper.getInstance().isRtl ? 1.5F : 0.0F, 0.0F)
                            : LayoutHelper.createFrameWithWeight(17, 200.0F, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL,
                            LocaleHelper.getInstance().isRtl ? 0.0F : 1.5F, 0.0F, LocaleHelper.getInstance().isRtl ? 1.5F : 0.0F, 0.0F);
                    adsCell.contentLayout.addView(adsCell.labelView, labelParams);
                    // Each body type is placed on the side opposite the label. A msgType other
                    // than the three cases leaves the frame with only the label.
                    switch (adsCell.message.msgType) {
                        case "msgImage": {
                            AdsImageHolder imageHolder = new AdsImageHolder(adsCell);
                            adsCell.imageHolder = imageHolder;
                            // The image view is created only when the holder has none. It is added
                            // only when not already a child, so repeat calls do not stack copies.
                            if (imageHolder.imageView == null) {
                                imageHolder.imageView = new CustomImageView(imageHolder.cell.getContext());
                                imageHolder.imageView.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.dp(300), AppUtils.dp(50)));
                            }
                            if (imageHolder.cell.contentLayout.indexOfChild(imageHolder.imageView) == -1) {
                                imageHolder.cell.contentLayout.addView(imageHolder.imageView,
                                        LayoutHelper.createFrameWithWeight(300, 50.0F, (LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL,
                                                LocaleHelper.getInstance().isRtl ? 1.5F : 0.0F, 0.0F, LocaleHelper.getInstance().isRtl ? 0.0F : 1.5F, 0.0F));
                            }
                            CustomImageView imageView = imageHolder.imageView;
                            Preconditions2.checkNotNull(imageView, "view");
                            BaseImageRequestBuilder imageBuilder = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
                            ImageLoader.ImageRequest imageRequest = new ImageLoader.ImageRequest<>(imageBuilder, imageView);
                            String imageUrl = imageHolder.cell.message.uRL;
                            imageRequest.builder.load(imageUrl);
                            ImageView target = imageRequest.imageView;
                            if (target != null) {
                                // FIT_XY stretches the ad image to the whole 300 by 50 box,
                                // ignoring its aspect ratio.
                                target.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            // Glide's RoundedCorners rounds the loaded bitmap with an 8 px radius
                            // before display.
                            imageRequest.getOptions().transform(new RoundedCorners(8));
                            imageRequest.builder.apply(imageRequest.getOptions());
                            ImageLoader.load(imageRequest);
                            break;
                        }
                        case "msgVideo": {
                            // A new video frame is made on every bind and holds the thumbnail with
                            // a play button centred on it.
                            FrameLayout videoLayout = adsCell.videoLayout = new FrameLayout(adsCell.getContext());
                            adsCell.contentLayout.addView(videoLayout,
                                    LayoutHelper.createFrameWithWeight(LayoutParams.WRAP_CONTENT, -2.0F, (LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL,
                                            LocaleHelper.getInstance().isRtl ? 1.5F : 0.0F, 0.0F, LocaleHelper.getInstance().isRtl ? 0.0F : 1.5F, 0.0F));
                            AdsVideoHolder videoHolder = new AdsVideoHolder(adsCell);
                            adsCell.videoHolder = videoHolder;
                            String videoUrl = adsCell.message.uRL;
                            videoHolder.cell.message.getMediaPath();
                            if (videoHolder.thumbnailView == null) {
                                videoHolder.thumbnailView = new CustomImageView(videoHolder.cell.getContext());
                                // These 296 by 196 dp params are replaced when the view is added
                                // to the video frame with the 300 by 200 weight params below.
                                videoHolder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(AppUtils.dp(296), AppUtils.dp(196)));
                            }
                            if (videoHolder.cell.videoLayout.indexOfChild(videoHolder.thumbnailView) == -1) {
                                videoHolder.cell.videoLayout.addView(videoHolder.thumbnailView, LayoutHelper.createFrameWithWeight(300, 200.0F, Gravity.CENTER, 0.0F, 0.0F, 0.0F, 0.0F));
                            }
                            CustomImageView thumbnailView = videoHolder.thumbnailView;
                            Preconditions2.checkNotNull(thumbnailView, "view");
                            BaseImageRequestBuilder thumbnailBuilder = StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()");
                            ImageLoader.ImageRequest thumbnailRequest = new ImageLoader.ImageRequest<>(thumbnailBuilder, thumbnailView);
                            // The thumbnail comes from the message's fileModel, so an ad video
                            // needs a non-null fileModel.
                            String thumbnailUrl = videoHolder.cell.message.fileModel.getThumbnail();
                            thumbnailRequest.builder.load(thumbnailUrl);
                            ImageView target = thumbnailRequest.imageView;
                            if (target != null) {
                                target.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            thumbnailRequest.getOptions().transform(new RoundedCorners(8));
                            thumbnailRequest.builder.apply(thumbnailRequest.getOptions());
                            ImageLoader.load(thumbnailRequest);
                            // Play overlay: an 18-size icon centred in a 38-size round frame,
                            // which is itself centred on the thumbnail. The overlay's touch
                            // handler starts playback through AdsVideoPlayClickListener.
                            adsCell.playLayout = new FrameLayout(adsCell.getContext());
                            adsCell.playIcon = new ImageView(adsCell.getContext());
                            adsCell.playLayout.setBackground(DrawableResources.largeButtonBackground);
                            adsCell.playLayout.addView(adsCell.playIcon, LayoutHelper.createFrameParams(18, 18, Gravity.CENTER));
                            adsCell.videoLayout.addView(adsCell.playLayout, LayoutHelper.createFrameParams(38, 38, Gravity.CENTER));
                            adsCell.playLayout.setOnTouchListener(new GestureClickHandler(adsCell.getContext(), true, new AdsVideoPlayClickListener(adsCell)));
                            // A message already marked as playing starts playback during bind.
                            // Otherwise AdsVideoStartTask is posted with zero delay, so it runs
                            // after this bind returns rather than inside it.
                            boolean videoReady = adsCell.message.isPlaying;
                            if (videoReady) {
                                adsCell.startPlayback();
                            } else {
                                Object ignored = AppUtils.nullValue;
                                if (!videoReady) {
                                    AppUtils.postDelayed(new AdsVideoStartTask(adsCell), 0L);
                                }
                            }
                            break;
                        }
                        case "msgText": {
                            AdsTextHolder textHolder = new AdsTextHolder(adsCell);
                            // Text ads use black 10.5 dip text on a white box with all four
                            // corners at 8 px, ellipsized at the end and aligned opposite the
                            // label.
                            if (textHolder.textView == null) {
                                textHolder.textView = new EmojiTextView2(textHolder.cell.getContext());
                                textHolder.textView.setTextColor(Color.BLACK);
                                textHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5F);
                                textHolder.textView.setEllipsize(TextUtils.TruncateAt.END);
                                textHolder.textView.setGravity(LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT);
                                textHolder.textView.setPadding(AppUtils.dp(5), AppUtils.dp(2), AppUtils.dp(5), AppUtils.dp(2));
                                GradientDrawable textBackground = new GradientDrawable();
                                textBackground.setCornerRadii(new float[]{8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F});
                                textBackground.setColor(Color.WHITE);
                                textHolder.textView.setBackground(textBackground);
                            }
                            if (textHolder.cell.contentLayout.indexOfChild(textHolder.textView) == -1) {
                                textHolder.cell.contentLayout.addView(textHolder.textView,
                                        LayoutHelper.createFrameWithWeight(298, -1.0F, (LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 2.0F, 2.0F, 2.0F, 2.0F));
                            }
                            // The text is handed to setFutureText with a callback holder, so it
                            // may be set after bind returns rather than right away.
                            textHolder.textView.setFutureText(textHolder.cell.message.msgData, false, new AdsTextLoadedCallback(textHolder));
                            break;
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(this.message.msgData)) {
                if (adapter != null) {

                    if (indexOfChild(container) < 0) {
                        // A centred adapter centres the container. Otherwise the message aligns
                        // right when the sender is the logged-in user and left for anyone else.
                        if (adapter.isCentered()) {
                            addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        } else {
                            addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (this.message.from.id == AccountSession.getInstance(accountId).getUserId()) ?
                                    Gravity.RIGHT : Gravity.LEFT));
                        }
                    }


                    // The BaseCell is told whether the message is outgoing and which listener to
                    // call. Its holder is set before bindMessage so the cell can read its
                    // position.
                    cell = new BaseCell(accountId, getContext(), adapter);
                    cell.bind((this.message.from.id == AccountSession.getInstance(accountId).getUserId()), cellListener);

                    cell.viewHolder = getViewHolder();

                    if (adapter.isCentered()) {
                        container.addView(cell, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    } else {
                        container.addView(cell, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (this.message.from.id == AccountSession.getInstance(accountId).getUserId()) ?
                                        Gravity.RIGHT : Gravity.LEFT, 0, getContext().getResources().getInteger(R.integer.marginTop), 0,
                                getContext().getResources().getInteger(R.integer.marginBottom)));
                    }

                    cell.bindMessage(this.message);
                } else {
                    Exception exception = new Exception(" BotCell -> groupId=" + message.to + "  ,ServiceId=" + ChatroomManager.getInstance(accountId).getChatroom(message.to).serviceId + "  ,isAds=" + message.ads + "   ,serverId=" + message.serverId + "    ,parentFragment=" + fragment);
                    Object ignored = AppUtils.nullValue;
                }
            }

            // Only type 11 messages with hasForm get a form. The container is re-added here in
            // case the text branch above added nothing.
            if (this.message.type == 11 && this.message.hasForm) {

                if (indexOfChild(container) < 0) {
                    if (adapter.isCentered()) {
                        addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    } else {
                        // Ads stay centred here too; otherwise alignment follows the sender as
                        // above.
                        addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, this.message.ads ? Gravity.CENTER_HORIZONTAL :
                                (this.message.from.id == AccountSession.getInstance(accountId).getUserId()) ? Gravity.RIGHT : Gravity.LEFT));

                    }
                }


                try {
                    // Strings of four characters or fewer are skipped, so "[]" or "[{}]" build no
                    // form and leave buttons from the previous bind in place.
                    if (this.message.form != null && this.message.form.length() > 4) {
                        String urlm = this.message.form;
                        JSONArray array = new JSONArray(this.message.form);

                        buttons = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            ItemInfo buttons1 = new ItemInfo();
                            // Each JSON field maps to ItemInfo: name, type, label as title, value,
                            // and secure read as a boolean. Missing keys leave the ItemInfo
                            // defaults.
                            if (array.getJSONObject(i).has("name") && array.getJSONObject(i).getString("name") != null)
                                buttons1.name = array.getJSONObject(i).getString("name");
                            if (array.getJSONObject(i).has("type") && array.getJSONObject(i).getString("type") != null)
                                buttons1.type = array.getJSONObject(i).getString("type");
                            if (array.getJSONObject(i).has("label") && array.getJSONObject(i).getString("label") != null)
                                buttons1.title = array.getJSONObject(i).getString("label");
                            if (array.getJSONObject(i).has("value") && array.getJSONObject(i).getString("value") != null)
                                buttons1.value = array.getJSONObject(i).getString("value");
                            if (array.getJSONObject(i).has("secure") && array.getJSONObject(i).getString("secure") != null)
                                buttons1.secure = array.getJSONObject(i).getBoolean("secure");
                            // Each option is a one-key object whose key becomes the option key and
                            // whose value becomes its title, so {"m":"Male"} gives key "m" shown
                            // as "Male".
                            if (array.getJSONObject(i).has("options") && array.getJSONObject(i).getJSONArray("options") != null) {
                                JSONArray jsonArray = array.getJSONObject(i).getJSONArray("options");
                                ArrayList<ItemOption> itemOptions = new ArrayList<>();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    ItemOption itemOption = new ItemOption();
                                    JSONObject jsonObject = jsonArray.optJSONObject(j);
                                    // An empty object makes keys().next() throw, and a non-object
                                    // entry makes optJSONObject return null. Either way the outer
                                    // catch drops the whole form.
                                    itemOption.title = jsonObject.getString(itemOption.key = jsonObject.keys().next());
                                    itemOptions.add(itemOption);
                                }
                                buttons1.children = itemOptions;
                            }
                            // "select" fills the same children list as "options". When both are
                            // present, select is read second and replaces the options.
                            if (array.getJSONObject(i).has("select") && array.getJSONObject(i).getJSONArray("select") != null) {
                                JSONArray jsonArray = array.getJSONObject(i).getJSONArray("select");
                                ArrayList<ItemOption> itemOptions = new ArrayList<>();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    ItemOption itemOption = new ItemOption();
                                    JSONObject jsonObject = jsonArray.optJSONObject(j);
                                    itemOption.title = jsonObject.getString(itemOption.key = jsonObject.keys().next());
                                    itemOptions.add(itemOption);
                                }
                                buttons1.children = itemOptions;
                            }
                            buttons.add(buttons1);
                        }

                        buildForm(buttons);
                    }
                } catch (Exception e) {
                    Object ignored = AppUtils.nullValue;
                }

            }


            // Only type 11 messages with hasInlineKeyboard get keyboard rows, added below any
            // form.
            if (this.message.type == 11 && this.message.hasInlineKeyboard) {
                if (indexOfChild(container) < 0) {
                    if (adapter.isCentered()) {
                        addView(container, LayoutHelper.createFrameParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    } else {
                        addView(container, LayoutHelper.createFrameParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, this.message.ads ? Gravity.CENTER_HORIZONTAL :
                                (this.message.from.id == AccountSession.getInstance(accountId).getUserId()) ? Gravity.RIGHT : Gravity.LEFT));
                    }
                }

                buildInlineKeyboard();
            }
        } else {
            // Builds the BaseCell the same way as the text branch, aligned by sender or centred by
            // the adapter.
            if (adapter != null) {

                if (indexOfChild(container) < 0)
                    if (adapter.isCentered()) {
                        addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    } else {
                        addView(container, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (this.message.from.id == AccountSession.getInstance(accountId).getUserId()) ?
                                Gravity.RIGHT : Gravity.LEFT));
                    }


                cell = new BaseCell(accountId, getContext(), adapter);
                cell.bind((this.message.from.id == AccountSession.getInstance(accountId).getUserId()), cellListener);

                cell.viewHolder = getViewHolder();

                if (adapter.isCentered()) {
                    container.addView(cell, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                } else {
                    container.addView(cell, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, (this.message.from.id == AccountSession.getInstance(accountId).getUserId()) ?
                                    Gravity.RIGHT : Gravity.LEFT, 0, getContext().getResources().getInteger(R.integer.marginTop), 0,
                            getContext().getResources().getInteger(R.integer.marginBottom)));
                }

                cell.bindMessage(this.message);

            }
        }


        // A checked message gets the RGB of the first app background colour at alpha 0x33 (51 of
        // 255, about 20%). Otherwise the row is fully transparent.
        setBackgroundColor(this.message.checked
                ? Color.argb(Color.alpha(0x33000000), Color.red(AppUtils.getBackgroundColors(getContext())[0]),
                Color.green(AppUtils.getBackgroundColors(getContext())[0]), Color.blue(AppUtils.getBackgroundColors(getContext())[0]))
                : Color.parseColor("#00000000"));

        // The server id is stored as the view tag on every completed non-deleted bind.
        setTag(this.message.serverId);

        return this;
    }

    /**
     * Selection highlight using the theme colour balloonSelectedBackground at alpha 0x82 (130 of
     * 255, about 51%). bind uses a different colour for the same checked flag.
     */
    public void setSelectedBackground() {
        setBackgroundColor(message.checked ? ColorUtils.setAlphaComponent(ThemeColors.getColor("balloonSelectedBackground"), 0x82) : Color.TRANSPARENT);
    }

    /**
     * Builds the form balloon with one row per field, keyed by type: text 100+i, textarea 200+i,
     * checkbox 300+i, radio 400+i, select 500+i, inbuilt 600+i. Each key goes on both the view and
     * the ItemInfo so submit can find the view again; a select at index 3 gets 503. Keys stay
     * distinct across types only while the form has fewer than 100 fields.
     */
    public final void buildForm(List<ItemInfo> buttons) {
        try {


            formBalloon = new BalloonLayout(getContext(), (this.message.type == 2), isSingleAccount() || (adapter.isCentered()));
            formBalloon.setGravity(Gravity.BOTTOM);
            AppUtils.setBackground(formBalloon, AppUtils.getDrawable(getContext(), R.drawable.form_background));
            formBalloon.setMinimumWidth(AppUtils.dp(160));

            LinearLayout buttonContainer = new LinearLayout(getContext());
            buttonContainer.setOrientation(LinearLayout.VERTICAL);
            buttonContainer.setBackgroundResource(R.drawable.botform);
            // From Lollipop on, a tint keeps the drawable's shape while recolouring it. Older
            // releases replace the background with a flat colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                formBalloon.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColor("leftBalloon")));
                buttonContainer.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getColor("botFormBackground")));
            } else {
                formBalloon.setBackgroundColor(ThemeColors.getColor("leftBalloon"));
                buttonContainer.setBackgroundColor(ThemeColors.getColor("botFormBackground"));
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(AppUtils.dp(16), AppUtils.dp(16), AppUtils.dp(16), AppUtils.dp(16));

            layoutParams.gravity = Gravity.CENTER;
            buttonContainer.setLayoutParams(layoutParams);
            buttonContainer.setPadding(AppUtils.dp(5), AppUtils.dp(10), AppUtils.dp(5), AppUtils.dp(10));
            // Any exception in this loop skips the lines that attach the balloon, so the whole
            // form is absent for this bind.
            for (int i = 0; i < buttons.size(); i++) {
                // Type is lowercased here, so "Text" and "text" both render as a text field.
                switch (buttons.get(i).getType().toLowerCase()) {
                    case "text": {
                        final int key = 100 + i;
                        final FormViewInputBinding inputFormBinding = (FormViewInputBinding)
                                DataBindingUtil.inflate(inflater, R.layout.form_view_input, null, false);
                        inputFormBinding.title.setTypeface(FontManager.getTypeface(2));
                        inputFormBinding.input.setTypeface(FontManager.getTypeface(2));
                        // Restores earlier input from the message's string map. An empty map
                        // restores an empty field.
                        if (message.getStringMap() != null)
                            inputFormBinding.input.setText(message.getStringMap().isEmpty() ? "" : (CharSequence) message.getStringMap().get(key));
                        inputFormBinding.input.setBackgroundResource(R.drawable.bg_input);
                        // Secure fields combine the password variation with the text class, so
                        // input is masked. Other fields are plain single text.
                        inputFormBinding.input.setInputType(buttons.get(i).isSecure() ? InputType.TYPE_TEXT_VARIATION_PASSWORD
                                | InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT);
                        inputFormBinding.input.setTag(key);
                        buttons.get(i).setTag(key);

                        if (buttons.get(i).getTitle() != null)
                            inputFormBinding.title.setText(buttons.get(i).getTitle());

                        // Every keystroke stores the full current text under this field's key. A
                        // later bind on the same message restores it, and nothing waits for focus
                        // loss.
                        inputFormBinding.input.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                message.getStringMap().put(key, s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        // On finger-up the window switches to adjust-resize so the keyboard pushes
                        // the form up instead of covering it. Returning false lets the EditText
                        // still handle the touch for cursor placement and the keyboard.
                        inputFormBinding.input.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    inputFormBinding.input.requestFocus();
                                }
                                return false;
                            }
                        });
                        buttonContainer.addView(inputFormBinding.getRoot(), LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.RIGHT, 0, 0, 0, 10));
                    }
                    break;
                    // Hidden fields get no view. Submit sends their name and value straight from
                    // the parsed ItemInfo.
                    case "hidden":

                        break;
                    case "textarea": {
                        // Textarea input is stored in the second string map, separate from text
                        // fields.
                        final int key = 200 + i;
                        final FormViewTextareaBinding inputFormBinding = (FormViewTextareaBinding) DataBindingUtil.inflate(inflater, R.layout.form_view_textarea, null, false);
                        inputFormBinding.title.setTypeface(FontManager.getTypeface(2));
                        inputFormBinding.input.setTypeface(FontManager.getTypeface(2));
                        inputFormBinding.input.setBackgroundResource(R.drawable.bg_input);

                        inputFormBinding.input.setTag(key);
                        buttons.get(i).setTag(key);

                        if (message.getStringMap2() != null)
                            inputFormBinding.input.setText(message.getStringMap2().isEmpty() ? "" : (CharSequence) message.getStringMap2().get(key));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // These margins are raw pixels, 30 on each side, not dp like most sizes in
                        // this file.
                        params.setMargins(30, 30, 30, 30);

                        inputFormBinding.input.setLayoutParams(params);
                        if (buttons.get(i).getTitle() != null)
                            inputFormBinding.title.setText(buttons.get(i).getTitle());

                        inputFormBinding.input.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                message.getStringMap2().put(key, s.toString());

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        inputFormBinding.input.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    inputFormBinding.input.requestFocus();
                                }
                                return false;
                            }
                        });
                        buttonContainer.addView(inputFormBinding.getRoot(), LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.RIGHT, 0, 0, 0, 10));
                    }
                    break;

                    case "checkbox": {
                        final int key = 300 + i;
                        View view = inflater.inflate(R.layout.bot_checkbox, null);
                        final CheckBoxSquare checkBox = (CheckBoxSquare) view.findViewById(R.id.button);
                        checkBox.setTag(key);
                        buttons.get(i).setTag(key);

                        TextView textView = (TextView) view.findViewById(2131362498);
                        textView.setTypeface(FontManager.getTypeface(2));
                        // The saved checked state is read only when the overload map exists and
                        // has entries. A missing key leaves the box at its inflated state.
                        if (this.message.getOverLoad() != null && this.message.getOverLoad().length() > 0) {
                            Boolean checked = (Boolean) this.message.getOverLoad().get(key);
                            if (checked != null) {
                                checkBox.setChecked(checked, true);
                            }
                        }

                        // Clicking anywhere on the row flips the box and records the new state
                        // under the field key, so the check survives a rebind.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkBox.setChecked(!checkBox.checked, true);
                                try {
                                    message.getOverLoad().put(key, checkBox.checked);
                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        });

                        if (buttons.get(i).getTitle() != null)
                            textView.setText(buttons.get(i).getTitle());
                        buttonContainer.addView(view, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.RIGHT, 0, 0, 0, 10));
                    }
                    break;
                    case "select": {
                        final int key = 500 + i;
                        View view = inflater.inflate(R.layout.bot_select, null);

                        buttons.get(i).setTag(key);
                        final TextView textView = (TextView) view.findViewById(2131362505);
                        textView.setTypeface(FontManager.getTypeface(2));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                        final Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
                        spinner.setTag(key);

                        spinner.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));

                        if (buttons.get(i).getTitle() != null) {
                            textView.setText(buttons.get(i).getTitle());
                        }
                        ArrayList<String> itemsList = new ArrayList<>();
                        // Spinner entries are the option titles in JSON order. Submit maps the
                        // chosen position back to the option key at the same index.
                        for (int j = 0; j < buttons.get(i).getChildren().size(); j++) {
                            itemsList.add(buttons.get(i).getChildren().get(j).getTitle());
                        }

                        // This local adapter hides the field of the same name for the rest of this
                        // case.
                        ArrayAdapter<String> adapter = new FormSpinnerAdapter(getContext(),
                                R.layout.formitem, itemsList);
                        adapter.setDropDownViewResource(R.layout.formdropdown);
                        spinner.setAdapter(adapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Stores the selected position under the field key. Spinner also
                                // calls this for its initial selection, so an untouched select is
                                // recorded too.
                                message.getIntMap().put(key, i);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // Restores the saved position when the int map has entries. Otherwise the
                        // spinner starts at the first option.
                        final int selectedSpinneritem = message.getIntMap() != null && message.getIntMap().size() > 0 ? message.getIntMap().get(key).intValue() : 0;
                        spinner.setSelection(selectedSpinneritem);
                        buttonContainer.addView(view, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.RIGHT, 0, 0, 0, 10));
                    }
                    break;
                    case "radio": {
                        final int key = 400 + i;
                        View view = inflater.inflate(R.layout.bot_radiogroup, null);
                        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.container);
                        radioGroup.setTag(key);
                        buttons.get(i).setTag(key);
                        TextView textView = (TextView) view.findViewById(R.id.title);
                        textView.setTypeface(FontManager.getTypeface(2));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                        if (buttons.get(i).getTitle() != null)
                            textView.setText(buttons.get(i).getTitle());

                        for (int j = 0; j < buttons.get(i).getChildren().size(); j++) {
                            final SingleRadioItemForm singleRadioItem = new SingleRadioItemForm(getContext(), null);

                            // Radio keys are 4000 plus 100 times the field index plus the option
                            // index, so each radio group keeps its own keys in the boolean map.
                            final int keystr = 4000 + 100 * i + j;
                            singleRadioItem.setTag(keystr);
                            // The option title is shown as the radio item's label.
                            singleRadioItem.setKey(buttons.get(i).getChildren().get(j).getTitle());

                            // State is restored only when the boolean map has entries. Then a
                            // missing key shows the option unchecked.
                            if (message.getBooleanMap() != null && message.getBooleanMap().size() > 0) {
                                if (message.getBooleanMap().get(keystr) != null)
                                    singleRadioItem.setCheckedState(message.getBooleanMap().get(keystr));
                                else
                                    singleRadioItem.setCheckedState(false);
                            }

                            singleRadioItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This clears every visual button in the group first, so at
                                    // most one shows as checked. Removing this group's keys from
                                    // the map then keeps only the group's last choice.
                                    for (int k = 0; k < radioGroup.getChildCount(); k++) {
                                        ((CustomRadioButton) radioGroup.getChildAt(k).findViewById(R.id.selectedShape))
                                                .setChecked(false);
                                        // Each child's tag is the option key set when the item was
                                        // created, so this clears the whole group's stored state.
                                        // Example: group at index 2 with three options uses 4200
                                        // to 4202.
                                        message.getBooleanMap().remove(((Integer) radioGroup.getChildAt(k).getTag()).intValue());
                                    }
                                    // Tapping an already chosen option unchecks it and stores
                                    // false, so a radio group here can end up with no choice.
                                    if (singleRadioItem.getCheckedState()) {
                                        singleRadioItem.setCheckedState(false);
                                        message.getBooleanMap().put(keystr, false);
                                    } else {
                                        singleRadioItem.setCheckedState(true);
                                        message.getBooleanMap().put(keystr, true);
                                    }

                                }
                            });
                            // Tapping the round button itself behaves exactly like tapping the
                            // row, so both touch targets stay in step.
                            singleRadioItem.getRadioButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int k = 0; k < radioGroup.getChildCount(); k++) {
                                        ((CustomRadioButton) radioGroup.getChildAt(k).findViewById(R.id.selectedShape))
                                                .setChecked(false);
                                        message.getBooleanMap().remove(((Integer) radioGroup.getChildAt(k).getTag()).intValue());
                                    }
                                    if (singleRadioItem.getCheckedState()) {
                                        singleRadioItem.setCheckedState(false);
                                        message.getBooleanMap().put(keystr, false);
                                    } else {
                                        singleRadioItem.setCheckedState(true);
                                        message.getBooleanMap().put(keystr, true);
                                    }

                                }
                            });

                            radioGroup.addView(singleRadioItem);

                        }


                        buttonContainer.addView(view, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.RIGHT, 0, 0, 0, 10));
                    }
                    break;
                    case "inbuilt": {
                        // Inbuilt fields launch a scanner through InbuiltFieldClickListener and
                        // show the scanned result under the button.
                        final int key = 600 + i;
                        LinearLayout inbuildButtonContainer = new LinearLayout(getContext());
                        inbuildButtonContainer.setOrientation(LinearLayout.VERTICAL);
                        final RelativeLayout inbuiltLayout = new RelativeLayout(getContext());
                        inbuiltLayout.setGravity(Gravity.CENTER);
                        inbuiltLayout.setTag(key);
                        buttons.get(i).setTag(key);
                        final EmojiTextViewUnparsed textView = new EmojiTextViewUnparsed(getContext());
                        // A fixed id is given so the icon can be placed RIGHT_OF the label inside
                        // the RelativeLayout.
                        textView.setId(2131362576);
                        textView.setGravity(Gravity.CENTER);
                        textView.setSingleLine();
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTypeface(FontManager.getTypeface(2), Typeface.BOLD);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                        final RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp(45));
                        textParam.addRule(RelativeLayout.CENTER_IN_PARENT);

                        final RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(AppUtils.dp(18), AppUtils.dp(18));
                        imageParam.addRule(RelativeLayout.RIGHT_OF, textView.getId());
                        imageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        imageParam.leftMargin = AppUtils.dp(5);
                        imageParam.rightMargin = AppUtils.dp(5);
                        final ImageView icon = new ImageView(getContext());
                        final EmojiTextViewUnparsed contentTextView = new EmojiTextViewUnparsed(getContext());
                        contentTextView.setPadding(AppUtils.dp(5), AppUtils.dp(5), AppUtils.dp(5), AppUtils.dp(5));
                        contentTextView.setGravity(Gravity.CENTER);
                        contentTextView.setTextColor(AppUtils.getColor(R.color.dark));
                        contentTextView.setBackground(AppUtils.getDrawable(getContext(), R.drawable.rectzielborder));
                        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                        contentParams.setMargins(AppUtils.dp(0), AppUtils.dp(2), AppUtils.dp(0), AppUtils.dp(2));
                        contentTextView.setLayoutParams(contentParams);

                        // Barcode and qrcode fields each show their own icon. When a result is
                        // stored on the message, it appears below the button and the button
                        // switches to the focus_circle background. Other values get no icon and
                        // keep the result line hidden.
                        if ("barcode".equalsIgnoreCase(buttons.get(i).getValue())) {
                            icon.setImageResource(R.drawable.ic_barcode);
                            if (!TextUtils.isEmpty(message.formBarcodeResult)) {
                                contentTextView.setVisibility(View.VISIBLE);
                                contentTextView.setText(message.formBarcodeResult);
                                inbuiltLayout.setBackgroundResource(R.drawable.focus_circle);
                            } else {
                                contentTextView.setVisibility(View.GONE);
                                inbuiltLayout.setBackgroundResource(R.drawable.circle);
                            }
                        } else if ("qrcode".equalsIgnoreCase(buttons.get(i).getValue())) {
                            icon.setImageResource(R.drawable.qr_code);
                            if (!TextUtils.isEmpty(message.formQrcodeResult)) {
                                contentTextView.setVisibility(View.VISIBLE);
                                contentTextView.setText(message.formQrcodeResult);
                                inbuiltLayout.setBackgroundResource(R.drawable.focus_circle);
                            } else {
                                contentTextView.setVisibility(View.GONE);
                                inbuiltLayout.setBackgroundResource(R.drawable.circle);
                            }
                        }
                        textView.setTextColor(Color.WHITE);
                        textView.setText(buttons.get(i).getTitle() != null ? buttons.get(i).getTitle() : "");
                        inbuiltLayout.addView(textView, textParam);
                        inbuiltLayout.addView(icon, imageParam);

                        // The listener receives this cell, the field index and the field list to
                        // start the matching scan.
                        inbuiltLayout.setOnClickListener(new InbuiltFieldClickListener(BotCell.this, i, buttons));


                        inbuildButtonContainer.addView(inbuiltLayout);
                        inbuildButtonContainer.addView(contentTextView);
                        buttonContainer.addView(inbuildButtonContainer, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER, 30, 0, 30, 10));
                        break;
                    }
                    // Submit button: on tap it shows a spinner at its top-right, gathers every
                    // field into a query-like string and sends it as a form submission for this
                    // message.
                    case "submit": {
                        final RelativeLayout button = new RelativeLayout(getContext());
                        button.setBackgroundResource(R.drawable.rectouter);
                        EmojiTextViewUnparsed submitTextView = new EmojiTextViewUnparsed(getContext());
                        final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp(45));
                        submitTextView.setGravity(Gravity.CENTER);
                        submitTextView.setPadding(0, AppUtils.dp(5), 0, AppUtils.dp(5));
                        submitTextView.setSingleLine();
                        submitTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        submitTextView.setTypeface(FontManager.getTypeface(2), Typeface.BOLD);
                        submitTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                        submitTextView.setTextColor(Color.WHITE);
                        submitTextView.setText(buttons.get(i).getTitle() != null ? buttons.get(i).getTitle() : "");
                        submitTextView.setLayoutParams(buttonParams);
                        button.addView(submitTextView);
                        buttonContainer.addView(button, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER_HORIZONTAL, 30, 20, 30, 20));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final ProgressBinding progressBinding = (ProgressBinding)
                                        DataBindingUtil.inflate(inflater, R.layout.progress2, null, false);
                                progressBinding.progress.setVisibility(View.VISIBLE);
                                button.removeView(progressBinding.getRoot());
                                final RelativeLayout.LayoutParams params =
                                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // -1 equals RelativeLayout.TRUE, pinning the spinner to the
                                // button's top-right corner.
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                                button.addView(progressBinding.getRoot(), params);
                                // The submission is built as name=value pairs joined with '&', and
                                // the trailing '&' is stripped before sending. Typed and scanned
                                // values are URL-encoded, so an '&' or '=' in them stays in its field.
                                String sendMap = "";

                                // collect the form fields as name=value pairs
                                for (int i = 0; i < buttons.size(); i++) {
                                    // Unlike buildForm, type is matched exactly as parsed, so only
                                    // lowercase types add a pair here.
                                    switch (buttons.get(i).type) {
                                        case "hidden":
                                            // Example with fields token (hidden, value abc), q
                                            // (text "a b") and ok (unchecked checkbox): the loop
                                            // builds "token=abc&q=a%20b&ok=&", and the send below
                                            // trims the last '&'.
                                            sendMap = sendMap + buttons.get(i).name + "=" + buttons.get(i).value + "&";
                                            break;
                                        case "textarea": {
                                            // The field view is found by the tag stored during
                                            // buildForm, searched inside this form's balloon only.
                                            AppCompatEditText editText = (CustomEditText) formBalloon.findViewWithTag(buttons.get(i).tag);

                                            if (editText.getText().toString().length() >= 1)
                                                sendMap = sendMap + buttons.get(i).name + "=" + Uri.encode(editText.getText().toString()) + "&";
                                            else
                                                sendMap = sendMap + buttons.get(i).name + "=&";
                                            break;
                                        }

                                        // Sends the key of the option at the spinner's position,
                                        // not its title. With options {"m":"Male"},{"f":"Female"}
                                        // and the second chosen, it sends "gender=f".
                                        case "select": {
                                            Spinner select = (Spinner) formBalloon.findViewWithTag(buttons.get(i).tag);

                                            if (select != null) {
                                                final int pos = select.getSelectedItemPosition();
                                                final String value = buttons.get(i).children.get(pos).key;
                                                sendMap = sendMap + buttons.get(i).name + "=" + value + "&";
                                            }
                                            break;
                                        }
                                        case "text": {
                                            AppCompatEditText editText = (CustomEditText) formBalloon.findViewWithTag(buttons.get(i).tag);

                                            if (editText.getText().toString().length() >= 1)
                                                sendMap = sendMap + buttons.get(i).name + "=" + Uri.encode(editText.getText().toString()) + "&";
                                            else
                                                sendMap = sendMap + buttons.get(i).name + "=&";
                                            break;
                                        }

                                        case "radio": {
                                            // The first checked option's key is sent. If none is
                                            // checked, an empty value is added once the last child
                                            // has been checked.
                                            RadioGroup radioGroup = (RadioGroup) formBalloon.findViewWithTag(buttons.get(i).tag);
                                            for (int j = 0; j < radioGroup.getChildCount(); j++) {
                                                final CustomRadioButton customRadioButton = (CustomRadioButton) radioGroup.getChildAt(j).findViewById(R.id.selectedShape);
                                                if (customRadioButton.isChecked()) {
                                                    final String value = buttons.get(i).children.get(j).key;
                                                    sendMap = sendMap + buttons.get(i).name + "=" + value + "&";
                                                    break;

                                                } else {
                                                    if (j == radioGroup.getChildCount() - 1) {
                                                        sendMap = sendMap + buttons.get(i).name + "=&";
                                                    }
                                                }
                                            }

                                            break;
                                        }

                                        case "checkbox": {
                                            // A checked box sends the literal "true", and an
                                            // unchecked one sends an empty value.
                                            CheckBoxSquare checkBoxSquare = (CheckBoxSquare) formBalloon.findViewWithTag(buttons.get(i).tag);
                                            if (checkBoxSquare.checked)
                                                sendMap = sendMap + buttons.get(i).name + "=" + true + "&";
                                            else
                                                sendMap = sendMap + buttons.get(i).name + "=&";
                                            break;

                                        }

                                        // Sends the stored scan result for barcode or qrcode
                                        // fields. Other inbuilt values add nothing.
                                        case "inbuilt":
                                            if ("barcode".equalsIgnoreCase(buttons.get(i).value)) {
                                                sendMap = sendMap + buttons.get(i).name + "=" + Uri.encode(message.formBarcodeResult) + "&";
                                            } else if ("qrcode".equalsIgnoreCase(buttons.get(i).value)) {
                                                sendMap = sendMap + buttons.get(i).name + "=" + Uri.encode(message.formQrcodeResult) + "&";
                                            }

                                            break;
                                        default:
                                            break;
                                    }
                                }
                                try {
                                    // The server id is taken from the bound message. An empty
                                    // sendMap makes substring throw, which the catch absorbs by
                                    // removing the spinner, and nothing is sent.
                                    ChatCommandSender.getInstance(accountId).submitForm(ChatroomManager.getInstance(accountId).getChatroom(ChatroomManager.getInstance(accountId).currentChatroomId), message.serverId, sendMap.substring(0, sendMap.length() - 1));
                                    sendMap.substring(0, sendMap.length() - 1);
                                } catch (Exception e) {
                                    Object ignored = AppUtils.nullValue;
                                    // Only a failed send removes the spinner here. After a send
                                    // that goes through, the spinner stays until the balloon is
                                    // rebuilt.
                                    button.removeView(progressBinding.getRoot());
                                }
                            }
                        });
                        break;
                    }

                }

            }

            // The balloon gets its field container only after every row is built, then is placed
            // in the container: 308 wide and centred for ads, full width when the adapter centres,
            // otherwise wrapped and aligned by sender.
            formBalloon
                    .addView(buttonContainer);
            if (message.ads) {
                container.addView(formBalloon, LayoutHelper.createLinear(308, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER,
                        0, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
            } else if (adapter.isCentered()) {
                container.addView(formBalloon, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER, 0, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
            } else {
                if (message.from.id == AccountSession.getInstance(accountId).getUserId())
                    container.addView(formBalloon, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.RIGHT, 9, getContext().getResources().getInteger(R.integer.marginTop), 10, getContext().getResources().getInteger(R.integer.marginBottom)));
                else
                    container.addView(formBalloon, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.LEFT, 10, getContext().getResources().getInteger(R.integer.marginTop), 10, getContext().getResources().getInteger(R.integer.marginBottom)));
            }

        } catch (Exception e) {
            AppUtils.logStackTrace();
            e.getMessage();
        }
    }


    /**
     * Decides whether this row shows the sender's avatar and adds or removes it. Avatars appear
     * only for messages from other users in a chatroom that is enabled, unlocked and has serviceId
     * 0. The decision is cached in message.showAvatar, so it is worked out once per message.
     */
    public final void updateAvatar() {
        final int userId = message.from.id;

        removeView(avatarView);
        if (this.message.from.id != AccountSession.getInstance(accountId).getUserId() && ChatroomManager.getInstance(accountId).currentChatroom.enabled && !ChatroomManager.getInstance(accountId).currentChatroom.locked
                && ChatroomManager.getInstance(accountId).currentChatroom.serviceId == 0) {
            // In those chatrooms every message except stickers is marked to show the sender's
            // name.
            message.showName = !"msgSticker".equalsIgnoreCase(message.msgType);

            final RecyclerView.ViewHolder vh = getViewHolder();
            int position;
            // Falls back to getLayoutPosition when reading the adapter position throws.
            try {
                position = vh.getAdapterPosition();
            } catch (Exception x) {
                position = vh.getLayoutPosition();
            }
            // Compares with the message at the next index. Type 11 messages show an avatar when
            // the sender changes; others also when the type changes. Example: two text messages
            // from user 5 at positions 7 and 8 leave 7 without an avatar.
            if (message.showAvatar == null) {
                final MessageModel model = MessageController.getInstance(accountId).getMessageAt(position + 1);
                if (11 == message.type) {
                    message.showAvatar = model.from.id != message.from.id;
                } else {
                    message.showAvatar = message.type != model.type || message.from.id != model.from.id;
                }
                // A missing avatar colour is filled once from the sender id, so loadAvatar has a
                // colour for its letter tile.
                if (TextUtils.isEmpty(message.avatarColor)) {
                    message.avatarColor = AppUtils.getAvatarColor(message.from.id);
                }
            }
            if (message.showAvatar) {
                if (avatarView == null) {
                    avatarView = new CustomImageView(getContext());
                    avatarView.setId(R.id.account_status);
                }

                // Only a long press reaches the listener, passing the cell and the avatar view.
                // Single and double taps do nothing.
                avatarView.setOnTouchListener(new GestureClickHandler(getContext(), true, new GestureClickHandler.ClickListener() {
                    @Override
                    public void onLongPress() {
                        BotCell botCell = BotCell.this;
                        botCell.cellListener.onAvatarClick(botCell.cell, botCell.avatarView);
                    }

                    @Override
                    public void onSingleTap() {
                    }

                    @Override
                    public void onDoubleTap() {
                    }
                }));


                // Messages from anyone but the controller's peerId always get the avatar at a 45
                // by 45 bottom-left spot with a 5 start margin.
                if (message.from.id != MessageController.getInstance(accountId).peerId) {
                    addView(avatarView, LayoutHelper.createFrameWithWeight(45, 45, Gravity.BOTTOM | Gravity.LEFT,
                            5, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
                    loadAvatar();
                } else {
                    final MessageModel msgModel = MessageController.getInstance(accountId).getMessageAt(position + 1);
                    // Because && binds tighter than ||, the avatar shows when the next message has
                    // a positive sender id different from this one, or whenever its msgType is not
                    // in ApiConfig.serviceTypes.
                    if (msgModel.from.id > 0 && MessageController.getInstance(accountId).getMessageAt(position + 1).from.id != message.from.id
                            || !ApiConfig.serviceTypes.contains(MessageController.getInstance(accountId).getMessageAt(position + 1).msgType)) {
                        addView(avatarView, LayoutHelper.createFrameWithWeight(45, 45, Gravity.BOTTOM | Gravity.LEFT,
                                5, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
                        loadAvatar();
                    }

                }

            } else {
                if (avatarView != null)
                    removeView(avatarView);
            }
        } else {
            // Outgoing messages and other chatrooms never keep an avatar, and the cached flag
            // records that.
            this.message.showAvatar = false;
            removeView(avatarView);
        }
    }

    /**
     * Builds the keyboard balloon from message.inlineKeyboard, a JSON array of rows where each row
     * is an array of button objects, then places it in the container. Every button is a 45 dp high
     * tile whose tap goes to buttonListener with a PaymentItem describing it. Any failure while
     * parsing or building adds no keyboard at all.
     */
    @SuppressLint("RtlHardcoded")
    public final BotCell buildInlineKeyboard() {
        try {

            if (message.ads) {
                keyboardBalloon = new BalloonLayout(getContext(), message.ads);
            } else {
                keyboardBalloon = new BalloonLayout(getContext(), (this.message.from.id == AccountSession.getInstance(accountId).getUserId()),
                        isSingleAccount() || (adapter.isCentered()));
            }
            keyboardBalloon.setGravity(Gravity.BOTTOM);

            // Width shared by each row: 320 dp for ads, 90% of the screen when centred, otherwise
            // the screen minus 51 dp. Example: with 927 px and dp(4) at 12 px, a row of three
            // buttons gives each 927/3 − 12 = 297 px.
            int screenWidth = message.ads ? AppUtils.dpInt(320) : adapter.isCentered() ? Math.round(AppUtils.screenSize.x * 0.9f) :
                    Math.round(AppUtils.screenSize.x - AppUtils.dpInt(51));

            keyboardBalloon.setOrientation(LinearLayout.VERTICAL);
            keyboardBalloon.setMinimumWidth(AppUtils.dp(160));
            // Parsing runs before the length check, so invalid JSON ends in the catch below.
            // Strings of four characters or fewer, such as "[[]]", return with no balloon added.
            JSONArray array = new JSONArray(this.message.inlineKeyboard);

            if (this.message.inlineKeyboard.length() <= 4) {
                return this;
            }
            for (int i = 0; i < (array.length()); i++) {
                JSONArray jsonObject = array.getJSONArray(i);
                final LinearLayout buttonContainer = new LinearLayout(getContext());

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                layoutParams.setMargins(0, getContext().getResources().getInteger(R.integer.marginTop), 0,
                        getContext().getResources().getInteger(R.integer.marginBottom));
                buttonContainer.setLayoutParams(layoutParams);
                for (int j = 0; j < (jsonObject.length()); j++) {
                    int a = screenWidth / jsonObject.length() - AppUtils.dp(4);
                    JSONObject button = jsonObject.getJSONObject(j);

                    final PaymentItem paymentItem = new PaymentItem();
                    // Every button needs a "text" key; a missing one throws and drops the whole
                    // keyboard.
                    String text = paymentItem.text = button.getString("text");
                    paymentItem.messageId = message.serverId;
                    // Type starts at -1 and becomes 0 for url, 1 for cb_data, 2 for iap. When a
                    // button has several of these keys, the last checked wins, so url plus cb_data
                    // gives type 1.
                    paymentItem.type = -1;
                    final EmojiTextViewUnparsed button1 = new EmojiTextViewUnparsed(getContext());
                    if (button.has("url")) {
                        String url = button.getString("url");
                        // An empty or missing open_in falls back to opening in the inline browser.
                        String openKey = button.has("open_in") && !TextUtils.isEmpty(button.getString("open_in"))
                                ? button.getString("open_in") : OpenInType.OPENIN_INLINE_BROWSER.getOpenInType();

                        paymentItem.url = url;
                        paymentItem.openIn = openKey;
                        paymentItem.type = 0;
                        keyboardType = 0;
                    }

                    if (button.has("cb_data")) {
                        final String callbackData = paymentItem.callbackData = button.getString("cb_data");
                        paymentItem.type = 1;
                        keyboardType = 1;
                        // The callback data is also stored as the button's tag.
                        button1.setTag(callbackData);
                    }

                    if (button.has("iap")) {
                        paymentItem.productId = button.getString("iap");
                        paymentItem.type = 2;
                        // Missing currency becomes "" and missing amount becomes 0. The presence
                        // of charge_url only sets chargeEnabled.
                        paymentItem.currency = button.has("currency") ? button.getString("currency") : "";
                        paymentItem.amount = button.has("amount") ? button.getInt("amount") : 0;
                        paymentItem.chargeEnabled = false;
                        if (button.has("charge_url")) {
                            button.getString("charge_url");
                            paymentItem.chargeEnabled = true;
                        }
                        keyboardType = 2;
                    }

                    final RelativeLayout buttonLayout = new RelativeLayout(getContext());
                    buttonLayout.setBackgroundResource(R.drawable.rounded_rabind1);
                    final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(a, AppUtils.dp(45), 1f);
                    buttonParams.weight = 1f;
                    button1.setGravity(Gravity.CENTER);
                    button1.setPadding(0, AppUtils.dp(5), 0, AppUtils.dp(5));
                    button1.setSingleLine();
                    button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    button1.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    button1.setTypeface(FontManager.getTypeface(2), Typeface.BOLD);
                    button1.setTextColor(Color.WHITE);
                    // Removes the literal "&nbsp;" text from labels, with no other HTML decoding.
                    button1.setText(text.replace("&nbsp;", ""));
                    button1.setLayoutParams(buttonParams);
                    buttonLayout.addView(button1);
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Callback and paid buttons get a spinner at their top-right and pass
                            // its view to the handler. Plain url buttons call the handler with
                            // null instead.
                            if (paymentItem != null && (!TextUtils.isEmpty(paymentItem.callbackData) || !TextUtils.isEmpty(paymentItem.currency) || paymentItem.amount > 0)) {
                                final ProgressBinding progressBinding = (ProgressBinding)
                                        DataBindingUtil.inflate(inflater, R.layout.progress2, null, true);
                                progressBinding.progress.setRimColor(ThemeColors.getColor("widgetActivate"));
                                progressBinding.progress.setRimWidth(AppUtils.dp(2));
                                progressBinding.progress.setVisibility(View.VISIBLE);
                                progressBinding.icon.setVisibility(View.GONE);
                                buttonLayout.removeView(progressBinding.getRoot());
                                RelativeLayout.LayoutParams params =
                                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                                buttonLayout.addView(progressBinding.getRoot(), params);
                                ((MessageAdapter.InlineButtonHandler) buttonListener).onButtonClick(paymentItem, BotCell.this, progressBinding.progress);

                            } else {
                                ((MessageAdapter.InlineButtonHandler) buttonListener).onButtonClick(paymentItem, BotCell.this, null);
                            }

                        }
                    });
                    // Url-type rows get a link icon and paid rows a cross icon at the top-right.
                    // This uses the cell-wide keyboardType, not the button's own type.
                    if (keyboardType == 0 || keyboardType == 2) {
                        final ProgressBinding progressBinding = (ProgressBinding)
                                DataBindingUtil.inflate(inflater, R.layout.progress2, null, false);
                        progressBinding.icon.setVisibility(View.VISIBLE);
                        progressBinding.progress.setVisibility(View.GONE);
                        switch (keyboardType) {
                            case 0:
                                progressBinding.icon.setBackgroundResource(R.drawable.ic_url);
                                break;
                            case 1:
                                break;
                            case 2:
                                progressBinding.icon.setBackgroundResource(R.drawable.ic_cross);
                                break;

                        }
                        RelativeLayout.LayoutParams params =
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                        buttonLayout.addView(progressBinding.getRoot(), params);

                    }

                    // The tile gets 2 dp side margins, a 45 dp height and weight 1.
                    LinearLayout.LayoutParams masterLayoutParams = new LinearLayout.LayoutParams(a, AppUtils.dp(45), 1f);
                    masterLayoutParams.weight = 1f;
                    masterLayoutParams.setMargins(AppUtils.dp(2), 0, AppUtils.dp(2), 0);
                    masterLayoutParams.gravity = Gravity.CENTER;
                    buttonContainer.addView(buttonLayout, masterLayoutParams);
                }
                // The weight sum equals the child count, and each tile has weight 1, so tiles
                // split the row equally: three tiles means a sum of 3.
                float other = buttonContainer.getChildCount();
                buttonContainer.setWeightSum(other);
                keyboardBalloon.addView(buttonContainer);
            }
        } catch (Exception e) {
            Object ignored = AppUtils.nullValue;
            return this;
        }

        try {
            // Placement mirrors the form balloon, except other users' messages in avatar-showing
            // chatrooms get a 53 start margin, which clears the 45-wide avatar sitting at margin 5
            // (5 + 45 = 50).
            if (message.ads) {
                container.addView(keyboardBalloon, LayoutHelper.createLinear(320, LayoutParams.WRAP_CONTENT, Gravity.CENTER,
                        0, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
            } else if (adapter.isCentered()) {
                container.addView(keyboardBalloon, LayoutHelper.createLinear(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER,
                        0, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
            } else {
                if (message.from.id == AccountSession.getInstance(accountId).getUserId())
                    container.addView(keyboardBalloon, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.RIGHT, 0, getContext().getResources().getInteger(R.integer.marginTop), 12, getContext().getResources().getInteger(R.integer.marginBottom)));
                else if (ChatroomManager.getInstance(accountId).currentChatroom.enabled && !ChatroomManager.getInstance(accountId).currentChatroom.locked
                        && ChatroomManager.getInstance(accountId).currentChatroom.serviceId == 0) {
                    container.addView(keyboardBalloon, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.LEFT, 53, getContext().getResources().getInteger(R.integer.marginTop), 6, getContext().getResources().getInteger(R.integer.marginBottom)));
                } else {
                    container.addView(keyboardBalloon, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.LEFT, 13, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
                }
            }
        } catch (Exception e) {
        }
        return this;

    }

    /**
     * True only when the current chatroom belongs to a service (serviceId above 0) and its owner
     * has type 1. The result is passed to BalloonLayout for both balloons.
     */
    public boolean isSingleAccount() {
        return ChatroomManager.getInstance(accountId).currentChatroom.serviceId > 0
                && ChatroomManager.getInstance(accountId).currentChatroom.owner.type == 1;
    }

    public CustomImageView getAvatarView() {
        return avatarView;
    }

    public BaseCell getCell() {
        return cell;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return holder;
    }

    /**
     * Adds the avatar at the same 45 by 45 bottom-left spot updateAvatar uses, or removes it when
     * it is present.
     */
    public void setAvatarVisible(boolean visible) {
        if (visible && indexOfChild(avatarView) == -1) {
            addView(avatarView, LayoutHelper.createFrameWithWeight(45, 45, Gravity.BOTTOM | Gravity.LEFT,
                    5, getContext().getResources().getInteger(R.integer.marginTop), 0, getContext().getResources().getInteger(R.integer.marginBottom)));
        } else {
            if (avatarView != null && indexOfChild(avatarView) != -1)
                removeView(avatarView);
        }
    }


    /**
     * Registers with the app image loader once per attach; the isRegistered check avoids a double
     * registration. A row reattached while holding a deleted message asks the adapter to refresh
     * its holder.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
        if ("deleted".equalsIgnoreCase(message.msgType)) {
            adapter.refreshHolder(getViewHolder());
        }
    }

    /**
     * Hands the bound message, including form values kept in its maps, to
     * MessageController.postMessageUpdate along with its chatroom, then unregisters from the image
     * loader.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        final ChatroomModel model = ChatroomManager.getInstance(accountId).getChatroom(message.to);
        MessageController.getInstance(accountId).postMessageUpdate(model, message);
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
    }

    /**
     * Replaces the inline keyboard when the event's timestamp equals the current chatroom id and
     * its id equals this message's server id. The message is marked edited, and the rebind is
     * deferred through AppUtils.postDelayed rather than run inside the event call.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(TimedTextEntry event) throws JSONException {
        try {
            if ("deleted".equalsIgnoreCase(message.msgType))
                return;
            if (ChatroomManager.getInstance(accountId).currentChatroomId != event.timestamp || (this.message.serverId != event.id)) {
                return;
            }

            this.message.edit = 1;
            this.message.inlineKeyboard = event.text;
            AppUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rebinds only messages that carry a form or a keyboard, using the holder's
                    // current adapter position.
                    if (BotCell.this.message.hasForm || BotCell.this.message.hasInlineKeyboard) {
                        bind(BotCell.this.message, getViewHolder().getAdapterPosition());
                    }
                }
            }, 0);
        } catch (Exception e) {
            Object ignored = AppUtils.nullValue;
        }

    }

    /**
     * Runs for any ProgressEvent, whatever message it concerns. A type 11 row that has built a
     * balloon is rebound, which recreates the form and keyboard and drops any spinner shown on
     * their buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProgressEvent event) {
        try {
            if ("deleted".equalsIgnoreCase(message.msgType))
                return;
            if (keyboardBalloon != null || formBalloon != null) {
                removeView(keyboardBalloon);
                removeView(formBalloon);
                if (message.type == 11)
                    bind(message, getViewHolder().getAdapterPosition());
            }
        } catch (Exception e) {
            Object ignored = AppUtils.nullValue;
        }

    }

    /**
     * Reloads the avatar when the sender of this message, other than the logged-in user, changes
     * their profile. showAvatar is already cached, so only the image and placement are redone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdatedEvent event) {
        if (event.userId != AccountSession.getInstance(accountId).getUserId() && event.userId == message.from.id) {
            updateAvatar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BarcodeResultEvent event) {
        // A barcode result for this message is stored, with null or empty becoming "". The adapter
        // then rebinds the row so the inbuilt field shows the text and submit can send it.
        if (event != null) {
            if (event.messageId == message.serverId) {
                message.formBarcodeResult = !TextUtils.isEmpty(event.result) ? event.result : "";
                adapter.notifyItemChanged(getViewHolder().getAdapterPosition());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QrcodeResultEvent event) {
        // Same as the barcode handler, but stores the QR code result that qrcode inbuilt fields
        // show and send.
        if (event != null) {
            if (event.messageId == message.serverId) {
                message.formQrcodeResult = !TextUtils.isEmpty(event.result) ? event.result : "";
                adapter.notifyItemChanged(getViewHolder().getAdapterPosition());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(MessageHolder event) {
        final MessageModel message = event.message;
        // Acts only for a message in the same chatroom with the same server id, and only when this
        // message's state is above 0.
        if ((message.to == this.message.to) && (message.serverId == this.message.serverId) && (this.message.state > 0)) {
            // -1 is RecyclerView.NO_POSITION, so detached or removed holders are not refreshed.
            if (getViewHolder().getAdapterPosition() > -1) {
                int size = MessageController.getInstance(accountId).messages.size();
                String existingCount = this.message.msgData;
                adapter.refreshHolder(getViewHolder());
            }
        }
    }


    /**
     * Declares no methods. The buttonListener field of this type is cast to
     * MessageAdapter.InlineButtonHandler when a keyboard button is tapped.
     */
    public interface ButtonClickListener {
    }

}
