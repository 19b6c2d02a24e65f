/*
 * Parses the JSON text of a purchase and keeps its type, the raw text, the product id, the
 * developer payload and the token.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {
    public String type;
    public String json;
    public String productId;
    public String developerPayload;
    public String purchaseToken;


    public PurchaseInfo(String type, String json, String paramString) throws JSONException {
        this.type = type;
        this.json = json;
        // Malformed text throws JSONException to the caller. Missing keys read through optString
        // become "" rather than failing.
        JSONObject jSONObject = new JSONObject(this.json);
        jSONObject.optString("orderId");
        jSONObject.optString("packageName");
        this.productId = jSONObject.optString("productId");
        jSONObject.optLong("purchaseTime");
        jSONObject.optInt("purchaseState");
        this.developerPayload = jSONObject.optString("developerPayload");
        // The token comes from "token" if that key is present, otherwise from "purchaseToken", and
        // is "" if neither exists.
        this.purchaseToken = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        // Prints the type and the raw JSON, not the parsed fields.
        return StringUtils.startBuilder("PurchaseInfo(type:").append(this.type).append("):").append(this.json).toString();
    }
}
