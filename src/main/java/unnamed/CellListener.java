/*
 * Turns gestures on a message cell into actions through the adapter it was built with. Taps,
 * double taps, long presses and avatar taps mostly go to the fragment's action handler: the
 * adapter's actionListener cast to ComposeFragment.MessageActionHandler, with the row position
 * from adapter.getPosition. Reply, resend and download buttons call the fragment, the adapter or
 * the media players directly. Taps, long presses and double taps on a message whose msgType is
 * "deleted" do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.ExoplayerActivity;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.demo.cell.BaseCell;

public class CellListener implements BaseCell.CellListener {

    /**
     * Shared with the adapter's own listeners; it supplies the fragment, context, accountId and
     * action handler that every callback here reads.
     */
    public final MessageAdapter adapter;

    public CellListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAvatarClick(BaseCell cell, CustomImageView view) {
        int position = adapter.getPosition(cell.getViewHolder());
        if (adapter.actionListener != null) {
            // In selection mode an avatar tap toggles the row's selection, the same as a tap on
            // the cell, and does not open the profile.
            if (adapter.fragment.isSelectionMode)
                ((ComposeFragment.MessageActionHandler) adapter.actionListener).onMessageClick(position, cell.message, cell.getViewHolder());
            else {
                // Only a positive sender id opens a profile; zero or a negative id shows the
                // no-member message instead.
                if (cell.message.from.id > 0)
                    adapter.fragment.openProfile(0, cell.message.from.id);
                else AppUtils.showMessage(LocaleHelper.getString(R.string.Without_Member),
                        0);
            }
        }
    }

    @Override
    public void onCellClick(BaseCell cell) {
        // The match ignores case, so "Deleted" is skipped too; a null msgType does not match and
        // the click goes through.
        if ("deleted".equalsIgnoreCase(cell.message.msgType))
            return;

        int position = adapter.getPosition(cell.getViewHolder());


        if (adapter.actionListener != null) {
            ((ComposeFragment.MessageActionHandler) adapter.actionListener).onMessageClick(position, cell.message, cell.getViewHolder());
        }

    }

    @Override
    public void onCellLongPress(BaseCell cell) {
        if ("deleted".equalsIgnoreCase(cell.message.msgType))
            return;
        int position = adapter.getPosition(cell.getViewHolder());
        // The haptic runs before the null check on actionListener, so the press is felt even when
        // nothing else happens.
        cell.getViewHolder().itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Type 3 rows (the centered layout in getItemViewType) treat a long press as a plain
        // click; every other type enters selection with this message marked.
        if (cell.message.type == 3) {

            if (adapter.actionListener != null) {
                ((ComposeFragment.MessageActionHandler) adapter.actionListener).onMessageClick(position, cell.message, cell.getViewHolder());
            }
        } else {

            if (adapter.actionListener != null) {
                ComposeFragment.selectMessage(((ComposeFragment.MessageActionHandler) adapter.actionListener).owner, true, cell.message, cell.getViewHolder());
            }

        }


    }

    @Override
    public void onCellDoubleTap(BaseCell cell) {
        if ("deleted".equalsIgnoreCase(cell.message.msgType))
            return;
        int position = adapter.getPosition(cell.getViewHolder());
        if (adapter.actionListener != null) {
            // A double tap in selection mode counts as a click; outside it, only the like view's
            // spring scale animation plays here.
            if (adapter.fragment.isSelectionMode)
                ((ComposeFragment.MessageActionHandler) adapter.actionListener).onMessageClick(position, cell.message, cell.getViewHolder());
            else if (cell.getTvLike() != null) {
                TextView tvLike = cell.getTvLike();
                Animation anim = AnimationUtils.loadAnimation(adapter.context, R.anim.scale_alphachanger);
                anim.setInterpolator(new SpringInterpolator(0.2, 20));
                tvLike.startAnimation(anim);
            }
        }
        // Runs apart from the block above, whatever the selection mode or actionListener: the like
        // is sent only if the open chatroom allows likes, the cell has a like view and
        // message.state is above zero. A delay of 0 queues the task on the background queue at
        // once.
        if (!ChatroomManager.getInstance(adapter.accountId).currentChatroom.isLikeDisabled) {
            if (cell.getTvLike() != null) {
                if (cell.message.state > 0)
                    AppExecutors.backgroundQueue.postDelayed(
                            new LikeMessageTask(MessageController.getInstance(adapter.accountId),
                                    cell.message),
                            0);
            }
        }

    }


    @Override
    public void onAddContactClick(BaseCell cell) {
    }

    @Override
    public void onDownloadButtonClick(BaseCell cell, View downloadButton) {
        // A video's play button opens its file in the player screen; a voice or audio message goes to
        // the voice player, which fetches its file first when needed; a video is fetched by the
        // media downloader whose progress and end the cell shows; anything else downloads.
        if ("play".equals(downloadButton.getTag()) && "msgVideo".equals(cell.message.msgType) && !TextUtils.isEmpty(cell.message.uri))
            adapter.fragment.startActivity(new Intent(adapter.context, ExoplayerActivity.class)
                    .putExtra("currentAccount", adapter.accountId).setData(Uri.parse(Uri.decode(cell.message.uri))));
        else if ("msgVoice".equals(cell.message.msgType) || "msgAudio".equals(cell.message.msgType))
            VoiceMessagePlayer.getInstance().play(cell.message, adapter.accountId);
        else if ("msgVideo".equals(cell.message.msgType))
            VoiceMessagePlayer.getInstance().startDownload(adapter.accountId, cell.message, false);
        else
            MessageController.getInstance(adapter.accountId).downloadFile(cell.message, false);
    }

    @Override
    public void onFavoriteClick(BaseCell cell) {
    }

    @Override
    public void onReplyClick(BaseCell cell, LinearLayout replyLayout) {
        // Scrolls to the message whose id this message replies to.
        adapter.fragment.scrollToMessage(cell.message.replyId, true);
    }

    @Override
    public void onResendClick(BaseCell cell) {
        // Resending goes through the normal send path, which gives the message a fresh serverId
        // and marks it state -2 again.
        adapter.sendMessage(cell.message);
    }
}
