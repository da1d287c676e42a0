/*
 * FlowTextView for the article view package, adding no behavior: both constructors pass straight
 * to the base, so the view can be built in code or inflated from XML.
 */
package com.alravik.android.news.features.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alravik.android.news.features.article.FlowTextView;

public class ArticleFlowTextView extends FlowTextView {

    public ArticleFlowTextView(Context context) {
        super(context);
    }

    public ArticleFlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
