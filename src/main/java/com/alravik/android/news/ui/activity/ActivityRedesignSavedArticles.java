/*
 * Builds a grid of saved items whose column count comes from a resource. SavedContentsLoader fills
 * it by calling back either updateData(List) or showError on this screen. Taps on a card go
 * through a click listener that opens a video, article or gallery screen, toggles the saved flag,
 * or shares the item. onResume reloads only when the adapter's item count no longer matches
 * SavedContent.size(). The options menu lets the user empty SavedContent after a confirmation.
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
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.DayGalleryElement;
import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.UngroupedModulesAdapter;
import com.alravik.android.news.entities.FrontModuleConfigs;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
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
import java.util.Locale;
import java.util.Map;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.settings.SettingsActivity;

/**
 * Lists the saved contents, newest first, or shows an empty-state message when
 * nothing is saved.
 */
public class ActivityRedesignSavedArticles extends SettingsActivity implements SavedContentsLoader.Screen {


    /**
     * Created once in onCreate and handed to every adapter built later; its cache is cleared in
     * onDestroy.
     */
    private CachingImageLoader imageLoader;
    private RecyclerView recyclerView;
    private ErrorHandlingView errorHandlingView;

    private ModuleClickListener moduleClickListener;
    /**
     * Front module settings for the current column count, keyed by module name; updateData(List)
     * reads the entry for the saved-items module type.
     */
    private Map<String, ? extends FrontModuleConfigs> frontModulesConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redesign_saved_articles);
        // Looked up here, before any load starts, because every updateData(List) call takes an
        // entry from this map.
        frontModulesConfig = ApplicationConfiguration.getAppConfig(getApplicationContext()).getFrontModulesConfigs().getFrontModuleConfigByColumnCount(getResources().getInteger(R.integer.numberOfFrontCols));
        recyclerView = (RecyclerView) findViewById(R.id.front);
        errorHandlingView = (ErrorHandlingView) findViewById(R.id.failure_view);
        imageLoader = ImageRetriever.createImageLoader(MemoryUtility.getSizeOfPortionOfMem(getApplicationContext(), 1, 8));
        // The grid takes focus itself instead of passing it to card views inside it.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.numberOfFrontCols));
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by half the card_spacing dimension, so a spacing of 16 px gives 8 px.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.card_spacing) / 2));
        moduleClickListener = new ModuleClickListener() {
            @Override
            public void onContentClicked(Content content, View view, int position, String sectionName, String placeholder, String moduleName) {
                // Dispatches on the runtime type in this order; content that is none of the three
                // is ignored.
                if (content instanceof Video) {
                    final Video c = (Video) content;
                    launchVideo(c);
                } else if (content instanceof Article) {
                    final Article a = (Article) content;
                    launchArticle(a);
                } else if (content instanceof AssetGallery) {
                    final AssetGallery g = (AssetGallery) content;
                    launchGallery(g);
                }
            }

            @Override
            public void onDayGalleryClicked(DayGalleryElement dayGallery, View view) {
                // Only the day gallery's id varies between taps; the remaining arguments are
                // fixed.
                UtilGallery.launchFullscreenGallery(ActivityRedesignSavedArticles.this, dayGallery.getId(), 0L, null, null, null, null, null, true, true);
            }

            @Override
            public void onSaveClicked(Content content, View view) {
                // Toggles the saved state by id. This method does not rebuild the grid; the count
                // check in onResume reloads it when the number of saved items has changed.
                if (SavedContent.containsKey(content.getId())) {
                    SavedContent.remove(content.getId());
                } else {
                    SavedContent.put(content.getId());
                }
            }

            @Override
            public void onShareClicked(Content content, View view) {
                // The cast follows the content type: TEXT is treated as Article and VIDEO as
                // Video. Other types, such as PHOTOS, are not shared from here.
                if (content.getContentType() == Content.ContentType.TEXT) {
                    Intent intent = SharingUtility.createShareArticleIntent(getApplicationContext(), (Article) content, ActivityShare.ShareFrom.FRONT);
                    startActivity(intent);
                } else if (content.getContentType() == Content.ContentType.VIDEO) {
                    Intent intent = SharingUtility.createVideoShareIntent(getApplicationContext(), (Video) content, ActivityShare.ShareFrom.FRONT, false);
                    startActivity(intent);
                }
            }

            // Weather, scores and box scores have no action on this screen, so these callbacks do
            // nothing.
            @Override
            public void onWeatherClicked(View view) {

            }

            @Override
            public void onScoresClicked(String leageName) {

            }

            @Override
            public void onBoxScoreClicked(String eventLink, String leagueName) {

            }
        };

        updateData();
    }


    @Override
    protected void onDestroy() {
        // Clears the image cache built in onCreate before the activity is torn down.
        imageLoader.clearCache();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A differing count means items were saved or removed elsewhere, for example 5 cards shown
        // while SavedContent.size() is now 4. With no adapter set, as in the empty or error state,
        // this check does not reload.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != SavedContent.size()) {
            updateData();
        }
    }

    private void updateData() {
        // Results come back through the Screen callbacks updateData(List) or showError, not as a
        // return value.
        SavedContentsLoader.load(getApplicationContext(), this);
    }

    @Override
    public void updateData(List<Content> savedContents) {
        // An empty list replaces the grid with the no-saved-articles message and no retry; a
        // non-empty list hides the message view.
        if (!savedContents.isEmpty()) {
            // A new adapter is built on every call, so the grid always reflects the current
            // SavedContent. The saved list belongs to no section front, so it has no section URL.
            UngroupedModulesAdapter adapter = new UngroupedModulesAdapter(savedContents, "", null, null, null, moduleClickListener, imageLoader, true, frontModulesConfig.get(NavModule.NavType.SAVED.getNameInConfig()), this);
            // With 3 or 2 columns, each saved card gets the fixed saved_article_module_height; any
            // other count, such as 1, keeps the adapter's own height.
            if (getResources().getInteger(R.integer.numberOfFrontCols) == 3) {
                adapter.setSavedArticleModuleHeight((int) getResources().getDimension(R.dimen.saved_article_module_height));
                recyclerView.setAdapter(adapter);
            } else if (getResources().getInteger(R.integer.numberOfFrontCols) == 2) {
                adapter.setSavedArticleModuleHeight((int) getResources().getDimension(R.dimen.saved_article_module_height));
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setAdapter(adapter);
            }
            errorHandlingView.setVisibility(View.GONE);
        } else {
            // Removing the adapter leaves no earlier cards behind the empty-state view.
            recyclerView.setAdapter(null);
            errorHandlingView.setData(getResources().getString(R.string.no_saved_articles_title), getResources().getString(R.string.no_saved_articles_message), false, null);
            errorHandlingView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The saved contents could not be loaded: the connectivity message with a retry in place of
     * the grid.
     */
    @Override
    public void showError() {
        recyclerView.setAdapter(null);
        errorHandlingView.setData(getResources().getString(R.string.connectivity_title), getResources().getString(R.string.connectivity_error_message), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error view and runs the load again; a second failure calls
                // showError and shows it again.
                errorHandlingView.setVisibility(View.GONE);
                updateData();
            }
        });
        errorHandlingView.setVisibility(View.VISIBLE);
    }

    public void launchVideo(Video video) {
        AnalyticsUtility.trackVideo(video, null, null, getApplicationContext());
        // The ad parameters describe this video as a video asset page, built from its title, URL,
        // id and tags, and travel to the player in the intent.
        AdParams adParams = new AdParams.MutableBuilder(getApplicationContext()).setPageType(AdUtility.PageType.VIDEO_ASSET).setTitle(video.getTitle())
                .setContentUrl(video.getUrl()).setVideoId(String.valueOf(video.getId())).setVideoTag(video.getTags()).build();
        Intent intent = new Intent(this, ActivityVideo.class);
        intent.putExtra(StringTags.VIDEO_ID, video.getId());
        // The rendition is chosen by bitrate; when none is returned, the video still URL is sent
        // as the video URL instead.
        Rendition r = RenditionSelector.pickRenditionOnBitrate(video, getApplicationContext());
        intent.putExtra(StringTags.VIDEO_URL, r == null ? video.getVideostill() : r.getUrl());
        intent.putExtra(StringTags.AD_PARAMS, adParams);
        startActivity(intent);
    }

    public void launchGallery(AssetGallery gallery) {
        Intent intent = ActivityGallery.getLaunchIntentForSavedAssetGallery(getApplicationContext(), gallery);
        startActivity(intent);
    }

    public void launchArticle(Article article) {
        Intent intent = new Intent(this, ActivityStandaloneNews.class);
        // Only the article id is passed to the standalone screen, and the open is recorded before
        // that screen starts.
        intent.putExtra(StringTags.ARTICLE_ID, article.getId());
        SavedArticlesManager.trackActionArticleOpened(getApplicationContext());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_articles_menu, menu);
        // The clear-all item is made visible and given its title in code, whatever the menu
        // resource sets.
        menu.findItem(R.id.clear_all).setVisible(true);
        menu.findItem(R.id.clear_all).setTitle("CLEAR ALL   ");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear_all:
                // Clearing asks for confirmation first: CLEAR empties SavedContent and reloads,
                // while CANCEL only dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("Would you like to clear all your \n saved articles")
                        .setPositiveButton("CLEAR", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SavedContent.clear();
                                updateData();
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();
                break;
        }
        // Every item, including clear_all, is also passed to the superclass handler, and its
        // return value is used.
        return super.onOptionsItemSelected(item);
    }

}
