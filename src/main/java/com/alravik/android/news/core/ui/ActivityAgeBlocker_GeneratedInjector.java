package com.alravik.android.news.core.ui;

// Injection methods for activities requiring injection
public interface ActivityAgeBlocker_GeneratedInjector {
    /**
     * Receives the activity whose setters should be given their dependencies.
     */
    void injectActivityAgeBlocker(
            ActivityAgeBlocker activityAgeBlocker
    );
}
