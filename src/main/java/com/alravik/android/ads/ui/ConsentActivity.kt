package com.alravik.android.ads.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alravik.android.ads.ConsentService

/**
 * Hosts the consent preference center; it finishes when the preference center is dismissed.
 */
class ConsentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) ConsentService.showPreferences(this)
    }
}
