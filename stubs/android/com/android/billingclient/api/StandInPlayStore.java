// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing); the Play Store service can't be had here.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.client.StandInServerClient;

/** The Play Store's side: whether the user pays (tests only set paid) and what was bought in this process. */
public final class StandInPlayStore {
    public static volatile boolean paid = false;
    public static final Set<String> owned = ConcurrentHashMap.newKeySet();
    private static final SecureRandom RANDOM = new SecureRandom();

    private StandInPlayStore() {}

    static Purchase buy(String productId, String packageName, String replacedSku) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        String orderId = String.format(Locale.US, "GPA.%04d-%04d-%04d-%05d",
                RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(100000));
        long time = System.currentTimeMillis();
        JSONObject json = new JSONObject()
                .put("orderId", orderId)
                .put("packageName", packageName)
                .put("productId", productId)
                .put("purchaseTime", time)
                .put("purchaseState", 0)
                .put("purchaseToken", token);
        Map<String, String> form = new LinkedHashMap<>();
        form.put("productId", productId);
        form.put("purchaseToken", token);
        form.put("orderId", orderId);
        form.put("purchaseTime", String.valueOf(time));
        form.put("packageName", packageName);
        StandInServerClient.Reply reply = StandInServerClient.request("POST", "billing/purchases",
                "application/x-www-form-urlencoded", StandInServerClient.form(form), null);
        if (!reply.ok()) throw new IllegalStateException("billing/purchases: HTTP " + reply.code + " " + reply.body);
        owned.add(productId);
        if (replacedSku != null) owned.remove(replacedSku);
        return new Purchase(json.toString());
    }
}
