// Stand-in for the store's billing service, which is outside and not rebuilt: it answers a
// product-details query with details for the products asked, and sells nothing, so every
// product stays unpaid.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BillingService {
    /** The details, as JSON, of each product asked for. */
    public List<String> getProductDetails(String type, List<String> productIds) {
        List<String> details = new ArrayList<>();
        for (String id : productIds) {
            details.add(new JSONObject(Map.of("productId", id, "type", type)).toString());
        }
        return details;
    }
}
