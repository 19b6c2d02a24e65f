/*
 * Holds two public string-keyed maps, one of ProductInfo values and one of PurchaseInfo values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CacheRegistry {

    public Map<String, ProductInfo> itemsByKey = new HashMap<String, ProductInfo>();
    public Map<String, PurchaseInfo> groupsByKey = new HashMap<String, PurchaseInfo>();
}
