package unnamed;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;

import java.util.HashSet;
import java.util.Set;

/**
 * The emoji that take a skin tone (Unicode's Emoji_Modifier_Base), as the emoji panel offers them:
 * a long press on one opens the tone picker.
 */
public final class EmojiData {
    public static final Set<String> emojiColoredSet = new HashSet<>();

    static {
        int[][] ranges = {{0x2600, 0x27BF}, {0x1F300, 0x1FAFF}};
        for (int[] range : ranges) {
            for (int cp = range[0]; cp <= range[1]; cp++) {
                if (UCharacter.hasBinaryProperty(cp, UProperty.EMOJI_MODIFIER_BASE)) {
                    emojiColoredSet.add(new String(Character.toChars(cp)));
                }
            }
        }
    }

    private EmojiData() {
    }
}
