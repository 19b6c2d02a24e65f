package unnamed;

/**
 * Link preview of a message (open-graph data of the first URL): site or page title, description,
 * the site's favicon and the page image.
 */
public class MessageSender extends MessageProcessor {
    /** The message controller whose open chat this sender's incoming messages join. */
    public MessageController controller;

    public String title;
    public String description;
    public String thumbnailUrl;
    public String imageUrl;

    public MessageSender(String title, String description, String favicon, String image) {
        this.title = title;
        this.description = description;
        this.thumbnailUrl = favicon;
        this.imageUrl = image;
    }
}
