// Local replacement of the app's server: its in-memory state — accounts, codes, tokens, chats, messages, files, polls.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Logger;

public class State {
    static final Logger LOG = Logger.getLogger("server");
    static final int CODE_LENGTH = 5;

    final SecureRandom random = new SecureRandom();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Integer> byMobile = new ConcurrentHashMap<>();
    final Map<String, Session> byToken = new ConcurrentHashMap<>();
    final Map<Long, Chat> chats = new ConcurrentHashMap<>();
    final Map<String, Chat> privateChats = new ConcurrentHashMap<>();
    final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    final Map<String, JsonObject> polls = new ConcurrentHashMap<>();
    /** Comments on channel posts, oldest first: _id, chat, message, user_id, content, date, nickname, avatar, reply, reply_date. */
    final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    /** Stream servers lent for live streams: id to {chat id, user id}, until released. */
    final Map<String, long[]> streams = new ConcurrentHashMap<>();
    /** The play URL of each lent stream server, which the chat's live announcement carries to members. */
    final Map<String, String> streamUrls = new ConcurrentHashMap<>();
    /** The market's services: id to title. */
    final Map<Integer, String> services = new ConcurrentHashMap<>();
    /** The sticker store's packs: name to pack, as /user/stickerInfo.json gives it. */
    final Map<String, JsonObject> stickerPacks = new ConcurrentHashMap<>();
    /** Abuse reports as sent: reporter, reason, the reported thing's type, its id and (for a message) its chat. */
    final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** Conferences by their link's token: the chat they were made for, their maker, whether only its members may join, and the text. */
    final Map<String, Map<String, String>> conferences = new ConcurrentHashMap<>();
    /** The users' profile-photo galleries, oldest first. */
    final List<GalleryItem> gallery = new CopyOnWriteArrayList<>();
    private int nextUserId = 100;
    private long nextChatId = 1000;

    static class Account {
        int id;
        String mobile, nickname = "", username = "", description = "", avatar;
        String password, passwordHint = "", email;
        String invitePolicy = "everybody";
        boolean lookingAround; // shown to nearby users
        Double lat, lon; // the last location the app sent
        final Set<Integer> contacts = new CopyOnWriteArraySet<>();
        final Set<Integer> blocked = new CopyOnWriteArraySet<>();
        final List<Session> sessions = new CopyOnWriteArrayList<>();
        final Map<String, Long> wallet = new ConcurrentHashMap<>(Map.of("IRT", 0L));
        final Map<String, String> payments = new ConcurrentHashMap<>();
        /** Names of the sticker packs installed, in the user's order. */
        final List<String> stickers = new CopyOnWriteArrayList<>();
    }

    static class Session {
        String id, token, clientId, ip, pushType, pushToken;
        int userId;
        long lastAccess;
        Map<String, String> agent = new LinkedHashMap<>();
    }

    static class Chat {
        long id;
        String type = "user", name = "", description = "", identifier, hash, access = "private";
        String avatar; // the group's avatar URL, none until one is set
        long pinMessage; // the pinned message's id, 0 when none
        int owner;
        final Set<Integer> members = new CopyOnWriteArraySet<>();
        final Set<Integer> admins = new CopyOnWriteArraySet<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Map<Integer, Long> seen = new ConcurrentHashMap<>();
        final Map<Integer, Long> delivered = new ConcurrentHashMap<>();

        boolean isGroup() {
            return !"user".equals(type);
        }

        int peerOf(int userId) {
            for (int m : members) if (m != userId) return m;
            return userId;
        }
    }

    static class StoredFile {
        String name = "file", type = "", group = "";
        long length = -1;
        int owner;
        long served; // bytes of it sent to downloaders
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
    }

    static class GalleryItem {
        String id, path, type, caption = "", isAvatar = "no";
        int owner;
        long date;
        final Set<Integer> likes = new CopyOnWriteArraySet<>(); // who liked it
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** Makes (or repeats) the verification code for a mobile and logs it. */
    public String issueCode(String mobile) {
        String code = codes.computeIfAbsent(mobile, m -> digits(CODE_LENGTH));
        LOG.info("verification code for " + mobile + ": " + code);
        return code;
    }

    public synchronized Account account(String mobile) {
        Integer id = byMobile.get(mobile);
        if (id != null) return accounts.get(id);
        Account a = new Account();
        a.id = nextUserId++;
        a.mobile = mobile;
        accounts.put(a.id, a);
        byMobile.put(mobile, a.id);
        return a;
    }

    public synchronized Session openSession(Account a, Map<String, String> form, String ip) {
        Session s = new Session();
        s.userId = a.id;
        s.id = token(12);
        s.token = token(24);
        s.clientId = "c" + a.id + "_" + token(6);
        s.ip = ip;
        s.lastAccess = System.currentTimeMillis();
        for (String k : new String[]{"company", "model", "operating_system", "version", "app_version", "sdk", "device_uniqid"})
            s.agent.put(k, form.getOrDefault(k, ""));
        a.sessions.add(s);
        byToken.put(s.token, s);
        return s;
    }

    public synchronized void closeSession(Session s) {
        byToken.remove(s.token);
        Account a = accounts.get(s.userId);
        if (a != null) a.sessions.remove(s);
    }

    public synchronized Chat privateChat(int a, int b) {
        String key = Math.min(a, b) + ":" + Math.max(a, b);
        Chat c = privateChats.get(key);
        if (c == null) {
            c = new Chat();
            c.id = nextChatId++;
            c.members.add(a);
            c.members.add(b);
            privateChats.put(key, c);
            chats.put(c.id, c);
            if (accounts.containsKey(a) && accounts.containsKey(b)) {
                accounts.get(a).contacts.add(b);
                accounts.get(b).contacts.add(a);
            }
        }
        return c;
    }

    public synchronized Chat newGroup(int owner, String type, String name) {
        Chat c = new Chat();
        c.id = nextChatId++;
        c.type = type;
        c.name = name;
        c.owner = owner;
        c.hash = token(8);
        c.members.add(owner);
        c.admins.add(owner);
        chats.put(c.id, c);
        return c;
    }

    /** Gives a message the chat's next id and the server time, and keeps it. */
    public JsonObject store(Chat chat, JsonObject message) {
        synchronized (chat) {
            long id = chat.messages.isEmpty() ? 1 : chat.messages.get(chat.messages.size() - 1).get("id").getAsLong() + 1;
            message.addProperty("id", id);
            message.addProperty("time", System.currentTimeMillis());
            message.addProperty("to", chat.id);
            chat.messages.add(message);
            return message;
        }
    }

    public JsonObject find(Chat chat, long id) {
        synchronized (chat) {
            for (JsonObject m : chat.messages) if (m.get("id").getAsLong() == id) return m;
            return null;
        }
    }

    public List<Chat> chatsOf(int userId) {
        List<Chat> list = new ArrayList<>();
        for (Chat c : chats.values()) if (c.members.contains(userId)) list.add(c);
        list.sort((x, y) -> Long.compare(x.id, y.id));
        return list;
    }
}
