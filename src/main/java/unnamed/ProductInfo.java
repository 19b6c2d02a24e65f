/*
 * Parses a product's JSON text once, in the constructor, into public fields, and keeps the raw
 * text for toString.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields of a store product listing parsed from its JSON; the counterpart of PurchaseInfo.
 */
public class ProductInfo {
    public String itemType;
    public String json;
    public String productId;
    public String type;
    public String price;
    public String title;
    public String description;

    public ProductInfo(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        this.json = json;
        // Malformed text throws JSONException out of the constructor, so no half-filled object is
        // returned.
        JSONObject jSONObject = new JSONObject(this.json);
        // optString returns an empty string for a missing key, so absent fields are "" rather than
        // null.
        this.productId = jSONObject.optString("productId");
        this.type = jSONObject.optString("type");
        this.price = jSONObject.optString("price");
        this.title = jSONObject.optString("title");
        this.description = jSONObject.optString("description");
    }

    @Override
    public String toString() {
        return "ProductInfo:" + this.json;
    }
}
