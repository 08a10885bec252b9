/*
 * Wraps a product-details JSON string and parses it once in init into private fields, which the
 * getters and properties then return unchanged. The constructor throws if the string is not a
 * valid JSON object, while missing keys become empty strings or zero.
 */
package com.alnoza.ebrochure.data.model

import org.json.JSONObject

data class MasterSkuDetailsEntity (val itemType: String, val jsonSkuDetails: String){

    private val mItemType: String
    private val mSku: String
    private val mType: String
    private val mPrice: String
    private val mPriceAmountMicros: Long
    private val mPriceCurrencyCode: String
    private val mTitle: String
    private val mDescription: String
    private val mJson: String
    /**
     * These display fields are never filled from the JSON and stay null until a caller assigns
     * them.
     */
    var displayTitle: String? = null
    var subTitle: String? = null
    var mOfferLabel: String? = null
    var priceSubTitle: String? = null

    init {
        mItemType = itemType
        mJson = jsonSkuDetails

        val jsonObject = JSONObject(mJson)
        mSku = jsonObject.optString("productId")
        mType = jsonObject.optString("type")
        mPrice = jsonObject.optString("price")
        // optLong returns 0 when the key is missing or is not a number.
        mPriceAmountMicros = jsonObject.optLong("price_amount_micros")
        mPriceCurrencyCode = jsonObject.optString("price_currency_code")
        mTitle = jsonObject.optString("title")
        mDescription = jsonObject.optString("description")
    }

    val jsonData: String get() {
        return mJson
    }

    val sku: String get() {
        return mSku
    }

    fun getType(): String {
        return mType
    }

    val price: String get() {
        return mPrice
    }

    fun getPriceAmountMicros(): Long {
        return mPriceAmountMicros
    }

    fun getPriceCurrencyCode(): String {
        return mPriceCurrencyCode
    }

    fun getTitle(): String {
        return mTitle
    }

    fun  getDescription(): String {
        return mDescription
    }

    override fun toString(): String {
        // Prints the raw JSON rather than the parsed fields.
        return "SkuDetails:$mJson"
    }
}
