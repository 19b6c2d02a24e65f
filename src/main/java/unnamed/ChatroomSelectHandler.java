package unnamed;

/**
 * ChatroomAdapter4's listener: a tapped row opens its chat through the chat controller that the
 * list's page and its owner hold.
 */
public class ChatroomSelectHandler implements ChatroomAdapter4.ChatroomListener {
    public final Page page;

    public ChatroomSelectHandler(Page page) {
        this.page = page;
    }

    /** The page that shows the chat rows. */
    public static class Page {
        public final Owner owner;

        public Page(Owner owner) {
            this.owner = owner;
        }
    }

    /** The page's owner, holding the account's chat controller. */
    public static class Owner {
        public final ChatroomManager chatController;

        public Owner(ChatroomManager chatController) {
            this.chatController = chatController;
        }
    }
}
