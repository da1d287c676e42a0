/*
 * Shows one piece of content as a trending card on a front and sends the card's clicks to the
 * inherited news-list listener. The constructor stores the content, works out once whether the
 * front has a single column, and builds the card through initView. getView returns that card and
 * rebuilds it only if none exists, while update always rebuilds it. initView maps the content into
 * a light-themed FrontContentViewModel with the popular count, greys the image background when the
 * content was already viewed, and wires the content, long and save clicks.
 */
package com.alravik.android.news.features.front.modules;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.front.FrontUtilities;
import com.alravik.android.news.features.base.news.NewsListFragment;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.view.AssetCardTrendingView;

@SuppressWarnings("WeakerAccess, CanBeFinal")
public class PopularModule extends Front.FrontModule {

    public View view;
    private final Content content;
    private final IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    private final String templateName;
    private final boolean isSingleColumn;
    private final int popularCount;

    public PopularModule(Context context, Content content, IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                         String templateName, NewsListFragment.NewsListClickListener listener, int popularCount) {
        super(listener);
        this.content = content;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.templateName = templateName;
        this.popularCount = popularCount;

        // The context is unwrapped and cast to Activity, so construction fails with a
        // ClassCastException for a non-Activity context. The column count is read only here, which
        // is why a later update with an application context needs no Activity.
        this.isSingleColumn = FrontUtilities.getNumberOfFrontColumns((Activity) ContextKt.unwrap(context)) == 1;

        initView(context);
    }

    private void initView(Context context) {

        AssetCardTrendingView view = new AssetCardTrendingView(context);

        FrontContentViewModel viewModel = FrontContentViewModel.Mapper
                .map(content, null, null, context, FrontContentViewModel.Theme.THEME_LIGHT, popularCount);

        //Grey out the image background if the content was already viewed.
        if (content != null && RealmDb.identifyViewedContentEnabled && RealmDb.isViewed(content.getId())) {
            view.findViewById(R.id.image).setBackgroundColor(ContextCompat.getColor(context, R.color.viewed_content_grey));
        }

        view.setData(viewModel, content, iconStatusUpdateRegistrationListener);

        // A click is dropped when either the listener or the content is null. The originating-card
        // analytics are set only on single-column fronts, and their first flag is true for every
        // content type except TEXT.
        view.setContentClickListener(v -> {
            if (newsListClickListener != null) {
                if (content != null) {
                    if (isSingleColumn) {
                        AnalyticsUtility.setOriginatingFrontCardContext(content.getContentType() != Content.ContentType.TEXT, false, false);
                    }

                    newsListClickListener.onContentClicked(content, v, getPosition(), sectionType);
                }
            }
        });

        // Unlike the other two handlers, this one passes content even when it is null. It returns
        // true in every case, so the long press is consumed even when no listener is set.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (newsListClickListener != null) {
                    newsListClickListener.onLongClicked(content, v, getPosition());
                }
                return true;
            }
        });

        view.setSaveClickListener(v -> {
            if (newsListClickListener != null && content != null) {
                newsListClickListener.onSaveClicked(content, v);
            }
        });

        this.view = view;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public View getView(ViewGroup container) {
        // The constructor already builds a view, so this branch runs only after the public field
        // has been set to null from outside.
        if (view == null) {
            initView(container.getContext());
        }

        return view;
    }

    @Override
    public void update(Context applicationContext) {
        // Force init view to be called here
        initView(applicationContext);
    }
}
