/*
 * Deletes the row linking one chatroom to one category in the account's chat_sub_category table.
 * Both ids must match, so the category's other chatrooms keep their rows.
 */
package unnamed;

public final class RemoveConversationTask implements Runnable {
    public final ChatRoomRegistry registry;
    public final long categoryId;
    public final long conversationId;

    public RemoveConversationTask(ChatRoomRegistry registry, long categoryId, long conversationId) {
        this.registry = registry;
        this.categoryId = categoryId;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        ChatDatabase.forAccount(registry.accountId).db.delete("chat_sub_category", "category_id = ? AND chatroom_id = ?",
                new String[]{String.valueOf(categoryId), String.valueOf(conversationId)});
    }
}
