/*
 * Shows the screen for picking and ordering followed local publications. Callers start it with the
 * intent built below. onCreate inflates its layout and sets up a toolbar with a custom title, and
 * the up arrow acts like back.
 */
package com.alravik.android.news.features.manage_publications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alravik.android.news.R;
import com.alravik.android.news.databinding.ManagePublicationsSelectionActivityBinding;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;

/** Where the user adds, removes and orders the local publications they follow. */
public class ActivityPublicationSelection extends BaseActivity {

    /**
     * Needs only a context to resolve the activity, and the intent carries no extras.
     */
    public static Intent getActivityPublicationSelectionIntent(Context context) {
        return new Intent(context, ActivityPublicationSelection.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManagePublicationsSelectionActivityBinding binding =
                ManagePublicationsSelectionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The toolbar's built-in title is hidden so that only the toolbarTitle text set below
        // shows.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbarTitle.setVisibility(View.VISIBLE);
        binding.toolbarTitle.setText(R.string.add_local_news_publications);
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }
}
