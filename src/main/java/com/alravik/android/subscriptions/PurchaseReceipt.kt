/*
 * Store-neutral purchase record that can be serialized to JSON and rebuilt from it.
 */
package com.alravik.android.subscriptions

interface PurchaseReceipt {
  val sku: String
  val orderId: String?
  val purchaseTime: Long
  val purchaseToken: String?
  val active: Boolean
  fun toJson(): String?

  companion object {
    fun fromJson(
      json: String,
      signature: String? = null
    ): PurchaseReceipt? {
      // Amazon builds decode with AmazonPurchase, every other build with GooglePurchase.
      return if (isAmazonBuild())
        AmazonBillingService.AmazonPurchase.fromJson(json, signature)
      else
        GoogleBillingService.GooglePurchase.fromJson(json, signature)
    }
  }
}
