/*
 * Lazy single instance using double-checked locking, so concurrent first calls create only one
 * object.
 */
package com.alravik.android.subscriptions

internal class Singleton private constructor() {
  companion object {
    @Volatile
    private var INSTANCE: Singleton? = null

    fun getInstance(): Singleton {
      return INSTANCE ?: synchronized(this) {
        INSTANCE ?: Singleton().also {
          INSTANCE = it
        }
      }
    }
  }
}
