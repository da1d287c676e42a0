/*
 * Hosts the section-management screen: onCreate inflates its layout, makes the layout's toolbar
 * the action bar with an up arrow in place of the home icon, and applies the default title, while
 * getIntent builds the Intent that launches it.
 */
package com.alravik.android.news.features.yoursections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.alravik.android.news.R
import com.alravik.android.news.features.base.BaseActivity
import com.alravik.android.news.features.base.utils.ActivityUpBehavior

/**
 * ActivityManageSections is a basic container activity for managing sections
 */
class ActivityManageSections : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_manage_sections)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitleDefault()
    }

    /**
     * Reports BACK as this screen's up-navigation behavior to BaseActivity.
     */
    override fun getActivityNavType(): ActivityUpBehavior = ActivityUpBehavior.BACK

    companion object {
        /**
         * The Intent is built from the application context, so callers only need some Context and
         * not an Activity.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context.applicationContext, ActivityManageSections::class.java)
        }
    }
}
