package com.alravik.android.news.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.utils.RenditionSelector;
import com.alravik.android.utils.StringTags;

/**
 * Builds the intent that opens a 360° video. ActivityVirtualReality stays out of the build with
 * its player SDK, so the screens that launch a VR video get their intent from here; the lookup is
 * the same as ActivityVirtualReality.getIntent.
 */
public final class VirtualRealityLauncher {

    private VirtualRealityLauncher() {
    }

    /**
     * The intent targets a class named LocalActivityVirtualReality in the calling app's package,
     * loaded by name. If no such class exists the result is null, so callers must check for it.
     * CLEAR_TOP reuses an instance already in the task and closes the activities above it.
     */
    public static Intent getIntent(Context context, Video video) {
        final Intent intent;
        try {
            String className = context.getPackageName() + ".LocalActivityVirtualReality";
            final Class<?> clazz = Class.forName(className);
            intent = new Intent(context, clazz);
            intent.putExtra(StringTags.VIDEO_ID, video.getId());
            intent.putExtra(StringTags.TITLE, video.getTitle());
            Rendition rendition = RenditionSelector.pickRenditionOnBitrate(video, context);
            intent.putExtra(StringTags.VIDEO_URL, rendition == null ? video.getVideostill() : rendition.getUrl());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (ClassNotFoundException e) {
            return null;
        }
        return intent;
    }
}
