// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing); the Play Store service can't be had here.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private List<String> skusList = new ArrayList<>();
    private String skuType;

    private SkuDetailsParams() {}

    public static Builder newBuilder() { return new Builder(); }

    public List<String> getSkusList() { return skusList; }

    public String getSkuType() { return skuType; }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        private Builder() {}

        public Builder setSkusList(List<String> skusList) {
            params.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        /**
         * Checks nothing, unlike the library, whose build throws IllegalArgumentException when the
         * SKU type or list was never set.
         */
        public SkuDetailsParams build() { return params; }
    }
}
