/*
 * Shows the user's saved contents as a grid of cards, or a message when there are none or loading
 * fails. Loading goes to SavedContentsLoader, which reports back through updateData(List) or
 * showError. A card click opens the matching video, 360 video, article or gallery screen. The save
 * button toggles the item in the shared SavedContent store. That store is written out in onStop
 * and compared against the adapter's item count in onResume, so changes made elsewhere trigger a
 * reload. The options menu can clear every saved item after a confirmation dialog.
 */
package com.alravik.android.news.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.DayGalleryElement;
import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.news.features.base.utils.SectionUtils;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.SavedArticlesModulesAdapter;
import com.alravik.android.configuration.entities.FrontConfig;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.utils.StringTags;
import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.features.base.view.VerticalSpaceItemDecoration;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.MemoryUtility;
import com.alravik.android.news.utils.RenditionSelector;
import com.alravik.android.news.features.base.utils.SavedArticlesManager;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.base.utils.UtilGallery;

import java.util.List;
import java.util.Map;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.settings.SettingsActivity;

/**
 * Implements the loader's Screen callbacks, so the loader can hand this activity either the loaded
 * list or a failure.
 */
public class ActivitySavedArticles extends SettingsActivity implements SavedContentsLoader.Screen {


    /**
     * Built once in onCreate and handed to every adapter this screen creates; its cache is emptied
     * in onDestroy.
     */
    private CachingImageLoader imageLoader;
    private RecyclerView recyclerView;
    private ErrorHandlingView errorHandlingView;
    private Map<String, ? extends FrontConfig> frontModulesConfig;
    /**
     * Must be assigned before the first updateData call in onCreate, because each new adapter is
     * given this listener.
     */
    private ModuleClickListener moduleClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redesign_saved_articles);
        frontModulesConfig = ApplicationConfiguration.getAppConfig(getApplicationContext()).getFrontConfigsByColumnCount(getResources().getInteger(R.integer.numberOfFrontCols));
        recyclerView = findViewById(R.id.front);
        errorHandlingView = findViewById(R.id.failure_view);
        // The cache size comes from MemoryUtility, computed from the application context with the
        // arguments 1 and 8.
        imageLoader = ImageRetriever.createImageLoader(MemoryUtility.getSizeOfPortionOfMem(getApplicationContext(), 1, 8));
        // The RecyclerView takes focus itself rather than letting any card view inside it take
        // focus.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The grid has as many spans as the numberOfFrontCols resource, which can differ by device
        // configuration.
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.numberOfFrontCols));

        recyclerView.setLayoutManager(layoutManager);
        // The decoration receives half of card_spacing in pixels; for example, a 16px dimension
        // yields 8.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.card_spacing) / 2));
        moduleClickListener = new ModuleClickListener() {
            @Override
            public void onContentClicked(Content content, View view, int number, String sectionName, String moduleType, String moduleName) {
                // Dispatches on the runtime type of the content; a type not listed here is
                // ignored. Only a gallery uses the number argument, as its starting page.
                if (content instanceof Video) {
                    launchVideo((Video) content);
                } else if (content instanceof VrVideo) {
                    launchVrVideo((VrVideo) content);
                } else if (content instanceof Article) {
                    launchArticle((Article) content);
                } else if (content instanceof AssetGallery) {
                    launchGallery((AssetGallery) content, number);
                }
            }

            @Override
            public void onShareClicked(Content content, View cardView) {
                // Only TEXT and VIDEO content can be shared. The casts rely on TEXT content being
                // an Article and VIDEO content being a Video; any other type does nothing.
                if (content.getContentType() == Content.ContentType.TEXT) {
                    Intent intent = SharingUtility.createShareArticleIntent(getApplicationContext(), (Article) content, ActivityShare.ShareFrom.ARTICLE_TOP);
                    startActivity(intent);
                } else if (content.getContentType() == Content.ContentType.VIDEO) {
                    Intent intent = SharingUtility.createVideoShareIntent(getApplicationContext(), (Video) content, ActivityShare.ShareFrom.ARTICLE_TOP, false);
                    startActivity(intent);
                }
            }

            @Override
            public void onDayGalleryClicked(DayGalleryElement dayGalleryElement, View view) {
                // Opens the day gallery full screen by its id, starting at index 0.
                UtilGallery.launchFullscreenGallery(ActivitySavedArticles.this, dayGalleryElement.getId(), 0, null, null, null, null,  null, true, true, -1);
            }

            // Weather, scores and box score clicks do nothing on this screen.
            @Override
            public void onWeatherClicked(View view) {

            }

            @Override
            public void onSaveClicked(Content content, View view) {
                // Toggles the saved state: a saved id is removed, an unsaved one is added. The
                // list on screen is not rebuilt here.
                if (SavedContent.containsKey(content.getId())) {
                    SavedContent.remove(content.getId());
                } else {
                    SavedContent.put(content.getId());
                }
                // Set after either branch, so both an add and a removal count as a change.
                SavedContent.setHasNewChanges(true);
            }

            @Override
            public void onScoresClicked(String league) {

            }

            @Override
            public void onBoxScoreClicked(String url, String leagueName) {

            }

        };
        // Runs after the listener exists, so the first adapter receives a non-null listener.
        updateData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Persists the saved set before the activity stops, so toggles and a clear-all survive
        // leaving the screen.
        SavedContent.save();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        imageLoader.clearCache();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuild the list if saved articles changed while this screen was in the background
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() !=  SavedContent.size()) {
            // With a null adapter (after the empty state or an error) this check is skipped. For
            // example, 5 cards against 4 saved ids triggers a reload.
            updateData();
        }
    }

    private void updateData() {
        // Passes this activity as the Screen, so the result comes back through updateData(List) or
        // showError.
        SavedContentsLoader.load(getApplicationContext(), this);
    }

    @Override
    public void updateData(List<Content> savedContents) {
        // An empty list shows the no-saved-articles message without a retry button. It also sets a
        // null adapter, which makes onResume skip its count check.
        if (!savedContents.isEmpty()) {
            SavedArticlesModulesAdapter adapter = new SavedArticlesModulesAdapter(savedContents, moduleClickListener,imageLoader);
            // With 3 or 2 columns the cards get the fixed saved_article_module_height. Any other
            // column count keeps the adapter's own height.
            if (getResources().getInteger(R.integer.numberOfFrontCols) == 3) {
                adapter.setSavedArticleModuleHeight((int) getResources().getDimension(R.dimen.saved_article_module_height));
                recyclerView.setAdapter(adapter);
            } else if (getResources().getInteger(R.integer.numberOfFrontCols) == 2) {
                adapter.setSavedArticleModuleHeight((int) getResources().getDimension(R.dimen.saved_article_module_height));
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setAdapter(adapter);
            }

            recyclerView.setVisibility(View.VISIBLE);
            // INVISIBLE hides the view but keeps its layout space, so the grid and the message
            // overlap in the same area.
            errorHandlingView.setVisibility(View.INVISIBLE);
        } else {
            errorHandlingView.setData(getResources().getString(R.string.no_saved_articles_title), getResources().getString(R.string.no_saved_articles_message), false, null);
            errorHandlingView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
            recyclerView.setVisibility(View.INVISIBLE);
        }


    }

    public void launchVideo(Video video) {
        // Analytics are recorded under the saved-section name before the video screen opens.
        AnalyticsUtility.trackVideo(video, null, SectionUtils.SAVED_CST_NAME, getApplicationContext());
        // set up ad parameters
        AdParams adParams = new AdParams.MutableBuilder(getApplicationContext()).setPageType(AdUtility.PageType.VIDEO_ASSET).setTitle(video.getTitle())
                .setContentUrl(video.getUrl()).setVideoId(String.valueOf(video.getId())).setVideoTag(video.getTags()).build();
        Intent videoIntent = new Intent(this, ActivityVideo.class);
        videoIntent.putExtra(StringTags.VIDEO_ID, video.getId());
        // Picks a rendition by bitrate. If none is returned, the video still's URL is sent as the
        // video URL instead.
        Rendition r = RenditionSelector.pickRenditionOnBitrate(video, getApplicationContext());
        videoIntent.putExtra(StringTags.VIDEO_URL, r == null ? video.getVideostill() : r.getUrl());
        videoIntent.putExtra(StringTags.AD_PARAMS, adParams);
        startActivity(videoIntent);
    }

    public void launchVrVideo(VrVideo vrVideo) {
        // The 360 view is tracked even when no intent can be built. A null intent means nothing is
        // launched.
        AnalyticsUtility.track360Video(vrVideo, -1, null, null, getApplicationContext());
        Intent vrIntent = ActivityVirtualReality.getIntent(getApplicationContext(), vrVideo);
        if(vrIntent != null){
            startActivity(vrIntent);
        }
    }

    public void launchGallery(AssetGallery assetGallery, int pageNumber) {
        // The gallery opens at the page number passed through the click listener.
        Intent galleryIntent = ActivityGallery.getLaunchIntentForSavedAssetGallery(getApplicationContext(), assetGallery)
                .putExtra(StringTags.POSITION_INDEX, pageNumber);
        startActivity(galleryIntent);
    }

    public void launchArticle(Article article) {
        Intent articleIntent;
            articleIntent = new Intent(this, ActivityStandaloneNews.class);
            articleIntent.putExtra(StringTags.ARTICLE_ID, article.getId());
        // Records that an article was opened from the saved list, then starts the standalone news
        // screen with only the article id.
        SavedArticlesManager.trackActionArticleOpened(getApplicationContext());
        startActivity(articleIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_articles_menu, menu);
        // The clear-all item is forced visible and given a fixed title here, overriding the menu
        // resource.
        menu.findItem(R.id.clear_all).setVisible(true);
        menu.findItem(R.id.clear_all).setTitle("CLEAR ALL   ");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear_all:
                // Clearing happens only after the user confirms. CLEAR empties SavedContent and
                // then reloads, so the list reflects the emptied set.
                new android.app.AlertDialog.Builder(this)
                        .setMessage("Would you like to clear all your \n saved articles")
                        .setPositiveButton("CLEAR", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SavedContent.clear();
                                updateData();

                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // CANCEL only dismisses the dialog; nothing saved is changed.
                                dialog.cancel();
                            }
                        })
                        .show();

                break;
            default:
                break;
        }
        // The superclass result is returned even when clear_all was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * As on the current saved screen, a failed load shows the connectivity error, whose button
     * loads the saved contents again.
     */
    @Override
    public void showError() {
        // Dropping the adapter also makes onResume skip its count check while the error is shown.
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.INVISIBLE);
        // The true flag and the listener give the error view a retry button that runs the loader
        // again through updateData().
        errorHandlingView.setData(getResources().getString(R.string.connectivity_title), getResources().getString(R.string.connectivity_error_message), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateData();
            }
        });
        errorHandlingView.setVisibility(View.VISIBLE);
    }


}
