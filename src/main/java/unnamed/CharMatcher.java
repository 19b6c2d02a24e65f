/*
 * Character predicates built on the Guava Predicate interface. Subclasses decide matches(char),
 * and indexIn scans a sequence from a start index for the first matching char, returning -1 when
 * none matches. PredicateMatcher bridges the object-based apply by unboxing a Character, so apply
 * throws ClassCastException for any other object. Is matches one exact char and prints it as a
 * Unicode escape. None matches nothing, is shared through INSTANCE, and takes its fixed toString
 * text from NamedMatcher.
 */
package unnamed;

import com.google.common.base.Predicate;

public abstract class CharMatcher implements Predicate {
    public abstract static class NamedMatcher extends PredicateMatcher {
        public final String description;

        public NamedMatcher(String param) {
            this.description = param;
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }

    public abstract static class PredicateMatcher extends CharMatcher {
        @Override
        @Deprecated
        public boolean apply(Object param) {
            return matches(((Character) param).charValue());
        }
    }

    /**
     * The start index is checked against the length first; the scan then runs forward, so a start
     * equal to the length returns -1 without reading any char.
     */
    public int indexIn(CharSequence charSequence, int i) {
        int length = charSequence.length();
        ArrayChecks.checkPositionIndex(i, length);
        while (i < length) {
            if (matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public abstract boolean matches(char c);

    public static final class Is extends PredicateMatcher {
        public final char character;

        public Is(char c) {
            this.character = c;
        }

        @Override
        public boolean matches(char c) {
            return c == this.character;
        }

        @Override
        public String toString() {
            StringBuilder builder = StringHelpers.newBuilderString("CharMatcher.is('");
            char c = this.character;
            // Escape buffer of six chars: a backslash, 'u', then four hex digits filled in below.
            char[] cArr = {'\\', 'u', 0, 0, 0, 0};
            for (int i = 0; i < 4; i++) {
                cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
                c = (char) (c >> 4);
            }
            builder.append(String.copyValueOf(cArr));
            builder.append("')");
            return builder.toString();
        }
    }

    public static final class None extends NamedMatcher {
        public static final None INSTANCE = new None();

        public None() {
            super("CharMatcher.none()");
        }

        /**
         * The start index still goes through the same position check as the base scan, so a bad
         * start is handled the same way even though nothing can match.
         */
        @Override
        public int indexIn(CharSequence charSequence, int i) {
            ArrayChecks.checkPositionIndex(i, charSequence.length());
            return -1;
        }

        @Override
        public boolean matches(char c) {
            return false;
        }
    }
}
