// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing); the Play Store service can't be had here.
package com.android.billingclient.api;

public final class BillingFlowParams {
    public static final class ProrationMode {
        public static final int UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY = 0;
        public static final int IMMEDIATE_WITH_TIME_PRORATION = 1;
        public static final int IMMEDIATE_AND_CHARGE_PRORATED_PRICE = 2;
        public static final int IMMEDIATE_WITHOUT_PRORATION = 3;
        public static final int DEFERRED = 4;
        private ProrationMode() {}
    }

    private SkuDetails skuDetails;
    private String oldSku;

    private BillingFlowParams() {}

    public static Builder newBuilder() { return new Builder(); }

    public SkuDetails getSkuDetails() { return skuDetails; }

    public String getOldSku() { return oldSku; }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {}

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * The purchase token is ignored in this stub, while the library uses it to identify the
         * subscription being replaced.
         */
        public Builder setOldSku(String oldSku, String purchaseToken) {
            params.oldSku = oldSku;
            return this;
        }

        /** Proration only changes what is charged, and nothing is charged here. */
        public Builder setReplaceSkusProrationMode(int prorationMode) { return this; }

        public BillingFlowParams build() { return params; }
    }
}
