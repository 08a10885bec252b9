// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing); the Play Store service can't be had here.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() { return json.optString("productId"); }

    public String getOriginalJson() { return originalJson; }
}
