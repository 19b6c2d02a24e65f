// Local replacement of the app's server: the REST endpoints, answered from State in the {code, message, data} envelope.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.msgpack.core.MessagePack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves each request in handle: route picks the endpoint from the path and the merged parameters
 * and returns a value whose type chooses the reply, a Page as HTML, a Raw as bare JSON, a byte
 * array as a file download, and anything else wrapped in the {code, message, data} envelope. A
 * thrown Reply ends a request early with its own HTTP code, and any other runtime exception
 * becomes a 400, so a bad number or missing JSON field in a request never escapes the handler.
 */
public class Api implements HttpHandler {
    /**
     * serializeNulls keeps null values in the output, so replies such as "data": null or "email":
     * null still carry the key rather than dropping it.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /**
     * Group 1 is the kind and group 2 the id. Because matches() must consume the whole path,
     * "/group/getPublicInfo/7.json" fails with kind "group" (the "/7" is left over) and backtracks
     * to kind "group/getPublicInfo" with id "7", while "/group/42.json" gives kind "group" and id
     * "42".
     */
    static final Pattern ID_PATH = Pattern.compile("/(contact|group|group/getPublicInfo|message|files|device)/(\\w+)(\\.json)?");
    /**
     * Page size for a group's member list, message search results and a post's comments.
     */
    static final int PAGE = 20;

    final State state;
    final Messaging messaging;
    /**
     * Not set by the constructor; pages, upload URLs, stream URLs and the login reply read
     * whatever values these hold when the request arrives, and Map.of refuses null, so
     * /user/getServerAddress.json answers 400 while mqttHost is null.
     */
    String baseUrl, mqttHost;

    public Api(State state, Messaging messaging) {
        this.state = state;
        this.messaging = messaging;
    }

    /**
     * Used as control flow: throwing it anywhere under route ends the request with this code,
     * message and data in the envelope, including success codes such as 200, 201 and 204 for the
     * file endpoints.
     */
    static class Reply extends RuntimeException {
        final int code;
        final Object data;

        Reply(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** An HTML page this server serves. */
    static class Page {
        /**
         * The whole document, sent as text/html with status 200.
         */
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** A reply of the app's typed (v3) client: {status, ...} instead of the envelope. */
    static class Raw {
        /**
         * Serialized by Gson as it is, without the envelope.
         */
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /**
     * Builds the reply from route's result, then sends headers and body; the response headers that
     * route set (Location, Upload-Offset, Content-Range) are kept, and Content-Type is set last so
     * it reflects the chosen branch.
     */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        int code;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Object data = route(ex);
            if (data instanceof Page) {
                code = 200;
                body = ((Page) data).html.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (data instanceof Raw) {
                code = 200;
                body = GSON.toJson(((Raw) data).body).getBytes(StandardCharsets.UTF_8);
            } else if (data instanceof byte[]) {
                // files sets Content-Range only for a download from a nonzero offset, so such a
                // reply goes out as 206 Partial Content and a full file as 200.
                code = ex.getResponseHeaders().containsKey("Content-Range") ? 206 : 200;
                body = (byte[]) data;
                type = "application/octet-stream";
            } else {
                code = 200;
                body = envelope(200, "OK", data);
            }
        } catch (Reply r) {
            code = r.code;
            body = envelope(r.code, r.getMessage(), r.data);
        } catch (RuntimeException e) {
            State.LOG.warning(ex.getRequestURI() + ": " + e);
            code = 400;
            body = envelope(400, String.valueOf(e.getMessage()), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, so a 204 from PATCH and every HEAD
        // reply go out with headers only even though a body was built.
        if (code == 204 || "HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /**
     * LinkedHashMap keeps the keys in the order code, message, data in the JSON text.
     */
    static byte[] envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return GSON.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Turns the request into one parameter map p (query first, then body fields, which overwrite a
     * query key of the same name) and a map of uploaded file parts, then dispatches: public
     * endpoints first, then those needing a session, then the prefixed and id-bearing paths, and
     * finally a 404.
     */
    Object route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        if (method.equals("POST") && "PATCH".equalsIgnoreCase(ex.getRequestHeaders().getFirst("X-HTTP-Method-Override"))) method = "PATCH"; // clients that can only POST
        // Splits only at the first '?', so the query may itself contain '?'; uri[0] is the path.
        String[] uri = ex.getRequestURI().toString().split("\\?", 2);
        // Collapses repeated slashes, so "//user.json" is routed as "/user.json".
        String path = uri[0].replaceAll("/{2,}", "/");
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(uri.length > 1 ? uri[1] : null, p);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        // The body is read whole for every method before routing, because files needs the raw
        // bytes of a PATCH and the other branches decode it into p.
        byte[] raw = read(ex.getRequestBody());
        Map<String, byte[]> parts = new LinkedHashMap<>();
        // Body decoding, first match wins: multipart fills p and parts; MessagePack is chosen when
        // the content type names it or, for any method but PATCH, when the first byte is a
        // MessagePack fixmap (0x80 to 0x8f) or map16 (0xde) marker; a body starting with '{' is
        // read as JSON; anything else as a form. A PATCH body is only decoded under a multipart or
        // msgpack content type, so an upload chunk stays raw for files.
        if (contentType.startsWith("multipart/form-data")) multipart(raw, contentType, p, parts);
        // the typed client sends its MessagePack map under Volley's default content type
        else if (raw.length > 0 && (contentType.contains("msgpack") || !method.equals("PATCH") && ((raw[0] & 0xf0) == 0x80 || raw[0] == (byte) 0xde))) fields(JsonParser.parseString(MessagePack.newDefaultUnpacker(raw).unpackValue().toJson()), p);
        else if (!method.equals("PATCH") && raw.length > 0 && raw[0] == '{') fields(JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)), p);
        else if (!method.equals("PATCH")) parseForm(new String(raw, StandardCharsets.UTF_8), p);
        // Kept with the session at login as its last IP.
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();

        switch (path) {
            case "/user/add.json":
                // issueCode's result is only measured here: codeRequest sends the code's length,
                // not the code.
                return codeRequest(state.issueCode(req(p, "mobile")));
            case "/user/resendCode.json":
                // A resend needs a code already pending for this number; otherwise there is
                // nothing to replace.
                if (!state.codes.containsKey(req(p, "mobile"))) throw new Reply(400, "No code was requested for this number", null);
                // a resent code replaces the old one, which is refused from then on
                for (String old = state.codes.remove(p.get("mobile")); old.equals(state.issueCode(p.get("mobile"))); ) state.codes.remove(p.get("mobile"));
                // By now the loop has removed the old code and kept issuing until the new code
                // differed from the removed one, so codes holds a fresh code.
                return codeRequest(state.codes.get(p.get("mobile")));
            case "/user.json":
                return login(p, ip);
            case "/user/requestForgotPassword.json":
                return requestReset(p);
            case "/user/forgotPassword.json":
                // A signed-in caller resets the password of its own number, whatever mobile it
                // sends; without a session the mobile parameter is required.
                return resetPassword(p, optSession(ex));
            case "/user/getServerAddress.json":
                return Map.of("server_address", mqttHost, "protocol", "mqtt");
            case "/time.json":
                // Seconds since the epoch.
                return Map.of("time", System.currentTimeMillis() / 1000);
            case "/upload":
                return upload(p, parts);
            case "/open_graph/get.json":
                return openGraph(req(p, "url"));
            case "/app_versions.json": // the newest version of the app, from the setting messenger.server.app.version (the build's own code by default)
                // Map.of keeps no order, so the two keys may appear either way round in the JSON.
                return Map.of("version", System.getProperty("messenger.server.app.version", "704"), "platform", p.getOrDefault("platform", "android"));
        }
        // Pages and files are reached without a session; files asks for one itself only when a new
        // upload is created.
        if (path.startsWith("/page/")) return page(path);
        if (path.startsWith("/files")) return files(ex, method, path, raw);

        // Every endpoint below needs a session: session throws 401 without a valid token and
        // refreshes its lastAccess.
        State.Session s = session(ex);
        State.Account me = state.accounts.get(s.userId);
        switch (path) {
            case "/user/checkPassword.json":
            case "/user/setPassword.json":
            case "/user/changePassword.json":
            case "/user/changeEmail.json":
            case "/user/removePassword.json":
            case "/user/cancelPasswordRequest.json":
                return password(me, path, p);
            case "/user/sessions.json":
                return sessions(me, s);
            case "/user/update.json":
                return update(me, p);
            case "/cafebazaar/create.json":
                // a payment for a product, unpaid until the store's purchase is verified
                String paymentId = state.token(8);
                // Each payment id maps to the product it was made for, in the account's own
                // payments map.
                me.payments.put(paymentId, req(p, "product_id"));
                return Map.of("payment_id", paymentId);
            case "/user/wallet.json":
                List<Object> balances = new ArrayList<>();
                // One {currency, amount} entry per currency held, in the wallet map's own order.
                me.wallet.forEach((currency, amount) -> balances.add(Map.of("currency", currency, "amount", amount)));
                return balances;
            case "/user/lookingAround.json":
                // Any status other than "enable" turns looking around off.
                me.lookingAround = "enable".equals(req(p, "status"));
                return Map.of("status", me.lookingAround ? "enable" : "disable");
            case "/user/setLocation.json":
                // A non-numeric lat or long throws NumberFormatException, which handle answers
                // with 400 before either field changes.
                me.lat = Double.parseDouble(req(p, "lat"));
                me.lon = Double.parseDouble(req(p, "long"));
                return Map.of("lat", me.lat, "long", me.lon);
            case "/user/findNearestUsers.json":
                return nearest(me);
            case "/user/setGroupInvitePolicy.json":
                me.invitePolicy = req(p, "group_invite_policy");
                return Map.of("group_invite_policy", me.invitePolicy);
            case "/contact.json":
                // A POST carrying the address book (contacts) takes precedence over a single
                // mobile.
                if (method.equals("POST") && p.containsKey("contacts")) return addressBook(me, p.get("contacts"));
                if (method.equals("POST")) {
                    // An unknown number looks up id -1; a missing account gives 404.
                    State.Account other = state.accounts.get(state.byMobile.getOrDefault(req(p, "mobile"), -1));
                    if (other == null) throw new Reply(404, "No user with this number", null);
                    me.contacts.add(other.id);
                    return contact(other, me);
                }
            // A GET of /contact.json has no return above and falls through to here, so both paths
            // list the caller's contacts in the same shape.
            case "/contact/getWhiteList.json":
                List<Object> list = new ArrayList<>();
                for (int id : me.contacts) list.add(contact(state.accounts.get(id), me));
                return list;
            case "/group.json":
                // POST creates a chat; any other method lists the caller's chats.
                if (method.equals("POST")) return createGroup(me, p);
                List<Object> chats = new ArrayList<>();
                for (State.Chat c : state.chatsOf(me.id)) chats.add(chatListEntry(c, me));
                return chats;
            case "/sign/user/avatar.json":
            case "/sign/group/avatar.json":
                // Each call reserves a new empty upload key owned by the caller; the reply's
                // avatar is that key and the upload URL.
                return Map.of("avatar", sign(me));
            case "/gallery/sign.json":
                Map<String, Object> signed = sign(me);
                // The type chosen now is stored on the reserved file and later becomes the gallery
                // item's type in addToGallery.
                state.files.get(signed.get("key")).type = p.getOrDefault("type", "image");
                return Map.of("file", signed);
            case "/gallery.json": // GET a user's items, 50 a page; POST the uploaded file as a new item
                if (method.equals("POST")) return addToGallery(me, p);
                // user_id is required and any page below 1 is treated as 1.
                return Map.of("rows", gallery(me, Integer.parseInt(req(p, "user_id")), Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")))));
            case "/gallery/update.json":
                // The true flag refuses another user's item with 403.
                return updateGallery(me, findGalleryItem(me, req(p, "id"), true), p);
            case "/gallery/like.json":
            case "/gallery/unlike.json":
                // Anyone may like or unlike any item; the reply shows the count and whether the
                // caller likes it.
                State.GalleryItem liked = findGalleryItem(me, req(p, "id"), false);
                if (path.endsWith("/like.json")) liked.likes.add(me.id);
                else liked.likes.remove(me.id);
                return galleryItem(liked, me);
            case "/search/usersInGroup.json":
                // chat refuses a non-member unless the chat is public.
                return searchMembers(me, chat(me, Long.parseLong(req(p, "group_id"))), p.getOrDefault("q", ""));
            case "/detect_identifier.json":
                return detect(me, req(p, "identifier").replaceFirst("^@", ""));
            case "/search/users.json":
                return searchUsers(me, req(p, "text"));
            case "/search/groups.json": // the public groups and channels by name or @identifier, joined or not
                return searchGroups(req(p, "text"));
            case "/payment/pay.json": // a bot message's pay button (its iap id) paid from the wallet
                // extra_params must be a JSON object with message_id; "ed" is the button's iap id
                // matched by pay.
                return pay(me, req(p, "ed"), JsonParser.parseString(req(p, "extra_params")).getAsJsonObject().get("message_id").getAsLong());
            case "/payment/checkInvoice.json":
                return invoice(req(p, "invoice_id"), req(p, "sign"));
            case "/payment/payInvoice.json":
                return payInvoice(me, req(p, "ref_code"));
            case "/user/getWebToken.json": // a token the web pages (wallet, invoice) take for this account
                String webToken = state.token(16);
                // The token maps to the caller's account id and is not removed by anything in this
                // class.
                webTokens.put(webToken, me.id);
                return Map.of("token", webToken);
            case "/search/messages.json":
                // A fromDate of 0 sets no upper time limit and a groupID of 0 searches every chat
                // the caller is in.
                return searchMessages(me, req(p, "text"), Long.parseLong(p.getOrDefault("fromDate", "0")), Long.parseLong(p.getOrDefault("groupID", "0")));
            case "/device/token.json":
            case "/pnt/register.json":
                // Both the push type and token are required and are kept on this session only,
                // replacing earlier values.
                s.pushType = req(p, "type");
                s.pushToken = req(p, "token");
                return new Raw(Map.of("status", "success"));
            case "/device/updateGapInfo.json":
                // app_version is required; sdk defaults to an empty string. The reply is the
                // session's whole agent map.
                s.agent.put("app_version", req(p, "app_version"));
                s.agent.put("sdk", p.getOrDefault("sdk", ""));
                return s.agent;
            case "/conference/create": // answered bare, as the typed client reads it
                return conference(me, p);
            case "/abuseReports.json":
                return report(me, p);
            case "/polls.json":
                // The poll endpoints take their arguments as a JSON object in the data parameter.
                return createPoll(me, JsonParser.parseString(req(p, "data")).getAsJsonObject());
            case "/polls/stop.json":
                return stopPoll(me, JsonParser.parseString(req(p, "data")).getAsJsonObject());
            case "/polls/vote.json":
                return votePoll(me, JsonParser.parseString(req(p, "data")).getAsJsonObject());
            case "/streamServers/get.json":
                return streamServer(me, chat(me, Long.parseLong(req(p, "group_id"))));
            case "/category.json": // the market's services, as ServiceStarter loads them
                List<Object> listed = new ArrayList<>();
                // Only type=services lists anything; any other type gets an empty list. The
                // TreeMap orders the services by id.
                if ("services".equals(p.get("type")))
                    for (Map.Entry<Integer, String> e : new java.util.TreeMap<>(state.services).entrySet())
                        listed.add(Map.of("_id", e.getKey(), "title", e.getValue(), "description", "", "category_id", 0, "price", 0, "content_provider", "", "avatar", Map.of("128", "", "512", ""), "type", "interactive"));
                return listed;
            case "/web/services": // the market page: a link to each service's page
                StringBuilder page = new StringBuilder("<html><body>");
                for (Map.Entry<Integer, String> e : new java.util.TreeMap<>(state.services).entrySet())
                    page.append("<a href=\"").append(baseUrl).append("/web/services/").append(e.getKey()).append("\">").append(e.getValue()).append("</a>");
                return new Page(page.append("</body></html>").toString());
            case "/user/myStickers.json": // the installed packs, in the user's order
                List<Object> mine = new ArrayList<>();
                for (String name : me.stickers) {
                    JsonObject pack = state.stickerPacks.get(name);
                    // Every installed name is expected in stickerPacks; the pack's id and
                    // last_update come from its JSON.
                    mine.add(Map.of("_id", pack.get("_id").getAsInt(), "name", name, "last_update", pack.get("last_update").getAsLong()));
                }
                return mine;
            case "/user/orderStickers.json": // the installed packs put in the order names[0], names[1], ...
                List<String> order = new ArrayList<>();
                // Reads names[0], names[1], ... and stops at the first missing index, so a gap
                // ends the list.
                for (int i = 0; p.containsKey("names[" + i + "]"); i++) order.add(p.get("names[" + i + "]"));
                // The new order must have as many names as are installed and name only installed
                // packs.
                if (order.size() != me.stickers.size() || !me.stickers.containsAll(order)) throw new Reply(400, "The names are not the installed packs", null);
                me.stickers.clear();
                me.stickers.addAll(order);
                return order;
            case "/user/stickerInfo.json": // the packs named names[0], names[1], ...
                JsonArray packs = new JsonArray();
                for (int i = 0; p.containsKey("names[" + i + "]"); i++)
                    if (state.stickerPacks.containsKey(p.get("names[" + i + "]"))) packs.add(state.stickerPacks.get(p.get("names[" + i + "]")));
                JsonObject info = new JsonObject();
                info.add("packages", packs);
                return info;
            case "/comments.json": // a post's comments (GET chat_id, message_id, offset), or a new one (POST ... content)
                // POST adds a comment; any other method reads a page of them.
                return method.equals("POST") ? comment(me, p) : comments(me, p);
            case "/comments/answer.json":
                return answer(me, req(p, "id"), req(p, "answer"));
            case "/streamServers/release.json":
                // A lent stream is stored as {chat id, admin id}; only the admin who borrowed it
                // may release it.
                long[] lent = state.streams.get(req(p, "stream_server_id"));
                if (lent == null || lent[1] != me.id) throw new Reply(404, "No such stream", null);
                state.streams.remove(p.get("stream_server_id"));
                messaging.endLive(p.get("stream_server_id"), lent);
                return Map.of("stream_server_id", p.get("stream_server_id"));
        }
        if (path.startsWith("/user/removeSticker/")) { // removes an installed pack: /user/removeSticker/<name>.json
            String name = path.substring("/user/removeSticker/".length()).replaceFirst("\\.json$", "");
            // remove returns false when the pack is not installed, which gives 404; otherwise the
            // user's own topic "u/<id>" is told of the removal.
            if (!me.stickers.remove(name)) throw new Reply(404, "No such pack installed", null);
            messaging.sendTo(me.id, "u/" + me.id, stickerSignal("removeSticker", name));
            return new Raw(Map.of("status", "success"));
        }
        // Other methods on /comments/<id> fall to the 404 at the end.
        if (path.startsWith("/comments/") && method.equals("DELETE")) // DELETE /comments/<id>.json
            return deleteComment(me, path.substring("/comments/".length()).replaceFirst("\\.json$", ""));
        if (path.startsWith("/web/services/")) { // a service's page
            // A non-numeric service id throws NumberFormatException and so answers 400.
            String title = state.services.get(Integer.parseInt(path.substring("/web/services/".length())));
            if (title == null) throw new Reply(404, "No such service", null);
            return new Page("<html><body><h1>" + title + "</h1></body></html>");
        }
        Matcher m = ID_PATH.matcher(path);
        if (m.matches()) {
            String id = m.group(2);
            switch (m.group(1)) {
                case "contact":
                    State.Account other = state.accounts.get(Integer.parseInt(id));
                    if (other == null) throw new Reply(404, "User not found", null);
                    return contact(other, me);
                case "group/getPublicInfo":
                    // Uses anyChat, so a chat's public info is given to non-members too.
                    return chatInfo(anyChat(Long.parseLong(id)), me, false);
                case "group":
                    State.Chat c = anyChat(Long.parseLong(id));
                    // PUT or POST edits the chat; any other method reads it, with members only
                    // when get_users is "1".
                    if (method.equals("PUT") || method.equals("POST")) return updateGroup(me, c, p);
                    Map<String, Object> info = chatInfo(c, me, "1".equals(p.get("get_users")));
                    if (info.containsKey("users")) {
                        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
                        List<?> users = (List<?>) info.get("users");
                        // Pages of PAGE members, clamped to the list: with 45 members, page 3
                        // gives subList(40, 45) and page 5 gives subList(45, 45), an empty list.
                        info.put("users", users.subList(Math.min(users.size(), (page - 1) * PAGE), Math.min(users.size(), page * PAGE)));
                    }
                    return info;
                case "device":
                    // the device's settings carry the account's two-step password state and recovery e-mail
                    Map<String, Object> device = new LinkedHashMap<>(s.agent);
                    // The hint is added only while a password is set; the e-mail is always
                    // present, possibly null.
                    if (me.password != null) device.put("password_hint", me.passwordHint);
                    device.put("email", me.email);
                    return device;
                case "message":
                    // Defaults message_id 0 and count -1 return the whole history.
                    return history(me, chat(me, Long.parseLong(id)), Long.parseLong(p.getOrDefault("message_id", "0")), Integer.parseInt(p.getOrDefault("count", "-1")));
            }
        }
        throw new Reply(404, "Unknown endpoint " + method + " " + path, null);
    }

    // --- pages and their link previews --------------------------------------------------------

    /** The public page of an account, /page/user/<id>, with its open-graph tags. */
    Page page(String path) {
        // Only /page/user/<digits> is served; any other /page/ path answers 404.
        Matcher m = Pattern.compile("/page/user/(\\d+)").matcher(path);
        State.Account a = m.matches() ? state.accounts.get(Integer.parseInt(m.group(1))) : null;
        if (a == null) throw new Reply(404, "No such page", null);
        // An account without an avatar gets an empty og:image.
        String image = a.avatar == null ? "" : a.avatar;
        return new Page("<html><head><title>" + html(a.nickname) + "</title>"
                + "<meta property=\"og:title\" content=\"" + html(a.nickname) + "\">"
                + "<meta property=\"og:description\" content=\"" + html(a.description) + "\">"
                + "<meta property=\"og:image\" content=\"" + html(image) + "\"></head><body></body></html>");
    }

    /**
     * Escapes '&' first so the entities added after it are not escaped again: "a<b" becomes
     * "a&lt;b", whereas escaping '&' last would yield "a&amp;lt;b".
     */
    static String html(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /** The link-preview service: the title and open-graph tags of a page this server serves, as {status, data{site, graph}}. */
    Object openGraph(String url) {
        // Only pages of this server are previewed, found by the baseUrl prefix plus a slash.
        if (!url.startsWith(baseUrl + "/")) throw new Reply(400, "Only pages of this server are previewed", null);
        // The query and fragment are cut off, and page throws 404 for any path that is not a user
        // page.
        String doc = page(url.substring(baseUrl.length()).split("[?#]")[0]).html;
        Map<String, String> og = new LinkedHashMap<>();
        Matcher tag = Pattern.compile("<meta property=\"og:(\\w+)\" content=\"([^\"]*)\">").matcher(doc);
        while (tag.find()) og.put(tag.group(1), tag.group(2).replace("&lt;", "<").replace("&quot;", "\"").replace("&amp;", "&"));
        Matcher title = Pattern.compile("<title>([^<]*)</title>").matcher(doc);
        Map<String, Object> site = new LinkedHashMap<>();
        // An empty title is sent when the page has none.
        site.put("title", title.find() ? title.group(1).replace("&lt;", "<").replace("&quot;", "\"").replace("&amp;", "&") : "");
        site.put("description", og.getOrDefault("description", ""));
        return new Raw(Map.of("status", "success", "data", Map.of("site", site, "graph", og)));
    }

    // --- login -----------------------------------------------------------------------------

    static Map<String, Object> codeRequest(String code) {
        // The reply tells the app to expect an SMS code of this length; the placeholders in
        // message are left unfilled.
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", "sendSMS");
        d.put("nextStep", "sendSMS");
        d.put("length", String.valueOf(code.length()));
        d.put("message", "{:site_title} code: {:code}");
        d.put("whitelistSmsNumber", List.of());
        return d;
    }

    /**
     * Signs in with the SMS code, then with the two-step password when the account has one; only
     * after both pass is the code removed, so a wrong password can be retried with the same code.
     */
    Object login(Map<String, String> p, String ip) {
        String mobile = req(p, "mobile");
        String expected = state.codes.get(mobile);
        if (expected == null || !expected.equals(p.get("verification_code")))
            throw new Reply(400, "Invalid verification code", null);
        State.Account a = state.account(mobile);
        if (a.password != null) {
            if (p.get("password") == null)
                throw new Reply(400, "Two-step verification password required", Map.of("password", true, "password_hint", a.passwordHint));
            if (!a.password.equals(p.get("password"))) throw new Reply(400, "Wrong password", null);
        }
        state.codes.remove(mobile);
        // The new session's client id and token are returned alongside the account's profile
        // fields.
        State.Session s = state.openSession(a, p, ip);
        Map<String, Object> d = user(a);
        d.put("clientId", s.clientId);
        d.put("token", s.token);
        d.put("mqtt_server", mqttHost);
        d.put("protocol", "mqtt");
        d.put("userId", a.id);
        d.put("mobile", a.mobile);
        return d;
    }

    /**
     * Needs the login code still pending for the number, then issues a separate reset code kept in
     * resetCodes.
     */
    Object requestReset(Map<String, String> p) {
        String mobile = req(p, "mobile");
        if (!req(p, "verification_code").equals(state.codes.get(mobile))) throw new Reply(400, "Invalid verification code", null);
        String code = state.digits(State.CODE_LENGTH);
        state.resetCodes.put(mobile, code);
        // In the code shown here the reset code goes only to the log; the reply names the recovery
        // e-mail without sending anything.
        State.LOG.info("password reset code for " + mobile + ": " + code);
        State.Account a = state.accounts.get(state.byMobile.getOrDefault(mobile, -1));
        // the code goes to the recovery e-mail set with the password
        return Map.of("mobile", mobile, "email", a == null || a.email == null ? "" : a.email);
    }

    /**
     * The reset code is single use: it is removed once it matches, and the account loses its
     * password and hint but keeps its recovery e-mail.
     */
    Object resetPassword(Map<String, String> p, State.Session s) {
        String mobile = s != null ? state.accounts.get(s.userId).mobile : req(p, "mobile");
        String code = state.resetCodes.get(mobile);
        if (code == null || !code.equals(p.get("code"))) throw new Reply(400, "Invalid reset code", null);
        state.resetCodes.remove(mobile);
        State.Account a = state.account(mobile);
        a.password = null;
        a.passwordHint = "";
        return Map.of("password", false);
    }

    /**
     * Applies one password action and replies with the account's state afterwards: whether a
     * password is set, its hint and the recovery e-mail.
     */
    Object password(State.Account a, String path, Map<String, String> p) {
        boolean hasPassword = a.password != null;
        switch (path) {
            case "/user/checkPassword.json":
                // checkPassword also refuses when no password is set, so this answers "Wrong
                // password" for an account without one.
                checkPassword(a, p.get("password"));
                break;
            case "/user/setPassword.json":
                if (hasPassword) throw new Reply(400, "Password is already set", null);
                a.password = req(p, "password");
                a.passwordHint = p.getOrDefault("password_hint", "");
                // A missing email parameter sets the recovery e-mail to null.
                a.email = p.get("email");
                break;
            case "/user/changePassword.json":
                // The old password must match before it is replaced; the hint resets to empty when
                // none is given.
                checkPassword(a, p.get("old_password"));
                a.password = req(p, "password");
                a.passwordHint = p.getOrDefault("password_hint", "");
                break;
            case "/user/changeEmail.json":
                checkPassword(a, p.get("password"));
                a.email = req(p, "email");
                break;
            case "/user/removePassword.json":
                checkPassword(a, p.get("password"));
                a.password = null;
                a.passwordHint = "";
                break;
            case "/user/cancelPasswordRequest.json":
                // Drops any pending reset code for this account's number; the password is left as
                // it is.
                state.resetCodes.remove(a.mobile);
                break;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("password", a.password != null);
        d.put("password_hint", a.passwordHint);
        d.put("email", a.email);
        return d;
    }

    /**
     * Fails with 400 both on a mismatch and when the account has no password.
     */
    static void checkPassword(State.Account a, String given) {
        if (a.password == null || !a.password.equals(given)) throw new Reply(400, "Wrong password", null);
    }

    /**
     * Lists every session of the account; the caller's own is marked by identity with the session
     * the token found.
     */
    Object sessions(State.Account a, State.Session current) {
        List<Object> list = new ArrayList<>();
        for (State.Session s : a.sessions) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("_id", s.id);
            d.put("current", s == current);
            d.put("project", "messenger");
            d.put("app_version", s.agent.get("app_version"));
            d.put("device_agent", s.agent);
            // Milliseconds since the epoch, sent as a string.
            d.put("last_access", String.valueOf(s.lastAccess));
            d.put("last_ip", s.ip);
            list.add(d);
        }
        return list;
    }

    /**
     * Applies only the fields present; an absent key leaves its field unchanged.
     */
    Object update(State.Account a, Map<String, String> p) {
        if (p.containsKey("username")) {
            String u = p.get("username");
            for (State.Account o : state.accounts.values())
                if (o != a && !u.isEmpty() && u.equalsIgnoreCase(o.username))
                    throw new Reply(422, "Username is taken", Map.of("username", List.of("Username is taken")));
            a.username = u;
        }
        if (p.containsKey("nickname")) a.nickname = p.get("nickname");
        if (p.containsKey("description")) a.description = p.get("description");
        // The avatar parameter is the upload's JSON reply and its url is stored.
        if (p.containsKey("avatar")) a.avatar = JsonParser.parseString(p.get("avatar")).getAsJsonObject().get("url").getAsString();
        return user(a);
    }

    // --- contacts and chats ----------------------------------------------------------------

    static Map<String, Object> user(State.Account a) {
        // The profile fields shared by the login reply, update and contact.
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("nickname", a.nickname);
        d.put("username", a.username);
        d.put("description", a.description);
        d.put("avatars", avatars(a.avatar));
        return d;
    }

    static Map<String, Object> avatars(String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        // No resized copies exist, so both sizes carry the same URL, null when there is no avatar.
        m.put("512", url);
        m.put("128", url);
        return m;
    }

    Map<String, Object> contact(State.Account a, State.Account viewer) {
        Map<String, Object> d = user(a);
        d.put("user_id", a.id);
        // The number is shown only to the account itself and to viewers who have it as a contact.
        d.put("mobile", viewer.contacts.contains(a.id) || viewer == a ? a.mobile : null);
        d.put("status", "");
        // The newest lastAccess over the account's sessions, turned from milliseconds to seconds;
        // 0 when it has none.
        d.put("last_activity", a.sessions.stream().mapToLong(s -> s.lastAccess).max().orElse(0) / 1000);
        return d;
    }

    /** Lends a stream server to a chat's admin: the RTMP endpoint is the setting messenger.rtmp.url (none, none lent). */
    Object streamServer(State.Account me, State.Chat c) {
        // Only an admin of the chat may go live, and only when messenger.rtmp.url is set;
        // otherwise 403 or 503.
        if (!c.admins.contains(me.id)) throw new Reply(403, "Only admins can go live", null);
        String rtmp = System.getProperty("messenger.rtmp.url");
        if (rtmp == null) throw new Reply(503, "No stream server", null);
        String id = state.token(8);
        // The pair {chat id, admin id} is what /streamServers/release.json checks before ending
        // the live stream.
        state.streams.put(id, new long[]{c.id, me.id});
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("stream_server_id", id);
        // With the setting R, both host and publish URL are R/live/<id>, while viewers play the
        // HLS playlist under baseUrl.
        d.put("server_host", rtmp + "/live/" + id);
        d.put("publish_url", rtmp + "/live/" + id);
        d.put("cdn_url", baseUrl + "/hls/" + id);
        d.put("play_url", baseUrl + "/hls/" + id + ".m3u8");
        state.streamUrls.put(id, baseUrl + "/hls/" + id + ".m3u8");
        return d;
    }

    State.Chat anyChat(long id) {
        // Any existing chat, without a membership check; callers that need one use chat.
        State.Chat c = state.chats.get(id);
        if (c == null) throw new Reply(404, "Chat not found", null);
        return c;
    }

    State.Chat chat(State.Account me, long id) {
        State.Chat c = anyChat(id);
        // Members always pass; non-members pass only for public chats.
        if (!c.members.contains(me.id) && !"public".equals(c.access)) throw new Reply(403, "Not a member", null);
        return c;
    }

    /**
     * Builds the chat's fields once and returns them twice: at the top level with type added, and
     * again nested under data, so both reading styles find them.
     */
    Map<String, Object> chatInfo(State.Chat c, State.Account me, boolean withUsers) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("groupId", c.id);
        if (c.isGroup()) {
            d.put("name", c.name);
            d.put("access", c.access);
            d.put("identifier", c.identifier);
            d.put("hash", c.hash);
            d.put("description", c.description);
            d.put("member_count", c.members.size());
            d.put("avatars", avatars(c.avatar));
            d.put("owner", c.owner);
            d.put("is_admin", c.admins.contains(me.id));
            d.put("is_owner", c.owner == me.id);
            if (c.pinMessage > 0) d.put("pinMessage", c.pinMessage);
            d.put("comment", "channel".equals(c.type)); // a channel's posts take comments
            if (c.admins.contains(me.id) && c.hash != null) d.put("join_link", c.hash); // the invite link's key, shown to admins
        } else {
            // A private chat carries its peer as a contact instead of group fields.
            d.put("user", contact(state.accounts.get(c.peerOf(me.id)), me));
        }
        d.put("is_member", c.members.contains(me.id));
        // read is the highest message id the caller has seen; badge counts stored messages above
        // it, so with read 10 and ids 9 to 12 the badge is 2.
        long read = c.seen.getOrDefault(me.id, 0L);
        d.put("read", read);
        // The message list is read under the chat's monitor, the same lock pay, searchMessages and
        // history take while walking it.
        synchronized (c) {
            JsonObject last = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
            d.put("lastMessage", last == null ? null : rest(c, last));
            d.put("badge", c.messages.stream().filter(m -> m.get("id").getAsLong() > read).count());
        }
        if (withUsers) {
            List<Object> users = new ArrayList<>();
            for (int id : c.members) {
                Map<String, Object> u = contact(state.accounts.get(id), me);
                u.put("admin", c.admins.contains(id));
                users.add(u);
            }
            d.put("users", users);
        }
        // out is a copy of d, so adding type and data to it does not nest d inside itself.
        Map<String, Object> out = new LinkedHashMap<>(d);
        out.put("type", c.type);
        out.put("data", d);
        return out;
    }

    /** A chat of the list the app syncs at connect (GET /group.json): a private chat as type "private" with its peer's id (opposite_id), name and avatars. */
    Map<String, Object> chatListEntry(State.Chat c, State.Account me) {
        // Groups and channels go through unchanged; only private chats are reshaped for the list.
        Map<String, Object> e = chatInfo(c, me, false);
        if (c.isGroup()) return e;
        State.Account peer = state.accounts.get(c.peerOf(me.id));
        e.put("type", "private");
        e.put("opposite_id", peer.id);
        e.put("name", peer.nickname);
        e.put("avatars", avatars(peer.avatar));
        return e;
    }

    /** The other accounts looking around that sent a location, nearest first, each with its distance in metres from the asker's location. */
    Object nearest(State.Account me) {
        // The asker needs a location of its own but need not be looking around itself.
        if (me.lat == null) throw new Reply(400, "No location sent", null);
        List<Map<String, Object>> near = new ArrayList<>();
        for (State.Account a : state.accounts.values()) {
            if (a == me || !a.lookingAround || a.lat == null) continue;
            double dLat = Math.toRadians(a.lat - me.lat), dLon = Math.toRadians(a.lon - me.lon);
            // The haversine formula on a sphere of radius 6371000 m: two points one degree of
            // latitude apart come out at about 111195 m.
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(me.lat)) * Math.cos(Math.toRadians(a.lat)) * Math.pow(Math.sin(dLon / 2), 2);
            Map<String, Object> u = contact(a, me);
            u.put("distance", 2 * 6371000 * Math.asin(Math.sqrt(h)));
            near.add(u);
        }
        // Nearest first; the list is not cut to a page.
        near.sort((x, y) -> Double.compare((Double) x.get("distance"), (Double) y.get("distance")));
        return near;
    }

    /** The address book's numbers ([{number, first_name, last_name}]): each that belongs to an account makes it a contact; those users are returned. */
    Object addressBook(State.Account me, String contacts) {
        List<Object> found = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(contacts).getAsJsonArray()) {
            // A leading '+' is stripped so the number matches how byMobile keys accounts.
            String number = e.getAsJsonObject().get("number").getAsString().replaceFirst("^\\+", "");
            State.Account other = state.accounts.get(state.byMobile.getOrDefault(number, -1));
            // Unknown numbers and the caller's own number are skipped without an error.
            if (other == null || other == me) continue;
            me.contacts.add(other.id);
            found.add(contact(other, me));
        }
        return found;
    }

    Object createGroup(State.Account me, Map<String, String> p) {
        // Only "group" and "channel" are accepted; anything else is 400.
        String type = p.getOrDefault("type", "group");
        if (!type.equals("group") && !type.equals("channel")) throw new Reply(400, "Unknown chat type", null);
        List<Integer> users = new ArrayList<>();
        // Brackets, quotes and spaces are stripped first, so "[1, 2]", "1,2" and "[\"1\",\"2\"]"
        // all give users 1 and 2; a non-numeric entry throws and answers 400.
        for (String u : p.getOrDefault("users", "").replaceAll("[\\[\\]\" ]", "").split(","))
            if (!u.isEmpty()) users.add(Integer.parseInt(u));
        State.Chat c = messaging.newGroup(me, type, req(p, "name"), p.getOrDefault("description", ""), p.getOrDefault("access", "private"), p.get("identifier"), users, null);
        return chatInfo(c, me, false);
    }

    Object updateGroup(State.Account me, State.Chat c, Map<String, String> p) {
        // Only admins may edit; the announcements are made before the fields change so the name
        // comparison sees the old name.
        if (!c.admins.contains(me.id)) throw new Reply(403, "Only admins can edit this chat", null);
        // Renaming to the same name sends no message; a changed one is announced to the members.
        if (p.containsKey("name") && !p.get("name").equals(c.name)) announce(c, me, "groupName", Map.of("name", p.get("name"))); // the members hear of a new name and avatar
        if (p.containsKey("avatar")) announce(c, me, "groupAvatar", Map.of("avatar", avatars(p.get("avatar").isEmpty() ? null : JsonParser.parseString(p.get("avatar")).getAsJsonObject().get("url").getAsString())));
        if (p.containsKey("name")) c.name = p.get("name");
        if (p.containsKey("description")) c.description = p.get("description");
        if (p.containsKey("identifier")) c.identifier = p.get("identifier");
        // An empty avatar removes it; otherwise the stored URL is the url field of the upload's
        // JSON.
        if (p.containsKey("avatar")) c.avatar = p.get("avatar").isEmpty() ? null : JsonParser.parseString(p.get("avatar")).getAsJsonObject().get("url").getAsString(); // the upload's reply, or "" to remove it
        if ("1".equals(p.get("hash"))) { // a new invite link: the old one stops working, and the members hear of the new one (groupHash)
            c.hash = state.token(8);
            JsonObject renewed = new JsonObject();
            renewed.addProperty("type", "groupHash");
            JsonObject hash = new JsonObject();
            hash.addProperty("hash", c.hash);
            // data and from are stored as JSON text inside the message, the form rest and pay
            // parse back with JsonParser.
            renewed.addProperty("data", hash.toString());
            JsonObject from = new JsonObject();
            from.addProperty("id", me.id);
            from.addProperty("name", me.nickname);
            from.addProperty("user", me.username);
            renewed.addProperty("from", from.toString());
            messaging.relay(c, me.id, state.store(c, renewed), true);
        }
        return chatInfo(c, me, false);
    }

    /** A service message of the chat (its type, its data as JSON, the admin who made the change), kept and sent to every member. */
    void announce(State.Chat c, State.Account me, String type, Map<String, Object> data) {
        // Stored in the chat through state.store and then relayed; from is JSON text so it matches
        // how stored messages carry the sender.
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("data", GSON.toJson(data));
        JsonObject from = new JsonObject();
        from.addProperty("id", me.id);
        from.addProperty("name", me.nickname);
        from.addProperty("user", me.username);
        m.addProperty("from", from.toString());
        messaging.relay(c, me.id, state.store(c, m), true);
    }

    Object searchMembers(State.Account me, State.Chat c, String q) {
        List<Object> out = new ArrayList<>();
        for (int id : c.members) {
            State.Account a = state.accounts.get(id);
            // Case-insensitive substring match on nickname or username over the chat's members.
            if (a.nickname.toLowerCase().contains(q.toLowerCase()) || a.username.toLowerCase().contains(q.toLowerCase()))
                out.add(contact(a, me));
        }
        return out;
    }

    /** A username or public chat identifier as {type, data}. */
    Object detect(State.Account me, String identifier) {
        // Looked up in this order: usernames, then public identifiers of groups (both ignoring
        // case), then invite hashes (exact), the first hit winning.
        for (State.Account a : state.accounts.values())
            if (identifier.equalsIgnoreCase(a.username)) return Map.of("type", "user", "data", contact(a, me));
        for (State.Chat c : state.chats.values())
            if (c.isGroup() && identifier.equalsIgnoreCase(c.identifier)) return chatInfo(c, me, false);
        for (State.Chat c : state.chats.values())
            if (c.isGroup() && identifier.equals(c.hash)) { // an invite link's key: opening it makes me a member
                // Opening a valid invite key joins the caller before the chat's info is built, so
                // is_member is already true in the reply.
                messaging.join(c, me);
                return chatInfo(c, me, false);
            }
        throw new Reply(404, "Nothing is called " + identifier, null);
    }

    Object searchUsers(State.Account me, String text) {
        // A leading '@' is ignored: "@al" searches "al".
        String q = text.toLowerCase().replaceFirst("^@", "");
        List<Object> out = new ArrayList<>();
        // Anyone is found by username prefix, but nickname and phone-number matches count only
        // among the caller's contacts; the isEmpty check keeps empty usernames from matching an
        // empty query, which every string starts with.
        for (State.Account a : state.accounts.values())
            if (a != me && (a.username.toLowerCase().startsWith(q) && !a.username.isEmpty()
                    || me.contacts.contains(a.id) && (a.nickname.toLowerCase().contains(q) || a.mobile.contains(q))))
                out.add(contact(a, me));
        return out;
    }

    /** Text search over the user's chats, newest first, PAGE at a time before fromDate (ms). */
    /** Open invoices by id: payee, amount, currency, title and the sign their links carry. */
    final Map<String, Map<String, Object>> invoices = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Web-page token to account id, filled by /user/getWebToken.json.
     */
    final Map<String, Integer> webTokens = new java.util.concurrent.ConcurrentHashMap<>();

    Object searchGroups(String text) {
        // Only public groups and channels, matched by name containing the text or by identifier
        // containing it with a leading '@' removed; all matches come back, unpaged.
        List<Map<String, Object>> found = new ArrayList<>();
        for (State.Chat c : state.chats.values()) {
            if (!c.isGroup() || !"public".equals(c.access) || !(c.name.toLowerCase().contains(text.toLowerCase()) || c.identifier != null && c.identifier.toLowerCase().contains(text.toLowerCase().replaceFirst("^@", ""))))
                continue;
            Map<String, Object> r = new LinkedHashMap<>(); // named as the app's SearchPublicGroupResult reads them
            r.put("groupID", c.id);
            r.put("name", c.name);
            r.put("identifier", c.identifier == null ? "" : c.identifier);
            r.put("avatar", c.avatar == null ? "" : c.avatar);
            r.put("memberCount", c.members.size());
            found.add(r);
        }
        return new Raw(Map.of("status", "success", "result", found));
    }

    /** Moves amount from payer's wallet to payee's; refused when the payer's balance is short. */
    synchronized Map<String, Object> transfer(State.Account payer, State.Account payee, String currency, long amount) {
        // Synchronized on this Api, so no two transfers interleave the balance check and the
        // update: with a balance of 100 and amount 30 the payer ends at 70, the payee gains 30,
        // and the reply's balance is 70; an amount above the balance gives 402 and moves nothing.
        if (payer.wallet.getOrDefault(currency, 0L) < amount) throw new Reply(402, "Not enough credit in your wallet", null);
        payer.wallet.merge(currency, -amount, Long::sum);
        payee.wallet.merge(currency, amount, Long::sum);
        return Map.of("currency", currency, "amount", amount, "balance", payer.wallet.get(currency));
    }

    Object pay(State.Account me, String iap, long messageId) {
        // Looks for the message among the caller's chats, holding each chat's lock while reading
        // its messages.
        for (State.Chat c : state.chatsOf(me.id))
            synchronized (c) {
                for (JsonObject m : c.messages) {
                    if (m.get("id").getAsLong() != messageId || !m.has("inline_keyboard")) continue;
                    // The keyboard is JSON text of rows of buttons; the first button whose iap
                    // matches is paid.
                    for (JsonElement row : JsonParser.parseString(Messaging.str(m, "inline_keyboard")).getAsJsonArray())
                        for (JsonElement b : row.getAsJsonArray()) {
                            JsonObject button = b.getAsJsonObject();
                            if (!button.has("iap") || !iap.equals(button.get("iap").getAsString())) continue;
                            // The seller is the message's sender, read from its from JSON text,
                            // and the currency is upper-cased before the wallet lookup.
                            int seller = JsonParser.parseString(m.get("from").getAsString()).getAsJsonObject().get("id").getAsInt();
                            return transfer(me, state.accounts.get(seller), button.get("currency").getAsString().toUpperCase(), button.get("amount").getAsLong());
                        }
                }
            }
        throw new Reply(404, "No such product in this message", null);
    }

    Map<String, Object> invoice(String id, String sign) {
        // Invoices are keyed by id; the sign must match as well, and a paid invoice answers 409.
        Map<String, Object> i = invoices.get(id);
        if (i == null || !i.get("sign").equals(sign)) throw new Reply(404, "Invoice not found", null);
        if (Boolean.TRUE.equals(i.get("paid"))) throw new Reply(409, "This invoice is already paid", null);
        return Map.of("title", i.get("title"), "amount", i.get("amount"), "currency", i.get("currency"), "ref_code", id);
    }

    /**
     * Synchronized like transfer, so two calls cannot both find the invoice open and pay it twice.
     */
    synchronized Object payInvoice(State.Account me, String id) {
        Map<String, Object> i = invoices.get(id);
        if (i == null || Boolean.TRUE.equals(i.get("paid"))) throw new Reply(404, "No open invoice with this code", null);
        Map<String, Object> paid = transfer(me, state.accounts.get((Integer) i.get("payee")), (String) i.get("currency"), (Long) i.get("amount"));
        // Marked paid only after transfer succeeds, so a 402 for short credit leaves the invoice
        // open.
        i.put("paid", true);
        return paid;
    }

    /**
     * Case-insensitive substring search over message data in the caller's chats, or in one chat
     * when groupId is not 0.
     */
    Object searchMessages(State.Account me, String text, long fromDate, long groupId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (State.Chat c : state.chatsOf(me.id)) {
            if (groupId != 0 && c.id != groupId) continue;
            synchronized (c) {
                for (JsonObject m : c.messages) {
                    String data = Messaging.str(m, "data");
                    long time = m.get("time").getAsLong();
                    // fromDate is an exclusive upper bound on time: with fromDate 500 a message at
                    // 500 is skipped and one at 499 kept; 0 keeps all.
                    if (!data.toLowerCase().contains(text.toLowerCase()) || fromDate > 0 && time >= fromDate) continue;
                    JsonObject from = JsonParser.parseString(m.get("from").getAsString()).getAsJsonObject();
                    State.Account sender = state.accounts.get(from.get("id").getAsInt());
                    State.Account peer = c.isGroup() ? null : state.accounts.get(c.peerOf(me.id));
                    Map<String, Object> r = new LinkedHashMap<>();
                    // named as the app's MsgSearchResult reads them
                    r.put("msgID", m.get("id").getAsLong());
                    r.put("text", data);
                    r.put("time", time);
                    r.put("avatar", peer == null || peer.avatar == null ? "" : peer.avatar);
                    r.put("conversationName", peer == null ? c.name : peer.nickname);
                    r.put("groupType", c.type);
                    r.put("groupID", c.id);
                    r.put("senderName", sender == null ? "" : sender.nickname);
                    r.put("messageType", Messaging.str(m, "type"));
                    r.put("senderUser", sender == null ? 0 : sender.id);
                    found.add(r);
                }
            }
        }
        // Newest first; totalSearchResult counts every match while result holds at most PAGE of
        // them.
        found.sort((x, y) -> Long.compare((Long) y.get("time"), (Long) x.get("time")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "success");
        out.put("totalSearchResult", found.size());
        out.put("result", found.subList(0, Math.min(PAGE, found.size())));
        return new Raw(out);
    }

    /** Messages with id >= fromId, oldest first; count > 0 limits them, -1 (the default) does not; a count below -1 asks for the page up to fromId, the ids above fromId + count (a chat's history page upward, as MessageController's loads ask for it). As MessageController.parseMessages reads it: {messages, seen, delivery}, the last ids the others have seen and received. */
    Object history(State.Account me, State.Chat c, long fromId, int count) {
        List<Object> out = new ArrayList<>();
        synchronized (c) {
            for (JsonObject m : c.messages) {
                // For count below -1 the kept ids run from fromId + count + 1 to fromId: fromId
                // 100 and count -21 keep ids 80 to 100, 21 messages. Otherwise ids from fromId
                // upward are kept.
                if (count < -1 ? m.get("id").getAsLong() <= fromId + count || m.get("id").getAsLong() > fromId : m.get("id").getAsLong() < fromId) continue;
                // Only a positive count caps the list, so a negative count returns the whole
                // selected range.
                if (count > 0 && out.size() >= count) break;
                out.add(rest(c, m));
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("messages", out);
        // The highest seen and received marks of the other members, 0 when none exist.
        page.put("seen", c.seen.entrySet().stream().filter(e -> e.getKey() != me.id).mapToLong(Map.Entry::getValue).max().orElse(0));
        page.put("delivery", c.delivered.entrySet().stream().filter(e -> e.getKey() != me.id).mapToLong(Map.Entry::getValue).max().orElse(0));
        return page;
    }

    /**
     * Builds the reply form of a stored message from a deep copy, so the stored message is never
     * changed.
     */
    JsonObject rest(State.Chat c, JsonObject m) {
        JsonObject r = m.deepCopy();
        JsonObject from = JsonParser.parseString(r.get("from").getAsString()).getAsJsonObject();
        State.Account sender = state.accounts.get(from.get("id").getAsInt());
        // The sender's number is added to from; it is null when the sender's account is not found.
        from.addProperty("mobile", sender == null ? null : sender.mobile);
        r.add("from", from);
        long id = m.get("id").getAsLong();
        int sid = from.get("id").getAsInt();
        // A message counts as seen or delivered once any member other than its sender has a mark
        // at or past its id.
        r.addProperty("seen", c.seen.entrySet().stream().anyMatch(e -> e.getKey() != sid && e.getValue() >= id));
        r.addProperty("delivery", c.delivered.entrySet().stream().anyMatch(e -> e.getKey() != sid && e.getValue() >= id));
        if (!r.has("like")) r.addProperty("like", 0);
        if (!r.has("view")) r.addProperty("view", 0);
        // Counts comments by scanning every stored comment for this chat and message id.
        r.addProperty("comments", state.comments.stream().filter(x -> x.get("chat").getAsLong() == c.id && x.get("message").getAsLong() == id).count());
        // Only the like and view counts are sent, not who liked or viewed.
        r.remove("likers");
        r.remove("viewers");
        return r;
    }

    // --- comments on channel posts ------------------------------------------------------------

    List<JsonObject> comments(State.Account me, Map<String, String> p) {
        State.Chat c = chat(me, Long.parseLong(req(p, "chat_id")));
        long message = Long.parseLong(req(p, "message_id"));
        // The first offset matching comments are skipped, because offset is decremented only when
        // chat and message match: with offset 2 the page starts at the third matching comment and
        // holds up to PAGE.
        int offset = Integer.parseInt(p.getOrDefault("offset", "0"));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject x : state.comments)
            if (x.get("chat").getAsLong() == c.id && x.get("message").getAsLong() == message && offset-- <= 0 && page.size() < PAGE) page.add(x);
        return page;
    }

    JsonObject comment(State.Account me, Map<String, String> p) {
        State.Chat c = chat(me, Long.parseLong(req(p, "chat_id")));
        long message = Long.parseLong(req(p, "message_id"));
        // The post must exist in the chat; the chat's type is not checked here.
        if (state.find(c, message) == null) throw new Reply(404, "No such post", null);
        JsonObject x = new JsonObject();
        x.addProperty("_id", state.token(6));
        x.addProperty("chat", c.id);
        x.addProperty("message", message);
        x.addProperty("user_id", me.id);
        x.addProperty("content", req(p, "content"));
        // Seconds since the epoch; the nickname and avatar are copied at the time of writing.
        x.addProperty("date", System.currentTimeMillis() / 1000);
        x.addProperty("nickname", me.nickname);
        x.addProperty("avatar", me.avatar == null ? "" : me.avatar);
        state.comments.add(x);
        return x;
    }

    JsonObject findComment(String id) {
        // Linear search by _id; an unknown id answers 404.
        for (JsonObject x : state.comments) if (x.get("_id").getAsString().equals(id)) return x;
        throw new Reply(404, "No such comment", null);
    }

    /** The channel's owner or an admin answers a comment; a new answer replaces the old. */
    JsonObject answer(State.Account me, String id, String text) {
        JsonObject x = findComment(id);
        State.Chat c = anyChat(x.get("chat").getAsLong());
        // Only admins of the comment's chat may answer; the answer and its date overwrite any
        // earlier reply.
        if (!c.admins.contains(me.id)) throw new Reply(403, "Only the channel's admins answer comments", null); // the owner is among them
        x.addProperty("reply", text);
        x.addProperty("reply_date", System.currentTimeMillis() / 1000);
        return x;
    }

    /** Its writer, the channel's owner or an admin deletes a comment. */
    JsonObject deleteComment(State.Account me, String id) {
        JsonObject x = findComment(id);
        State.Chat c = anyChat(x.get("chat").getAsLong());
        // The writer or an admin of the chat may delete; anyone else gets 403.
        if (x.get("user_id").getAsInt() != me.id && !c.admins.contains(me.id)) throw new Reply(403, "Not yours to delete", null);
        state.comments.remove(x);
        return x;
    }

    // --- polls -----------------------------------------------------------------------------

    Object createPoll(State.Account me, JsonObject d) {
        State.Chat c = chat(me, d.get("group_id").getAsLong());
        // chat lets non-members of a public chat through, so membership and a group chat are
        // checked again here.
        if (!c.isGroup() || !c.members.contains(me.id)) throw new Reply(403, "Polls need a group you are in", null);
        JsonArray options = d.getAsJsonArray("options");
        if (options == null || options.size() < 2) throw new Reply(422, "A poll needs at least two options", null);
        String pollId = state.token(8);
        JsonObject poll = new JsonObject();
        poll.addProperty("poll_id", pollId);
        poll.addProperty("group_id", c.id);
        poll.addProperty("owner", me.id);
        poll.add("question", d.get("question"));
        JsonArray opts = new JsonArray();
        for (JsonElement o : options) {
            JsonObject opt = new JsonObject();
            // Options get ids "1", "2", ... in the order given, each option's value used as both
            // title and text.
            opt.addProperty("id", String.valueOf(opts.size() + 1));
            opt.add("title", o);
            opt.add("text", o);
            opt.addProperty("votes", 0);
            opts.add(opt);
        }
        poll.add("options", opts);
        poll.addProperty("stopped", false);
        state.polls.put(pollId, poll);
        JsonObject msg = new JsonObject();
        msg.addProperty("type", "msgPoll");
        JsonObject shown = new JsonObject(); // the message's data: the question and the options' ids and titles
        shown.add("question", d.get("question"));
        shown.add("options", opts);
        msg.addProperty("data", shown.toString());
        msg.addProperty("poll_id", pollId);
        // The voters object must exist before pollState reads it on the next line.
        poll.add("voters", new JsonObject());
        msg.addProperty("poll", pollState(poll, me.id).toString());
        messaging.handle(c, me.id, msg);
        // The id is read from msg only after messaging.handle has run; pollChanged sends its state
        // messages under this id.
        poll.add("message_id", msg.get("id"));
        // Gson turns the JSON into a Map whose numbers come back as doubles.
        return GSON.fromJson(poll, Map.class);
    }

    /** A conference for a chat the maker is in; its link carries a new token. */
    Object conference(State.Account me, Map<String, String> p) {
        // The caller must be able to read the chat; the conference is stored under the token that
        // ends its link.
        State.Chat c = chat(me, Long.parseLong(req(p, "groupID")));
        String token = state.token(8);
        state.conferences.put(token, Map.of("chat", String.valueOf(c.id), "owner", String.valueOf(me.id),
                "membersOnly", p.getOrDefault("groupMemberOnly", "false"), "text", p.getOrDefault("messageText", "")));
        return new Raw(Map.of("status", "success", "conferenceLink", baseUrl + "/conference/" + token));
    }

    /** An abuse report of a message the reporter can read, or of a chat or user; it is kept with its reporter. */
    Object report(State.Account me, Map<String, String> p) {
        String type = req(p, "entity_type"), entity = req(p, "entity_data");
        // abuse_section_id is only required, not checked further.
        req(p, "abuse_section_id");
        // A message report needs group_id and a message id in entity_data that exists in a chat
        // the reporter can read; other entity types are kept without checks.
        if ("message".equalsIgnoreCase(type) && state.find(chat(me, Long.parseLong(req(p, "group_id"))), Long.parseLong(entity)) == null)
            throw new Reply(404, "Message not found", null);
        // The whole parameter map is kept, with the reporter's id added.
        Map<String, String> r = new LinkedHashMap<>(p);
        r.put("reporter", String.valueOf(me.id));
        state.reports.add(r);
        return r;
    }

    /** A member's one vote on an open poll; each member then gets the poll's new state. */
    Object votePoll(State.Account me, JsonObject d) {
        // One vote per member: the check and the count change happen under the poll's lock, so two
        // concurrent votes by the same member cannot both pass.
        JsonObject poll = state.polls.get(d.get("poll_id").getAsString());
        if (poll == null) throw new Reply(404, "Poll not found", null);
        State.Chat c = chat(me, poll.get("group_id").getAsLong());
        String option = d.get("option_id").getAsString();
        synchronized (poll) {
            if (poll.get("stopped").getAsBoolean()) throw new Reply(403, "The poll is closed", null);
            if (poll.getAsJsonObject("voters").has(String.valueOf(me.id))) throw new Reply(409, "Already voted", null);
            JsonObject chosen = null;
            for (JsonElement o : poll.getAsJsonArray("options"))
                if (o.getAsJsonObject().get("id").getAsString().equals(option)) chosen = o.getAsJsonObject();
            if (chosen == null) throw new Reply(422, "No such option", null);
            chosen.addProperty("votes", chosen.get("votes").getAsInt() + 1);
            poll.getAsJsonObject("voters").addProperty(String.valueOf(me.id), option);
        }
        // The poll is broadcast after the lock is released, and the caller gets the poll as they
        // now see it.
        pollChanged(c, poll);
        return GSON.fromJson(pollState(poll, me.id), Map.class);
    }

    /** The poll as one member sees it: open or closed, the total, the member's own choice and each option's count. */
    static JsonObject pollState(JsonObject poll, int user) {
        // Each member's view differs only in option_id, present once they have voted; total_vote
        // is the sum of all option counts.
        JsonObject r = new JsonObject();
        r.addProperty("status", poll.get("stopped").getAsBoolean() ? "closed" : "open");
        int total = 0;
        JsonArray result = new JsonArray();
        for (JsonElement o : poll.getAsJsonArray("options")) {
            JsonObject count = new JsonObject();
            count.add("id", o.getAsJsonObject().get("id"));
            count.add("count", o.getAsJsonObject().get("votes"));
            total += o.getAsJsonObject().get("votes").getAsInt();
            result.add(count);
        }
        r.addProperty("total_vote", total);
        JsonElement mine = poll.getAsJsonObject("voters").get(String.valueOf(user));
        if (mine != null) r.add("option_id", mine);
        r.add("result", result);
        return r;
    }

    /** Sends each member a "state" message of the poll's message with the poll as that member sees it. */
    void pollChanged(State.Chat c, JsonObject poll) {
        // One message per member because option_id differs per member; each goes to that member on
        // the chat's topic "g/<chat id>".
        for (int user : c.members) {
            JsonObject data = new JsonObject();
            data.addProperty("poll", pollState(poll, user).toString());
            JsonObject m = new JsonObject();
            m.addProperty("type", "state");
            m.add("id", poll.get("message_id"));
            m.addProperty("to", c.id);
            m.addProperty("data", data.toString());
            messaging.sendTo(user, "g/" + c.id, m);
        }
    }

    Object stopPoll(State.Account me, JsonObject d) {
        JsonObject poll = state.polls.get(d.get("poll_id").getAsString());
        if (poll == null) throw new Reply(404, "Poll not found", null);
        State.Chat c = anyChat(poll.get("group_id").getAsLong());
        // The poll's owner or any admin of its chat may close it; closing again is harmless.
        if (poll.get("owner").getAsInt() != me.id && !c.admins.contains(me.id)) throw new Reply(403, "Only the poll's owner can stop it", null);
        poll.addProperty("stopped", true);
        pollChanged(c, poll);
        return GSON.fromJson(poll, Map.class);
    }

    // --- profile-photo gallery --------------------------------------------------------------

    /** The avatar first, then the newest first. */
    List<Object> gallery(State.Account me, int userId, int page) {
        List<State.GalleryItem> items = new ArrayList<>();
        // Inserting at the front reverses the stored order, so items come newest first.
        for (State.GalleryItem g : state.gallery) if (g.owner == userId) items.add(0, g);
        // List.sort is stable, so moving the avatar to the front keeps the rest newest first.
        items.sort((x, y) -> Boolean.compare(y.isAvatar.equals("yes"), x.isAvatar.equals("yes")));
        List<Object> rows = new ArrayList<>();
        // Fifty items a page, clamped: page 2 holds items 50 to 99, and a page past the end is
        // empty.
        for (State.GalleryItem g : items.subList(Math.min(items.size(), (page - 1) * 50), Math.min(items.size(), page * 50))) rows.add(galleryItem(g, me));
        return rows;
    }

    /** A new item from the upload's reply (file), with its caption and is_avatar. */
    Map<String, Object> addToGallery(State.Account me, Map<String, String> p) {
        // file is the upload's JSON reply; its key must name a file the caller uploaded.
        JsonObject file = JsonParser.parseString(req(p, "file")).getAsJsonObject();
        State.StoredFile f = file.has("key") ? state.files.get(file.get("key").getAsString()) : null;
        if (f == null || f.owner != me.id) throw new Reply(403, "Not your upload", null);
        State.GalleryItem g = new State.GalleryItem();
        g.id = state.token(6);
        g.owner = me.id;
        g.path = file.get("url").getAsString();
        // The type set at signing, or "image" when it was left empty.
        g.type = f.type.isEmpty() ? "image" : f.type;
        g.date = System.currentTimeMillis() / 1000;
        state.gallery.add(g);
        // Caption and is_avatar are applied by the same path as an edit.
        return updateGallery(me, g, p);
    }

    /** A new caption; is_avatar "yes" makes the item the account's avatar, "no" on the avatar leaves the account without one. */
    Map<String, Object> updateGallery(State.Account me, State.GalleryItem g, Map<String, String> p) {
        if (p.containsKey("caption")) g.caption = p.get("caption");
        // Making an item the avatar clears the flag on the caller's other items first, so at most
        // one stays "yes".
        if ("yes".equals(p.get("is_avatar"))) {
            for (State.GalleryItem o : state.gallery) if (o.owner == me.id) o.isAvatar = "no";
            g.isAvatar = "yes";
            me.avatar = g.path;
        } else if ("no".equals(p.get("is_avatar")) && g.isAvatar.equals("yes")) {
            g.isAvatar = "no";
            me.avatar = null;
        }
        return galleryItem(g, me);
    }

    /**
     * own asks for an item of the caller; false allows any user's item.
     */
    State.GalleryItem findGalleryItem(State.Account me, String id, boolean own) {
        for (State.GalleryItem g : state.gallery)
            if (g.id.equals(id)) {
                if (own && g.owner != me.id) throw new Reply(403, "Not your gallery item", null);
                return g;
            }
        throw new Reply(404, "No such gallery item", null);
    }

    /** An item as the app reads it; the server keeps no resized copies, so every size is the file itself. */
    static Map<String, Object> galleryItem(State.GalleryItem g, State.Account viewer) {
        // Width and height are sent as 0 since no image is inspected.
        Map<String, Object> sizes = Map.of("id", g.id, "url", g.path, "small", g.path, "big", g.path);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("_id", g.id);
        d.put("user_id", g.owner);
        d.put("path", g.path);
        d.put("type", g.type);
        d.put("caption", g.caption);
        d.put("is_avatar", g.isAvatar);
        d.put("likes", g.likes.size());
        d.put("liked", g.likes.contains(viewer.id));
        d.put("date", g.date);
        d.put("thumbnails", sizes);
        d.put("width", 0);
        d.put("height", 0);
        d.put("owner", sizes);
        return d;
    }

    // --- files -----------------------------------------------------------------------------

    Map<String, Object> sign(State.Account me) {
        // A reserved file has length 0, which upload takes as the sign that the key is still
        // unused.
        String key = state.token(12);
        State.StoredFile f = new State.StoredFile();
        f.owner = me.id;
        f.length = 0;
        state.files.put(key, f);
        return Map.of("url", baseUrl + "/upload", "key", key);
    }

    Object upload(Map<String, String> p, Map<String, byte[]> parts) throws IOException {
        // The key must be reserved and still unused; a zero-byte part leaves length at 0, so that
        // key stays open.
        State.StoredFile f = state.files.get(req(p, "key"));
        if (f == null || f.length != 0) throw new Reply(403, "Unknown or used upload key", null);
        if (parts.isEmpty()) throw new Reply(422, "No file in the upload", null);
        // Only the first file part is stored; its filename becomes the file's name.
        Map.Entry<String, byte[]> part = parts.entrySet().iterator().next();
        f.name = part.getKey();
        f.data.write(part.getValue());
        f.length = part.getValue().length;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("result", 1);
        d.put("key", p.get("key"));
        d.put("url", baseUrl + "/files/" + p.get("key"));
        d.put("filename", f.name);
        d.put("filesize", f.length);
        return d;
    }

    /** Resumable uploads (create with POST, HEAD for the offset, PATCH to append) and downloads (GET). */
    Object files(HttpExchange ex, String method, String path, byte[] raw) {
        // Uses tus-style headers: POST to /files creates an upload and answers 201 with its URL in
        // Location; later calls name the file by its key.
        String id = path.replaceFirst("^/files/?", "");
        if (method.equals("POST") && id.isEmpty()) {
            // Only creating an upload needs a session; the other methods go by the key alone.
            State.Session s = session(ex);
            State.StoredFile f = new State.StoredFile();
            f.owner = s.userId;
            // A missing Upload-Length header is parsed as the text "null" and answers 400.
            f.length = Long.parseLong(String.valueOf(ex.getRequestHeaders().getFirst("Upload-Length")));
            String meta = ex.getRequestHeaders().getFirst("Upload-Metadata");
            // Metadata is comma-separated "key base64-value" pairs; a key with no value gives an
            // empty string, and unknown keys are ignored.
            if (meta != null) for (String kv : meta.split(",")) {
                String[] e = kv.trim().split(" ", 2);
                String v = e.length > 1 ? new String(java.util.Base64.getDecoder().decode(e[1]), StandardCharsets.UTF_8) : "";
                if (e[0].equals("filename")) f.name = v;
                if (e[0].equals("type")) f.type = v;
                if (e[0].equals("groupid")) f.group = v;
            }
            String key = state.token(12);
            state.files.put(key, f);
            ex.getResponseHeaders().set("Location", baseUrl + "/files/" + key);
            // Success is sent as a thrown Reply so handle answers 201 with the key as SID.
            throw new Reply(201, "Created", Map.of("SID", key));
        }
        State.StoredFile f = state.files.get(id);
        if (f == null) throw new Reply(404, "File not found", null);
        // The file's lock orders concurrent appends and reads; both headers are set first so HEAD
        // and PATCH replies carry them.
        synchronized (f) {
            ex.getResponseHeaders().set("Upload-Offset", String.valueOf(f.data.size()));
            ex.getResponseHeaders().set("Upload-Length", String.valueOf(f.length));
            switch (method) {
                case "HEAD":
                    throw new Reply(200, "OK", null);
                case "PATCH":
                    long offset = Long.parseLong(String.valueOf(ex.getRequestHeaders().getFirst("Upload-Offset")));
                    // A chunk must start exactly where the stored data ends, and may not run past
                    // the declared length.
                    if (offset != f.data.size()) throw new Reply(409, "Offset mismatch", null);
                    if (offset + raw.length > f.length) throw new Reply(413, "More data than the declared length", null);
                    f.data.write(raw, 0, raw.length);
                    ex.getResponseHeaders().set("Upload-Offset", String.valueOf(f.data.size()));
                    // handle sends 204 without a body; Upload-Offset now gives the new size.
                    throw new Reply(204, "", null);
                case "GET":
                    // A file can be downloaded only once all declared bytes have arrived.
                    if (f.data.size() < f.length) throw new Reply(409, "Upload not finished", null);
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.name + "\"");
                    ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                    byte[] all = f.data.toByteArray();
                    String range = ex.getRequestHeaders().getFirst("Range"); // "bytes=<from>-": the rest of a file partly on the client's disk
                    // Only the "bytes=<from>-" form is honoured; any other Range header gets the
                    // whole file.
                    int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
                    // For a 1000-byte file "bytes=400-" sends bytes 400 to 999 with Content-Range
                    // "bytes 400-999/1000" and status 206, while a start of 1000 or beyond answers
                    // 416.
                    if (from >= all.length && from > 0) throw new Reply(416, "Range not satisfiable", null);
                    if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
                    // served counts the bytes sent, adding only the part of a ranged download.
                    f.served += all.length - from;
                    return from > 0 ? java.util.Arrays.copyOfRange(all, from, all.length) : all;
            }
        }
        // Any other method on an existing file, including POST with a key, answers 405.
        throw new Reply(405, "Method not allowed", null);
    }

    // --- plumbing --------------------------------------------------------------------------

    State.Session optSession(HttpExchange ex) {
        // The X-Token header is tried first, then token; a session found by either has its
        // lastAccess refreshed.
        String token = ex.getRequestHeaders().getFirst("X-Token");
        if (token == null) token = ex.getRequestHeaders().getFirst("token");
        State.Session s = token == null ? null : state.byToken.get(token);
        if (s != null) s.lastAccess = System.currentTimeMillis();
        return s;
    }

    State.Session session(HttpExchange ex) {
        State.Session s = optSession(ex);
        if (s == null) throw new Reply(401, "Unauthorized", null);
        return s;
    }

    /** The signal that tells a user's devices a pack was added or removed. */
    static JsonObject stickerSignal(String type, String name) {
        JsonObject data = new JsonObject(), m = new JsonObject();
        data.addProperty("stickers", name);
        m.addProperty("type", type);
        // The identifier takes the clock's nanosecond count, so each signal gets its own.
        m.addProperty("identifier", "server:" + System.nanoTime());
        m.addProperty("data", data.toString());
        return m;
    }

    /** A store pack with one sticker for each emoji; its pictures are served under /stickers/. */
    static JsonObject stickerPack(String baseUrl, int id, String name, String title, String... emoji) {
        // last_update is the time the pack is built, in seconds.
        JsonObject pack = GSON.toJsonTree(Map.of("_id", id, "name", name, "title", title, "description", "", "embed", "no", "installed", 1, "last_update", System.currentTimeMillis() / 1000)).getAsJsonObject();
        JsonArray items = new JsonArray();
        for (int i = 0; i < emoji.length; i++) {
            // Sticker i's picture is <baseUrl>/stickers/<name>/<i>.webp, used for both sizes.
            String url = baseUrl + "/stickers/" + name + "/" + i + ".webp";
            Map<String, Object> size = Map.of("webp", url);
            items.add(GSON.toJsonTree(Map.of("id", name + "_" + i, "seq", i, "emoji", emoji[i], "sticker_name", name + "_" + i, "animate", "no", "config", "", "time", 0,
                    "file", Map.of("static", Map.of("128", size, "256", size)))));
        }
        pack.add("sticker_items", items);
        // The first sticker is the cover; a pack without stickers gets an empty cover URL.
        pack.add("cover", GSON.toJsonTree(Map.of("128", items.size() > 0 ? baseUrl + "/stickers/" + name + "/0.webp" : "", "512", "")));
        return pack;
    }

    /**
     * A missing or empty parameter answers 422 naming the key.
     */
    static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Reply(422, "Missing parameter " + key, null);
        return v;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * Primitives keep their text; arrays, objects and JSON null arrive as JSON text, so a contacts
     * array reaches addressBook as a string it parses again.
     */
    static void fields(JsonElement json, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
            into.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
    }

    static void parseForm(String s, Map<String, String> into) {
        // A JSON body left over from the caller is not form data and is skipped.
        if (s == null || s.isEmpty() || s.startsWith("{")) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            // A pair without '=' is dropped; URLDecoder turns '+' into a space, and a repeated key
            // keeps the last value.
            if (i < 0) continue;
            into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: plain fields go to params, file parts (by filename) to files. */
    static void multipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        // The boundary comes from the content type, quoted or not, and gets the "--" it has in the
        // body.
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps each byte to one char, so binary file parts survive the round trip back
        // to bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            // Pieces without a blank line after their headers, such as the preamble and the
            // closing "--", are skipped.
            if (split < 0) continue;
            String head = part.substring(0, split);
            // The CRLF before the next boundary belongs to the delimiter and is cut from the
            // value.
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            // File parts are keyed by filename, so a second part with the same filename replaces
            // the first; plain fields are decoded again as UTF-8.
            if (file.find()) files.put(file.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            else if (name.find()) params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
