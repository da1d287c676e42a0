package com.alravik.android.news.features.front.modules;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.front.FrontContentViewModel;
import com.alravik.android.news.features.base.news.NewsListFragment;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.view.AssetCardView;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;

/**
 * Standard article card. A null content is ignored by the content click, but long press and save
 * pass it on unchanged.
 */
@SuppressWarnings("WeakerAccess, CanBeFinal")
public class StandardModule extends Front.FrontModule {

    private View view;
    private Content content;
    private Image promoImage;
    private boolean isBigStoryContent;
    private String frontHeadline;
    private IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    private final Boolean isLoadMore;
    /** The older fronts' listener, told of clicks when no news-list listener is set. */
    private ModuleClickListener moduleClickListener;
    /** The section the older fronts report this card's content clicks under; may be null. */
    private String sectionName;

    /**
     * A card without content, as the first-generation pattern fronts place it. The view is built
     * on the first getView.
     */
    public StandardModule() {
        this(null, null, null);
    }

    /**
     * A card of the older fronts. The view is built on the first getView, and clicks go to the
     * listener given to setModuleClickListener.
     */
    public StandardModule(Content content,
                          IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                          String sectionName) {
        super(null);
        this.content = content;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.sectionName = sectionName;
        this.isLoadMore = false;
    }

    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    /**
     * @param context  used to build the card view
     * @param content  article data object
     * @param listener optional listener to capture click events on article
     */
    public StandardModule(Context context, Content content, String frontHeadline, Image promoImage,
                          IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                          NewsListFragment.NewsListClickListener listener, Boolean isLoadMore) {
        // Convenience constructor for cards that are not big-story content.
        this(context, content, frontHeadline, promoImage, iconStatusUpdateRegistrationListener,
                false, listener,isLoadMore);
    }

    /**
     * @param context  used to build the card view
     * @param content  article data object
     * @param listener optional listener to capture click events on article
     */
    public StandardModule(Context context, Content content, String frontHeadline, Image promoImage,
                          IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                          boolean isBigStoryContent, NewsListFragment.NewsListClickListener listener,
                          Boolean isLoadMore) {
        super(listener);
        this.content = content;
        this.frontHeadline = frontHeadline;
        this.promoImage = promoImage;
        this.isBigStoryContent = isBigStoryContent;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.isLoadMore = isLoadMore;
        initView(context);
    }

    private void initView(Context context) {

        AssetCardView view = new AssetCardView(context);

        // These cards always use the 16_9 ratio, the light theme and the HOME front type.
        view.setData(FrontContentViewModel.Mapper.map(content, frontHeadline, promoImage, context,
                FrontContentViewModel.Theme.THEME_LIGHT, FrontContentViewModel.FrontType.HOME), "16_9",
                iconStatusUpdateRegistrationListener);

        if (isBigStoryContent) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.bigstory_background_color));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.standard_background_color));
        }

        view.setContentClickListener(v -> {
            if (newsListClickListener != null && content != null) {
                // Big-story analytics fire only for photo, video and video-playlist content. The
                // click is still routed below either way.
                if (isBigStoryContent) {//Big story card clicked
                    if (content.getContentType() == Content.ContentType.PHOTOS || content.getContentType() == Content.ContentType.VIDEO_PLAYLIST || content.getContentType() == Content.ContentType.VIDEO) {
                        AnalyticsUtility.trackBigStoryArticle(context, getPosition());
                    }
                }
                // isLoadMore must not be null, because it is unboxed here. Load-more cards call
                // onLoadMoreClicked instead of opening the content.
                if(isLoadMore){
                    newsListClickListener.onLoadMoreClicked(context, content);
                }else{
                    newsListClickListener.onContentClicked(content, v, getPosition(), sectionType);
                }
            } else if (moduleClickListener != null && content != null) {
                moduleClickListener.onContentClicked(content, v, getPosition(), sectionName, "standard", null);
            }
        });

        // Always reports the long press as handled, even with no listener.
        view.setOnLongClickListener(v -> {
            if (newsListClickListener != null) {
                newsListClickListener.onLongClicked(content, v, getPosition());
            }
            return true;
        });

        view.setSaveClickListener(v -> {
            if (newsListClickListener != null) {
                newsListClickListener.onSaveClicked(content, v);
            } else if (moduleClickListener != null) {
                moduleClickListener.onSaveClicked(content, v);
            }
        });

        this.view = view;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public View getView(ViewGroup container) {
        if (view == null) {
            initView(container.getContext());
        }

        return view;
    }

    /**
     * Builds a new view from the application context. Containers still holding the previous view
     * keep it.
     */
    @Override
    public void update(Context applicationContext) {
        // Force init view to be called here
        initView(applicationContext);
    }

}
