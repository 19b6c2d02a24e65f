package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChatMessage {
    public long id;
    public String name;
    public String title;
    public boolean enabled = true;
    public boolean selected;
    public int unreadCount;
    public int currentPage;
    public ArrayList<Long> conversationIds = new ArrayList<>();
    /** The folder's kind: a built-in folder's is its id (ChatRoomRegistry.validIds). */
    public int type;
    /** Set once the user renames the folder. */
    public boolean modified;
    /** The chats picked for a new folder (ids or models), until FolderChatsSaveTask stores them as its conversations. */
    public List members;
    /** Set while the picked chats wait to be stored. */
    public boolean pending;

    public ChatMessage() {
    }

    public ChatMessage(long id, String name) {
        this.id = id;
        this.name = name;
        this.title = name;
        this.type = (int) id;
    }

    public static ChatMessage primary() {
        return new ChatMessage(1, "all");
    }

    public static ChatMessage secondary() {
        return new ChatMessage(2, "groups");
    }

    public static ChatMessage tertiary() {
        return new ChatMessage(3, "channels");
    }

    public static ChatMessage quaternary() {
        return new ChatMessage(4, "private");
    }

    public void setName(String name) {
        this.name = name;
        this.title = name;
        this.modified = true;
    }

    public void restore(int accountId, ArrayList<Long> cached) {
        if (!cached.isEmpty()) {
            conversationIds = cached;
        }
    }
}
