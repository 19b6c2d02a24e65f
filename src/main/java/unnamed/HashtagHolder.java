package unnamed;

/**
 * Posted when a hashtag in a message is tapped; tag keeps its leading "#".
 */
public class HashtagHolder {
    public final String tag;

    public HashtagHolder(String tag) {
        this.tag = tag;
    }
}
