package com.alravik.android.news.features.base.news

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The view model of a navigation destination's news list; it holds no state of its own yet. */
@HiltViewModel
class NavigationViewModel @Inject constructor() : ViewModel()
