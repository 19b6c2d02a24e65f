/*
 * Counts emoji clusters in a single pass over code points, and derives the count, contains,
 * only-emoji and single-emoji answers from that scan. The range checks sort each code point into
 * emoji base, modifier or regional indicator. scan then groups them so that each ZWJ sequence,
 * flag pair and keycap counts once. replaceEmoji and process return the text unchanged, paired
 * with its count.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import java.util.HashMap;

public final class EmojiAdapterHost {

    public interface OnViewActionListener {
        void onViewAction(View view);
    }

    public static final HashMap<String, Integer> frequencies = new HashMap<>();

    private static final int ZWJ = 0x200D;

    static boolean isEmojiBase(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2300 && cp <= 0x23FF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x203C || cp == 0x2049 || cp == 0x2122
                || (cp >= 0x2190 && cp <= 0x21FF);
    }

    static boolean isModifier(int cp) {
        return cp == 0xFE0F || cp == 0xFE0E || cp == 0x20E3 || (cp >= 0x1F3FB && cp <= 0x1F3FF)
                || (cp >= 0xE0020 && cp <= 0xE007F);
    }

    static boolean isRegional(int cp) {
        return cp >= 0x1F1E6 && cp <= 0x1F1FF;
    }

    /** Counts emoji clusters; returns -1 when the text holds anything but emoji and spaces. */
    static int scan(CharSequence text, boolean onlyEmoji) {
        if (text == null)
            return onlyEmoji ? -1 : 0;
        String s = text.toString();
        int count = 0;
        int i = 0;
        // Set by a ZWJ that follows a counted cluster, so the next base joins that cluster instead
        // of starting a new one; for example, man, ZWJ, laptop counts 1.
        boolean joinNext = false;
        // Holds the first indicator of an open flag pair, and the second indicator clears it
        // without counting. Two indicators therefore make one flag, and three make two.
        int lastRegional = 0;
        while (i < s.length()) {
            int cp = s.codePointAt(i);
            int next = i + Character.charCount(cp);
            // A digit, # or * followed by U+20E3, directly or through U+FE0F, counts as one
            // keycap. The marks after it are then skipped as modifiers.
            boolean keycapBase = (cp >= '0' && cp <= '9') || cp == '#' || cp == '*';
            if (keycapBase && next < s.length() && (s.codePointAt(next) == 0x20E3
                    || (s.codePointAt(next) == 0xFE0F && next + 1 < s.length() && s.codePointAt(next + 1) == 0x20E3))) {
                count++;
                joinNext = false;
            } else if (isRegional(cp)) {
                if (lastRegional == 0) {
                    count++;
                    lastRegional = cp;
                } else {
                    lastRegional = 0;
                }
                i = next;
                continue;
            } else if (isEmojiBase(cp) && !isModifier(cp)) {
                if (!joinNext)
                    count++;
                joinNext = false;
            } else if (cp == ZWJ) {
                joinNext = count > 0;
            } else if (isModifier(cp)) {
                // part of the previous cluster
            } else if (Character.isWhitespace(cp)) {
                joinNext = false;
            } else {
                if (onlyEmoji)
                    return -1;
                joinNext = false;
            }
            // Any code point other than a regional indicator breaks an open flag pair.
            lastRegional = 0;
            i = next;
        }
        return count;
    }

    public static int countEmoji(CharSequence text) {
        return Math.max(scan(text, false), 0);
    }

    public static boolean containsEmoji(CharSequence text) {
        return scan(text, false) > 0;
    }

    public static boolean isOnlyEmoji(CharSequence text) {
        return scan(text, true) > 0;
    }

    public static boolean isSingleEmoji(CharSequence text) {
        return scan(text, true) == 1;
    }

    public static String getEmojiData(CharSequence text) {
        return text == null ? null : text.toString().trim();
    }

    public static EmojiResult replaceEmoji(CharSequence text, Paint paint, boolean small, OnViewActionListener listener) {
        return new EmojiResult(text, countEmoji(text));
    }

    public static EmojiResult process(View view, CharSequence text, Paint paint, boolean small, OnViewActionListener listener) {
        return replaceEmoji(text, paint, small, listener);
    }
}
