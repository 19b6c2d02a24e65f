/*
 * Fills a MsgPollCell from its message. The poll JSON in msgData is parsed into cell.data, except
 * on a reload that finds data already parsed. Work is then posted to the UI thread. On reload,
 * that work rebinds the option views already present. On a first bind, it sets the question and
 * adds one OptionView per option. Both paths end by setting the status line and the vote count
 * from the message's poll.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.view.View;
import android.view.ViewGroup;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.OptionModel;
import com.pelbenix.messenger.model.PollDataModel;

public final class PollUpdateTask implements Runnable {

    public PollUpdateTask(final MsgPollCell cell, final boolean reloadData) {
        this.cell = cell;
        this.reloadData = reloadData;
    }

    @Override public final void run() {
        try {
            // A first bind always parses; a reload parses only if cell.data is still null.
            if (reloadData && cell.data != null) {
                // Poll data is already parsed; keep it.
            } else {
                cell.data = SmsApp.getJobQueue().fromJson(cell.getBaseCell().message.msgData, PollDataModel.class);
            }

            // The UI work is posted with zero delay; exceptions thrown inside it are not caught by
            // the surrounding try.
            AppUtils.runOnUIThread(new Runnable() {
                @Override public final void run() {
                    if (PollUpdateTask.this.reloadData) {
                        // Rebind each option view that is already in the layout.
                        for (int i = 0, size = MsgPollCell.getData(cell).getOptions().size(); i < size; ++i) {
                            final OptionModel option = MsgPollCell.getData(cell).getOptions().get(i);
                            // Option views are found by their tag, the option id; an option with
                            // no matching OptionView is skipped.
                            final View view = cell.voteLayout.findViewWithTag(option.getId());
                            if (view instanceof MsgPollCell.OptionView) {
                                ((MsgPollCell.OptionView) view).bindOption(option.getId());
                            }
                        }
                    } else {
                        // First bind: set the question and add the option views.
                        cell.voted = true;
                        cell.title.setFutureText(MsgPollCell.getData(cell).getQuestion());

                        // Add options to layout.
                        for (int i = 0, size = MsgPollCell.getData(cell).getOptions().size(); i < size; ++i) {
                            // Each option is added as a full-width, wrap-height row, so this path
                            // expects voteLayout to hold no option views yet.
                            cell.voteLayout.addView(
                                    cell.new OptionView(MsgPollCell.getData(cell).getOptions().get(i)),
                                    LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            );
                        }
                    }

                    // The checks run in order: no poll shows nothing, a closed poll shows
                    // PollClosed even when voted, and an open poll with a chosen option shows
                    // PollVoted.
                    if (cell.getBaseCell().message.poll == null) {
                        MsgPollCell.getStatus(cell).setText("");
                    } else if (!cell.getBaseCell().message.poll.isOpen()) {
                        MsgPollCell.getStatus(cell).setText(LocaleHelper.getString(R.string.PollClosed));
                    } else if (cell.getBaseCell().message.poll.hasOptionId()) {
                        MsgPollCell.getStatus(cell).setText(LocaleHelper.getString(R.string.PollVoted));
                    } else {
                        MsgPollCell.getStatus(cell).setText("");
                    }

                    // A missing poll and a total of zero both show noVotes; a total of 5, for
                    // example, is formatted into voteCount.
                    cell.countVotes.setText(cell.getBaseCell().message.poll != null && cell.getBaseCell().message.poll.getTotalVote() != 0
                            ? LocaleHelper.formatString(R.string.voteCount, cell.getBaseCell().message.poll.getTotalVote())
                            : LocaleHelper.getString(R.string.noVotes)
                    );
                }
            }, 0L);

        } catch(Exception e) {
            // Parse or posting failures are only printed, and the cell keeps whatever it showed
            // before.
            e.printStackTrace();
        }
    }

    public final MsgPollCell cell;
    public final boolean reloadData;
}
