/*
 * Has no fields, so only its type tells receivers anything.
 */
package unnamed;

public class EmojiAppleDownloadedEvent {
}
