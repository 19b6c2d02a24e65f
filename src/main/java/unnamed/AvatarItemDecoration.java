/*
 * Draws one floating sender avatar over a chat list, using the last visible row and the row above
 * it. On each onDrawOver pass it checks whether that row is a BaseCell, a non-ad BotCell or
 * something else. It then fixes the avatar's vertical position (stickyY) and horizontal position
 * (offsetY), and draws a lazily built CustomImageView at those offsets. The avatar is pinned
 * either to the top of the last cell or to the bottom of the list. Fields such as stickyY, pinned,
 * lastUserId and previousPosition carry state from one frame to the next. Message data is read
 * from MessageController by adapter position, so list positions must match that controller's
 * message indices.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.BotCell;
import com.pelbenix.messenger.model.MessageModel;

public class AvatarItemDecoration extends RecyclerView.ItemDecoration {
    public final int smallMargin = AppUtils.dp(6);
    /**
     * Subtracted from the list height to get the y of a bottom-anchored avatar.
     */
    public final int avatarSize = AppUtils.dp(51);
    public final int baseMargin = AppUtils.dp(5);
    /**
     * Added to a cell's top when the cell shows a date divider; smallMargin is added when it does
     * not.
     */
    public final int largeMargin = AppUtils.dp(28);
    public int accountId;
    /**
     * Sender id whose picture is currently loaded into offsetX; -1 forces a reload when the next
     * sender cell appears.
     */
    public int lastUserId;
    /**
     * Vertical canvas translation used by drawAvatar; set by the setStickyYFor methods and zeroed
     * for the account's own messages.
     */
    public int stickyY;
    public LinearLayoutManager layoutManager;
    public int lastVisiblePosition;
    public BaseCell currentCell;
    public BotCell currentBotCell;
    /**
     * Off-screen view that is never attached to the list; it is created on the first draw pass and
     * painted manually by drawAvatar.
     */
    public CustomImageView offsetX;
    /**
     * Last visible position from the previous draw pass, starting at RecyclerView.NO_POSITION
     * (-1).
     */
    public int previousPosition = -1;
    /**
     * While true, onDrawOver only repaints the avatar at the stored offsets and skips all other
     * work; only updatePinned changes it.
     */
    public boolean pinned;
    /**
     * Horizontal canvas translation used by drawAvatar.
     */
    public int offsetY;

    public AvatarItemDecoration(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Shifts the avatar by the cell's swipe distance in either direction; for example, a
     * baseMargin of 10 px and an offset of -4 give offsetY = 6.
     */
    public void updateOffsetX(float offset) {
        offsetY = (int) (baseMargin - Math.abs(offset));
    }

    /**
     * With withTop the avatar sits just below currentCell's top, so currentCell must be non-null;
     * otherwise it sits avatarSize above the given height.
     */
    public final void setStickyYForCell(int height, boolean withTop) {
        if (withTop) {
            stickyY = currentCell.getTop() + (currentCell.showDateDivider ? largeMargin : smallMargin);
        } else {
            stickyY = height - avatarSize;
        }
    }

    /**
     * Same as setStickyYForCell, but reads the date-divider flag from the bot cell's inner cell.
     */
    public final void setStickyYForBot(int height, boolean withTop) {
        if (withTop) {
            stickyY = currentBotCell.getTop() + (currentBotCell.getCell().showDateDivider ? largeMargin : smallMargin);
        } else {
            stickyY = height - avatarSize;
        }
    }

    /**
     * Turns off preCell's own avatar only when the message at position comes from the same sender
     * and preCell currently shows it; showAvatar is a Boolean, so null counts as off.
     */
    public final void hideAvatarOf(int position, BaseCell preCell) {
        if (MessageController.getInstance(accountId).getMessageAt(position).from.id == preCell.message.from.id
                && preCell.message.showAvatar != null && preCell.message.showAvatar) {
            preCell.message.showAvatar = false;
            preCell.updateAvatar(false);
            preCell.resetBubble();
        }
    }

    /**
     * Acts only when the message wants an avatar and the avatar view exists but is not a child of
     * preCell. It paints the floating avatar if that view has been built, then calls
     * updateAvatar(true) on the cell.
     */
    public final void drawCellAvatar(BaseCell preCell, Canvas c) {
        String show = "PreCell Show Avatar : " + preCell.message.showAvatar + " ";
        if (preCell.message.showAvatar != null && preCell.message.showAvatar && preCell.getAvatarView() != null && preCell.indexOfChild(preCell.getAvatarView()) == -1) {
            if (offsetX != null) {
                drawAvatar(c);
            }
            preCell.updateAvatar(true);
        }
    }

    /**
     * Bot-cell counterpart of drawCellAvatar; it makes the avatar visible through
     * setAvatarVisible.
     */
    public final void drawBotAvatar(BotCell preCell, Canvas c) {
        String show = "PreCell Show Avatar : " + preCell.message.showAvatar + " ";
        if (preCell.message.showAvatar != null && preCell.message.showAvatar && preCell.getAvatarView() != null && preCell.indexOfChild(preCell.getAvatarView()) == -1) {
            if (offsetX != null) {
                drawAvatar(c);
            }

            preCell.setAvatarVisible(true);
        }
    }

    /**
     * Returns null when the list has no layout manager (the NullPointerException is caught) or
     * when the position is not laid out.
     */
    public final View findViewAt(RecyclerView parent, final int position) {
        try {
            return parent.getLayoutManager().findViewByPosition(position);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * False for a null or empty type; true when the type is in ApiConfig.deletedTypes or equals
     * "deleted", ignoring case.
     */
    public final boolean isDeletedSender(MessageModel message) {
        return (!TextUtils.isEmpty(message.msgType) && (ApiConfig.deletedTypes.contains(message.msgType)
                || "deleted".equalsIgnoreCase(message.msgType)));
    }


    /**
     * Pins only when the avatar view exists and 0 < |stickyY| <= VISIBLE_THRESHOLD; for example, a
     * threshold of 100 with stickyY -40 pins, while stickyY 0 never pins.
     */
    public void updatePinned(int VISIBLE_THRESHOLD, float translationX) {
        if (offsetX != null && Math.abs(stickyY) > 0 && VISIBLE_THRESHOLD >= Math.abs(stickyY)) {
            pinned = true;
            updateOffsetX(translationX);
        } else {
            pinned = false;
        }
    }

    /**
     * save and restore keep the translation from leaking into later drawing on the same canvas;
     * offsetX must be non-null.
     */
    public void drawAvatar(Canvas c) {
        c.save();
        c.translate(offsetY, stickyY);
        offsetX.draw(c);
        c.restore();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The layout manager is cached on the first pass; the cast requires a LinearLayoutManager.
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        }

        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisiblePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // The view has no parent, so it is measured against the list size minus padding with fixed
        // 45 dp params, then laid out at the origin.
        if (offsetX == null) {
            offsetX = new CustomImageView(parent.getContext());
            offsetX.setLayoutParams(new ViewGroup.LayoutParams(
                    AppUtils.dp(45), AppUtils.dp(45)));
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            offsetX.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                            offsetX.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                            offsetX.getLayoutParams().height));
            offsetX.layout(0, 0, offsetX.getMeasuredWidth(), offsetX.getMeasuredHeight());
        }

        View view = findViewAt(parent, lastVisiblePosition);
        if (view == null) {
            return;
        }
        // Ad bot cells and views of other types clear both cell references and reset lastUserId,
        // so the next sender cell reloads its picture.
        if (view instanceof BaseCell) {
            currentBotCell = null;
            currentCell = (BaseCell) view;
        } else if (view instanceof BotCell) {
            currentCell = null;
            currentBotCell = (BotCell) view;
            if (currentBotCell.message.ads) {
                currentCell = null;
                currentBotCell = null;
                lastUserId = -1;
            }
        } else {
            currentBotCell = null;
            currentCell = null;
            lastUserId = -1;
        }

        // A pinned avatar returns before previousPosition is updated.
        if (pinned) {
            drawAvatar(c);
            return;
        }
        boolean haseDiffUser = true;
        // haseDiffUser is false only when the previous message has the same sender id and that
        // message is of a deleted type.
        if (currentCell != null || currentBotCell != null) {
            haseDiffUser = !(MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).from.id ==
                    (MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition - 1).from.id) && isDeletedSender(MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition - 1)));

            String showAvatar = "Current BaseCell ShowAvatar : " + MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).showAvatar +
                    " FromId : " + MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).from.id;
        }

        // The row above the last visible one has its in-cell avatar restored. For a BaseCell, its
        // avatar is first hidden when the last message is of a deleted type from the same sender.
        BaseCell preCell = null;
        View view0 = findViewAt(parent, lastVisiblePosition - 1);
        if (view0 != null && view0 instanceof BaseCell) {
            preCell = (BaseCell) view0;
        }
        if (preCell != null) {
            if (isDeletedSender(MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition))) {
                hideAvatarOf(lastVisiblePosition, preCell);
            }
            parent.getMeasuredHeight();
            drawCellAvatar(preCell, c);
        } else {
            BotCell preBotCell = null;
            view0 = findViewAt(parent, lastVisiblePosition - 1);
            if (view0 != null && view0 instanceof BotCell) {
                preBotCell = (BotCell) view0;
            }
            if (preBotCell != null) {
                parent.getMeasuredHeight();
                drawBotAvatar(preBotCell, c);
            }
        }

        //draw pre selected item
        if (previousPosition != RecyclerView.NO_POSITION && (lastVisiblePosition - previousPosition) > 1) {
            // When the list moved by more than one position since the last pass, the row that was
            // last visible before gets the same treatment. The deleted-type check is then made
            // against the message that follows it.
            BaseCell updateCell = null;
            view0 = findViewAt(parent, previousPosition);
            if (view0 != null && view0 instanceof BaseCell) {
                updateCell = (BaseCell) view0;
            }
            if (updateCell != null) {
                if (isDeletedSender(MessageController.getInstance(accountId).getMessageAt(previousPosition + 1))) {
                    if (MessageController.getInstance(accountId).getMessageAt(previousPosition + 1).from.id == updateCell.message.from.id) {
                        // The visibility check is made against the message right after
                        // previousPosition.
                        hideAvatarOf(previousPosition + 1, updateCell);
                    }
                }
                parent.getMeasuredHeight();
                drawCellAvatar(updateCell, c);
            } else {
                BotCell updateBotCell = null;
                view0 = findViewAt(parent, previousPosition);
                if (view0 != null && view0 instanceof BotCell) {
                    updateBotCell = (BotCell) view0;
                }
                if (updateBotCell != null) {
                    parent.getMeasuredHeight();
                    drawBotAvatar(updateBotCell, c);
                }
            }
        }
        // Stored for the next pass's gap check.
        previousPosition = lastVisiblePosition;

        if (currentCell != null || currentBotCell != null) {
            // A picture is reloaded only when the sender changes and is not the account's own
            // user, so scrolling through one sender's messages reuses the loaded image.
            if (lastUserId != MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).from.id &&
                    MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).from.id != AccountSession.getInstance(accountId).getUserId()) {
                lastUserId = MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).from.id;
                offsetX.setTag(lastUserId);
                String avatar = MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).avatarColor;
                int id = MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).from.id;
                // An empty color falls back to a default color derived from the sender id.
                if (TextUtils.isEmpty(avatar)) {
                    avatar = AppUtils.defaultAvatarColor(id);
                }

                TextDrawable drawable;
                // A color string longer than one character is parsed; otherwise the theme's
                // primary color is used as the initials background.
                if (avatar.length() > 1) {
                    drawable = ((TextDrawable.Builder) TextDrawable.builder())
                            .build(AppUtils.getInitials
                                            (ContactsController.getInstance(accountId).getDisplayName(id)),
                                    Color.parseColor(avatar));
                } else {
                    drawable = ((TextDrawable.Builder) TextDrawable.builder())
                            .build(AppUtils.getInitials
                                            (ContactsController.getInstance(accountId).getDisplayName(id)),
                                    ThemeColors.getColor("primaryColor"));
                }
                CustomImageView targetAvatar = offsetX;
                int size = AppUtils.dp(45);
                // The request draws into offsetX at 45 dp, circle-cropped, with the initials
                // drawable as placeholder. It loads the value returned by getLastName(id).
                ImageLoader.ImageRequest request = new ImageLoader.ImageRequest<>(StringHelpers.loadDrawableRequest(SmsApp.appContext, "Glide.with(SmsApp.applicationContext).asDrawable()"), targetAvatar);
                request.getOptions().override(size);
                request.getOptions().placeholder(drawable);
                request.getOptions().circleCrop();
                String notifyName = ContactsController.getInstance(accountId).getLastName(id);
                request.builder.load(notifyName);
                StringHelpers.applyRequestOptions(request, request.builder, request);
            }


            MessageController.getInstance(accountId).retryCount = MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).from.id;

            // The account's own messages get no floating avatar, so both offsets are zeroed and
            // nothing is drawn.
            if (MessageController.getInstance(accountId).getMessageAt(lastVisiblePosition).from.id == AccountSession.getInstance(accountId).getUserId()) {
                stickyY = offsetY = 0;
                return;
            }

            // check like to bottom of the screen
            if (currentCell != null) {
                // If the sender differs and the cell's anchor point is at or below height -
                // avatarSize, the avatar follows the cell's top. For example, with height 1000,
                // avatarSize 150, top 870 and a margin of 18: 888 >= 850, so stickyY = 888.
                if (haseDiffUser && ((currentCell.showDateDivider ? currentCell.getTop() + largeMargin : currentCell.getTop() + smallMargin)
                        >= parent.getMeasuredHeight() - avatarSize)) {
                    setStickyYForCell(parent.getMeasuredHeight(), true);
                    updateOffsetX((int) currentCell.getTranslationX());
                    drawAvatar(c);
                    return;
                }
                // check like to top of the screen
                int BELL = smallMargin / 2;
                // Anchors to the bottom when the cell's bottom is within BELL of the list bottom,
                // or when this is the last message. For example, height 1000, bottom 995 and BELL
                // 9 give 5 <= 9, so stickyY = 850. The cell's own avatar is hidden so that only
                // the floating one shows. If neither case matches, nothing is drawn on this pass.
                if (parent.getMeasuredHeight() - currentCell.getBottom() <= BELL
                        || lastVisiblePosition == MessageController.getInstance(accountId).messages.size() - 1) {
                    setStickyYForCell(parent.getMeasuredHeight(), false);
                    updateOffsetX((int) currentCell.getTranslationX());
                    if (currentCell.message.showAvatar != null && currentCell.message.showAvatar) {
                        currentCell.updateAvatar(false);
                    }
                    currentCell.getLeft();
                    currentCell.getRight();
                    currentCell.getTop();
                    currentCell.getBottom();
                    currentCell.getTranslationX();
                    drawAvatar(c);
                }
            } else if (currentBotCell != null) {
                // check like to bottom of the screen
                if (haseDiffUser && ((currentBotCell.getCell().showDateDivider ? currentBotCell.getTop() + largeMargin : currentBotCell.getTop() + smallMargin)
                        >= parent.getMeasuredHeight() - avatarSize)) {
                    setStickyYForBot(parent.getMeasuredHeight(), true);
                    updateOffsetX((int) currentBotCell.getTranslationX());
                    drawAvatar(c);
                    return;
                }
                // check like to top of the screen
                int BELL = AppUtils.dp(7);
                if (parent.getMeasuredHeight() - currentBotCell.getBottom() <= BELL
                        || lastVisiblePosition == MessageController.getInstance(accountId).messages.size() - 1) {
                    setStickyYForBot(parent.getMeasuredHeight(), false);
                    updateOffsetX((int) currentBotCell.getTranslationX());
                    if (currentBotCell.message.showAvatar != null && currentBotCell.message.showAvatar) {
                        currentBotCell.setAvatarVisible(false);
                    }

                    drawAvatar(c);
                }
            }
        }
    }

}
