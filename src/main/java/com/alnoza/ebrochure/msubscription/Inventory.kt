package com.alnoza.ebrochure.msubscription

import com.alnoza.ebrochure.data.model.MasterSkuDetailsEntity
import com.android.billingclient.api.BillingFlowParams

/**
 * The SKU details loaded from billing and the purchases owned, each by SKU.
 */
class Inventory {
    private val mSkuMap = HashMap<String, MasterSkuDetailsEntity>()
    private val mPurchaseMap = HashMap<String, MasterPurchaseNewEntity>()

    // HOW AN UPGRADE OR DOWNGRADE REPLACES THE OLD SUBSCRIPTION
    var desiredProrationMode: Int = BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION

    fun addSkuDetails(d: MasterSkuDetailsEntity) {
        mSkuMap[d.sku] = d
    }

    fun getSkuDetails(sku: String): MasterSkuDetailsEntity? = mSkuMap[sku]

    fun getPurchase(sku: String): MasterPurchaseNewEntity? = mPurchaseMap[sku]
}
