/*
 * Shows sports scores as a RecyclerView grid. The constructor flattens the dated event groups once
 * into a position-keyed map of date headers, game rows, spacer cells and at most two banner ads,
 * and the adapter callbacks read that map to choose view types and bind rows. Game rows start
 * collapsed and can open in place into share, pick-score and pick-spread panels, and those clicks
 * report through a ScoresItemClickListener set by the caller. Tapping a team logo loads that
 * team's topic tag and opens a topic screen, through a listener that holds the adapter only
 * weakly. The league name read from preferences at construction decides the number-picker ranges,
 * which leagues get logo taps and built box-score links, and the baseball runs/hits/errors layout.
 */
package com.alravik.android.news.features.sports_scores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtilityKt;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.nativescores.entities.EventStatus;
import com.alravik.android.content.news.nativescores.entities.NativeEvent;
import com.alravik.android.content.news.nativescores.entities.NativeEventDates;
import com.alravik.android.content.news.nativescores.entities.NativeScores;
import com.alravik.android.content.news.nativescores.entities.NativeTeam;
import com.alravik.android.content.news.nativescores.entities.TopicTag;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.topic_front.ActivityTopic;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.utils.Converter;
import com.alravik.android.utils.GeneralUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * Holds the flattened list in viewListItems for its whole life; the list is built once in the
 * constructor and nothing here rebuilds it, so a new schedule needs a new adapter.
 */
public class NativeScoresAdapter extends RecyclerView.Adapter {

    /**
     * Integer view-type codes that getItemViewType returns and onCreateViewHolder switches on;
     * each must stay distinct.
     */
    private static final int HEADER = 1;
    private static final int EVENT = 2;
    private static final int SPACER = 3;
    private static final int TOP_AD = 4;
    private static final int BOTTOM_AD = 5;
    private static final int BASEBALL_EVENT = 6;

    private static final int TOP_AD_AFTER = 2; // number of games before the top ad is shown
    private static final int TOP_AD_MIN_SCORES = 5; // minimum number of scores to show the top ad
    /**
     * Ad position names for the two DfpAdRetriever instances; AD_CST is also the cst value placed
     * in the shared AdParams.
     */
    private static final String TOP_AD_POSITION = "scores_banner_top";
    private static final String BOTTOM_AD_POSITION = "scores_banner_bottom";
    private static final String AD_CST = "sports/scores";

    /**
     * Header dates arrive in the yyyy-MM-dd data format and show as full weekday, short month and
     * day with no year; both formats use Locale.US so names don't follow the device language, and
     * SimpleDateFormat keeps mutable parse state, so these instances must not be shared across
     * threads.
     */
    private final SimpleDateFormat HEADER_DATE_DISPLAY_FORMAT = new SimpleDateFormat("EEEE, MMM d", Locale.US);
    private final SimpleDateFormat HEADER_DATE_DATA_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Kinds of list entry; getItemViewType maps each to the int code of the same name.
     */
    private enum ViewListItemType {HEADER, EVENT, SPACER, TOP_AD, BOTTOM_AD}

    /**
     * One flattened entry: mData is the display string for HEADER, the NativeEvent for EVENT, and
     * null for SPACER and both ad kinds.
     */
    private static class ViewListItem {
        ViewListItemType mType;
        Object mData;

        public ViewListItem(ViewListItemType type, Object data) {
            this.mType = type;
            this.mData = data;
        }
    }

    /**
     * Application context from the activity; used for resources, preferences, toasts and starting
     * activities from listeners.
     */
    private Context context;
    /**
     * Inflater from the activity itself, so inflated rows take the activity's theme rather than
     * the application's.
     */
    private LayoutInflater inflater;
    /**
     * Event groups as passed in; read only while building viewListItems.
     */
    private List<? extends NativeEventDates> eventDates;
    /**
     * Weekly puts a date header before each group; other types list events with no headers.
     */
    private NativeScores.Type type;
    /**
     * Grid column count; must be at least 1 because it is a divisor in getViewItems and
     * rowHasHeader.
     */
    private int numColumns;
    /**
     * League chosen in preferences, read once at construction and compared case-insensitively to
     * league codes such as nba or mlb.
     */
    private String leagueName;
    /**
     * Handle of the latest team-tag load started by loadTag; each new load replaces it.
     */
    private CancelableRequest teamTagRequest;
    private CancelableRequest shareEventRequest;
    /**
     * Position to entry, with keys 0 to size-1 and no gaps, so getItemCount can return the map
     * size and every valid position finds an entry.
     */
    private Map<Integer, ViewListItem> viewListItems;
    /**
     * Live or finished games get the box-score label, other games the matchup label.
     */
    private final String textBoxScore;
    private final String textMatchup;
    /**
     * Fixed score width in pixels, applied only to single-column baseball rows.
     */
    private final int scoreWidth;

    /**
     * Optional; every call site checks for null, so without a listener the callbacks are skipped
     * and only the row's own UI changes happen.
     */
    private ScoresItemClickListener scoresItemClickListener;
    /**
     * One retriever per ad slot; each is asked for its view when that slot's holder is created.
     */
    private DfpAdRetriever topAdRetriever;
    private DfpAdRetriever bottomAdRetriever;
    /**
     * Shared by all loadTag calls and holds the adapter only weakly.
     */
    private ContentRetrievalListener<TopicTag> tagContentRetrievalListener;

    /**
     * Builds the full list, then prepares both ad retrievers with the same targeting. The activity
     * is used for the inflater, the tablet flag, AdParams and the retrievers; everything else uses
     * the application context.
     */
    public NativeScoresAdapter(
            Activity activity,
            List<? extends NativeEventDates> eventDates,
            NativeScores.Type type,
            int numColumns,
            NavModule navModule
    ) {
        this.context = activity.getApplicationContext();
        this.inflater = LayoutInflater.from(activity);
        this.eventDates = eventDates;
        this.type = type;
        this.numColumns = numColumns;
        // Runs before leagueName is set, which works because getViewItems reads only eventDates,
        // type, numColumns and context, all assigned above.
        this.viewListItems = getViewItems(activity.getResources().getBoolean(R.bool.isTablet));
        this.leagueName = PreferencesManager.getScoreLeagueCurrentlySelected(context);
        // The dimension in pixels rounded to the nearest int, e.g. 37.5 becomes 38.
        this.scoreWidth = Math.round(context.getResources().getDimension(R.dimen.ns_score_width));
        this.textBoxScore = context.getResources().getString(R.string.ns_box_score);
        this.textMatchup = context.getResources().getString(R.string.ns_matchup);

        AdConfiguration adConfiguration =
                ApplicationConfiguration.getAppConfig(context).getAdConfiguration();
        Classification category = Utils.getCategory(navModule);
        // The signed-in user's comma-separated qqid, or an empty string when getGupUser returns
        // null.
        String qqid = SubscriptionManager.getGupUser(context) != null ? SubscriptionManager
                .getGupUser(context)
                .getCommaSeparatedQqid() : "";
        // One targeting object shared by the top and bottom retrievers; a null navModule gives an
        // empty content URL.
        AdParams adParams = new AdParams.MutableBuilder(activity)
                .setQqid(qqid)
                .setPageType(AdUtilityKt.getFrontPageType(category))
                .setContentUrl(navModule != null ? navModule.getUrl() : "")
                .setCst(AD_CST)
                .setSsts(category)
                .setIsNightMode(PreferencesManager.getNightModeEnabled(context))
                .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(context))
                .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(context))
                .setSubscriberStatus(SubscriptionManager.getLicenseDFP(context))
                .setUserGuid(SubscriptionManager.getAnonymousId(context))
                .build();
        // The two retrievers differ only in their position name; the remaining arguments come from
        // the app configuration.
        topAdRetriever = new DfpAdRetriever(
                activity,
                adConfiguration,
                TOP_AD_POSITION,
                AD_CST,
                adParams,
                null,
                null,
                "Scores",
                ApplicationConfiguration.getAppConfig(context).getAds(),
                ApplicationConfiguration.getAppConfig(context).getSiteCode());
        bottomAdRetriever = new DfpAdRetriever(
                activity,
                adConfiguration,
                BOTTOM_AD_POSITION,
                AD_CST,
                adParams,
                null,
                null,
                "Scores",
                ApplicationConfiguration.getAppConfig(context).getAds(),
                ApplicationConfiguration.getAppConfig(context).getSiteCode());


        // Created once so every team-logo tap reports to the same listener instance.
        tagContentRetrievalListener = new TagContentRetrievalListener(this, context);
    }

    /**
     * Flattens eventDates into the position-keyed map, padding each header and each group's events
     * to a multiple of numColumns cells. Example for Weekly, two columns, a phone, a user without
     * ad-free access, and groups of 3 and 2 events (5 in total): 0 header, 1 spacer, 2 and 3
     * events, 4 top ad, 5 event, 6 spacer, 7 header, 8 spacer, 9 and 10 events, 11 bottom ad, so
     * twelve entries.
     */
    private Map<Integer, ViewListItem> getViewItems(boolean isTablet) {
        Map<Integer, ViewListItem> viewItems = new HashMap<>();

        // i is the next free position; eventNumber counts events across all groups, starting from
        // 1.
        int i = 0;
        int eventNumber = 1;
        // Counted first because the top-ad rule depends on the size of the whole schedule.
        // eventDates must be non-null; an empty list yields at most the bottom ad.
        final int totalEvents = getNumberOfEvents(eventDates);
        for (NativeEventDates eventsForDate : eventDates) {
            // Only weekly schedules get a date header; it takes one cell, and numColumns-1 spacers
            // fill the rest of its row.
            if (type == NativeScores.Type.Weekly) {
                try {
                    // A date string that fails to parse falls back to showing the raw text as the
                    // header.
                    Date date = HEADER_DATE_DATA_FORMAT.parse(eventsForDate.getDate());
                    viewItems.put(i++, new ViewListItem(
                            ViewListItemType.HEADER, HEADER_DATE_DISPLAY_FORMAT.format(date)));
                } catch (ParseException e) {
                    viewItems.put(i++, new ViewListItem(ViewListItemType.HEADER, eventsForDate.getDate()));
                }
                for (int fill = 1; fill < numColumns; fill++) {
                    viewItems.put(i++, new ViewListItem(ViewListItemType.SPACER, null));
                }
            }

            for (NativeEvent event : eventsForDate.getEvents()) {
                viewItems.put(i++, new ViewListItem(ViewListItemType.EVENT, event));

                // add the ad only if:
                // it follows the second event of the entire schedule
                // entire schedule contains at least 5 items
                // This is not a tablet device
                // User is not an Ad free subscriber
                if (eventNumber++ == TOP_AD_AFTER && totalEvents >= TOP_AD_MIN_SCORES && !isTablet
                        && !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId())) {
                    // Reached only for the second event of the whole schedule, because
                    // eventNumber++ compares before it adds one. The ad entry is not counted in
                    // the group's event total, so the spacer padding below ignores it.
                    viewItems.put(i++, new ViewListItem(ViewListItemType.TOP_AD, null));
                }
            }
            // Pads the group's last row: with 3 columns and 7 events, 7 % 3 = 1, so 3 - 1 = 2
            // spacers follow, and an exact multiple adds none; a numColumns of 0 would throw
            // ArithmeticException here.
            if (eventsForDate.getEvents().size() % numColumns != 0) {
                // fill in extra columns so they can stay the same size
                for (int fillGames = 0;
                     fillGames < numColumns - (eventsForDate.getEvents().size() % numColumns);
                     fillGames++) {
                    viewItems.put(i++, new ViewListItem(ViewListItemType.SPACER, null));
                }
            }
        }

        // add an ad at the end of the schedule
        // This is not a tablet device
        // User is not an Ad free subscriber
        if (!isTablet && !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId())) {
            // At most one bottom ad, always the last entry; tablets and ad-free subscribers get
            // none, and an empty schedule still gets it otherwise.
            viewItems.put(i++, new ViewListItem(ViewListItemType.BOTTOM_AD, null));
        }
        return viewItems;
    }

    /**
     * Creates the holder for a view-type code. Ad views are taken from their retrievers here, once
     * for each created holder, not when a holder is bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.nativescores_header, parent, false));
            case EVENT:
                return new EventHolder(inflater.inflate(R.layout.nativescores_event_row, parent, false));
            case SPACER:
                // Spacers reuse the header layout so a spacer cell gets the same size as a header
                // next to it.
                return new SpacerViewHolder(inflater.inflate(R.layout.nativescores_header, parent, false));
            case BASEBALL_EVENT:
                return new BaseballEventHolder(inflater.inflate(R.layout.nativescores_row, parent, false));
            case TOP_AD:
                FrameLayout topView = new FrameLayout(parent.getContext());
                View topAdView = topAdRetriever.getAd();
                // With no ad view, the top slot stays an empty FrameLayout with no padding.
                if (topAdView != null) {
                    int padding =
                            Math.round(parent.getContext().getResources().getDimension(R.dimen.ns_outer_padding));
                    topView.setPadding(0, padding, 0, padding);
                    topView.addView(topAdView);
                }
                return new AdViewHolder(topView);
            case BOTTOM_AD:
                FrameLayout bottomView = new FrameLayout(parent.getContext());
                View bottomAdView = bottomAdRetriever.getAd();
                // The bottom slot keeps its top padding even without an ad, leaving space under
                // the last row.
                int padding =
                        Math.round(parent.getContext().getResources().getDimension(R.dimen.ns_outer_padding));
                if (bottomAdView != null) {
                    bottomView.addView(bottomAdView);
                    bottomView.setPadding(0, padding, 0, padding);
                } else {
                    bottomView.setPadding(0, padding, 0, 0);
                }
                return new AdViewHolder(bottomView);
            default:
                // Fallback for codes not listed above: a bare View with no children.
                return new SpacerViewHolder(new View(parent.getContext()));
        }
    }

    /**
     * Binds by the same code getItemViewType reports, and the casts rely on onCreateViewHolder
     * having built the matching holder class for that code. Ad holders need no binding because
     * their content was attached at creation.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewListItem item = viewListItems.get(position);
        if (getItemViewType(position) == HEADER) {
            ((HeaderViewHolder) holder).titleView.setText((CharSequence) item.mData);
        } else if (getItemViewType(position) == EVENT) {
            ((EventHolder) holder).resetView((NativeEvent) item.mData, position);
        } else if (getItemViewType(position) == BASEBALL_EVENT) {
            // Baseball-style rows are filled outside the holder because setEventValues needs the
            // adapter's grid state through rowHasHeader.
            setEventValues((BaseballEventHolder) holder, (NativeEvent) item.mData, position);
        } else if (getItemViewType(position) == SPACER) {
            ((SpacerViewHolder) holder).titleView.setText("");
        }
    }

    /**
     * Counts every entry, headers, spacers and ads included.
     */
    @Override
    public int getItemCount() {
        return viewListItems.size();
    }

    /**
     * Maps an entry's enum kind to the int code with the same name; a null map or a missing
     * position reads as SPACER instead of failing.
     */
    @Override
    public int getItemViewType(int position) {
        if (viewListItems == null) {
            return SPACER;
        }
        ViewListItem listItem = viewListItems.get(position);
        if (listItem == null) {
            return SPACER;
        }
        switch (listItem.mType) {
            case HEADER:
                return HEADER;
            case EVENT:
                return EVENT;
            case TOP_AD:
                return TOP_AD;
            case BOTTOM_AD:
                return BOTTOM_AD;
            case SPACER:
            default:
                return SPACER;
        }
    }

    /**
     * Shows a date header in its groupTitle text.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.groupTitle);
        }
    }

    /**
     * Same lookup as the header holder; binding sets its text to empty so a reused view shows
     * nothing.
     */
    private static class SpacerViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SpacerViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.groupTitle);
        }
    }

    /**
     * Wraps an ad FrameLayout built in onCreateViewHolder; nothing is bound to it later.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Inner (non-static) so its listeners read the adapter's context, leagueName and
     * scoresItemClickListener directly. A row has a collapsed state set by resetView and an
     * options state set by showOptions, and each installs the click listeners that switch to the
     * other.
     */
    private class EventHolder extends RecyclerView.ViewHolder {
        // view items needed for each row
        public ConstraintLayout layout;
        public GlideImageView awayIcon, homeIcon;
        public TextView awayName, homeName;
        public TextView awayRecord, homeRecord;
        public TextView awayScore, homeScore;
        public TextView awayRank, homeRank;
        public TextView status, ribbon;
        public TextView boxScore;
        public TextView shareTitle, shareEvent;
        public NumberPicker homeScorePick, awayScorePick;
        public CheckBox homePick, awayPick;
        public TextView pickScore, pickSpread;
        public View boxScoreRow, shareRow;
        public ProgressBar tagProgressBar;
        public ImageView options;
        public TextView picksOptions;

        /**
         * Looks up every child view once; an id missing from the row layout leaves its field null.
         */
        public EventHolder(View view) {
            super(view);
            awayIcon = (GlideImageView) view.findViewById(R.id.ns_away_icon);
            awayName = (TextView) view.findViewById(R.id.ns_away_name);
            awayRecord = (TextView) view.findViewById(R.id.ns_away_record);
            awayScore = (TextView) view.findViewById(R.id.ns_away_score);
            awayRank = (TextView) view.findViewById(R.id.ns_away_rank_text);
            homeIcon = (GlideImageView) view.findViewById(R.id.ns_home_icon);
            homeName = (TextView) view.findViewById(R.id.ns_home_name);
            homeRecord = (TextView) view.findViewById(R.id.ns_home_record);
            homeScore = (TextView) view.findViewById(R.id.ns_home_score);
            homeRank = (TextView) view.findViewById(R.id.ns_home_rank_text);
            boxScoreRow = view.findViewById(R.id.ns_box_row);
            boxScore = (TextView) view.findViewById(R.id.ns_boxscore);
            shareRow = view.findViewById(R.id.ns_share_row);
            shareEvent = (TextView) view.findViewById(R.id.ns_share_event);
            pickScore = view.findViewById(R.id.ns_predict_score);
            pickSpread = view.findViewById(R.id.ns_pick_spread);
            shareTitle = view.findViewById(R.id.ns_share_title);
            homePick = view.findViewById(R.id.ns_home_pick);
            awayPick = view.findViewById(R.id.ns_away_pick);
            homeScorePick = view.findViewById(R.id.ns_home_score_prediction);
            awayScorePick = view.findViewById(R.id.ns_away_score_prediction);
            ribbon = (TextView) view.findViewById(R.id.ns_ribbon);
            status = (TextView) view.findViewById(R.id.ns_status);
            options = (ImageView) view.findViewById(R.id.ns_options);
            picksOptions = (TextView) view.findViewById(R.id.ns_picks);
            layout = (ConstraintLayout) view.findViewById(R.id.ns_layout);
            tagProgressBar = (ProgressBar) view.findViewById(R.id.ns_tag_progressBar);
        }

        /**
         * Opens the options panel: the options icon becomes a close button, logo taps are
         * disabled, the box-score row is hidden while keeping its space, and the share row
         * appears. Pre-game events also get the pick-score and pick-spread buttons; other statuses
         * hide both while keeping their space.
         */
        public void showOptions(final NativeEvent event, int position) {
            NativeTeam awayTeam = event.getAwayTeam();
            NativeTeam homeTeam = event.getHomeTeam();
            picksOptions.setVisibility(View.GONE);
            options.setVisibility(View.VISIBLE);
            options.setImageResource(R.drawable.ic_close_dark);
            // Closing goes back through resetView, which rebuilds the collapsed row from the same
            // event and position.
            options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetView(event, position);
                }
            });
            // Logo taps stay off while the panel is open; resetView sets them again for the
            // leagues that have them.
            homeIcon.setOnClickListener(null);
            awayIcon.setOnClickListener(null);
            boxScoreRow.setVisibility(View.INVISIBLE);
            shareRow.setVisibility(View.VISIBLE);
            shareTitle.setVisibility(View.VISIBLE);

            // Shares the current matchup and scores: it prepares the share image request, tells
            // the listener, then collapses the row.
            shareEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlProducer.produceShareEventImage(context, leagueName);
                    Map<String, String> shareValues = new HashMap<>();
                    shareValues.put("type", "matchup");
                    // Each share gets a fresh 32-character hex hash: a 36-character random UUID
                    // with its four hyphens removed.
                    shareValues.put("hash", UUID.randomUUID().toString().replace("-", ""));
                    // Share logos use the fixed size string 110 from convertLogoSize, not the row
                    // icon size.
                    shareValues.put("homeLogo", convertLogoSize(homeTeam.getLogo()));
                    shareValues.put("awayLogo", convertLogoSize(awayTeam.getLogo()));
                    shareValues.put("homeScore", homeTeam.getScore());
                    shareValues.put("awayScore", awayTeam.getScore());
                    shareValues.put("eventStatus", event.getGameStatus());

                    // The listener hears of the share before the row collapses.
                    if (scoresItemClickListener != null) {
                        scoresItemClickListener.onShareClicked();
                    }
                    resetView(event, position);
                }
            });
            // Picks are offered only before the game; for other statuses the pick buttons turn
            // INVISIBLE and keep their space.
            if (event.getEventStatus() == EventStatus.PreGame) {
                pickScore.setVisibility(View.VISIBLE);
                // The first tap on Pick Score turns the row into a score predictor: status, share
                // and checkboxes are hidden, the scores give way to two number pickers, and the
                // Pick Spread button is relabelled Share and rewired to share the picked scores.
                pickScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        status.setVisibility(View.GONE);
                        shareEvent.setVisibility(View.GONE);
                        shareTitle.setVisibility(View.GONE);
                        awayScore.setVisibility(View.INVISIBLE);
                        homeScore.setVisibility(View.INVISIBLE);
                        awayPick.setVisibility(View.GONE);
                        homePick.setVisibility(View.GONE);
                        pickSpread.setVisibility(View.VISIBLE);
                        pickSpread.setText("Share");
                        pickScore.setText("");
                        // Replaces any spread listener, so Share after a score pick always sends
                        // the picker values.
                        pickSpread.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UrlProducer.produceShareEventImage(context, leagueName);
                                Map<String, String> shareValues = new HashMap<>();
                                shareValues.put("type", "predictscore");
                                shareValues.put("hash", UUID.randomUUID().toString().replace("-", ""));
                                shareValues.put("homeLogo", convertLogoSize(homeTeam.getLogo()));
                                shareValues.put("awayLogo", convertLogoSize(awayTeam.getLogo()));
                                shareValues.put("eventStatus", event.getGameStatus());
                                // Picker values become strings by concatenation, e.g. 70 becomes
                                // "70".
                                shareValues.put("homeScore", homeScorePick.getValue() + "");
                                shareValues.put("awayScore", awayScorePick.getValue() + "");

                                if (scoresItemClickListener != null) {
                                    scoresItemClickListener.onShareClicked();
                                }
                                resetView(event, position);
                            }
                        });
                        homeScorePick.setVisibility(View.VISIBLE);
                        awayScorePick.setVisibility(View.VISIBLE);
                        // Pickers run from 0 up to a league-specific maximum and wrap around at
                        // both ends.
                        homeScorePick.setMinValue(0);
                        homeScorePick.setWrapSelectorWheel(true);
                        awayScorePick.setMinValue(0);
                        awayScorePick.setWrapSelectorWheel(true);
                        // leagueName must be non-null here. Basketball allows 0-150 and starts
                        // both pickers at 70; football 0-80; hockey and soccer 0-20; baseball
                        // 0-30; any other league 0-150. Outside basketball no starting value is
                        // set here.
                        if (leagueName.equalsIgnoreCase("nba") ||
                                leagueName.equalsIgnoreCase("ncaab")) {
                            homeScorePick.setMaxValue(150);
                            awayScorePick.setMaxValue(150);
                            homeScorePick.setValue(70);
                            awayScorePick.setValue(70);
                        } else if (leagueName.equalsIgnoreCase("nfl") ||
                                leagueName.equalsIgnoreCase("ncaaf")) {
                            homeScorePick.setMaxValue(80);
                            awayScorePick.setMaxValue(80);
                        } else if (leagueName.equalsIgnoreCase("nhl") ||
                                leagueName.equalsIgnoreCase("mls")) {
                            homeScorePick.setMaxValue(20);
                            awayScorePick.setMaxValue(20);
                        } else if (leagueName.equalsIgnoreCase("mlb")) {
                            homeScorePick.setMaxValue(30);
                            awayScorePick.setMaxValue(30);
                        } else {
                            homeScorePick.setMaxValue(150);
                            awayScorePick.setMaxValue(150);
                        }
                    }
                });

                // The spread option appears only when GeneralUtilities.isNull reports the event's
                // odds as present.
                if (!GeneralUtilities.isNull(event.getOdds())) {
                    pickSpread.setVisibility(View.VISIBLE);
                    // The first tap shows the odds in the status line, relabels the button Share,
                    // and shows home and away checkboxes with home already checked.
                    pickSpread.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            awayScore.setVisibility(View.INVISIBLE);
                            homeScore.setVisibility(View.INVISIBLE);
                            status.setVisibility(View.VISIBLE);
                            status.setText(event.getOdds());
                            shareEvent.setVisibility(View.GONE);
                            shareTitle.setVisibility(View.GONE);
                            pickSpread.setText("Share");
                            pickScore.setText("");
                            // The Share tap does nothing while neither box is checked; otherwise
                            // the pick is the checked team's abbreviation, and the ternary tests
                            // home first.
                            pickSpread.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (homePick.isChecked() || awayPick.isChecked()) {
                                        UrlProducer.produceShareEventImage(context, leagueName);
                                        Map<String, String> shareValues = new HashMap<>();
                                        shareValues.put("type", "spread");
                                        shareValues.put("hash", UUID.randomUUID().toString().replace("-", ""));
                                        shareValues.put("homeLogo", convertLogoSize(homeTeam.getLogo()));
                                        shareValues.put("awayLogo", convertLogoSize(awayTeam.getLogo()));
                                        shareValues.put("eventStatus", event.getGameStatus());
                                        shareValues.put("odds", event.getOdds());
                                        shareValues.put("pick", (homePick.isChecked() ? homeTeam : awayTeam).getAbbr());

                                        if (scoresItemClickListener != null) {
                                            scoresItemClickListener.onShareClicked();
                                        }
                                        resetView(event, position);
                                    }
                                }
                            });
                            homePick.setVisibility(View.VISIBLE);
                            awayPick.setVisibility(View.VISIBLE);
                            // Home starts checked so a pick is ready as soon as the boxes appear.
                            homePick.setChecked(true);
                            awayPick.setChecked(false);
                            // The two listeners keep the boxes mutually exclusive: checking one
                            // unchecks the other, but unchecking one leaves both clear, which the
                            // Share tap treats as no pick.
                            homePick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    if (isChecked) {
                                        awayPick.setChecked(false);
                                    }
                                }
                            });
                            awayPick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                    if (isChecked) {
                                        homePick.setChecked(false);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Without odds the spread button takes no space.
                    pickSpread.setVisibility(View.GONE);
                }
            } else {
                pickScore.setVisibility(View.INVISIBLE);
                pickSpread.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Puts the row in its collapsed state and fills it from the event. It runs on every bind
         * and after each share or close, so it must undo every visibility and label change that
         * showOptions and its click handlers make.
         */
        public void resetView(final NativeEvent event, final int position) {
            shareRow.setVisibility(View.GONE);
            awayPick.setVisibility(View.GONE);
            homePick.setVisibility(View.GONE);
            shareTitle.setVisibility(View.GONE);
            awayScorePick.setVisibility(View.GONE);
            homeScorePick.setVisibility(View.GONE);
            tagProgressBar.setVisibility(View.GONE);
            shareEvent.setVisibility(View.VISIBLE);
            pickScore.setVisibility(View.VISIBLE);
            pickSpread.setVisibility(View.VISIBLE);
            awayRecord.setVisibility(View.VISIBLE);
            homeRecord.setVisibility(View.VISIBLE);
            awayName.setVisibility(View.VISIBLE);
            homeName.setVisibility(View.VISIBLE);
            // Restores the button labels that the pick flows replace with Share or empty text.
            pickSpread.setText("Pick Spread");
            pickScore.setText("Pick Score");
            // The options entry needs event sharing enabled in the app configuration and a phone;
            // pre-game rows show the Picks label, others the dots icon, and both open showOptions.
            if (ApplicationConfiguration.getAppConfig(context).isEventShareEnabled()
                    && !context.getResources().getBoolean(R.bool.isTablet)) {
                if (event.getEventStatus() == EventStatus.PreGame) {
                    options.setVisibility(View.INVISIBLE);
                    picksOptions.setVisibility(View.VISIBLE);
                    picksOptions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showOptions(event, position);
                        }
                    });
                } else {
                    picksOptions.setVisibility(View.GONE);
                    options.setImageResource(R.drawable.dots_horizontal);
                    options.setVisibility(View.VISIBLE);
                    options.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showOptions(event, position);
                        }
                    });
                }
            } else {
                // INVISIBLE rather than GONE keeps the options column's space on tablets and when
                // sharing is off.
                options.setVisibility(View.INVISIBLE);
                picksOptions.setVisibility(View.INVISIBLE);
            }

            final NativeTeam awayTeam = event.getAwayTeam();
            final NativeTeam homeTeam = event.getHomeTeam();
            // Live means in progress or finished; it decides whether scores show and which
            // box-score label is used.
            final boolean isLive = (event.getEventStatus() == EventStatus.MidEvent) ||
                    (event.getEventStatus() == EventStatus.PostGame);
            String ribbonText = event.getRibbon();
            if (ribbonText != null) {
                ribbon.setVisibility(View.VISIBLE);
                ribbon.setText(ribbonText);
            } else {
                ribbon.setVisibility(View.GONE);
            }

            // Only finished games grey out the loser, e.g. a PostGame event whose home team
            // isWinner shows the home score black and the away score medium grey.
            if (event.getEventStatus() == EventStatus.PostGame) {
                homeScore.setTextColor(homeTeam.isWinner() ?
                        ContextCompat.getColor(context, R.color.black) : ContextCompat.getColor(context, R.color.medium_grey));
                awayScore.setTextColor(awayTeam.isWinner() ?
                        ContextCompat.getColor(context, R.color.black) : ContextCompat.getColor(context, R.color.medium_grey));
            } else {
                homeScore.setTextColor(ContextCompat.getColor(context, R.color.black));
                awayScore.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            // Logo taps load team topic tags for these four leagues only; a null league skips
            // them.
            if (leagueName != null && (leagueName.equalsIgnoreCase("nba") ||
                    leagueName.equalsIgnoreCase("nhl") ||
                    leagueName.equalsIgnoreCase("nfl") ||
                    leagueName.equalsIgnoreCase("mlb"))) {
                awayIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadTag(awayTeam.getTeamKey());
                    }
                });
                homeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadTag(homeTeam.getTeamKey());
                    }
                });
            }
            // Row icons use the size from the nativeScoreIconSize string resource.
            awayIcon.setImageUrl(Converter.teamLogo(awayTeam.getLogo(), context.getResources().getString(R.string.nativeScoreIconSize)));
            awayName.setText(awayTeam.getAbbr());
            // Records show without parentheses; see noParens.
            awayRecord.setText(noParens(awayTeam.getRecord()));
            homeIcon.setImageUrl(Converter.teamLogo(homeTeam.getLogo(), context.getResources().getString(R.string.nativeScoreIconSize)));
            homeName.setText(homeTeam.getAbbr());
            homeRecord.setText(noParens(homeTeam.getRecord()));
            status.setVisibility(View.VISIBLE);
            status.setText(event.getGameStatus());
            String awayRankText = awayTeam.getRank();
            String homeRankText = homeTeam.getRank();

            // Ranks show with a # prefix, e.g. "5" as "#5"; a null or empty rank hides the view.
            if (awayRankText != null && awayRankText.length() > 0) {
                awayRank.setVisibility(View.VISIBLE);
                awayRank.setText("#" + awayRankText);
            } else {
                awayRank.setVisibility(View.GONE);
            }
            if (homeRankText != null && homeRankText.length() > 0) {
                homeRank.setVisibility(View.VISIBLE);
                homeRank.setText("#" + homeRankText);
            } else {
                homeRank.setVisibility(View.GONE);
            }

            // Scores appear only for games that are live or finished.
            if (isLive) {
                awayScore.setVisibility(View.VISIBLE);
                homeScore.setVisibility(View.VISIBLE);
                awayScore.setText(awayTeam.getScore());
                homeScore.setText(homeTeam.getScore());
            } else {
                awayScore.setVisibility(View.GONE);
                homeScore.setVisibility(View.GONE);
            }

            // No link hides the whole box-score row; otherwise the label follows isLive.
            final String detailLink = getDetailLink(event);
            if (detailLink == null) {
                boxScoreRow.setVisibility(View.GONE);
            } else {
                boxScore.setText(isLive ? textBoxScore : textMatchup);
                boxScoreRow.setVisibility(View.VISIBLE);

                final boolean isLiveClick = isLive;
                // The listener gets the link and whether the game was live when the row was bound.
                boxScore.setOnClickListener(view -> {
                    if (scoresItemClickListener != null) {
                        scoresItemClickListener.onBoxScoreClicked(detailLink, isLiveClick);
                    }
                });
            }
        }

        /**
         * Prefers the event's own link; otherwise it builds one from string resources as base URL,
         * league path, matchup path and event key, for nba, nhl and mlb only. Any other league, or
         * a missing event key, gives null. leagueName must be non-null when the event has no link.
         */
        private String getDetailLink(NativeEvent event) {
            if (event.getLink() != null) {
                return event.getLink();
            }
            if (event.getEventKey() != null) {
                String baseUrl = context.getResources().getString(R.string.sports_base_url);
                String sports = null;
                // Lower-cased so the case labels match any capitalisation stored in preferences.
                switch (leagueName.toLowerCase()) {
                    case "nba":
                        sports = context.getResources().getString(R.string.sports_nba_path);
                        break;
                    case "nhl":
                        sports = context.getResources().getString(R.string.sports_nhl_path);
                        break;
                    case "mlb":
                        sports = context.getResources().getString(R.string.sports_mlb_path);
                        break;
                }
                if (sports != null) {
                    return baseUrl +
                            sports +
                            context.getResources().getString(R.string.matchup_path) +
                            event.getEventKey();
                }
            }
            return null;
        }

        /**
         * Strips every parenthesis, e.g. "(10-4)" becomes "10-4"; null gives an empty string so
         * setText never gets null.
         */
        private String noParens(String str) {
            if (str != null) {
                return str.replace("(", "").replace(")", "");
            }
            return "";
        }

        /**
         * Builds the team's tag URL from the team key and league and prefers fresh content over
         * the cache; the result goes to tagContentRetrievalListener, which opens the topic screen
         * or shows a toast.
         */
        private void loadTag(String teamKey) {
            String tagUrl = UrlProducer.produceTagTeamUrl(context, teamKey, leagueName);
            teamTagRequest = UsatContent.loadTeamTag(tagUrl, ContentRetriever.CachePolicy.PREFER_FRESH, tagContentRetrievalListener);
        }

        /**
         * Logo URL at the fixed size 110 used in share images.
         */
        private String convertLogoSize(String logo) {
            return Converter.teamLogo(logo, "110");
        }
    }

    /**
     * Static holder for the baseball-style row; the layout's top slot holds the away team and the
     * bottom slot the home team, and setEventValues fills it.
     */
    private static class BaseballEventHolder extends RecyclerView.ViewHolder {
        // view items needed for each row
        public ImageView awayArrow, homeArrow;
        public GlideImageView awayIcon, homeIcon;
        public TextView awayName, homeName;
        public TextView awayOdds, homeOdds;
        public TextView awayR, homeR;
        public TextView awayH, homeH;
        public TextView awayE, homeE;
        public TextView awayRank, homeRank;
        public TextView awayScore, homeScore;
        public TextView title;
        public TextView status, ribbon;
        public TextView boxScore;
        public View boxScoreRow;
        public View rhe;
        public View titleRow;

        public BaseballEventHolder(View view) {
            super(view);
            awayArrow = (ImageView) view.findViewById(R.id.top_arrow);
            awayIcon = (GlideImageView) view.findViewById(R.id.ns_top_icon);
            awayRank = (TextView) view.findViewById(R.id.ns_top_rank);
            awayName = (TextView) view.findViewById(R.id.ns_top_name);
            awayOdds = (TextView) view.findViewById(R.id.ns_top_odds);
            awayScore = (TextView) view.findViewById(R.id.ns_top_score);
            awayR = (TextView) view.findViewById(R.id.ns_top_r);
            awayH = (TextView) view.findViewById(R.id.ns_top_h);
            awayE = (TextView) view.findViewById(R.id.ns_top_e);
            homeArrow = (ImageView) view.findViewById(R.id.bottom_arrow);
            homeIcon = (GlideImageView) view.findViewById(R.id.ns_bottom_icon);
            homeRank = (TextView) view.findViewById(R.id.ns_bottom_rank);
            homeName = (TextView) view.findViewById(R.id.ns_bottom_name);
            homeOdds = (TextView) view.findViewById(R.id.ns_bottom_odds);
            homeScore = (TextView) view.findViewById(R.id.ns_bottom_score);
            homeR = (TextView) view.findViewById(R.id.ns_bottom_r);
            homeH = (TextView) view.findViewById(R.id.ns_bottom_h);
            homeE = (TextView) view.findViewById(R.id.ns_bottom_e);
            ribbon = (TextView) view.findViewById(R.id.ns_ribbon);
            title = (TextView) view.findViewById(R.id.ns_gametitle);
            titleRow = view.findViewById(R.id.ns_title_row);
            rhe = view.findViewById(R.id.ns_rhe);
            status = (TextView) view.findViewById(R.id.ns_status);
            boxScore = (TextView) view.findViewById(R.id.ns_boxscore);
            boxScoreRow = view.findViewById(R.id.ns_box_row);
        }
    }

    /**
     * Fills a baseball-style row. Live MLB games show a title line with the game status and
     * separate runs, hits and errors columns in place of a single score; every other case shows
     * the status line and, when live, the score.
     */
    private void setEventValues(BaseballEventHolder holder, final NativeEvent event, int position) {
        final NativeTeam awayTeam = event.getAwayTeam();
        final NativeTeam homeTeam = event.getHomeTeam();
        boolean isLive = (event.getEventStatus() == EventStatus.MidEvent) || (event.getEventStatus() == EventStatus.PostGame);
        // True only for an MLB game in progress or finished, so pre-game MLB rows take the general
        // branch; leagueName must be non-null.
        boolean isMlb = leagueName.equalsIgnoreCase("mlb") && isLive;
        String ribbonText = event.getRibbon();
        if (ribbonText != null) {
            holder.ribbon.setVisibility(View.VISIBLE);
            holder.ribbon.setText(ribbonText);
        } else {
            holder.ribbon.setVisibility(View.GONE);
        }

        holder.awayIcon.setImageUrl(Converter.teamLogo(awayTeam.getLogo(), context.getResources().getString(R.string.nativeScoreIconSize)));
        holder.awayName.setText(awayTeam.getAbbr());
        // The odds views hold each team's record as given, parentheses included.
        holder.awayOdds.setText(awayTeam.getRecord());
        holder.homeIcon.setImageUrl(Converter.teamLogo(homeTeam.getLogo(), context.getResources().getString(R.string.nativeScoreIconSize)));
        holder.homeName.setText(homeTeam.getAbbr());
        holder.homeOdds.setText(homeTeam.getRecord());
        // An arrow marks each team flagged as winner; INVISIBLE keeps the arrow space on both
        // lines.
        holder.awayArrow.setVisibility(awayTeam.isWinner() ? View.VISIBLE : View.INVISIBLE);
        holder.homeArrow.setVisibility(homeTeam.isWinner() ? View.VISIBLE : View.INVISIBLE);

        String awayRankText = awayTeam.getRank();
        String homeRankText = homeTeam.getRank();

        // Ranks show as given, without the # prefix the other row layout adds.
        if (awayRankText != null && awayRankText.length() > 0) {
            holder.awayRank.setVisibility(View.VISIBLE);
            holder.awayRank.setText(awayRankText);
        } else {
            holder.awayRank.setVisibility(View.GONE);
        }
        if (homeRankText != null && homeRankText.length() > 0) {
            holder.homeRank.setVisibility(View.VISIBLE);
            holder.homeRank.setText(homeRankText);
        } else {
            holder.homeRank.setVisibility(View.GONE);
        }

        if (isMlb) {
            holder.titleRow.setVisibility(View.VISIBLE);
            holder.title.setText(event.getGameStatus());

            holder.rhe.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.GONE);
            holder.awayScore.setVisibility(View.GONE);
            holder.awayR.setText(awayTeam.getRuns());
            holder.awayH.setText(awayTeam.getHits());
            holder.awayE.setText(awayTeam.getErrors());
            holder.homeScore.setVisibility(View.GONE);
            holder.homeR.setText(homeTeam.getRuns());
            holder.homeH.setText(homeTeam.getHits());
            holder.homeE.setText(homeTeam.getErrors());
        } else {
            // Keeps an invisible title row, holding its space, when rowHasHeader finds a live MLB
            // event in the same grid row, so this cell lines up with a neighbour that shows one;
            // otherwise the title row is removed.
            holder.titleRow.setVisibility(rowHasHeader(position) ? View.INVISIBLE : View.GONE);
            holder.rhe.setVisibility(View.GONE);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(event.getGameStatus());
            if (isLive) {
                holder.awayScore.setVisibility(View.VISIBLE);
                holder.homeScore.setVisibility(View.VISIBLE);
                holder.awayScore.setText(awayTeam.getScore());
                holder.homeScore.setText(homeTeam.getScore());
                // With several columns the score sizes to its text; a single column uses the fixed
                // scoreWidth so scores line up down the list.
                int width = numColumns > 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : scoreWidth;
                holder.awayScore.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.homeScore.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                holder.awayScore.setVisibility(View.GONE);
                holder.homeScore.setVisibility(View.GONE);
            }
        }
        // Only the event's own link is used here; no URL is built from the event key.
        if (event.getLink() == null) {
            holder.boxScoreRow.setVisibility(View.GONE);
        } else {
            holder.boxScore.setText(isLive ? textBoxScore : textMatchup);
            holder.boxScoreRow.setVisibility(View.VISIBLE);

            holder.boxScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (scoresItemClickListener != null) {
                        scoresItemClickListener.onBoxScoreClicked(event.getLink(), isLive);
                    }
                }
            });
        }
    }

    /**
     * Reports whether any cell in the same grid row as position is a live or finished event, and
     * only for MLB. start rounds down to the row's first position: with 3 columns, position 7
     * gives 7 / 3 * 3 = 6, so cells 6 to 8 are checked, or fewer if the list ends sooner.
     */
    private boolean rowHasHeader(int position) {
        int start = position / numColumns * numColumns;
        int end = Math.min(start + numColumns, viewListItems.size());
        // Leagues other than MLB never reserve title space; leagueName must be non-null.
        if (!leagueName.equalsIgnoreCase("mlb")) {
            return false;
        }
        for (int i = start; i < end; i++) {
            if (cellIsActive(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for EVENT entries whose status is MidEvent or PostGame; headers, spacers and ads
     * are never active.
     */
    private boolean cellIsActive(int position) {
        if (getItemViewType(position) != EVENT) {
            return false;
        }
        NativeEvent event = (NativeEvent) viewListItems.get(position).mData;
        EventStatus eventStatus = event.getEventStatus();
        return eventStatus == EventStatus.MidEvent || eventStatus == EventStatus.PostGame;
    }

    /**
     * Sums events over all groups, without headers, spacers or ads; each group's event list must
     * be non-null.
     */
    private int getNumberOfEvents(List<? extends NativeEventDates> eventDates) {
        int count = 0;
        for (NativeEventDates eventDate : eventDates) {
            count += eventDate.getEvents().size();
        }
        return count;
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScoresItemClickListener(ScoresItemClickListener listener) {
        this.scoresItemClickListener = listener;
    }

    /**
     * Static, and holds the adapter only through a WeakReference, so a pending tag load does not
     * keep the adapter reachable. A tag with an id opens the topic screen only while the adapter
     * is still alive; a missing or empty id, or any error, shows a No Articles Found toast
     * instead.
     */
    private static class TagContentRetrievalListener implements ContentRetrievalListener<TopicTag> {

        private WeakReference<NativeScoresAdapter> ref;
        private final Context context;

        public TagContentRetrievalListener(NativeScoresAdapter nativeScoresAdapter, Context context) {
            this.ref = new WeakReference<>(nativeScoresAdapter);
            this.context = context;
        }

        @Override
        public void onResponse(TopicTag topicTag) {
            NativeScoresAdapter nativeScoresAdapter = ref.get();

            // A null or empty id counts as no tag, and this toast shows even if the adapter has
            // been collected.
            if (topicTag.getId() == null || topicTag.getId().isEmpty()) {
                Toast.makeText(context, "No Articles Found", Toast.LENGTH_LONG).show();
            } else {
                if (nativeScoresAdapter != null) {
                    Intent intent = ActivityTopic.getTopicTagIntent(
                            context,
                            topicTag.getId(),
                            topicTag.getDisplayName());
                    // Started from the context given at construction, which the adapter passes as
                    // its application context.
                    context.startActivity(intent);
                }
            }
        }

        @Override
        public void onError(Exception e) {
            // Any load failure is printed and reported with the same toast as an empty tag.
            e.printStackTrace();
            Toast.makeText(context, "No Articles Found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns a downloaded share image into a share chooser: the body is saved as a PNG file and
     * attached as a stream with the share text, and the caller's listener is told that loading has
     * ended. It holds the adapter only weakly, and the chooser still opens if the adapter is gone.
     */
    private static class ShareEventContentRetrievalListener implements ContentRetrievalListener<ResponseBody> {

        private WeakReference<NativeScoresAdapter> ref;
        private final Context context;
        private String shareEventText;

        public ShareEventContentRetrievalListener(NativeScoresAdapter scoresAdapter, Context context, String text) {
            this.ref = new WeakReference<>(scoresAdapter);
            this.context = context;
            shareEventText = text;
        }

        @Override
        public void onResponse(ResponseBody responseBody) {
            // Share image
            Intent share = new Intent(Intent.ACTION_SEND);
            // The wildcard MIME type lets the chooser offer apps for any content; the stream extra
            // is null when DownloadImage fails.
            share.setType("*/*");
            String description = shareEventText;
            share.putExtra(Intent.EXTRA_STREAM, DownloadImage(responseBody));
            share.putExtra(Intent.EXTRA_TEXT, description);
            NativeScoresAdapter scoresAdapter = ref.get();
            if (scoresAdapter != null && scoresAdapter.scoresItemClickListener != null) {
                // onShareLoaded fires before the chooser opens, and the error path fires it too,
                // so a caller can end its loading state on either outcome.
                scoresAdapter.scoresItemClickListener.onShareLoaded();
            }
            context.startActivity(Intent.createChooser(share, "Share Image"));
        }

        @Override
        public void onError(Exception e) {
            // On failure the user sees a toast and no chooser opens.
            Toast.makeText(context, "Something went wrong, Try Again", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            NativeScoresAdapter scoresAdapter = ref.get();
            if (scoresAdapter != null && scoresAdapter.scoresItemClickListener != null) {
                scoresAdapter.scoresItemClickListener.onShareLoaded();
            }

        }

        /**
         * Writes the response body as a PNG under the app's external Pictures directory, with the
         * current time in milliseconds in the file name so each share writes a new file. Returns
         * null if writing or closing the streams fails, or if the file does not decode as an image.
         */
        private Uri DownloadImage(ResponseBody responseBody) {
            String filename = "share_image_" + System.currentTimeMillis() + ".png";
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
            InputStream in = null;
            FileOutputStream out = null;
            try {
                in = responseBody.byteStream();
                out = new FileOutputStream(file);
                int c;
                // Copies one byte at a time until read returns -1 at the end of the stream.
                while ((c = in.read()) != -1) {
                    out.write(c);
                }
            } catch (IOException e) {
                return null;
            } finally {
                // Both streams are closed whether or not the copy failed; a failure while closing
                // also returns null.
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    return null;
                }
            }
            // Decoding both checks that the bytes form an image and gives the bitmap that is
            // written back.
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bmp == null) {
                return null;
            }
            FileOutputStream finalOut;
            try {
                // Reopening the file truncates it, so the downloaded bytes are replaced by the
                // re-encoded bitmap.
                finalOut = new FileOutputStream(file);
            } catch (IOException e) {
                return null;
            }
            // PNG is lossless, so the quality value 90 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, finalOut);
            try {
                finalOut.close();
            } catch (IOException e) {
                return null;
            }
            // A file Uri for the image in the app's external Pictures directory.
            return Uri.fromFile(file);
        }
    }

    /**
     * Callbacks from the rows: box-score taps pass the link and whether the game was live,
     * onShareClicked fires when a share starts from the options panel, and onShareLoaded fires
     * when a share image load ends, on success or on error.
     */
    public interface ScoresItemClickListener {
        void onBoxScoreClicked(String link, boolean isLive);
        void onShareClicked();
        void onShareLoaded();
    }
}
