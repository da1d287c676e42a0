package com.alravik.android.news.features.widget

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alravik.android.news.features.configuration.ConfigLoader
import com.alravik.android.news.features.front.ActivityNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Entry from the home-screen widget: the app may not be running, so the configs are loaded
 * first; then the main screen opens with the widget's extras (section, module, front target).
 */
@AndroidEntryPoint
class FrontAccessActivity : Hilt_FrontAccessActivity() {

    @Inject
    lateinit var configLoader: ConfigLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            configLoader.loadConfigs()
            val target = Intent(this@FrontAccessActivity, ActivityNavigation::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.extras?.let { target.putExtras(it) }
            startActivity(target)
            finish()
        }
    }
}
