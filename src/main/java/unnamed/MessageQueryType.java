/*
 * Message query kinds, each tagged with a fixed integer code from 1 to 7.
 */
package unnamed;

public enum MessageQueryType {
    UNREAD(1), SERVER_ID(2), INDEX(3), LAST(4), FIRST(5), LOADING_ADD(6), LOADING_REMOVE(7);

    private final int VALUE;

    MessageQueryType(final int value) {
        VALUE = value;
    }
}
