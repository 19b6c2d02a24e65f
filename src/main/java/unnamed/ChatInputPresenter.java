package unnamed;

/**
 * Hands the chat picker's search results (PresenterListener) to its controller.
 */
public class ChatInputPresenter {
    public final ChatInputController controller;

    public ChatInputPresenter(ChatInputController controller) {
        this.controller = controller;
    }
}
