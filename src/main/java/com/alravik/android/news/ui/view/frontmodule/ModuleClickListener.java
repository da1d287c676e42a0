package com.alravik.android.news.ui.view.frontmodule;

import android.view.View;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.DayGalleryElement;

/**
 * Declares implementation callbacks that occur when interaction with a module results in an event for the presenter.
 */
public interface ModuleClickListener {
    /**
     * Callback for when a content is clicked.
     *
     * @param content      the {@link Content} object that represents the content clicked
     * @param view         view of the content clicked
     * @param position     position of this module in {@link Front}
     * @param sectionName  Name of the module. May be null.
     * @param placeholder  layout variation name of the parent, e.g. "standard"
     * @param moduleName   contains name of module that is parent to content
     */
    void onContentClicked(Content content, View view, int position, String sectionName, String placeholder, String moduleName);

    /**
     * Callback for when share of content is clicked.
     *
     * @param content the {@link Content} object that represents the content being shared
     * @param view    view of the content clicked
     */
    void onShareClicked(Content content, View view);
    /**
     * Callback for when save of content is clicked; receives the same content and view pair as
     * share.
     */
    void onSaveClicked(Content content, View view);
    /**
     * Callback for a box score tap, given the box score and its league as strings.
     */
    void onBoxScoreClicked(String boxscore, String league);
    /**
     * Callback for a scores tap for the given league.
     */
    void onScoresClicked(String league);
    void onWeatherClicked(View view);
    /**
     * Callback for a day gallery tap, given the tapped element and its view.
     */
    void onDayGalleryClicked(DayGalleryElement dayGalleryElement, View view);
}
