/*
 * Shows one piece of content (article, gallery, video, video playlist, image or push alert) as a
 * RecyclerView list with an optional paywall blocker modal on top. Each set* entry point builds a
 * fresh AssetLandingPageViewModel and AssetLandingPageAdapter, fills in the headline and
 * followable topic, and installs the adapter. setContent and setVideoPlaylist first check whether
 * the item's assets are loaded. If not, they hide the list, request population, and have a private
 * ContentRetrievalListener call them again with the populated flag set. Listeners and related
 * content are kept in fields and read only when the next adapter is built. Lifecycle calls are
 * forwarded to the current adapter and the modal.
 */
package com.alravik.android.news.features.base.asset_landing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.MinimalLifecycleListener;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.PaywallBlockerModal;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Calendar;
import java.util.List;

public class AssetLandingPage extends FrameLayout implements MinimalLifecycleListener {

    public static final String AD_POSITION_TOP = "article_banner_top";

    protected AppBarLayout appBarLayout;
    private FrameLayout contentFrame;
    protected ProgressBar progressBar;
    private RecyclerView recyclerView;
    protected PaywallBlockerModal paywallBlockerModal;

    /**
     * Replaced by every set* call. setHeadline and the paywall listener act on whichever adapter
     * is current, so a set* call must create it before either is used.
     */
    private AssetLandingPageAdapter adapter;
    private AssetLandingPageClickListener assetLandingPageClickListener;
    private AssetLandingPageRetryListener assetLandingPageRetryListener;

    /**
     * Kept so that adapters built later by setContent also receive the handler, not only the
     * adapter current when it was set.
     */
    private PaywallView.InteractionHandler paywallInteractionListener;

    /**
     * Read only when a view model is constructed, so addRelatedArticles must come before the set*
     * call whose list should show these items.
     */
    private List<Content> relatedContent;

    public AssetLandingPage(Context context) {
        super(context);
        init();
    }

    public AssetLandingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AssetLandingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors, so the child views are always bound before any setter can
     * run.
     */
    private void init() {
        inflate(getContext(), R.layout.follow_topic_content_view, this);
        appBarLayout = findViewById(R.id.app_bar_layout);
        contentFrame = findViewById(R.id.content_frame);
        View nativeArticle = LayoutInflater.from(getContext()).inflate(R.layout.native_article, contentFrame, false);
        contentFrame.addView(nativeArticle);
        // This lookup runs after the native article layout is added to contentFrame, so
        // findViewById can also reach views inside that inflated layout.
        recyclerView = findViewById(R.id.recycler_article);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        paywallBlockerModal = findViewById(R.id.paywall_blocker_modal);
    }

    /**
     * Writes straight into the current adapter's view model, so callers build the adapter first.
     * setImage passes null for both dates and for the asset.
     */
    private void setHeadline(
            String headline,
            Calendar dateCreated,
            Calendar dateModified,
            Content asset
    ) {
        adapter.getViewModel().headline = headline;
        adapter.getViewModel().setDateCreated(dateCreated);
        adapter.getViewModel().setDateModified(dateModified);
        adapter.getViewModel().setAsset(asset);
    }

    /**
     * Builds a text-only page from push alert fields. The click and retry listeners are captured
     * now, so setting them afterwards does not affect this adapter.
     */
    public void setPushAlert(final String headline, final String subTitle, final String time, String adViewString) {
        AssetLandingPageViewModel viewModel = new AssetLandingPageViewModel(headline, subTitle, time, adViewString);
        adapter = new AssetLandingPageAdapter(viewModel, assetLandingPageClickListener, assetLandingPageRetryListener);
        recyclerView.setAdapter(adapter);
    }

    public void setContent(
            final Content asset,
            final boolean isPaywallForceAppended,
            String adViewString,
            final boolean assetsPopulated,
            String subTitle,
            String time,
            String headline,
            Calendar dateCreated,
            Calendar dateModified,
            ContentCompletionListener listener
    ) {
        // Assets not loaded yet: fetch them, then come back here with assetsPopulated set.
        if (!assetsPopulated && !asset.areAssetsPopulated()) {
            // INVISIBLE rather than GONE keeps the list's space in the layout while the fetch
            // runs.
            recyclerView.setVisibility(View.INVISIBLE);
            // Both success and error of this request call setContent again with assetsPopulated
            // true, so the page renders even if population fails and the fetch is not repeated.
            // That second call passes null for adViewString.
            ContentApiKt.populateContent(
                    ApiEnvironmentManager.isProduction(getContext()),
                    asset,
                    asset.getSiteCode(),
                    ContentRetriever.CachePolicy.PREFER_FRESH,
                    new AssetPopulateListener(asset, isPaywallForceAppended, subTitle, time, headline, dateCreated, dateModified, listener)
            );
            return;
        }
        FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(getContext()).getFireFlyConfig();
        // When the modal is needed, it is configured from the Firefly config and given the asset.
        // Otherwise it is hidden, which also clears a modal left visible by an earlier call on
        // this view.
        if (Utils.showPaywallBlockingModal(getContext(), asset, fireFlyConfig, isPaywallForceAppended, false)) {
            // Content counts as complimentary when it is a local content block or premium content.
            // The flag only shapes the modal's view model.
            boolean isComplimentaryContent = Utils.isLocalContentBlock(getContext(), asset) || asset.isPremiumContent();
            paywallBlockerModal.setVisibility(View.VISIBLE);
            paywallBlockerModal.setData(PaywallBlockerModal.ViewModel.Mapper.map(
                    fireFlyConfig,
                    isComplimentaryContent,
                    asset.isRegistrationRequired(),
                    asset.isMeteredContent(),
                    getContext(),
                    asset.getContentType().toString()
                    )
            );
            paywallBlockerModal.setContent(asset);
        } else {
            paywallBlockerModal.setVisibility(View.GONE);
        }

        AssetLandingPageViewModel viewModel = new AssetLandingPageViewModel(getContext(), asset, relatedContent);
        // This adapter overload takes the ad view string in place of the retry listener, unlike
        // the video, playlist, image and push alert paths.
        adapter = new AssetLandingPageAdapter(viewModel, assetLandingPageClickListener, adViewString);
        // Caller-supplied text wins only when headline is non-null. For example, headline "Storm
        // update" with subTitle "Roads closed" uses both, plus the caller's dates. A null headline
        // falls back to the asset's headline and dates and ignores subTitle and time entirely.
        if (headline != null) {
            if (subTitle != null) {
                viewModel.editDescription(subTitle);
            }
            if (time != null){
                viewModel.editTagline(time);
            }
            setHeadline(headline, dateCreated, dateModified, asset);
        } else {
            setHeadline(asset.getHeadline(), asset.getDateCreated(), asset.getDateModified(), asset);
        }
        adapter.getViewModel().setTopic(TopicsUtilsKt.getFollowableTopic(getContext(), asset.getRelatedTopics()));
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        // The new adapter does not yet know the paywall handler, so the one stored by
        // setPaywallInteractionListener is reapplied here.
        if(paywallInteractionListener != null) {
            adapter.setPaywallInteractionListener(paywallInteractionListener);
        }
        // Runs only after the adapter is attached. On the fetch path, that is inside the second,
        // populated call.
        if(listener != null) {
            listener.onContentComplete();
        }
    }

    /**
     * Uses the passed-in context rather than getContext() for the view model and topic lookup.
     * When updateHeader is false, the header stays as the view model constructor left it.
     */
    public void setAssetGallery(AssetGallery gallery, boolean updateHeader, Context context, String adViewString) {
        AssetLandingPageViewModel viewModel = new AssetLandingPageViewModel(context, gallery, relatedContent);
        adapter = new AssetLandingPageAdapter(viewModel, assetLandingPageClickListener, adViewString);
        if (updateHeader) {
            setHeadline(gallery.getHeadline(), gallery.getDateCreated(), gallery.getDateModified(), gallery);
        }
        adapter.getViewModel().setTopic(TopicsUtilsKt.getFollowableTopic(context, gallery.getRelatedTopics()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same flow as setAssetGallery, but with the retry listener overload and no ad view string.
     */
    public void setVideo(Video video, boolean updateHeader, Context context) {
        AssetLandingPageViewModel viewModel = new AssetLandingPageViewModel(context, video, relatedContent);
        adapter = new AssetLandingPageAdapter(viewModel, assetLandingPageClickListener, assetLandingPageRetryListener);
        if (updateHeader) {
            setHeadline(video.getHeadline(), video.getDateCreated(), video.getDateModified(), video);
        }
        adapter.getViewModel().setTopic(TopicsUtilsKt.getFollowableTopic(context, video.getRelatedTopics()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Delegates with isPopulated false, so the playlist is fetched first whenever its assets are
     * not yet loaded.
     */
    public void setVideoPlaylist(VideoPlaylist videoPlaylist, boolean setHeadlineFromVideoPlaylist) {
        setVideoPlaylist(videoPlaylist, setHeadlineFromVideoPlaylist, false);
    }

    public void setVideoPlaylist(VideoPlaylist videoPlaylist, boolean setHeadlineFromVideoPlaylist, boolean isPopulated) {
        // Same two-phase pattern as setContent. VideoPlaylistPopulateListener re-enters with
        // isPopulated true on both success and error.
        if (!isPopulated && !videoPlaylist.areAssetsPopulated()) {
            recyclerView.setVisibility(View.INVISIBLE);
            ContentApiKt.populateContent(
                    ApiEnvironmentManager.isProduction(getContext()),
                    videoPlaylist,
                    videoPlaylist.getSiteCode(),
                    ContentRetriever.CachePolicy.PREFER_FRESH,
                    new VideoPlaylistPopulateListener(videoPlaylist, setHeadlineFromVideoPlaylist)
            );
            return;
        }
        AssetLandingPageViewModel viewModel = new AssetLandingPageViewModel(getContext(), videoPlaylist, relatedContent);
        adapter = new AssetLandingPageAdapter(viewModel, assetLandingPageClickListener, assetLandingPageRetryListener);
        if (setHeadlineFromVideoPlaylist) {
            // The playlist headline is shown without creation or modification dates.
            setHeadline(videoPlaylist.getHeadline(), null, null, videoPlaylist);
        }
        adapter.getViewModel().setTopic(TopicsUtilsKt.getFollowableTopic(getContext(), videoPlaylist.getRelatedTopics()));
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
    }

    /**
     * paywallBlockerModal is bound in init, so it is non-null here. The current adapter, if any,
     * is updated at once.
     */
    public void setPaywallInteractionListener(PaywallView.InteractionHandler handler) {
        paywallInteractionListener = handler;
        paywallBlockerModal.setInteractionHandler(paywallInteractionListener);
        if(adapter != null) {
            adapter.setPaywallInteractionListener(handler);
        }
    }

    /**
     * Captured by each adapter at construction, so it must be set before the set* call it should
     * apply to.
     */
    public void setAssetLandingPageClickListener(AssetLandingPageClickListener listener) {
        this.assetLandingPageClickListener = listener;
    }

    public void setAssetLandingPageRetryListener(AssetLandingPageRetryListener listener) {
        this.assetLandingPageRetryListener = listener;
    }

    /**
     * The headline is set with null dates and a null asset, unlike the other content types.
     */
    public void setImage(Image image, boolean updateHeader) {
        AssetLandingPageViewModel viewModel = new AssetLandingPageViewModel(getContext(), image, relatedContent);
        adapter = new AssetLandingPageAdapter(viewModel, assetLandingPageClickListener, assetLandingPageRetryListener);
        if (updateHeader) {
            setHeadline(image.getHeadline(), null, null, null);
        }
        adapter.getViewModel().setTopic(TopicsUtilsKt.getFollowableTopic(getContext(), image.getRelatedTopics()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The cast relies on every adapter installed by this class being an AssetLandingPageAdapter.
     * Nothing is forwarded before the first adapter is set.
     */
    @Override
    public void onPause() {
        if (recyclerView.getAdapter() != null) {
            ((AssetLandingPageAdapter) recyclerView.getAdapter()).onPause();
        }
        paywallBlockerModal.pause();
    }

    @Override
    public void onResume() {
        if (recyclerView.getAdapter() != null) {
            ((AssetLandingPageAdapter) recyclerView.getAdapter()).onResume();
        }
        paywallBlockerModal.resume();
    }

    @Override
    public void onDestroy() {
        if (recyclerView.getAdapter() != null) {
            ((AssetLandingPageAdapter) recyclerView.getAdapter()).onDestroy();
        }
        paywallBlockerModal.destroy();
    }

    /**
     * Stores the list reference as given. The next view model built reads it.
     */
    public void addRelatedArticles(List<Content> relatedArticles) {
        this.relatedContent = relatedArticles;
    }

    /**
     * Implemented by the host to handle taps on media and promos inside the list. The gallery
     * callback also receives the ad view string.
     */
    public interface AssetLandingPageClickListener {
        void onLandingPageVideoClicked(Video video);
        void onLandingPageGalleryClicked(AssetGallery assetGallery, String adViewString);
        void onLandingPagePromoClicked(Article content);
        void onLandingPageImageClicked(Image image);
        void onLandingPageVideoPlaylistClicked(VideoPlaylist videoPlaylist);
    }

    public interface AssetLandingPageRetryListener {
        void onLandingPageRetryClicked();
    }

    public interface ContentCompletionListener {
        void onContentComplete();
    }

    /**
     * Carries setContent's arguments across the asynchronous populate request so the same call can
     * be replayed afterwards.
     */
    private class AssetPopulateListener implements ContentRetrievalListener<Content> {

        private final Content content;
        private final boolean isPaywallForceAppended;
        private final boolean dontPopulateAssets;
        private final String subTitle;
        private final String time;
        private final String headline;
        private final Calendar dateCreated;
        private final Calendar dateModified;
        private final ContentCompletionListener listener;

        AssetPopulateListener(Content content, boolean isPaywallForceAppended, String subTitle, String time, String headline, Calendar dateCreated, Calendar dateModified, ContentCompletionListener listener) {
            this.content = content;
            this.isPaywallForceAppended = isPaywallForceAppended;
            // Always true. It is passed as setContent's assetsPopulated argument, which stops the
            // replay from starting another fetch.
            this.dontPopulateAssets = true;
            this.subTitle = subTitle;
            this.time = time;
            this.headline = headline;
            this.dateCreated = dateCreated;
            this.dateModified = dateModified;
            this.listener = listener;
        }

        @Override
        public void onResponse(Content object) {
            // Replays with the Content captured at request time, not the object delivered here.
            setContent(content, isPaywallForceAppended, null, dontPopulateAssets, subTitle, time, headline, dateCreated, dateModified, listener);
        }

        @Override
        public void onError(Exception ex) {
            // Errors take the same path as success, so the page still renders with whatever the
            // asset already holds.
            setContent(content, isPaywallForceAppended, null, dontPopulateAssets, subTitle, time, headline, dateCreated, dateModified, listener);
        }
    }

    /**
     * Replays setVideoPlaylist with the original playlist and headline flag once population
     * finishes, whether it succeeded or failed.
     */
    private class VideoPlaylistPopulateListener implements ContentRetrievalListener<Content> {

        private final VideoPlaylist videoPlaylist;
        private final boolean setHeadlineFromVideoPlaylist;

        VideoPlaylistPopulateListener(VideoPlaylist videoPlaylist, boolean setHeadlineFromVideoPlaylist) {
            this.videoPlaylist = videoPlaylist;
            this.setHeadlineFromVideoPlaylist = setHeadlineFromVideoPlaylist;
        }

        @Override
        public void onResponse(Content object) {
            setVideoPlaylist(videoPlaylist, setHeadlineFromVideoPlaylist, true);
        }

        @Override
        public void onError(Exception ex) {
            setVideoPlaylist(videoPlaylist, setHeadlineFromVideoPlaylist, true);
        }
    }
}
