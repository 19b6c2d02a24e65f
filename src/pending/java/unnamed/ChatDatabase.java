package unnamed;

public class ChatDatabase {
    private static final ChatDatabase[] instances = new ChatDatabase[3];
    public final int accountId;

    public ChatDatabase(int accountId) {
        this.accountId = accountId;
    }

    public static ChatDatabase getInstance(int accountId) {
        ChatDatabase db = instances[accountId];
        if (db == null) {
            synchronized (ChatDatabase.class) {
                db = instances[accountId];
                if (db == null) {
                    instances[accountId] = db = new ChatDatabase(accountId);
                }
            }
        }
        return db;
    }
}
