/*
 * Hilt-generated interface whose method injects a BoxScoresView's fields; the annotation ties it
 * to that class.
 */
package com.alravik.android.news.features.sports_scores;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BoxScoresView.class
)
public interface BoxScoresView_GeneratedInjector {
    void injectBoxScoresView(BoxScoresView boxScoresView);
}
