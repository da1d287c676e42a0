package com.alravik.android.news.di

import android.content.Context
import com.alravik.android.news.feature.yoursections.SectionColorProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewComponent

/** View-level bindings: the only source of bindings for views made from an activity context. */
@Module
@InstallIn(ViewComponent::class)
class ViewScopedModule {
    @Provides
    fun provideSectionColorProvider(context: Context): SectionColorProvider = SectionColorProvider(context)
}
