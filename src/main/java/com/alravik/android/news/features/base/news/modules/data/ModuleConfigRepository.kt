package com.alravik.android.news.features.base.news.modules.data

/**
 * Source of the front module configs for the module view holders; bound per activity to
 * ModuleConfigRepositoryImpl (ActivityScopedModule).
 */
interface ModuleConfigRepository
