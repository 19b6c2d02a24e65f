/*
 * Fills a chat message cell's balloon with the views its message needs: an animated or text single
 * emoji, plain or link text, and a web link preview row. Each view is created only when first
 * needed and kept in a field. Every bindContent call then adds it to or removes it from
 * cell.balloon, so one instance can be rebound as the cell's message changes. Where order matters,
 * a new view goes just before cell.footerLayout if the footer is already in the balloon.
 * bindContent uses the addBodyText and addReplyPreview helpers to build and attach the body text
 * and preview row.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public class MessageCellViews {
    public LottieAnimationView animationView;
    public EmojiTextView2 singleEmojiView;
    public EmojiTextView2 bodyText;
    public TextView linkText;
    public LinearLayout replyContainer;
    public CustomImageView replyImage;
    public EmojiTextView2 replyTitle, replySubtitle;
    /**
     * Supplies the message, the balloon container, the footer, the account id and the context for
     * every view built here.
     */
    public BaseCell cell;

    public MessageCellViews(BaseCell model) {
        cell = model;
    }


    /**
     * Chooses one of two paths. A single-emoji message shows only the emoji form and drops the
     * reply, body and link views. Any other message drops both emoji views and shows body or link
     * text. In both cases the link preview step runs last, and the method returns this so calls
     * can be chained.
     */
    public MessageCellViews bindContent() {
        if (cell.message.isSingleEmoji) {
            // A non-empty lottiePath selects the animation; otherwise the emoji is drawn as text.
            if (!TextUtils.isEmpty(cell.message.lottiePath)) {
                // Listeners are attached only when the view is first created, so rebinding does
                // not stack them.
                if (animationView == null) {
                    animationView = new LottieAnimationView(cell.getContext());
                    animationView.setOnClickListener(new CellContentClickListener(this));
                    animationView.setOnLongClickListener(new BaseCellLongClickListener(this));
                    // a broken animation file is reported; the library's default listener throws
                    animationView.setFailureListener(error -> AppUtils.reportException(new Exception(error)));
                }
                if (cell.balloon.indexOfChild(animationView) == -1) {
                    // keep the footer as the last child of the balloon
                    int position = cell.balloon.getChildCount();
                    // Example: if the balloon holds three children with the footer last, the
                    // position becomes 2, so the new view lands before the footer and the footer
                    // moves to index 3.
                    if (cell.footerLayout != null && cell.balloon.indexOfChild(cell.footerLayout) > -1)
                        position = cell.balloon.getChildCount() - 1;

                    // Own messages are aligned right and others left.
                    cell.balloon.addView(
                            animationView,
                            position,
                            LayoutHelper.createLinear(100, 100, cell.isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT)
                    );
                }
                // The animation is reloaded from assets on every bind, and the path serves as
                // Lottie's cache key.
                animationView.setAnimation(AssetUtils.getInstance().openLottieFile(cell.message.lottiePath), cell.message.lottiePath);
                // Removing the text emoji keeps only one emoji form in the balloon.
                if (singleEmojiView != null && cell.balloon.indexOfChild(singleEmojiView) > -1)
                    cell.balloon.removeView(singleEmojiView);

            } else {
                if (singleEmojiView == null) {
                    singleEmojiView = new EmojiTextView2(cell.getContext());
                }
                if (cell.balloon.indexOfChild(singleEmojiView) == -1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = cell.isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT;
                    // LayoutParams margins are in pixels, with no top or bottom margin beyond the
                    // 10 above.
                    params.setMargins(20, 10, 20, 0);
                    int position = cell.balloon.getChildCount();
                    if (cell.footerLayout != null && cell.balloon.indexOfChild(cell.footerLayout) > -1)
                        position = cell.balloon.getChildCount() - 1;
                    cell.balloon.addView(singleEmojiView, position, params);

                }
                // The text emoji is refreshed on every bind, even when the view was already
                // attached.
                singleEmojiView.setSingleEmoji(cell);
                if (animationView != null && cell.balloon.indexOfChild(animationView) > -1)
                    cell.balloon.removeView(animationView);
            }

            // The preview row is removed here, but the link preview step below may add it back
            // when the message has a webLinkModel.
            if (replyContainer != null && cell.balloon.indexOfChild(replyContainer) > -1)
                cell.balloon.removeView(replyContainer);
            if (bodyText != null && cell.balloon.indexOfChild(bodyText) > -1)
                cell.balloon.removeView(bodyText);
            if (linkText != null && cell.balloon.indexOfChild(linkText) > -1)
                cell.balloon.removeView(linkText);

        } else {
            if (animationView != null && cell.balloon.indexOfChild(animationView) > -1)
                cell.balloon.removeView(animationView);
            if (singleEmojiView != null && cell.balloon.indexOfChild(singleEmojiView) > -1)
                cell.balloon.removeView(singleEmojiView);

            // When msgData is null, none of the text views are touched, so text views left from an
            // earlier bind stay in the balloon.
            if (cell.message.msgData != null) {

                if (!TextUtils.isEmpty(cell.message.msgData)) {
                    String txt = cell.message.msgData;
                    // Any anchor tag in the text switches to the link layout.
                    if (txt.contains("<a href=") || txt.contains("<a href=")) {

                        // Colors and link handling are set once at creation, so the link colors
                        // follow whether the message was own or not when the view was first built.
                        if (linkText == null) {
                            linkText = new EmojiTextView2(cell.getContext());
                            linkText.setLinkTextColor(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonLinkText") : ThemeColors.getColor("leftBalloonLinkText"));
                            linkText.setTextColor(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonLinkText") : ThemeColors.getColor("leftBalloonLinkText"));
                            linkText.setClickable(true);
                            linkText.setMovementMethod(LinkMovementMethod.getInstance());
                            linkText.setLinksClickable(true);
                            linkText.setAutoLinkMask(Linkify.WEB_URLS);
                        }

                        // Unlike the body text, the link view is added at the end of the balloon,
                        // after the footer if one is present.
                        if (cell.balloon.indexOfChild(linkText) == -1) {
                            cell.balloon.addView(linkText,
                                    LayoutHelper.createLinearWithMargins(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT,
                                            StringHelpers.getCellInteger(cell, 2131427374), StringHelpers.getCellInteger(cell, 2131427375), StringHelpers.getCellInteger(cell, 2131427374),
                                            StringHelpers.getCellInteger(cell, 2131427373))
                            );
                        }
                        // Example: "See this <a href='u'>x</a>" puts "See this" in the body view;
                        // text that starts with the anchor leaves no prefix and removes the body
                        // view.
                        if (!TextUtils.isEmpty(txt.split("<a")[0].trim())) {
                            addBodyText();
                            bodyText.setText(txt.split("<a")[0].trim());
                        } else if (bodyText != null && cell.balloon.indexOfChild(bodyText) > -1) {
                            cell.balloon.removeView(bodyText);
                        }
                        // Only the part after the first "<a href" is rendered. Example: "Hi <a
                        // href='u'>t</a>" becomes "<a href='u'>t</a>"; anything after a second
                        // anchor is lost.
                        linkText.setText(Html.fromHtml("<a href" + txt.split("<a href")[1].trim()));
                        // The untrimmed anchor markup is kept as the tag so the click handler can
                        // read path segments from it.
                        linkText.setTag("<a href" + txt.split("<a href")[1]);
                        linkText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // For payment links, the tag up to its first ">" is split on
                                    // "/", and items 2 and 3 become the two ids. Example: "<a
                                    // href='x/y/A/B'" gives "A" and "B" once the quote is
                                    // stripped. The last argument is true for a refund.
                                    if (cell.message.msgData.contains("gapRefund") || cell.message.msgData.contains("gapInvoice"))
                                        PaymentManager.getInstance(cell.accountId).openPaymentPage(
                                                cell.getContext(),
                                                String.valueOf(linkText.getTag()).split(">")[0].split("/")[2],
                                                String.valueOf(linkText.getTag()).split(">")[0].split("/")[3].replace("'", ""),
                                                cell.message.msgData.contains("gapRefund")
                                        );
                                    else {
                                        try {
                                            // Example: for msgData <a href="example.com">x</a>,
                                            // the text between the first two double quotes,
                                            // "example.com", is opened. Text without quotes
                                            // throws, and the error is swallowed, so nothing
                                            // opens.
                                            String url = cell.message.msgData.split("\"")[1].replace("\"", "");
                                            openWebLink(url);
                                        } catch (Exception e) {
                                        }
                                    }
                                } catch (Exception e) {
                                    // If the payment path throws, for example because the tag has
                                    // fewer than four slash-separated parts, the handler falls
                                    // back to opening the quoted URL.
                                    try {
                                        String url = cell.message.msgData.split("\"")[1].replace("\"", "");
                                        openWebLink(url);
                                    } catch (Exception ee) {
                                    }
                                }
                            }
                        });
                        // Link handling is applied again on every bind, whether or not the view
                        // was just created.
                        linkText.setClickable(true);
                        linkText.setMovementMethod(LinkMovementMethod.getInstance());
                        linkText.setLinksClickable(true);
                        linkText.setAutoLinkMask(Linkify.WEB_URLS);
                    } else {
                        if (linkText != null && cell.balloon.indexOfChild(linkText) > -1)
                            cell.balloon.removeView(linkText);
                        // Plain text goes through addBodyText, then the message's spanned form is
                        // set through setFutureText.
                        addBodyText();
                        bodyText.setFutureText(cell.message.getSpannedMessage(), true, new EmojiCellRunnable(cell));
                    }
                } else {
                    // An empty string removes both text views.
                    if (bodyText != null && cell.balloon.indexOfChild(bodyText) > -1)
                        cell.balloon.removeView(bodyText);
                    if (linkText != null && cell.balloon.indexOfChild(linkText) > -1)
                        cell.balloon.removeView(linkText);
                }
            }
        }

        // The preview is shown for any message with a webLinkModel unless msgType equals
        // "deleted", ignoring case.
        if (cell.message.webLinkModel != null && !"deleted".equalsIgnoreCase(cell.message.msgType)) {
            try {
                addReplyPreview();
                CustomImageView view = replyImage;
                // The main request loads imageUrl into replyImage; the thumbnail request below is
                // attached to it so Glide shows the thumbnailUrl image until the main image is
                // ready.
                BaseImageRequestBuilder type = GlideManager.with(SmsApp.appContext).asDrawable();
                ImageLoader.ImageRequest data = new ImageLoader.ImageRequest(type, view);

                String url = cell.message.webLinkModel.imageUrl;
                data.builder.load(url);

                BaseImageRequestBuilder thumbnailType = GlideManager.with(SmsApp.appContext).asDrawable();
                ImageLoader.ImageRequest dataThumbnail = new ImageLoader.ImageRequest(thumbnailType, null, 2);

                dataThumbnail.builder.load(cell.message.webLinkModel.thumbnailUrl);
                // The thumbnail's options are applied before it is attached to the main request,
                // and the main request's options are applied last, just before loading.
                dataThumbnail.builder.apply(dataThumbnail.getOptions());
                data.builder.thumbnail(dataThumbnail.builder);
                data.builder.apply(data.getOptions());
                ImageLoader.load(data);
                // Title and description are set only after the load is started; an exception from
                // any step above skips them.
                replyTitle.setText(cell.message.webLinkModel.title);
                replySubtitle.setText(cell.message.webLinkModel.description);
            } catch (Exception e) {
                // On failure the message description is set to null, and the preview row added by
                // addReplyPreview stays in the balloon.
                cell.message.setDescription(null);
            }
        } else {
            // The preview row is removed whenever the message has no link preview or is deleted.
            cell.balloon.removeView(replyContainer);
        }
        return this;
    }

    private void openWebLink(String url) {
        if (!url.contains("http://") && !url.contains("https://"))
            url = "http://" + url;
        // The URL is percent-decoded before parsing, so escaped characters are resolved before the
        // scheme is read.
        Uri uri = Uri.parse(Uri.decode(url));
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
            return;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(uri);
        cell.getContext().startActivity(browserIntent);
    }

    /**
     * Builds the preview row once: a 2 by 40 divider, a 40 by 40 image, then a vertical column
     * with the title over the subtitle. Each later call re-adds only the pieces that went missing.
     * The row is appended at the end of the balloon, left-aligned.
     */
    public final void addReplyPreview() {
        if (replyContainer == null) {
            replyContainer = new LinearLayout(cell.getContext());
            replyContainer.setGravity(Gravity.CENTER_VERTICAL);
            replyContainer.setOrientation(LinearLayout.HORIZONTAL);

            // The divider is added only when the row is first created, and its color is fixed by
            // whether that first message was own or not.
            View divider = new View(cell.getContext());
            divider.setBackgroundColor(ThemeColors.getColor(cell.isOwnMessage() ? "rightBalloonReplyDivider" : "leftBalloonReplyDivider"));
            replyContainer.addView(divider, LayoutHelper.createLinearWithMargins(
                    2,
                    40,
                    Gravity.LEFT,
                    8,
                    0, 0, 0
            ));

            replyImage = new CustomImageView(cell.getContext());
        }

        // The image is re-added if it was detached, so a reused row keeps its layout.
        if (replyContainer.indexOfChild(replyImage) == -1)
            replyContainer.addView(replyImage, LayoutHelper.createLinearWithMargins(
                    40,
                    40,
                    Gravity.LEFT,
                    8,
                    0,
                    0, 0
            ));
        // The vertical layout for the title and subtitle is created once and then reused.
        LinearLayout linearLayout = replyTitle != null && replyTitle.getParent() instanceof LinearLayout
                ? (LinearLayout) replyTitle.getParent() : new LinearLayout(cell.getContext());
        // When replyTitle exists but its parent is not a LinearLayout, a new column is created
        // here and filled below.
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        if (replyTitle == null) {
            replyTitle = new EmojiTextView2(cell.getContext());
            // The title is limited to one line and cut with an ellipsis at the end.
            replyTitle.setLines(1);
            replyTitle.setMaxLines(1);
            replyTitle.setTypeface(FontManager.getTypeface(4));
            replyTitle.setTextColor(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonLinkText") : ThemeColors.getColor("leftBalloonLinkText"));
            replyTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            replyTitle.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (linearLayout.indexOfChild(replyTitle) == -1)
            linearLayout.addView(replyTitle, LayoutHelper.createLinearWithMargins(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.LEFT,
                    5,
                    0,
                    8,
                    0
            ));

        if (replySubtitle == null) {
            replySubtitle = new EmojiTextView2(cell.getContext());
            replySubtitle.setTextColor(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonLinkText") : ThemeColors.getColor("leftBalloonLinkText"));
        }
        if (linearLayout.indexOfChild(replySubtitle) == -1)
            linearLayout.addView(replySubtitle, LayoutHelper.createLinearWithMargins(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.LEFT,
                    5,
                    0,
                    8,
                    0
            ));


        // The column is attached to the row only if it is not already a child, so repeated calls
        // don't duplicate it.
        if (replyContainer.indexOfChild(linearLayout) == -1)
            replyContainer.addView(linearLayout, LayoutHelper.createLinear(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.LEFT
            ));

        if (cell.balloon.indexOfChild(replyContainer) == -1)
            cell.balloon.addView(replyContainer, LayoutHelper.createLinearLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.LEFT
            ));
    }

    /**
     * Creates bodyText once. Its color is set on every call from msgType, with deleted messages
     * using the subtitle color, and its size comes from the account settings.
     */
    public final void addBodyText() {
        // The text size is read from account settings only when the view is created, so later
        // changes to that setting don't reach an existing view.
        if (bodyText == null) {
            bodyText = new EmojiTextView2(cell.getContext());
            bodyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AccountSettings.getInstance(cell.accountId).getGlobalCount());
        }
        if ("deleted".equalsIgnoreCase(cell.message.msgType)) {
            bodyText.setTextColor(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonSubTitle") : ThemeColors.getColor("leftBalloonSubTitle"));
        } else
            bodyText.setTextColor(cell.isOwnMessage() ? ThemeColors.getColor("rightBalloonText") : ThemeColors.getColor("leftBalloonText"));
        // New body text goes just before the footer, as with the emoji views.
        if (cell.balloon.indexOfChild(bodyText) == -1) {
            int position = cell.balloon.getChildCount();
            if (cell.footerLayout != null && cell.balloon.indexOfChild(cell.footerLayout) > -1)
                position = cell.balloon.getChildCount() - 1;

            // A compact layout makes the body full width only when the message has neither an
            // inline keyboard nor a form; otherwise the text wraps its content.
            if (TextUtils.isEmpty(cell.message.inlineKeyboard) && TextUtils.isEmpty(cell.message.form)) {
                cell.balloon.addView(
                        bodyText,
                        position,
                        LayoutHelper.createLinearWithMargins(
                                (cell.isCompactLayout() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.WRAP_CONTENT, (cell.isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT),
                                StringHelpers.getCellInteger(cell, 2131427374), 5, StringHelpers.getCellInteger(cell, 2131427374),
                                0
                        )
                );
            } else {
                cell.balloon.addView(
                        bodyText,
                        position,
                        LayoutHelper.createLinearWithMargins(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (cell.isOwnMessage() ? Gravity.RIGHT : Gravity.LEFT),
                                StringHelpers.getCellInteger(cell, 2131427374), 5, StringHelpers.getCellInteger(cell, 2131427374),
                                0
                        )
                );
            }
        }
    }
}
