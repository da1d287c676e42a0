package com.alravik.android.news.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.StringTags;
import com.alravik.android.utils.WindowInsetsListener;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Base of the screens opened from the settings: pads the window for the system bars and titles the
 * toolbar from the intent.
 */
@AndroidEntryPoint
public class SettingsActivity extends Hilt_SettingsActivity {
    @Inject
    protected IPreferencesRepository preferences;
    @Inject
    WindowInsetsListener windowInsetsListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), windowInsetsListener);
    }

    /** The title passed in the intent (StringTags.TITLE), else the activity's label. */
    protected void setToolbarTitleDefault() {
        String title = getIntent().getStringExtra(StringTags.TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title != null ? title : getTitle());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
