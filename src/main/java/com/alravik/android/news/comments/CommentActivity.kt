/*
 * A screen that shows the comment layout and uses its toolbar as the action bar. Callers build the
 * launch Intent through getIntent. That method stores the story URL under STORY_URL for code that
 * reads it from the activity's intent.
 */
package com.alravik.android.news.comments

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.alravik.android.comments.R
import com.alravik.android.euclid_repository.IPreferencesRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class CommentActivity : Hilt_CommentActivity() {

    @Inject
    lateinit var prefences: IPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The home icon is hidden, while the Up arrow and the title are shown.
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    companion object {

        const val STORY_URL = "CommentActivity.storyUrl"

        @JvmStatic
        fun getIntent(context: Context, storyUrl: String?): Intent {
            val intent = Intent(context, CommentActivity::class.java)

            intent.putExtra(STORY_URL, storyUrl)

            return intent
        }
    }
}
