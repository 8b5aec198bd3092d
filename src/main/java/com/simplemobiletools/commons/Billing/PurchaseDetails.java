/*
 * Parses a purchase JSON string into fields; absent string fields become null, and an absent
 * purchaseTime reads as 0, the epoch.
 */
package com.simplemobiletools.commons.Billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * The fields of one purchase, read from its JSON as Play sends it.
 */
public class PurchaseDetails {
    public final String productId;
    public final String orderId;
    public final String purchaseToken;
    public final Date purchaseTime;

    public PurchaseDetails(String json) throws JSONException {
        JSONObject details = new JSONObject(json);
        this.productId = details.optString("productId", null);
        this.orderId = details.optString("orderId", null);
        this.purchaseToken = details.optString("purchaseToken", null);
        // Date takes milliseconds, so a purchaseTime of 1000 is one second after the epoch.
        this.purchaseTime = new Date(details.optLong("purchaseTime"));
    }
}
