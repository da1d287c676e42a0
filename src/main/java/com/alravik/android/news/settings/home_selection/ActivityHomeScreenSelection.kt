/*
 * Builds the default-home selection screen: a toolbar with an up arrow, and a list of choices
 * driven by a DefaultHomeViewModel that is given the injected analytics and configuration, the
 * preferences, and the module names read from the navigation config resource.
 */
package com.alravik.android.news.settings.home_selection

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.settings.R
import com.alravik.android.utils.NavigationTransformer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ActivityHomeScreenSelection : Hilt_ActivityHomeScreenSelection() {
    /**
     * Filled by Hilt during super.onCreate, so it is ready by the time the view model is built.
     */
    @Inject
    lateinit var analytics: IAnalyticsService

    @Inject
    lateinit var configs: IApplicationConfiguration

    /**
     * Set in onCreate; reading it any earlier throws.
     */
    lateinit var viewModel: DefaultHomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen_selection)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitleDefault()

        // The module names come from parsing the nav_config raw resource each time the screen is
        // created.
        val modulesNames = NewsContent.getNavigation(this, R.raw.nav_config, NavigationTransformer()).allModulesNames
        viewModel = DefaultHomeViewModel(analytics, configs, preferences, modulesNames)
        // Set the adapter
        with(findViewById<RecyclerView>(R.id.home_selection_recycler)) {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = DefaultHomeAdapter(viewModel)
        }
    }
}
