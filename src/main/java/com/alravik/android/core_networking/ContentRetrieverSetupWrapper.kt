package com.alravik.android.core_networking

import javax.inject.Inject
import javax.inject.Singleton

/** Injecting it once sets ContentRetriever up with the app's clients. */
@Singleton
class ContentRetrieverSetupWrapper @Inject constructor(contentRetrieverData: ContentRetrieverData) {
    init {
        ContentRetriever.setUp(contentRetrieverData)
    }
}
