package unnamed;

import java.util.ArrayList;

public class ChatMessage {
    public long id;
    public String name;
    public String title;
    public boolean enabled = true;
    public boolean selected;
    public int unreadCount;
    public ArrayList<Long> conversationIds = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }
}
