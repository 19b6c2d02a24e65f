package unnamed;

import java.util.HashMap;

/**
 * The skin tone last picked for each emoji (by the emoji without tone); the tone picker opens on it.
 */
public final class Emoji {
    public static final HashMap<String, String> emojiColor = new HashMap<>();

    private Emoji() {
    }
}
