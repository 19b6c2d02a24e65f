/*
 * Turns a chat link, a username or a group id into a chatroom, contact or service model, and
 * reports the outcome through the DownloadCallback via deliver. resolve parses the url into an
 * action and an identifier, then looks in the local chatroom manager and the phone-to-user map.
 * When neither has a match, it sends a detect_identifier request. resolveById does the same for a
 * known group id, falling back to the getPublicInfo endpoint. parseResponse builds a model from a
 * server JSON reply and stores users, and joined groups, locally as a side effect.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.model.ServiceModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatLinkResolver {
    public String url;
    public DownloadCallback callback;
    /**
     * Stays -1 unless resolve recognises the url; otherwise it is 1 for a join link or 2 for a
     * lookup by public identifier.
     */
    public int action = -1;
    public long groupId;
    /**
     * Set only for message links; every deliver call passes it to the callback, so other lookups
     * report -1.
     */
    public long messageId = -1;

    /**
     * The url constructor is meant for resolve.
     */
    public ChatLinkResolver(String url, DownloadCallback downloadCallback) {
        this.url = url;
        this.callback = downloadCallback;
    }

    /**
     * The group id constructor is meant for resolveById.
     */
    public ChatLinkResolver(long groupId, DownloadCallback downloadCallback) {
        this.groupId = groupId;
        this.callback = downloadCallback;
    }

    /**
     * Returns null unless the reply's code is 200 and data.type is user, channel, group or
     * service; a missing required key throws JSONException to the caller.
     */
    public static Object parseResponse(int accountId, String response) throws JSONException {
        Object output = null;
        JSONObject jObj = new JSONObject(response);
        if (jObj.getInt("code") == 200) {
            JSONObject data = jObj.getJSONObject("data");
            String type = data.getString("type");
            switch (type) {
                case "user":
                    UserContact ct = SmsApp.getJobQueue().fromJson(data.getString("data"), UserContact.class);
                    // Only the listed fields are copied into a fresh contact: the thumb becomes
                    // the medium avatar, the full url the large avatar, and last activity is
                    // stored as expireTime.
                    UserContact contactClone = new UserContact();
                    contactClone.setUserId(ct.getUserId());
                    contactClone.setContactNickname(ct.getContactNickname());
                    contactClone.setNickname(ct.getNickname());
                    contactClone.setUsername(ct.getUsername());
                    contactClone.setAvatarMedium(ct.getAvatarThumb(accountId));
                    contactClone.setAvatarLarge(ct.getAvatarUrl(accountId));
                    contactClone.setExpireTime(ct.getLastActivity());
                    ContactsController.getInstance(AccountSession.getSelectedAccountIndex()).updateContact(contactClone.getUserId(), contactClone);
                    output = contactClone;
                    break;
                case "channel":
                case "group":
                    ChatroomModel chr = new ChatroomModel();
                    JSONObject grpData = data.getJSONObject("data");
                    // Channels are marked both as channel and as group, so code that checks
                    // isGroup treats them as groups too.
                    chr.isChannel = type.equals("channel");
                    chr.isGroup = true;
                    chr.id = grpData.getInt("groupId");
                    // A null service_id or member_count becomes 0, a missing or null description
                    // becomes an empty string, and a missing identifier or hash stays null.
                    chr.serviceId = grpData.isNull("service_id") ? 0 : grpData.getInt("service_id");
                    chr.setAccess(grpData.getString("access"));
                    chr.identifier = grpData.has("identifier") ? grpData.getString("identifier") : null;
                    chr.hash = grpData.has("hash") ? grpData.getString("hash") : null;
                    chr.description = grpData.has("description") && !grpData.isNull("description") ? grpData.getString("description") : "";
                    chr.memberCount = grpData.isNull("member_count") ? 0 : grpData.getInt("member_count");
                    chr.background = grpData.isNull("background") ? null : grpData.getString("background");
                    chr.name = grpData.getString("name");
                    chr.avatarLarge = grpData.getJSONObject("avatars").isNull("512") ? null : grpData.getJSONObject("avatars").getString("512");
                    chr.setAvatarThumb(grpData.getJSONObject("avatars").isNull("128") ? null : grpData.getJSONObject("avatars").getString("128"));
                    if (type.equals("channel")) {
                        chr.official = grpData.has("official") ? grpData.getBoolean("official") : false;
                        // For channels the last read id is reset to -1, and only the server id of
                        // the last message is filled in.
                        chr.setLastReadId(-1);
                        if (!grpData.isNull("lastMessage")) {
                            chr.lastMessage.serverId = grpData.getJSONObject("lastMessage").getLong("id");
                        }
                    }
                    // Local storage happens only when the reply says the user is a member and the
                    // manager does not already hold the chat. Any failure here is printed and the
                    // parsed model is still returned.
                    if (grpData.has("is_member") && !grpData.isNull("is_member") && grpData.getBoolean("is_member")) {
                        try {
                            ChatroomModel chrInDb = ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex()).getChatroom(chr.id);
                            if (chrInDb == null || chrInDb.id <= 0) { // the manager has no model for a chat it does not hold
                                ChatDatabase db = ChatDatabase.getInstance(accountId);
                                db.saveChatroom(chr);
                                MessageModel lastMsg = ApiResponseParser.buildLastMessage(accountId, grpData.getJSONObject("lastMessage"), chr.groupId, 0, 0);
                                // The last message is saved only when one was built and it has a
                                // positive server id.
                                if (lastMsg != null && lastMsg.serverId > 0) {
                                    ChatDatabase.getInstance(accountId).saveMessage(lastMsg, null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    output = chr;
                    break;
                case "service":
                    ServiceModel service = new ServiceModel();
                    JSONObject serviceJson = data.getJSONObject("data");
                    service.id = serviceJson.getInt("id");
                    service.title = serviceJson.getString("title");
                    service.avatarLarge = serviceJson.getJSONObject("avatars").isNull("512") ? null : serviceJson.getJSONObject("avatars").getString("512");
                    service.avatarSmall = serviceJson.getJSONObject("avatars").isNull("128") ? null : serviceJson.getJSONObject("avatars").getString("128");
                    // For a service linked to a group, the locally held chatroom wins over the
                    // service model, but only when the manager returns one with a nonzero id.
                    if (serviceJson.has("groupId")) {
                        long cht = serviceJson.getLong("groupId");
                        ChatroomModel chatroom = ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex()).getChatroom(cht);
                        if (chatroom == null || chatroom.id == 0)
                            output = service;
                        else
                            output = chatroom;
                    } else
                        output = service;
                    break;
            }

        }
        return output;
    }

    public void resolve(int accountId) throws UnsupportedEncodingException {
        String identifier = "";
        if (url.startsWith(AppConfig.getInstance().usernameLinkPrefix)) {
            String[] parts = url.split("@");
            identifier = parts[parts.length - 1];
            action = 2;
            identifier = parts[parts.length - 1];
        } else if (url.startsWith(AppConfig.getInstance().joinLinkPrefix)) {
            String[] parts = url.split("/");
            identifier = parts[parts.length - 1];
            action = 1; // join
            identifier = parts[parts.length - 1];
        } else if (url.startsWith("@")) {
            action = 2;
            String[] parts = url.split("@");
            identifier = parts[parts.length - 1];
        } else {
            String[] parts = null;
            if (AppUtils.matchesPattern(url.toLowerCase(), AppConfig.getInstance().messageLinkPattern)) {
                parts = url.split("/");
                identifier = parts[parts.length - 1];
                messageId = Long.parseLong(parts[parts.length - 1]);
                // The segment two places before the message id decides whether this is a join
                // link.
                if ("join".equalsIgnoreCase(parts[parts.length - 3]))
                    action = 1;
                else
                    action = 2;
                identifier = parts[parts.length - 2];
            } else {
                parts = url.split("/");
                // Only a url matching the chat link pattern gets an action and identifier; any
                // other url leaves the identifier empty.
                if (AppUtils.matchesPattern(url.toLowerCase(), AppConfig.getInstance().chatLinkPattern)) {
                    if ("join".equalsIgnoreCase(parts[parts.length - 2]))
                        action = 1;
                    else
                        action = 2;
                    identifier = parts[parts.length - 1];
                }
            }
        }

        // An unrecognised url is reported with code 404, with the url itself as both the object
        // and the extra value.
        if (identifier.isEmpty()) {
            deliver(url, "", 404, url);
        } else {
            Object localMatch = null;
            ChatroomModel chatroom = null;
            UserContact userContact = null;
            switch (action) {
                case 2:
                    // chatroom.id is read without a null check, so findChatroom is relied on to
                    // return a model with id 0 when nothing matches. The contact map is keyed by
                    // the identifier string.
                    chatroom = ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex()).findChatroom(ChatroomManager.LookupType.identifier, identifier);
                    if (chatroom.id == 0) {
                        if (ContactsController.getInstance(AccountSession.getSelectedAccountIndex()).phoneToUserId.containsKey(identifier)) {
                            int uid = ContactsController.getInstance(AccountSession.getSelectedAccountIndex()).phoneToUserId.get(identifier);
                            userContact = ContactsController.getInstance(AccountSession.getSelectedAccountIndex()).getContact(uid);
                        }
                    }
                    break;
                case 1:
                    // A join link is tried as an invite hash first, then as a public identifier,
                    // then as a key in the contact map.
                    chatroom = ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex()).findChatroom(ChatroomManager.LookupType.hash, identifier);
                    if (chatroom.id == 0) {
                        // not found by hash: look it up like a plain identifier
                        chatroom = ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex()).findChatroom(ChatroomManager.LookupType.identifier, identifier);
                        if (chatroom.id == 0) {
                            if (ContactsController.getInstance(AccountSession.getSelectedAccountIndex()).phoneToUserId.containsKey(identifier)) {
                                int uid = ContactsController.getInstance(AccountSession.getSelectedAccountIndex()).phoneToUserId.get(identifier);
                                userContact = ContactsController.getInstance(AccountSession.getSelectedAccountIndex()).getContact(uid);
                            }
                        }
                    }
                    break;
            }
            // A found chatroom takes precedence over a contact. When the action is still -1, both
            // remain null and the request below is sent.
            if (chatroom != null && chatroom.id != 0)
                localMatch = chatroom;
            else if (userContact != null)
                localMatch = userContact;

            if (localMatch != null) {
                deliver(localMatch, identifier, 200, "");
            } else {
                String finalUrl = url;
                String finalIdentifier = identifier;
                int finalAccountId = accountId;
                // The identifier is URL-encoded as UTF-8, which is where the declared
                // UnsupportedEncodingException can come from.
                String api = ApiConfig.baseUrl + "/detect_identifier.json?identifier=" + URLEncoder.encode(identifier, "utf-8");
                // The request callback receives this resolver along with the account, identifier
                // and original url, so it can report back through the same callback.
                new ApiClient(accountId).request(api, 0, new IdentifierRequestCallback(this, finalAccountId, finalIdentifier, finalUrl));
            }
        }
    }

    public void resolveById(int accountId) throws Exception {
        ChatroomModel model = ChatroomManager.getInstance(accountId).getChatroom(groupId);
        // A local hit is delivered at once with code 200, using the group id as the identifier.
        if (model != null && model.id != 0) { // getChatroom has no model for a chat it does not hold
            deliver(model, String.valueOf(groupId), 200, "");
        } else {
            long finalGroupId = groupId;
            int finalAccountId = accountId;
            // On a local miss, the callback's onFinished runs before the public-info request is
            // sent; the request's own result arrives later through ChatroomRequestCallback.
            if (callback != null)
                callback.onFinished();
            new ApiClient(accountId).request(ApiConfig.baseUrl + "/group/getPublicInfo/" + finalGroupId + ".json", 0, new ChatroomRequestCallback(this, finalAccountId, finalGroupId));
        }
    }

    /**
     * Every result goes through here with the current messageId attached, and callback must be
     * non-null by this point.
     */
    public final void deliver(Object obj, String identifier, int code, String extra) {
        callback.onStatusChanged(obj, identifier, code, extra, messageId);
    }
}
