/*
 * Shows a channel post's comments in a RecyclerView under an action bar, fetching them page by
 * page from the comments endpoint by chat id, message id and offset. Before each request, load
 * adds a loading footer and a pendingLoads entry; CommentsCallback removes both when the reply
 * comes. The reply's page is then appended or, for a reload from the start, replaces the list.
 * Sending a comment posts to the same endpoint, and a reply whose data is not an array triggers a
 * reload of the first page. The adapter, list and progress bar are created in onCreateView, which
 * also asks for the first page, so load needs onCreateView to have run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.comment.model.CommentModel;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A channel post's comments, page by page under the insert row; the channel's owner and admins
 * answer and delete them.
 */
public class ActivityFragment extends BaseFragment {

    public static final String TAG = ActivityFragment.class.getSimpleName();

    public MainActivity activity;
    public ChatroomModel chatroom;
    public long messageId;
    /** The loaded comments; a trailing non-comment entry is the loading footer. */
    public final ArrayList<Object> comments = new ArrayList<>();
    /** One true entry per page request in flight. */
    public final ArrayList<Boolean> pendingLoads = new ArrayList<>();
    public boolean reachedEnd;
    public CommentAdapter adapter;
    public ProgressBar progress;

    /**
     * Chat and post are kept in fields rather than in the fragment's arguments; the view and every
     * request read them.
     */
    public static ActivityFragment newInstance(ChatroomModel chatroom, long messageId) {
        ActivityFragment fragment = new ActivityFragment();
        fragment.chatroom = chatroom;
        fragment.messageId = messageId;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity context is cast to MainActivity; any other context leaves activity as it
        // was.
        if (context instanceof Activity)
            activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(activity);
        // A clickable root takes touches itself, so they do not reach views beneath the fragment.
        root.setClickable(true);
        root.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        createActionBar(activity);
        actionBar.setTitle(getString(R.string.comments));
        root.addView(actionBar, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.getCurrentActionBarHeight(), Gravity.TOP | Gravity.LEFT));

        RecyclerView list = new RecyclerView(activity);
        list.setId(R.id.comment_recycler_view);
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        // Owners and admins get the adapter's admin flag. The text lambda returns Unit because the
        // adapter takes a Kotlin function.
        adapter = new CommentAdapter(accountId, chatroom, chatroom.isOwner || chatroom.isAdmin, comments,
                text -> {
                    sendComment(text);
                    return kotlin.Unit.INSTANCE;
                }, new DeleteCommentFunction(this), new AnswerCommentFunction(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new InfiniteScrollListener(this, layoutManager));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = ActionBar.getStatusBarHeight(actionBar.occupyStatusBar); // below the whole bar, which takes the status bar's height too
        root.addView(list, params);

        progress = new ProgressBar(activity);
        progress.setVisibility(View.GONE);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Asks for the first page with offset 0, since no comments are loaded yet.
        loadMore();
        return root;
    }

    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    /** Asks for the comments after those loaded; the footer shows while the page is on its way. */
    public void loadMore() {
        load(false);
    }

    /** Loads the first page again, which replaces the list when it comes. */
    public static void reloadComments(ActivityFragment fragment) {
        fragment.load(true);
    }

    /**
     * When fromStart is false, the offset counts only CommentModel entries and skips the Boolean
     * footer: with three comments and a footer it is 3. A reload from the start sends offset 0 and
     * adds no footer, since its reply clears the list anyway.
     */
    private void load(boolean fromStart) {
        int offset = 0;
        for (Object o : comments) if (!fromStart && o instanceof CommentModel) offset++;
        pendingLoads.add(Boolean.TRUE);
        if (!fromStart) {
            comments.add(Boolean.TRUE);
            adapter.notifyItemInserted(comments.size());
        }
        // Chat, message and offset travel in the query string. The callback carries fromStart so
        // the reply knows whether to append or replace.
        new ApiClient(accountId).request(ApiConfig.baseUrl + "/comments.json?chat_id=" + chatroom.id + "&message_id=" + messageId + "&offset=" + offset,
                0, new CommentsCallback(this, fromStart));
    }

    /** Sends a new comment on the post, then loads the list again. */
    public void sendComment(String text) {
        // A send shows the spinner and counts as a pending load. Its callback is built as a
        // reload, and a reply without a data array leads to reloadComments.
        showLoading();
        pendingLoads.add(Boolean.TRUE);
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("chat_id", String.valueOf(chatroom.id));
        params.put("message_id", String.valueOf(messageId));
        params.put("content", text);
        new ApiClient(accountId).requestWithParams(ApiConfig.baseUrl + "/comments.json", 1, params, new CommentsCallback(this, true));
    }

    /** A page of comments, or (after a send) the reload of the first one. */
    static final class CommentsCallback implements ApiClient.ResponseCallback {
        final ActivityFragment fragment;
        final boolean fromStart;

        CommentsCallback(ActivityFragment fragment, boolean fromStart) {
            this.fragment = fragment;
            this.fromStart = fromStart;
        }

        @Override
        public void onSuccess(ApiResult result) {
            // Each reply drops one pending entry and the first Boolean footer in the list,
            // whichever request added it.
            fragment.pendingLoads.remove(Boolean.TRUE);
            fragment.comments.remove(Boolean.TRUE);
            try {
                Object data = new JSONObject(result.message).opt("data");
                if (!(data instanceof JSONArray)) {
                    // a sent comment: the list is loaded again from its start
                    done();
                    reloadComments(fragment);
                    return;
                }
                JSONArray page = (JSONArray) data;
                // A reload clears the list only once its page has arrived, so the old comments
                // stay visible meanwhile.
                if (fromStart) fragment.comments.clear();
                Gson gson = new Gson();
                for (int i = 0; i < page.length(); i++)
                    fragment.comments.add(gson.fromJson(page.getJSONObject(i).toString(), CommentModel.class));
                // An empty page marks the end; any page with entries, a reload included, sets the
                // flag back to false.
                fragment.reachedEnd = page.length() == 0;
            } catch (Exception e) {
                // Malformed JSON is only logged. Comments added before the error stay, and the
                // spinner is still hidden below.
                AppUtils.logError(e);
            }
            done();
            fragment.adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(ApiResult result) {
            // On failure the footer goes away and nothing is appended, so the list keeps what it
            // had.
            fragment.pendingLoads.remove(Boolean.TRUE);
            fragment.comments.remove(Boolean.TRUE);
            done();
            fragment.adapter.notifyDataSetChanged();
        }

        private void done() {
            // progress is null until onCreateView has run.
            if (fragment.progress != null) fragment.progress.setVisibility(View.GONE);
        }
    }
}
