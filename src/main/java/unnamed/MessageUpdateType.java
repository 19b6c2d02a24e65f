/*
 * Lists the four kinds of message update; the enum holds no other state.
 */
package unnamed;

public enum MessageUpdateType {
    INSERT, INSERT_LOADING, RANGE_INSERT, UPDATEALL
}
