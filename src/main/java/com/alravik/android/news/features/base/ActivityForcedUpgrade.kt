/*
 * Shows an upgrade screen whose only action leads to the app's store listing. onCreate inflates
 * the layout, sets the toolbar and title, adds a centred message and button built in code, and
 * makes back call finishAffinity. The button's openStore tries a market: link first, then the web
 * listing.
 */
package com.alravik.android.news.features.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.alravik.android.news.R
import com.alravik.android.news.databinding.ActivityForcedUpgradeBinding

/**
 * Shown when this version of the app has expired: the only way on is the store page of the app;
 * going back leaves the app.
 */
class ActivityForcedUpgrade : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityForcedUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.forcedUpgradeToolbar)
        setTitle(R.string.forced_upgrade_title)

        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                setText(R.string.forced_upgrade_message)
                gravity = Gravity.CENTER
            })
            addView(Button(context).apply {
                setText(R.string.forced_upgrade_button)
                setOnClickListener { openStore() }
            })
        }
        // MATCH_PARENT in both directions, so the centred column fills the root and, added last,
        // draws above the root's other children.
        binding.root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // Enabled from the start and bound to this activity's lifecycle, so back never returns to
        // an earlier screen of the task.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finishAffinity()
        })
    }

    private fun openStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // Runs when no installed app handles market: links; a failure of this second start is
            // not caught.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
