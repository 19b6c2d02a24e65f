// Local replacement of the app's server: the served Moquette broker plus the server's messaging part (ids, echo, delivery).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;

public class Messaging extends AbstractInterceptHandler implements IAuthenticator, IAuthorizatorPolicy {
    static final Set<String> CONTENT = Set.of("msgText", "msgImage", "msgVideo", "msgVoice", "msgAudio", "msgFile",
            "msgSticker", "msgGif", "msgLocation", "msgLive", "msgContact", "msgPoll");

    final State state;
    final Server broker = new Server();
    private Object postOffice, sessions;
    private Method routeCommand, retrieve;

    public Messaging(State state) {
        this.state = state;
    }

    /** Starts the broker on host:port, plain MQTT, and on host:sslPort, MQTT over TLS with the key of the keystore (0 = any free port); returns the bound plain port. */
    public int start(String host, int port, int sslPort, String keystore, String password) throws Exception {
        Properties p = new Properties();
        p.setProperty("host", host);
        p.setProperty("port", String.valueOf(port));
        p.setProperty("ssl_port", String.valueOf(sslPort));
        p.setProperty("jks_path", keystore);
        p.setProperty("key_store_type", "pkcs12");
        p.setProperty("key_store_password", password);
        p.setProperty("key_manager_password", password);
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.mqtt.message_size", String.valueOf(1 << 20));
        broker.startServer(new MemoryConfig(p), Collections.singletonList(this), null, this, this);
        postOffice = field("dispatcher");
        sessions = field("sessions");
        routeCommand = postOffice.getClass().getDeclaredMethod("routeCommand", String.class, String.class, Callable.class);
        routeCommand.setAccessible(true);
        retrieve = sessions.getClass().getDeclaredMethod("retrieve", String.class);
        retrieve.setAccessible(true);
        for (int i = 0; i < 500 && (boundPort(false) <= 0 || boundPort(true) <= 0); i++) Thread.sleep(10);
        return boundPort(false);
    }

    /** The broker's plain or TLS port, or 0 while its acceptor is still binding (it fills its port map then). */
    int boundPort(boolean ssl) {
        try {
            return ssl ? broker.getSslPort() : broker.getPort();
        } catch (RuntimeException e) { // ConcurrentModificationException while binding, NullPointerException before the port is in the map
            return 0;
        }
    }

    private Object field(String name) throws Exception {
        Field f = Server.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(broker);
    }

    public void stop() {
        broker.stopServer();
    }

    @Override
    public String getID() {
        return "messaging";
    }

    @Override
    public void onSessionLoopError(Throwable error) {
        State.LOG.warning("broker session loop: " + error);
    }

    @Override
    public boolean checkValid(String clientId, String username, byte[] password) {
        State.Session s = password == null ? null : state.byToken.get(new String(password, StandardCharsets.UTF_8));
        if (s == null || !String.valueOf(s.userId).equals(username)) return false;
        s.lastAccess = System.currentTimeMillis();
        return true;
    }

    @Override
    public boolean canWrite(Topic topic, String user, String client) {
        String[] t = topic.toString().split("/");
        switch (t[0]) {
            case "u":
                return t.length == 2 ? t[1].equals(user) : t.length >= 3 && t[2].equals(user);
            case "p":
                return t.length >= 2 && t[1].equals(user);
            default:
                return true;
        }
    }

    /** Clients may subscribe to presence/status topics and their own user topic; chat topics are delivered by the server only. */
    @Override
    public boolean canRead(Topic topic, String user, String client) {
        String t = topic.toString();
        return t.equals("u/" + user) || t.startsWith("p/") || t.startsWith("s/");
    }

    @Override
    public void onPublish(InterceptPublishMessage msg) {
        try {
            int me = Integer.parseInt(msg.getUsername());
            JsonObject body = JsonParser.parseString(new String(ByteBufUtil.getBytes(msg.getPayload()), StandardCharsets.UTF_8)).getAsJsonObject();
            String[] t = msg.getTopicName().split("/");
            if (t[0].equals("u") && t.length == 3) {
                int peer = Integer.parseInt(t[1]);
                if (peer != me && state.accounts.containsKey(peer) && blocked(peer, me, body)) return;
                if (peer == me || !state.accounts.containsKey(peer)) {
                    if (!"msgCall".equals(str(body, "type"))) error(me, msg.getTopicName(), body, "invalid_identifier");
                    return;
                }
                handle(state.privateChat(me, peer), me, body);
            } else if (t[0].equals("g") && t.length == 2) {
                State.Chat chat = state.chats.get(Long.parseLong(t[1]));
                if (chat == null || !chat.isGroup() || !chat.members.contains(me)) {
                    error(me, msg.getTopicName(), body, "operation_failed");
                    return;
                }
                if ("channel".equals(chat.type) && !chat.admins.contains(me) && CONTENT.contains(str(body, "type"))) {
                    error(me, msg.getTopicName(), body, "failed_due_to_policy");
                    return;
                }
                handle(chat, me, body);
            } else if (t[0].equals("u") && t.length == 2) {
                own(me, body);
            }
        } catch (Exception e) {
            State.LOG.warning("dropped publish on " + msg.getTopicName() + ": " + e);
        }
    }

    private boolean blocked(int peer, int me, JsonObject body) {
        State.Account p = state.accounts.get(peer);
        if (!p.blocked.contains(me) || !CONTENT.contains(str(body, "type"))) return false;
        error(me, "u/" + peer + "/" + me, body, "user_blocked");
        return true;
    }

    void handle(State.Chat chat, int me, JsonObject body) {
        String type = str(body, "type");
        State.Account a = state.accounts.get(me);
        JsonObject from = new JsonObject();
        from.addProperty("id", me);
        from.addProperty("name", a.nickname);
        from.addProperty("user", a.username);
        body.addProperty("from", from.toString());
        body.remove("topic");
        if (CONTENT.contains(type)) {
            if (type.equals("msgLive")) live(chat, me, body);
            state.store(chat, body);
            relay(chat, me, body, true);
            delivered(chat, me, body.get("id").getAsLong());
            return;
        }
        body.addProperty("time", System.currentTimeMillis());
        body.addProperty("to", chat.id);
        switch (type) {
            case "typing":
            case "triggerButton": // a bot's keyboard button or form goes to the bot, the chat's other side
            case "submitForm":
                relay(chat, me, body, false);
                return;
            case "msgCall": // a call's config (ringing) also goes back to the caller's devices, which then send the offer
                JsonElement d = body.get("data");
                JsonObject call = d == null ? new JsonObject() : d.isJsonObject() ? d.getAsJsonObject() : JsonParser.parseString(d.getAsString()).getAsJsonObject();
                // a call's messages keep the topic the caller sent them on (u/<callee>/<caller>): each side reads the call's direction from it
                for (int user : chat.members)
                    if (user != me || "config".equals(str(call, "state"))) sendTo(user, topicFor(chat, user), body, topicFor(chat, me));
                return;
            case "seen":
            case "delivery":
                long id = body.has("id") ? body.get("id").getAsLong() : 0;
                (type.equals("seen") ? chat.seen : chat.delivered).merge(me, id, Math::max);
                relay(chat, me, body, false);
                return;
            case "like":
            case "unlike":
            case "view":
                count(chat, me, type, body);
                break;
            case "edit":
                JsonObject m = state.find(chat, body.get("id").getAsLong());
                if (m == null || !m.get("from").getAsString().equals(body.get("from").getAsString())) {
                    error(me, topicFor(chat, me), body, "operation_failed");
                    return;
                }
                m.add("data", body.get("data"));
                m.addProperty("edited", body.get("time").getAsLong());
                break;
            case "delete":
                if (!delete(chat, me, body)) return;
                break;
            case "forward":
                forward(chat, me, body);
                return;
            case "groupKick":
            case "groupJoin":
            case "groupAdmin":
                members(chat, me, type, body);
                return;
            case "groupAccess": // an admin makes the group public or private, or names its public link; members get the change
            case "groupIdentifier":
                if (!chat.isGroup() || !chat.admins.contains(me)) {
                    error(me, topicFor(chat, me), body, "operation_failed");
                    return;
                }
                if (type.equals("groupAccess")) chat.access = "public".equals(str(body, "data")) ? "public" : "private";
                else chat.identifier = str(body, "data");
                break;
            case "pinMessage":
            case "unpinMessage":
                if (!pin(chat, me, type, body)) return;
                break;
            case "groupLeave":
                if (!chat.isGroup()) return;
                relay(chat, me, body, true);
                chat.members.remove(me);
                chat.admins.remove(me);
                return;
            case "block":
            case "unblock":
                int peer = chat.peerOf(me);
                if (type.equals("block")) a.blocked.add(peer); else a.blocked.remove(peer);
                sendTo(me, topicFor(chat, me), body);
                return;
            default:
                sendTo(me, topicFor(chat, me), body);
                return;
        }
        relay(chat, me, body, true);
    }

    /** A message reaches the other side when a member's device is connected to take it: that member's "delivery" then goes out, as a client's own would (the app sends none). */
    private void delivered(State.Chat chat, int me, long id) {
        for (int user : chat.members)
            if (user != me && state.accounts.get(user).sessions.stream().anyMatch(s -> isConnected(s.clientId))) {
                JsonObject delivery = new JsonObject();
                delivery.addProperty("type", "delivery");
                delivery.addProperty("id", id);
                handle(chat, user, delivery);
                return;
            }
    }

    /** Whether the broker holds a live connection of this MQTT client id. */
    boolean isConnected(String clientId) {
        for (io.moquette.broker.ClientDescriptor c : broker.listConnectedClients())
            if (c.getClientID().equals(clientId)) return true;
        return false;
    }

    /** A live stream's announcement (msgLive, data{stream_id, status, desc}) gets the play URL of the stream server lent to me for this chat, which members open. */
    private void live(State.Chat chat, int me, JsonObject body) {
        JsonObject d = dataOf(body);
        String id = str(d, "stream_id");
        long[] lent = state.streams.get(id);
        if (lent == null || lent[0] != chat.id || lent[1] != me || !state.streamUrls.containsKey(id)) return;
        d.addProperty("stream_url", state.streamUrls.get(id));
        body.addProperty("data", d.toString());
    }

    /** The stream server lent ({chat id, user id}) is released: the stream's announcements are marked ended (status false), and the members get the edit. */
    void endLive(String streamId, long[] lent) {
        State.Chat chat = state.chats.get(lent[0]);
        state.streamUrls.remove(streamId);
        if (chat == null) return;
        java.util.List<JsonObject> ended = new java.util.ArrayList<>();
        synchronized (chat) {
            for (JsonObject m : chat.messages)
                if ("msgLive".equals(str(m, "type")) && streamId.equals(str(dataOf(m), "stream_id"))) ended.add(m);
        }
        for (JsonObject m : ended) {
            JsonObject d = dataOf(m);
            d.addProperty("status", false);
            long now = System.currentTimeMillis();
            m.addProperty("data", d.toString());
            m.addProperty("edited", now);
            JsonObject edit = new JsonObject();
            edit.addProperty("type", "edit");
            edit.add("id", m.get("id"));
            edit.addProperty("data", d.toString());
            edit.add("from", m.get("from"));
            edit.addProperty("time", now);
            edit.addProperty("to", chat.id);
            relay(chat, (int) lent[1], edit, true);
        }
    }

    /** A message's data, which comes as a JSON object or as its text. */
    static JsonObject dataOf(JsonObject body) {
        JsonElement d = body.get("data");
        return d == null || d.isJsonNull() ? new JsonObject() : d.isJsonObject() ? d.getAsJsonObject().deepCopy() : JsonParser.parseString(d.getAsString()).getAsJsonObject();
    }

    /** Admin changes to a group: users are kicked, added (if their invite policy allows) or made (un)admins. */
    private void members(State.Chat chat, int me, String type, JsonObject body) {
        JsonObject d = body.get("data").isJsonObject() ? body.getAsJsonObject("data") : JsonParser.parseString(body.get("data").getAsString()).getAsJsonObject();
        if (!chat.isGroup() || !chat.admins.contains(me)) {
            error(me, topicFor(chat, me), body, "operation_failed");
            return;
        }
        boolean admin = !d.has("admin") || d.get("admin").getAsBoolean();
        JsonArray users = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("users")) {
            State.Account u = state.accounts.get(e.getAsInt());
            if (u == null || u.id == chat.owner) continue;
            if (type.equals("groupJoin") && !"everybody".equals(u.invitePolicy) && !("my_contacts".equals(u.invitePolicy) && u.contacts.contains(me))) {
                error(me, topicFor(chat, me), body, "failed_due_to_policy");
                return;
            }
            if (!type.equals("groupJoin") && !chat.members.contains(u.id)) continue;
            JsonObject who = new JsonObject();
            who.addProperty("id", u.id);
            who.addProperty("name", u.nickname);
            who.addProperty("user", u.username);
            users.add(who);
        }
        JsonObject out = new JsonObject();
        out.add("users", users);
        if (type.equals("groupAdmin")) out.addProperty("admin", admin);
        body.addProperty("data", out.toString());
        for (JsonElement u : users) {
            int id = u.getAsJsonObject().get("id").getAsInt();
            if (type.equals("groupJoin")) chat.members.add(id);
            if (type.equals("groupAdmin") && admin) chat.admins.add(id);
            if (type.equals("groupAdmin") && !admin) chat.admins.remove(id);
        }
        if (!type.equals("groupAdmin")) state.store(chat, body);
        relay(chat, me, body, true);
        if (type.equals("groupKick"))
            for (JsonElement u : users) {
                chat.members.remove(u.getAsJsonObject().get("id").getAsInt());
                chat.admins.remove(u.getAsJsonObject().get("id").getAsInt());
            }
    }

    /** A group's owner or admin pins one of its messages (kept and shown as a service message) or unpins it; members get the message's id. */
    private boolean pin(State.Chat chat, int me, String type, JsonObject body) {
        long id = body.has("data") ? body.get("data").getAsLong() : 0;
        if (!chat.isGroup() || !chat.admins.contains(me) || state.find(chat, id) == null || type.equals("unpinMessage") && chat.pinMessage != id) {
            error(me, topicFor(chat, me), body, "operation_failed");
            return false;
        }
        chat.pinMessage = type.equals("pinMessage") ? id : 0;
        body.addProperty("data", String.valueOf(id));
        if (type.equals("pinMessage")) state.store(chat, body);
        return true;
    }

    /** A "forward" command: message data.id of chat data.group_id (one of mine) is copied into this chat under my name, with where it came from (its first source when it was itself forwarded). */
    private void forward(State.Chat chat, int me, JsonObject body) {
        JsonObject d = body.get("data").isJsonObject() ? body.getAsJsonObject("data") : JsonParser.parseString(body.get("data").getAsString()).getAsJsonObject();
        State.Chat source = state.chats.get(d.get("group_id").getAsLong());
        JsonObject m = source == null || !source.members.contains(me) ? null : state.find(source, d.get("id").getAsLong());
        if (m == null || !CONTENT.contains(str(m, "type")) || "channel".equals(chat.type) && !chat.admins.contains(me)) {
            error(me, topicFor(chat, me), body, m == null ? "operation_failed" : "failed_due_to_policy");
            return;
        }
        JsonObject origin = new JsonObject();
        if (source.isGroup()) {
            origin.addProperty("type", source.type);
            origin.addProperty("group_id", source.id);
            origin.addProperty("name", source.name);
        } else {
            JsonObject sender = JsonParser.parseString(m.get("from").getAsString()).getAsJsonObject();
            origin.addProperty("type", "user");
            origin.addProperty("user_id", sender.get("id").getAsInt());
            origin.addProperty("name", str(sender, "name"));
        }
        origin.addProperty("id", m.get("id").getAsLong());
        JsonObject copy = new JsonObject();
        copy.add("type", m.get("type"));
        copy.add("data", m.get("data"));
        copy.addProperty("forward", m.has("forward") ? m.get("forward").getAsString() : origin.toString());
        copy.add("from", body.get("from"));
        if (body.has("identifier")) copy.add("identifier", body.get("identifier"));
        relay(chat, me, state.store(chat, copy), true);
        delivered(chat, me, copy.get("id").getAsLong());
    }

    private void count(State.Chat chat, int me, String type, JsonObject body) {
        JsonObject m = state.find(chat, body.get("id").getAsLong());
        if (m == null) return;
        synchronized (m) {
            JsonArray by = m.has(type.equals("view") ? "viewers" : "likers") ? m.getAsJsonArray(type.equals("view") ? "viewers" : "likers") : new JsonArray();
            JsonElement who = new com.google.gson.JsonPrimitive(me);
            if (type.equals("unlike")) by.remove(who);
            else if (!by.contains(who)) by.add(who);
            m.add(type.equals("view") ? "viewers" : "likers", by);
            m.addProperty(type.equals("view") ? "view" : "like", by.size());
            body.addProperty("data", String.valueOf(by.size())); // members read the new count from the data
        }
    }

    private boolean delete(State.Chat chat, int me, JsonObject body) {
        JsonArray ids = body.get("id").isJsonArray() ? body.getAsJsonArray("id") : new JsonArray();
        boolean both = body.has("data") && body.get("data").isJsonObject() && body.getAsJsonObject("data").has("both")
                && body.getAsJsonObject("data").get("both").getAsBoolean();
        boolean owner = chat.isGroup() && chat.admins.contains(me);
        synchronized (chat) {
            for (JsonElement e : ids) {
                JsonObject m = state.find(chat, e.getAsLong());
                if (m != null && !owner && !m.get("from").getAsString().equals(body.get("from").getAsString()) && (both || chat.isGroup())) {
                    error(me, topicFor(chat, me), body, "operation_failed");
                    return false;
                }
            }
            if (both || chat.isGroup())
                for (Iterator<JsonObject> it = chat.messages.iterator(); it.hasNext(); )
                    if (ids.contains(it.next().get("id"))) it.remove();
        }
        if (!both && !chat.isGroup()) {
            sendTo(me, topicFor(chat, me), body);
            return false;
        }
        return true;
    }

    private void own(int me, JsonObject body) {
        State.Account a = state.accounts.get(me);
        if ("groupCreate".equals(str(body, "type")) && body.has("data") && body.get("data").isJsonObject()) {
            createGroup(a, body.getAsJsonObject("data"), body.get("identifier"));
            return;
        }
        if ("terminate".equals(str(body, "type")) && body.has("data") && body.get("data").isJsonObject()) {
            String device = str(body.getAsJsonObject("data"), "device");
            for (State.Session s : a.sessions)
                if (s.id.equals(device) || s.clientId.equals(device)) {
                    state.closeSession(s);
                    broker.disconnectAndPurgeClientState(s.clientId);
                }
        }
        sendTo(me, "u/" + me, body);
    }

    /** A "groupCreate" command: the group (or channel, by data.type) gets the listed users whose invite policy lets me add them; its first message, carrying the command's identifier, goes to every member. */
    private void createGroup(State.Account me, JsonObject d, JsonElement identifier) {
        java.util.List<Integer> users = new java.util.ArrayList<>();
        for (JsonElement u : d.getAsJsonArray("users")) users.add(u.getAsInt());
        newGroup(me, "channel".equals(str(d, "type")) ? "channel" : "group", str(d, "name"), str(d, "description"), d.has("access") ? str(d, "access") : "private", d.has("identifier") ? str(d, "identifier") : null, users, identifier);
    }

    /** A new group or channel (by MQTT or REST) with the given users whose invite policy lets me add them; its first message goes to every member. */
    State.Chat newGroup(State.Account me, String type, String name, String description, String access, String link, java.util.List<Integer> users, JsonElement identifier) {
        State.Chat c = state.newGroup(me.id, type, name);
        c.description = description;
        c.access = access;
        c.identifier = link;
        for (int u : users) {
            State.Account other = state.accounts.get(u);
            if (other != null && ("everybody".equals(other.invitePolicy) || "my_contacts".equals(other.invitePolicy) && other.contacts.contains(me.id))) c.members.add(other.id);
        }
        JsonObject created = new JsonObject();
        created.addProperty("type", "groupCreate");
        created.addProperty("data", c.name);
        JsonObject from = new JsonObject();
        from.addProperty("id", me.id);
        from.addProperty("name", me.nickname);
        from.addProperty("user", me.username);
        created.addProperty("from", from.toString());
        if (identifier != null) created.add("identifier", identifier);
        relay(c, me.id, state.store(c, created), true);
        return c;
    }

    /** I join a group or channel (by its invite link): the members, me among them, hear of it (groupJoin naming me). */
    void join(State.Chat c, State.Account me) {
        if (!c.members.add(me.id)) return;
        JsonObject who = new JsonObject();
        who.addProperty("id", me.id);
        who.addProperty("name", me.nickname);
        who.addProperty("user", me.username);
        JsonArray users = new JsonArray();
        users.add(who);
        JsonObject data = new JsonObject();
        data.add("users", users);
        JsonObject joined = new JsonObject();
        joined.addProperty("type", "groupJoin");
        joined.addProperty("data", data.toString());
        joined.addProperty("from", who.toString());
        relay(c, me.id, state.store(c, joined), true);
    }

    static String topicFor(State.Chat chat, int user) {
        return chat.isGroup() ? "g/" + chat.id : "u/" + chat.peerOf(user) + "/" + user;
    }

    /** Sends to every member (the sender's own devices only when includeSender): the sender's copy is the "sent" echo. */
    void relay(State.Chat chat, int sender, JsonObject body, boolean includeSender) {
        for (int user : chat.members)
            if (includeSender || user != sender) sendTo(user, topicFor(chat, user), body);
    }

    void error(int user, String topic, JsonObject body, String error) {
        JsonObject e = new JsonObject();
        e.addProperty("error", error);
        if (body.has("identifier")) e.add("identifier", body.get("identifier"));
        sendTo(user, topic, e);
    }

    /** Publishes to each device of a user on the given topic, straight into its broker session. */
    public void sendTo(int userId, String topic, JsonObject body) {
        sendTo(userId, topic, body, topic);
    }

    /** As above, with the topic the message names in its body. */
    void sendTo(int userId, String topic, JsonObject body, String named) {
        State.Account a = state.accounts.get(userId);
        if (a == null) return;
        JsonObject copy = body.deepCopy();
        copy.addProperty("topic", named);
        byte[] bytes = copy.toString().getBytes(StandardCharsets.UTF_8);
        for (State.Session s : a.sessions) send(s.clientId, topic, bytes);
    }

    private void send(String clientId, String topic, byte[] bytes) {
        try {
            routeCommand.invoke(postOffice, clientId, "server delivery", (Callable<String>) () -> {
                Object session = retrieve.invoke(sessions, clientId);
                if (session != null) {
                    ByteBuf buf = Unpooled.wrappedBuffer(bytes);
                    try {
                        Method m = session.getClass().getDeclaredMethod("sendNotRetainedPublishOnSessionAtQos", Topic.class, MqttQoS.class, ByteBuf.class);
                        m.setAccessible(true);
                        m.invoke(session, Topic.asTopic(topic), MqttQoS.AT_LEAST_ONCE, buf);
                    } finally {
                        buf.release();
                    }
                }
                return clientId;
            });
        } catch (ReflectiveOperationException e) {
            State.LOG.warning("delivery to " + clientId + " failed: " + e);
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
