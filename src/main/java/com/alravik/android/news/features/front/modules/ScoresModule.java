/*
 * Shows a scores card for one league on a front and loads its data through a chain of network
 * requests. updateFavorites fetches the league favorites when a favorites URL exists; its listener
 * gives them to the EventSelector and, on success or error, calls updateScores. updateScores loads
 * scores directly for a fixed league; otherwise it first loads the league list, whose listener
 * picks an in-season league when none is set and then loads that league's scores. The scores
 * listener picks the best event, maps it to a ScoresViewModel, shows it on the ScoresView on the
 * main thread and wires the box-score click. All listeners read and write the module's league,
 * leagues and latest scores; the two static listeners hold the module weakly.
 */
package com.alravik.android.news.features.front.modules;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.nativescores.entities.LeagueFavorites;
import com.alravik.android.content.news.nativescores.entities.Leagues;
import com.alravik.android.content.news.nativescores.entities.NativeEvent;
import com.alravik.android.content.news.nativescores.entities.NativeEventDates;
import com.alravik.android.content.news.nativescores.entities.NativeScores;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.base.news.SectionNewsListFragment;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.modules.utils.EventSelector;
import com.alravik.android.news.features.front.view.ScoresView;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.sports_scores.ScoresViewModel;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.usat_content.UsatContent;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class ScoresModule extends Front.FrontModule {

    /**
     * Handles of the latest favorites, leagues and scores requests; each new request replaces the
     * stored handle.
     */
    private CancelableRequest favoritesRequest;
    private CancelableRequest baseRequest;
    private CancelableRequest scoreRequest;

    private ScoresView scoresViewModule;
    private NativeScores nativeScore;
    private Leagues leagues;

    /**
     * Upper-cased only when fixed by the constructor. Values read from preferences or picked in
     * the view are kept as they are, and loadLeagueScores lower-cases the league for the URL.
     */
    private String league;
    private String backupLeague;
    /**
     * When true, the league list is never loaded, and neither the error path nor the season check
     * changes the saved league.
     */
    private boolean leagueFixed = false;
    private ScoresFeedContentRetrievalListener scoresFeedContentRetrievalListener;
    private LeagueFavoritesContentRetrievalListener favoritesContentRetrievalListener;
    /**
     * Stays null when the constructor is given a league, because updateScores uses it only when
     * leagueFixed is false.
     */
    private ContentRetrievalListener<Leagues> leaguesContentRetrievalListener;
    private EventSelector eventSelector;
    /** The older fronts' listener, told of clicks when no section news-list listener is set. */
    private ModuleClickListener moduleClickListener;

    /**
     * A scores module of the first-generation fronts, built before any context exists: the last
     * league chosen is read and loading starts when getView first builds the view.
     */
    public ScoresModule() {
        // No listeners are created here, so scoresFeedContentRetrievalListener stays null, and
        // getView treats that null as its cue to build the listeners from the container's context.
        super(null);
        eventSelector = new EventSelector();
    }

    /**
     * A scores module of the older fronts showing the last league chosen; clicks go to the
     * listener given to setModuleClickListener.
     */
    public ScoresModule(Context context) {
        this(null, context);
    }

    /**
     * A scores module of the older fronts fixed to league (or the last league chosen when null);
     * clicks go to the listener given to setModuleClickListener.
     */
    public ScoresModule(String league, Context context) {
        this(league, context, null);
    }

    /**
     * May be called before or after getView: the listener is kept for a view built later and is
     * also handed to a view that already exists.
     */
    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
        if (scoresViewModule != null) {
            scoresViewModule.setModuleClickListener(moduleClickListener);
        }
    }

    /**
     * Constructor for the scores front module.
     *
     * @param league   league name if module is restricted to a single league; otherwise pass null
     * @param context  context
     * @param listener section news list click listener
     */
    public ScoresModule(String league, Context context, SectionNewsListFragment.SectionNewsListClickListener listener) {
        // The listeners keep the given context for the module's lifetime. The two static ones hold
        // the module only weakly, while the inner leagues listener holds it strongly.
        super(listener);

        scoresFeedContentRetrievalListener = new ScoresFeedContentRetrievalListener(this, context);
        favoritesContentRetrievalListener = new LeagueFavoritesContentRetrievalListener(this, context);

        eventSelector = new EventSelector();

        if (league == null) {
            leaguesContentRetrievalListener = new LeaguesContentRetrievalListener(context);
            // The stored choice may be null or empty, in which case the leagues listener picks an
            // in-season league once the list arrives.
            this.league = PreferencesManager.getScoreFrontModuleLeagueCurrentlySelected(context);
        } else {
            this.league = league.toUpperCase();
            leagueFixed = true;
        }

        // Loading starts before any view exists, so a scores response that arrives before getView
        // stores nativeScore and then returns without showing anything.
        updateFavorites(context);
    }

    /**
     * do network request calls to populate favorites and leagues
     *
     * @param context context
     */
    private void updateFavorites(Context context) {
        // A null URL skips favorites and goes straight to updateScores. Otherwise updateScores
        // runs from the favorites listener after success or error, so favorites reach the
        // EventSelector before an event is chosen.
        String leaguesFavoriteUrl = UrlProducer.getLeagueFavorites(context);
        if (leaguesFavoriteUrl == null) {
            updateScores(context);
        } else {
            favoritesRequest = UsatContent.loadLeagueFavorites(leaguesFavoriteUrl,
                    ContentRetriever.CachePolicy.PREFER_FRESH, favoritesContentRetrievalListener);
        }
    }

    private void updateScores(Context context) {
        String conferencesStoragePath = UrlProducer.getScoresLeagueUrl(context);
        // For a fixed league the list is skipped, so leagues stays null and every setData call
        // receives null leagues.
        if (leagueFixed) {
            loadLeagueScores(context, league);
        } else {
            baseRequest = UsatContent.loadLeagues(conferencesStoragePath,
                    ContentRetriever.CachePolicy.STRICT_FRESHNESS, leaguesContentRetrievalListener);
        }
    }


    @Override
    public View getView(final ViewGroup container) {
        // The view is built once, and every later call returns that same view.
        if (scoresViewModule == null) {
            if (scoresFeedContentRetrievalListener == null) {
                // Built without a context: the listeners and league come from the first container.
                Context context = container.getContext().getApplicationContext();
                scoresFeedContentRetrievalListener = new ScoresFeedContentRetrievalListener(this, context);
                favoritesContentRetrievalListener = new LeagueFavoritesContentRetrievalListener(this, context);
                leaguesContentRetrievalListener = new LeaguesContentRetrievalListener(context);
                league = PreferencesManager.getScoreFrontModuleLeagueCurrentlySelected(context);
            }
            scoresViewModule = new ScoresView(container.getContext());

            // The cast needs the stored listener to be a SectionNewsListClickListener, which the
            // constructor's parameter type ensures; a null listener casts without error.
            scoresViewModule.setSectionNewsListClickListener((SectionNewsListFragment.SectionNewsListClickListener) newsListClickListener);
            scoresViewModule.setModuleClickListener(moduleClickListener);
            scoresViewModule.setUpdateLeagueListener(new ScoresView.UpdateLeagueListener() {
                @Override
                public void onUpdateLeague(String leagueName) {
                    // The league picked in the view replaces league and triggers updateScores,
                    // which loads it directly for a fixed module and otherwise reloads the league
                    // list first. The pick is not saved to preferences here.
                    league = leagueName;
                    updateScores(container.getContext().getApplicationContext());
                }
            });

            // Loads again even when the constructor already started loading, so the new view
            // receives data; earlier responses are not replayed to it.
            updateFavorites(container.getContext().getApplicationContext());
        }

        // A view can have only one parent, and adding one that is still attached throws
        // IllegalStateException, so the view is detached before the front adds it again.
        if (scoresViewModule.getParent() != null) {
            ((ViewGroup) scoresViewModule.getParent()).removeView(scoresViewModule);
        }

        return scoresViewModule;
    }

    public void loadLeagueScores(Context context, String name) {
        // name must not be null. It is lower-cased for the scores URL, which is then passed
        // through getNativeProdUrl.
        String leaguesFavoriteUrl = UrlProducer.getNativeScoresUrl(context, name.toLowerCase());
        leaguesFavoriteUrl = UrlProducer.getNativeProdUrl(context, leaguesFavoriteUrl);
        Log.d(":SM:", leaguesFavoriteUrl);

        // Each call replaces scoreRequest. The response goes to the shared scores listener, which
        // reads module.league when the response arrives, not the name passed here.
        scoreRequest = UsatContent.loadNativeScores(leaguesFavoriteUrl,
                ContentRetriever.CachePolicy.STRICT_FRESHNESS, scoresFeedContentRetrievalListener);
    }


    /**
     * Left empty, so data refreshes only through the request chain and through league changes made
     * in the view.
     */
    @Override
    public void update(Context applicationContext) {
    }

    /**
     * Static and holding the module weakly, so a pending request does not keep a dropped module
     * alive; each callback first checks that the module still exists.
     */
    private static class ScoresFeedContentRetrievalListener implements ContentRetrievalListener<NativeScores> {
        private WeakReference<ScoresModule> ref;
        private final Context context;

        /**
         * @param module  module reference
         * @param context context
         */
        public ScoresFeedContentRetrievalListener(ScoresModule module, Context context) {
            super();
            ref = new WeakReference<>(module);
            this.context = context;
        }

        @Override
        public void onResponse(final NativeScores response) {
            final ScoresModule module = ref.get();
            if (module == null) return;

            final EventSelector selector = module.eventSelector;
            module.nativeScore = response;

            // Uses the favorites already given to this selector and the league that is current
            // when the response arrives.
            final NativeEvent mainItem = selector.getBestEvent(response, module.league);

            // Without a view nothing is shown. With a view but no best event, the card is cleared
            // by setData with a null model.
            if (module.scoresViewModule == null || mainItem == null) {
                if (module.scoresViewModule != null) {
                    Looper mainLooper = Looper.getMainLooper();
                    // setData runs at once on the main thread or is posted there, since network
                    // callbacks may arrive on another thread.
                    if (Looper.myLooper() == mainLooper) {
                        module.scoresViewModule.setData(null, module.leagues, module.leagueFixed, module.league);
                    } else {
                        Handler handler = new Handler(mainLooper);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                module.scoresViewModule.setData(null, module.leagues, module.leagueFixed, module.league);
                            }
                        });
                    }

                    module.scoresViewModule.requestLayout();
                }

                return;
            }

            // Needs at least one event date in the feed; the first date is used both for the
            // mapping and for the season check below.
            ScoresViewModel viewModel = ScoresViewModel.Mapper.map(mainItem,
                    ((NativeEventDates) response.getEventDates().get(0)).getDate(), module.league, context);

            //set league if it's not showing any data
            if (!module.leagueFixed && !module.eventSelector.isLeagueActive(((NativeEventDates) response.getEventDates().get(0)).getDate())) {
                // Only the saved preference changes. league and the card keep the current league,
                // so the new choice applies the next time the league is read from preferences.
                PreferencesManager.setScoreFrontModuleLeagueCurrentlySelected(context,
                        module.eventSelector.chooseActiveLeague(Calendar.getInstance().get(Calendar.MONTH), module.leagues, null));
            }

            Looper mainLooper = Looper.getMainLooper();
            if (Looper.myLooper() == mainLooper) {
                module.scoresViewModule.setData(viewModel, module.leagues, module.leagueFixed, module.league);
            } else {
                Handler handler = new Handler(mainLooper);
                handler.post(() -> module.scoresViewModule.setData(viewModel, module.leagues, module.leagueFixed, module.league));
            }

            // A new click listener replaces the previous one on each response that has a best
            // event, so clicks open the latest event.
            module.scoresViewModule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The older fronts' listener is used only when no news-list listener is set;
                    // otherwise the news-list listener is cast to the section listener.
                    if (mainItem != null && module.newsListClickListener == null && module.moduleClickListener != null) {
                        module.moduleClickListener.onBoxScoreClicked(mainItem.getLink(), module.league);
                    } else if (mainItem != null) {
                        ((SectionNewsListFragment.SectionNewsListClickListener) module.newsListClickListener).onBoxScoreClicked(mainItem.getLink(), module.league);
                    }
                }
            });

            module.scoresViewModule.requestLayout();
        }

        @Override
        public void onError(Exception ex) {
            final ScoresModule module = ref.get();
            // Errors leave a fixed league alone and do nothing before a view exists.
            if (module == null || module.leagueFixed || module.scoresViewModule == null) return;

            // Saves a league chosen from the current month, as the season check does, then clears
            // the card. Unlike onResponse, setData runs here on the calling thread.
            PreferencesManager.setScoreFrontModuleLeagueCurrentlySelected(context,
                    module.eventSelector.chooseActiveLeague(Calendar.getInstance().get(Calendar.MONTH), module.leagues, null));

            module.scoresViewModule.setData(null, module.leagues, module.leagueFixed, module.league);
        }
    }

    /**
     * Both outcomes continue to updateScores, so a failed favorites request still loads scores,
     * just without favorites in the selector.
     */
    private static class LeagueFavoritesContentRetrievalListener implements ContentRetrievalListener<LeagueFavorites> {
        private WeakReference<ScoresModule> ref;
        private final Context context;

        public LeagueFavoritesContentRetrievalListener(ScoresModule module, Context context) {
            super();
            ref = new WeakReference<>(module);
            this.context = context;
        }

        @Override
        public void onResponse(LeagueFavorites response) {
            ScoresModule module = ref.get();
            if (module == null) return;

            module.eventSelector.setLeagueFavorites(response);
            module.updateScores(context);
        }

        @Override
        public void onError(Exception ex) {
            ScoresModule module = ref.get();
            if (module == null) return;

            module.updateScores(context);
        }
    }

    /**
     * An inner class, so it reads and writes the module's fields directly and keeps the module
     * reachable while a request holds it.
     */
    private class LeaguesContentRetrievalListener implements ContentRetrievalListener<Leagues> {
        private final Context context;

        public LeaguesContentRetrievalListener(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(Leagues response) {
            // Kept for later setData calls and for the season choices made by the scores listener.
            leagues = response;

            // No league selected yet: pick the one currently in season
            if (league == null || league.equals("")) {
                setInSeasonLeague();
            }

            // Runs after any in-season pick, so league is set before the scores URL is built.
            loadLeagueScores(context, league);
        }

        /**
         * Calendar.MONTH is zero-based, e.g. January is 0 and December is 11. This selection is
         * saved through setScoreFrontModuleLeagueCurrentlySelected, the setter used by the score
         * callbacks.
         */
        private void setInSeasonLeague() {
            // Sets the module's league as well as the preference, unlike the score callbacks,
            // which change only the preference.
            league = eventSelector.chooseActiveLeague(Calendar.getInstance().get(Calendar.MONTH), leagues, null);
            PreferencesManager.setScoreFrontModuleLeagueCurrentlySelected(context, league);
        }

        @Override
        public void onError(Exception ex) {
            // The error is only printed, so no scores are requested and the view keeps whatever it
            // already showed.
            ex.printStackTrace();
        }
    }
}
