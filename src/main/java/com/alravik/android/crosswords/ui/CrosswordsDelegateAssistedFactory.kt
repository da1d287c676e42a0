/*
 * Lets Dagger build a CrosswordsDelegate from a per-screen host and callback, injecting its other
 * dependencies.
 */
package com.alravik.android.crosswords.ui

import dagger.assisted.AssistedFactory

@AssistedFactory
interface CrosswordsDelegateAssistedFactory {
    fun create(
        host: CrosswordsDelegate.Host,
        callback: CrosswordsDelegate.DataCallback,
    ): CrosswordsDelegate
}
