/*
 * Maps license names received as strings onto a fixed set of license types, each carrying a
 * numeric id, the string form and a short dfp code. Lookup goes by string only, and anything
 * unrecognised falls back to NONE.
 */
package com.alravik.android.subscriptions

/**
 * Ids are not contiguous: they run from -1 to 20 but skip 5 and 7, so an id does not match the
 * constant's ordinal.
 */
internal enum class LicenseType(val id: Int, val value: String, val dfp: String) {
  /**
   * NONE has id -1 and is reached only through the else branch of getLicenseType, which has no
   * case for "none".
   */
  NONE(-1, "none", "non"),
  PAID_SUBSCRIBER(0, "paid_subscriber", "pai_sub"),
  ENTERPRISE_SUBSCRIBER(
      1, "enterprise_subscriber", "ent_sub"),
  PAID_SHARED_SUBSCRIBER(
      2, "paid_shared_subscriber", "pai_sha_sub"),
  ENTERPRISE_SHARED_SUBSCRIBER(
      3, "enterprise_shared_subscriber", "ent_sha_sub"),
  CORPORATE_SUBSCRIBER(
      4, "corporate_subscriber", "cor_sub"),
  TRIAL_SUBSCRIBER(6, "trial_subscriber", "tri_sub"),
  COMPLIMENTARY_SUBSCRIBER(
        8, "complimentary_subscriber", "com_sub"),
  MOBILE_SUBSCRIBER(9, "mobile_subscriber", "mob_sub"),
  SHARED_MOBILE_LICENSE(
        10, "shared_mobile_license", "sha_mob_lic"),
  BULK_SUBSCRIBER(11, "bulk_subscriber", "bul_sub"),
  SHARED_BULK_LICENSE(
        12, "shared_bulk_license", "sha_bul_lic"),
  UNIVERSITY_BULK_SUBSCRIBER(
        13, "university_bulk_subscriber", "uni_bul_sub"),
  SHARED_UNIVERSITY_BULK_LICENSE(
        14, "shared_university_bulk_license", "sha_uni_bul_lic"),
  PAID_SUBSCRIBER_BASIC(15, "paid_subscriber_basic", "pai_sub_bas"),
  PAID_SUBSCRIBER_PREMIUMPLUS(
        16, "paid_subscriber_premiumplus", "pai_sub_pre"),
  PAID_SHARED_SUBSCRIBER_PREMIUMPLUS(
        17, "paid_shared_subscriber_premiumplus", "pai_sha_sub_pre"),
  PAID_SUBSCRIBER_BASICPLUS(
        18, "paid_subscriber_basicplus", "pai_sub_bas"),
  MOBILE_SUBSCRIBER_PREMIUMPLUS(
        19, "mobile_subscriber_premiumplus", "mob_sub_pre"),
  SHARED_MOBILE_LICENSE_PREMIUMPLUS(
        20, "shared_mobile_license_premiumplus", "sha_mob_lic_pre");

  companion object {

    /**
     * Matches the exact, case-sensitive value string, so null, an empty string, upper-case
     * "PAID_SUBSCRIBER" or any unknown name all yield NONE. For example "trial_subscriber" gives
     * TRIAL_SUBSCRIBER with id 6 and dfp "tri_sub". A new constant must also be added here, or
     * this method will never return it.
     */
    fun getLicenseType(value: String?): LicenseType {
      return when (value) {
        PAID_SUBSCRIBER.value -> PAID_SUBSCRIBER
        ENTERPRISE_SUBSCRIBER.value -> ENTERPRISE_SUBSCRIBER
        PAID_SHARED_SUBSCRIBER.value -> PAID_SHARED_SUBSCRIBER
        ENTERPRISE_SHARED_SUBSCRIBER.value -> ENTERPRISE_SHARED_SUBSCRIBER
        CORPORATE_SUBSCRIBER.value -> CORPORATE_SUBSCRIBER
        TRIAL_SUBSCRIBER.value -> TRIAL_SUBSCRIBER
        COMPLIMENTARY_SUBSCRIBER.value -> COMPLIMENTARY_SUBSCRIBER
        MOBILE_SUBSCRIBER.value -> MOBILE_SUBSCRIBER
        SHARED_MOBILE_LICENSE.value -> SHARED_MOBILE_LICENSE
        BULK_SUBSCRIBER.value -> BULK_SUBSCRIBER
        SHARED_BULK_LICENSE.value -> SHARED_BULK_LICENSE
        UNIVERSITY_BULK_SUBSCRIBER.value -> UNIVERSITY_BULK_SUBSCRIBER
        SHARED_UNIVERSITY_BULK_LICENSE.value -> SHARED_UNIVERSITY_BULK_LICENSE
        PAID_SUBSCRIBER_BASIC.value -> PAID_SUBSCRIBER_BASIC
        PAID_SUBSCRIBER_PREMIUMPLUS.value -> PAID_SUBSCRIBER_PREMIUMPLUS
        PAID_SHARED_SUBSCRIBER_PREMIUMPLUS.value -> PAID_SHARED_SUBSCRIBER_PREMIUMPLUS
        PAID_SUBSCRIBER_BASICPLUS.value -> PAID_SUBSCRIBER_BASICPLUS
        MOBILE_SUBSCRIBER_PREMIUMPLUS.value -> MOBILE_SUBSCRIBER_PREMIUMPLUS
        SHARED_MOBILE_LICENSE_PREMIUMPLUS.value -> SHARED_MOBILE_LICENSE_PREMIUMPLUS
        else -> NONE
      }
    }
  }
}
