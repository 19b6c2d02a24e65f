/*
 * Builds a poll view inside a message cell and keeps it in step with the message's poll. The
 * constructor stacks the title, option rows, status and vote count in a vertical layout in the
 * cell's media container, then queues a PollUpdateTask. A tap on an OptionView votes only while
 * the poll is open and unanswered. The vote sends the poll and option ids to the server, stores
 * the returned poll JSON on the message, and queues another PollUpdateTask on the UI thread. Each
 * OptionView shows its share of the total vote once results are visible.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.OptionModel;
import com.pelbenix.messenger.model.PollDataModel;
import com.pelbenix.messenger.model.PollModel;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Poll part of a message cell: the question, one row per option (tap to vote while the poll is
 * open and not yet voted; results show once voted or closed), the status and the vote count.
 */
public class MsgPollCell {
    public final BaseCell cell;
    public PollDataModel data;
    public boolean voted;
    public final EmojiTextViewUnparsed title;
    public final LinearLayout voteLayout;
    public final TextView status;
    public final TextView countVotes;

    public MsgPollCell(BaseCell cell) {
        this.cell = cell;
        Context context = cell.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new EmojiTextViewUnparsed(context);
        root.addView(title, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT, 8, 8, 8, 4));
        voteLayout = new LinearLayout(context);
        voteLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(voteLayout, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        status = new TextView(context);
        root.addView(status, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT, 8, 4, 8, 0));
        countVotes = new TextView(context);
        root.addView(countVotes, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT, 8, 0, 8, 8));
        cell.mediaContainer.addView(root, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Posted with zero delay, so the first fill of the views runs on the global queue after
        // construction returns. The flag is false here and true for the refresh after a vote.
        AppExecutors.globalTaskQueue.postDelayed(new PollUpdateTask(this, false), 0L);
    }

    public BaseCell getBaseCell() {
        return cell;
    }

    public static PollDataModel getData(MsgPollCell cell) {
        return cell.data;
    }

    public static TextView getStatus(MsgPollCell cell) {
        return cell.status;
    }

    /** Sends the vote; the reply carries the poll's new state, which is then shown. */
    public void vote(String optionId) {
        // Captured once, so the reply updates the message this vote was sent for even if
        // cell.message changes before the reply arrives.
        MessageModel message = cell.message;
        JSONObject body = new JSONObject();
        // A failed JSON put is only logged, so the request still goes out with whatever fields
        // were added.
        try {
            body.put("poll_id", message.pollId);
            body.put("option_id", optionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        // The whole body travels as one JSON string under the form key data.
        params.put("data", body.toString());
        new ApiClient(cell.accountId).requestWithParams(ApiConfig.baseUrl + "/polls/vote.json", 1, params, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(ApiResult result) {
                // A failure only shows a toast; the message's poll and the views stay as they
                // were.
                AppUtils.showToast(SmsApp.appContext.getString(2131821233), 0);
            }

            @Override
            public void onSuccess(ApiResult result) {
                // A reply without a data object throws inside this try and is logged, so the
                // message keeps its old poll JSON and no refresh is queued.
                try {
                    message.setPollJson(new JSONObject(result.message).getJSONObject("data").toString());
                    AppUtils.runOnUIThread(new PollUpdateTask(MsgPollCell.this, true), 0L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public class OptionView extends FrameLayout {
        public final OptionModel option;
        public final TextView titleView;
        public final TextView percentView;
        public final ProgressBar bar;

        public OptionView(OptionModel option) {
            super(cell.getContext());
            this.option = option;
            setTag(option.getId());
            bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            // A maximum of 100 lets the integer percent from bindOption go straight onto the bar.
            bar.setMax(100);
            addView(bar, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 36, Gravity.CENTER_VERTICAL, 8, 2, 8, 2));
            titleView = new TextView(getContext());
            titleView.setText(option.getTitle());
            addView(titleView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL, 16, 0, 56, 0));
            percentView = new TextView(getContext());
            addView(percentView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 16, 0));
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PollModel poll = cell.message.poll;
                    // Votes only when a poll exists, is open and has no chosen option yet. Any
                    // other tap does nothing, which also blocks a second vote from the same view.
                    if (poll != null && poll.isOpen() && !poll.hasOptionId()) {
                        vote(OptionView.this.option.getId());
                    }
                }
            });
            // Bound at construction, so a row for a closed or already-voted poll shows its result
            // at once.
            bindOption(option.getId());
        }

        /** Results show once the user voted or the poll closed; otherwise the row is blank. */
        public void bindOption(String id) {
            PollModel poll = cell.message.poll;
            // A missing poll also gets a blank row. For example, an open poll with no chosen
            // option shows empty text and a 0 bar.
            if (poll == null || (poll.isOpen() && !poll.hasOptionId())) {
                percentView.setText("");
                bar.setProgress(0);
                return;
            }
            int count = 0;
            // Scans the full result list. If an id appears twice the last match wins, and an id
            // with no entry counts as 0 votes.
            for (OptionModel result : poll.getResult()) {
                if (id.equals(result.getId())) {
                    count = result.getCount();
                }
            }
            // Integer division rounds down, so 1 of 3 votes gives 100 / 3 = 33% and the shown
            // percents may not add up to 100. A zero total yields 0 rather than a division by
            // zero.
            int percent = poll.getTotalVote() > 0 ? count * 100 / poll.getTotalVote() : 0;
            percentView.setText(percent + "%");
            bar.setProgress(percent);
        }
    }
}
