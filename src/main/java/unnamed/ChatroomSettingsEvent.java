/*
 * Mutable event that carries one chat id, which is set after construction.
 */
package unnamed;

public class ChatroomSettingsEvent {
    public long chatId;
}
