// Stand-in for Google Play Billing 3.x (com.android.billingclient:billing); the Play Store service can't be had here.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
