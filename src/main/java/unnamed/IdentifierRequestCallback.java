/*
 * Passes the detect_identifier reply back to the resolver's deliver, always with the original
 * identifier and url attached.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads the reply of detect_identifier: the user, group, channel or service found is delivered
 * with code 200; otherwise the reply's code and message are delivered.
 */
public final class IdentifierRequestCallback implements ApiClient.ResponseCallback {
    public final ChatLinkResolver resolver;
    public final int accountId;
    public final String identifier;
    public final String url;

    public IdentifierRequestCallback(ChatLinkResolver resolver, int accountId, String identifier, String url) {
        this.resolver = resolver;
        this.accountId = accountId;
        this.identifier = identifier;
        this.url = url;
    }

    @Override
    public void onSuccess(ApiResult result) {
        try {
            // A parse exception and a null result both fall through to the 404 call below, so
            // deliver runs exactly once either way.
            Object found = ChatLinkResolver.parseResponse(accountId, result.message);
            if (found != null) {
                resolver.deliver(found, identifier, 200, url);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resolver.deliver(null, identifier, 404, url);
    }

    @Override
    public void onFailure(ApiResult result) {
        int code = result.code;
        String message = "";
        try {
            JSONObject json = new JSONObject(result.message);
            // A code and message in a JSON error body override the transport values. A body that
            // is not JSON keeps result.code and an empty message. For example, {"code":403} yields
            // code 403 and message "".
            code = json.optInt("code", code);
            message = json.optString("message", "");
        } catch (Exception e) {
            e.toString();
        }
        resolver.deliver(message, identifier, code, url);
    }
}
