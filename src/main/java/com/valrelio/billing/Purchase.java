/*
 * Parses one purchase's JSON and keeps the item type, the raw JSON, the product id and the
 * developer payload for the result handler.
 */
package com.valrelio.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase
{
    private String itemType;
    private String originalJson;
    String productId;
    String developerPayload;

    public Purchase(String itemType, String originalJson, String signature) throws JSONException
    {
        this.itemType = itemType;
        this.originalJson = originalJson;
        // JSONObject throws JSONException on malformed text, and the constructor passes it on.
        // Missing keys do not throw: optString falls back to an empty string, and optLong and
        // optInt fall back to zero.
        JSONObject o = new JSONObject(this.originalJson);
        String orderId = o.optString("orderId");
        String packageName = o.optString("packageName");
        // productId and developerPayload are the only parsed values kept in fields. The handler
        // compares them with the SKU and the install id.
        productId = o.optString("productId");
        long purchaseTime = o.optLong("purchaseTime");
        int purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        String token = o.optString("token", o.optString("purchaseToken"));
    }

    @Override
    public final String toString()
    {
        // Used in the handler's log line.
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
