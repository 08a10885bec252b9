// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing); the Play Store service can't be had here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.client.StandInServerClient;

/** Products come from the stand-in server; a purchase is made only when StandInPlayStore.paid is set. */
public final class BillingClient {
    public static final class SkuType {
        public static final String SUBS = "subs";
        private SkuType() {}
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        private BillingResponseCode() {}
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases never arise here: a purchase is either made at once or not at all. */
        public Builder enablePendingPurchases() { return this; }

        /**
         * Only a missing listener throws here; the library's build also throws when
         * enablePendingPurchases was not called.
         */
        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /**
     * The context is ignored in this stub, whereas the library uses it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Here the client is ready at once and always reports OK on the main thread; the library
        // connects asynchronously, can report a failed setup and may later call
        // onBillingServiceDisconnected, which this stub never calls.
        ready = true;
        StandInServerClient.onMain(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public boolean isReady() { return ready; }

    public void endConnection() { ready = false; }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (!ready) {
            StandInServerClient.onMain(() -> responseListener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected"), null));
            return;
        }
        StandInServerClient.inBackground("billing-products", () -> {
            BillingResult result;
            List<SkuDetails> found = new ArrayList<>();
            try {
                StandInServerClient.Reply reply = StandInServerClient.request("GET", "billing/products", null, null, null);
                if (!reply.ok()) throw new IllegalStateException("billing/products: HTTP " + reply.code);
                JSONArray products = new JSONArray(reply.body);
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    if (params.getSkusList().contains(product.optString("productId"))
                            && params.getSkuType().equals(product.optString("type"))) {
                        found.add(new SkuDetails(product.toString()));
                    }
                }
                result = new BillingResult(BillingResponseCode.OK, "");
            } catch (Exception e) {
                result = new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, String.valueOf(e));
                found = null;
            }
            final BillingResult r = result;
            final List<SkuDetails> list = found;
            StandInServerClient.onMain(() -> responseListener.onSkuDetailsResponse(r, list));
        });
    }

    /** Opens the purchase sheet (answers OK); the outcome reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
        if (params.getSkuDetails() == null) return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "SkuDetails must be set");
        final String productId = params.getSkuDetails().getSku();
        final String packageName = activity.getPackageName();
        // No purchase screen appears here: the outcome follows only from StandInPlayStore's owned
        // set and paid flag.
        if (StandInPlayStore.owned.contains(productId)) {
            deliver(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned", null);
        } else if (!StandInPlayStore.paid) {
            deliver(BillingResponseCode.USER_CANCELED, "The user did not pay", null);
        } else {
            StandInServerClient.inBackground("billing-purchase", () -> {
                try {
                    Purchase purchase = StandInPlayStore.buy(productId, packageName, params.getOldSku());
                    deliver(BillingResponseCode.OK, "", Collections.singletonList(purchase));
                } catch (Exception e) {
                    deliver(BillingResponseCode.ERROR, String.valueOf(e), null);
                }
            });
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private void deliver(int code, String message, List<Purchase> purchases) {
        final List<Purchase> list = purchases == null ? null : new ArrayList<>(purchases);
        StandInServerClient.onMain(() -> listener.onPurchasesUpdated(new BillingResult(code, message), list));
    }
}
