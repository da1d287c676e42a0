package com.alravik.android.news.features.base.news.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * View model registered for assembled-content screens. It holds no state of its own; Hilt creates
 * it with no dependencies.
 */
@HiltViewModel
class AssembledContentViewModel @Inject constructor() : ViewModel()
