/*
 * Backs a list of chats that the user can pick from. Each item is either a ChatroomModel or a Long
 * chat id, which is resolved through ChatroomManager. filter narrows the items in place and keeps
 * a full copy in allItems. Each tap on a row toggles that chat's id in selectedIds, sets changed,
 * redraws the row and posts a SelectionCountEvent with the new count through
 * SmsApp.getImageLoader().
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat picker's list: one row a chat (given by id or as a model), a tap selecting or
 * unselecting it.
 */
public class ChatInfo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int accountId;
    public final ChatroomModel chat;
    public final long categoryId;
    public final List items;
    /**
     * Holds chat ids, not positions, so a pick survives filtering. Being a set, an id is held at
     * most once, and it keeps the order the picks were made in.
     */
    public final Set<Long> selectedIds = new LinkedHashSet<>();
    /** Whether a tap changed the picks since the list was built. */
    public boolean changed;
    /** Every item, kept while a search narrows items. */
    public List allItems;

    public ChatInfo(int accountId, ChatroomModel chat, long categoryId, List items) {
        this.accountId = accountId;
        this.chat = chat;
        this.categoryId = categoryId;
        // A null list becomes a new empty one. Otherwise the caller's own list is kept, and filter
        // clears and refills that same list.
        this.items = items == null ? new ArrayList() : items;
    }

    /** The group picker's list: the chats already in the category start out picked. */
    public ChatInfo(int accountId, Activity activity, long categoryId, List items) {
        this(accountId, (ChatroomModel) null, categoryId, items);
        // The picks start as the conversationIds of the category that findById returns.
        selectedIds.addAll(ChatRoomRegistry.getInstance(accountId).findById(categoryId).conversationIds);
    }

    /** Keeps the items whose chat name holds the query (any case); null or empty shows all again. */
    public void filter(CharSequence query) {
        // The copy is taken only on the first call, so each later search runs over every item, not
        // the narrowed ones. For example, with A, B and C, filtering by "a" leaves A, and
        // filtering by "" then restores all three.
        if (allItems == null) {
            allItems = new ArrayList(items);
        }
        items.clear();
        for (Object item : allItems) {
            ChatroomModel chatroom = getChatroom(item);
            // A row whose chat cannot be resolved has no name, so it stays only when the query is
            // empty.
            String name = chatroom == null ? null : chatroom.getName(accountId);
            if (query == null || query.length() == 0
                    || (name != null && name.toLowerCase().contains(query.toString().toLowerCase()))) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public ChatroomModel getChatroom(int position) {
        return getChatroom(items.get(position));
    }

    public ChatroomModel getChatroom(Object item) {
        return item instanceof ChatroomModel ? (ChatroomModel) item : ChatroomManager.getInstance(accountId).getChatroom((Long) item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(AppUtils.dp(16), AppUtils.dp(12), AppUtils.dp(16), AppUtils.dp(12));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatroomModel chatroom = getChatroom(position);
        TextView row = (TextView) holder.itemView;
        row.setText(chatroom == null ? "" : chatroom.getName(accountId));
        row.setBackgroundColor(chatroom != null && selectedIds.contains(chatroom.id) ? 0xFFCFE8FC : 0xFFFFFFFF);
        row.setOnClickListener(v -> {
            // The position is read at tap time because filtering can move rows. A negative value
            // means the row is no longer bound, and the tap is ignored.
            int at = holder.getAdapterPosition();
            ChatroomModel picked = at < 0 ? null : getChatroom(at);
            if (picked != null) {
                // remove returns false when the id was not picked, so a single set lookup both
                // unpicks and picks.
                if (!selectedIds.remove(picked.id)) {
                    selectedIds.add(picked.id);
                }
                changed = true;
                notifyItemChanged(at);
                SmsApp.getImageLoader().post(new SelectionCountEvent(selectedIds.size()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
