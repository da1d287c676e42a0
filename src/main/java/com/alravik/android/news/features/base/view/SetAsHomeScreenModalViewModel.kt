package com.alravik.android.news.features.base.view

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alravik.android.configuration.impl.DefaultHomeOption
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.news.features.local_storage.PreferencesManager

/**
 * Backs SetAsHomeScreenModal: the home option it offers and what its two buttons do. The positive
 * button stores the option as the reader's home; both buttons report the recommend's module
 * action.
 */
class SetAsHomeScreenModalViewModel(
    val homeOption: DefaultHomeOption?,
    private val analyticsService: IAnalyticsService
) : ViewModel() {

    fun positiveClick(context: Context) {
        homeOption?.let { option ->
            PreferencesManager.setDefaultHomeSelection(context, option.name)
            option.recommend?.let {
                analyticsService.gaModuleAction(context, it.moduleName, it.analyticsActionName)
            }
        }
    }

    fun negativeClick(context: Context) {
        homeOption?.recommend?.let {
            analyticsService.gaModuleAction(context, it.moduleName, it.analyticsDismissName)
        }
    }

    companion object {
        fun provideFactory(
            homeOption: DefaultHomeOption?,
            analyticsService: IAnalyticsService
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer { SetAsHomeScreenModalViewModel(homeOption, analyticsService) }
        }
    }
}
