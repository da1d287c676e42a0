// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: the property an SDK instance belongs to; any property id is taken as it is.
package com.lorvemex.android.sdk

class PropertyConfig(val propertyId: String) {
    companion object {
        fun parse(propertyId: String): Result<PropertyConfig, Error> = Result.Success(PropertyConfig(propertyId))
    }
}
