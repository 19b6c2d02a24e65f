package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbenix.messenger.model.ChatroomModel;

/**
 * Picks chats for a text: lists the account's group chats, narrowed by a search that starts once
 * typing pauses (ChatInputSearchTextWatcher); the clear button empties the search again.
 */
public class ChatInputController extends BaseFragment {
    public static final String TAG = "ChatInputController";
    public static final String tag = TAG;

    public ChatInputBinding binding;
    public ChatInfo adapter;
    public ChatroomModel chat;
    public String text;
    public final QueryModel viewModel = new QueryModel(this);
    public final ChatInputPresenter presenter = new ChatInputPresenter(this);
    public final Handler searchHandler = new Handler(Looper.getMainLooper());
    /** Hears whether the picker ended with a choice (true) or was closed (false). */
    public ConfirmDialogHelper.ResultListener listener;
    /** The id of the folder the picked chats make (AddToCartClickListener): the next free one. */
    public long chatroomId;

    public static ChatInputController newInstance(String text) {
        ChatInputController controller = new ChatInputController();
        Bundle args = new Bundle();
        args.putString("text", text);
        controller.setArguments(args);
        return controller;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        text = getArguments() != null ? getArguments().getString("text") : null;
        chat = ChatroomManager.getInstance(accountId).currentChatroom;
        chatroomId = ChatRoomRegistry.getInstance(accountId).nextId();
        binding = ChatInputBinding.inflate(inflater, container);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.searchInput.addTextChangedListener(new ChatInputSearchTextWatcher(this, searchHandler,
                () -> viewModel.setQuery(binding.searchInput.getText().toString())));
        binding.clearButton.setOnClickListener(new ClearSearchClickListener(this));
        ChatroomManager manager = ChatroomManager.getInstance(accountId);
        manager.searchGroups(0, manager.priority, "", new ListUpdateListener(this));
        return binding.root;
    }

    /** Empties the search field, which shows every chat again. */
    public void clearInput() {
        binding.searchInput.setText("");
    }

    /** Closes the picker. */
    public void hide() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** The search typed into the picker; each new query searches the account's group chats. */
    public static class QueryModel {
        public final ChatInputController controller;
        public String query;

        public QueryModel(ChatInputController controller) {
            this.controller = controller;
        }

        public void setQuery(String query) {
            this.query = query;
            ChatroomManager manager = ChatroomManager.getInstance(accountId);
            manager.searchGroups(0, manager.priority, query, new PresenterListener(controller.presenter));
        }
    }
}
