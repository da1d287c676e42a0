/*
 * Shows one game's score card for a sports league: logos, names, records, scores, game time, links
 * to a box score and to all scores, and an optional popup menu for switching leagues. setData is
 * the entry point: with a view model it turns the child views on, fills text, chooses the pre-game
 * or live layout and marks a winner for finished games; with null it shows only a header and blank
 * scores. Either way setupInteractions then rebuilds the league menu and click handlers. League
 * choices are saved to preferences and reported to the update listener.
 */
package com.alravik.android.news.features.front.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.content.news.nativescores.entities.EventStatus;
import com.alravik.android.content.news.nativescores.entities.Leagues;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.news.SectionNewsListFragment;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.sports_scores.ScoresViewModel;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.utils.GeneralUtilities;

public class ScoresView extends FrameLayout {

    /**
     * Told of the league text picked from the popup menu, after it has been saved to preferences;
     * the text is the upper-cased league with its two-character marker removed.
     */
    public interface UpdateLeagueListener {
        void onUpdateLeague(String league);
    }

    /**
     * Drives setScoreText: NORMAL_SCORES shows the score when present, PRE_GAME shows empty text
     * and BAD_SCORES shows " - ".
     */
    private enum ScoresState {
        PRE_GAME, NORMAL_SCORES, BAD_SCORES
    }

    /**
     * Outcome of a finished game; NO_VICTORY covers both a tie and scores that could not be parsed
     * as integers.
     */
    private enum GameResult {
        HOME_VICTORIOUS, AWAY_VICTORIOUS, NO_VICTORY
    }

    private TextView sportName;
    private TextView timeLeft;
    private TextView largeTime;
    private TextView finalLabel;
    private ImageView menuButton;

    private FlexGlideImageView awayTeamLogo;
    private TextView awayTeamName;
    private TextView awayTeamRecord;
    private TextView awayTeamScore;
    private ImageView awayTeamArrow;

    private FlexGlideImageView homeTeamLogo;
    private TextView homeTeamName;
    private TextView homeTeamRecord;
    private TextView homeTeamScore;
    private ImageView homeTeamArrow;

    /**
     * Row holding the box-score and all-scores links; onMeasure hides it when the view is given
     * too little height.
     */
    private LinearLayout scoresLinks;
    private TextView boxScore;
    private TextView allScores;
    private View verticalSeparatorBottom;
    private View verticalSeparatorTop;
    private View divider;
    private SectionNewsListFragment.SectionNewsListClickListener sectionNewsListClickListener;
    /** The older fronts' listener, told of taps when no section news-list listener is set. */
    private ModuleClickListener moduleClickListener;
    /**
     * Lower-cased sport name passed to both click callbacks; set in both branches of setData, from
     * the view model or from the fallback name.
     */
    private String sportNameString;
    private UpdateLeagueListener updateLeagueListener;
    /**
     * Both colors are read once in init; a score gets losingColor only when the other team won a
     * finished game.
     */
    private int losingColor;
    private int winningColor;

    public ScoresView(final Context context) {
        super(context);
        this.init();
    }

    public ScoresView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ScoresView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * Inflates scores_view into this layout, caches the two score colors and looks up every child
     * view; each constructor calls it, so the fields are ready before setData runs.
     */
    public void init() {
        inflate(this.getContext(), R.layout.scores_view, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.losingColor = ContextCompat.getColor(getContext(), R.color.standard_secondary_text_color);
        this.winningColor = ContextCompat.getColor(getContext(), R.color.scores_module_winning_team_score_color);

        this.sportName = (TextView) this.findViewById(R.id.sportName);
        this.timeLeft = (TextView) this.findViewById(R.id.timeLeft);
        this.largeTime = (TextView) this.findViewById(R.id.large_time);
        this.finalLabel = (TextView) this.findViewById(R.id.finalScoreText);
        this.menuButton = (ImageView) this.findViewById(R.id.menu);

        this.awayTeamLogo = (FlexGlideImageView) this.findViewById(R.id.awayTeamLogo);
        this.awayTeamName = (TextView) this.findViewById(R.id.awayTeamName);
        this.awayTeamRecord = (TextView) this.findViewById(R.id.awayTeamRecord);
        this.awayTeamScore = (TextView) this.findViewById(R.id.awayTeamScore);
        this.awayTeamArrow = (ImageView) this.findViewById(R.id.awayWinnerArrow);

        this.homeTeamLogo = (FlexGlideImageView) this.findViewById(R.id.homeTeamLogo);
        this.homeTeamName = (TextView) this.findViewById(R.id.homeTeamName);
        this.homeTeamRecord = (TextView) this.findViewById(R.id.homeTeamRecord);
        this.homeTeamScore = (TextView) this.findViewById(R.id.homeTeamScore);
        this.homeTeamArrow = (ImageView) this.findViewById(R.id.homeWinnerArrow);

        this.scoresLinks = (LinearLayout) this.findViewById(R.id.scoresLinks);
        this.boxScore = (TextView) this.findViewById(R.id.boxScore);
        this.allScores = (TextView) this.findViewById(R.id.allScores);
        this.verticalSeparatorBottom = this.findViewById(R.id.verticalSeparator);
        this.verticalSeparatorTop = this.findViewById(R.id.verticalSeparatorTop);
        this.divider = this.findViewById(R.id.divider);
        ApplicationConfiguration.getAppConfig(getContext());
    }

    // If this method is called with null data, this view displays a placeholder that allows the user to select
    // a different league using the menu button
    public void setData(final ScoresViewModel data, final Leagues leagues, final boolean leagueMenuHidden, final String sportNameIfEmptyData) {
        // Order matters: viewsVisible resets visibility first, the helpers below then re-decide
        // box score, times and separators, and setResultIndicators runs last so it can overwrite
        // scores with " - " when they don't parse.
        if (data != null) {
        	this.viewsVisible(true);
            // For example, a sport name of "nba" gives the header "NBA Scores" and the stored name
            // "nba".
            this.sportName.setText(data.sportName.toUpperCase() + " Scores");
            this.sportNameString = data.sportName.toLowerCase();
            this.homeTeamLogo.setImageUrl(data.homeTeamLogoUrl);
            this.homeTeamName.setText(data.homeTeamName);
            this.homeTeamRecord.setText(data.homeTeamRecord);
            this.awayTeamLogo.setImageUrl(data.awayTeamLogoUrl);
            this.awayTeamName.setText(data.awayTeamName);
            this.awayTeamRecord.setText(data.awayTeamRecord);
            // Pre-game switches the card to the preview link, the large time text and blank
            // scores.
            boolean preGame = data.eventStatus.equals(EventStatus.PreGame);
            this.setupBoxScores(data, preGame);
            this.setupTimes(data, preGame);
            this.setScoresText(data, preGame ? ScoresState.PRE_GAME : ScoresState.NORMAL_SCORES);
            if (this.verticalSeparatorTop != null) {
                // The top separator is null-checked here and in viewsVisible, so it is treated as
                // optional in the layout.
                this.verticalSeparatorTop.setVisibility(preGame ? View.GONE : View.VISIBLE);
            }
            this.divider.setBackground(getContext().getResources().getDrawable(R.drawable.divider_red));
            this.setResultIndicators(data);
        } else {
        	// Null data: team details, times and box score are hidden, logos are cleared, and both
        	// scores are blanked and returned to the default color with hidden arrows.
        	this.viewsVisible(false);
            this.sportName.setText(sportNameIfEmptyData + " Scores");
            sportNameString = sportNameIfEmptyData.toLowerCase();
            this.homeTeamScore.setText("");
            this.awayTeamScore.setText("");
            this.resetResultColorsAndArrows();
        }

        // Runs for null data too, so the league menu and the all-scores link stay usable from the
        // placeholder.
        this.setupInteractions(data, leagues, leagueMenuHidden, sportNameIfEmptyData);
    }
    
    /**
     * Logos are cleared before anything else so the previous images are dropped; setData sets new
     * URLs afterwards when it has data.
     */
    private void viewsVisible(boolean visible) {
    	this.homeTeamLogo.setImageUrl(null);
    	this.awayTeamLogo.setImageUrl(null);
        this.homeTeamLogo.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.homeTeamName.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.homeTeamRecord.setVisibility(visible ? View.VISIBLE : View.GONE);

        this.awayTeamLogo.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.awayTeamName.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.awayTeamRecord.setVisibility(visible ? View.VISIBLE : View.GONE);

        this.timeLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.boxScore.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (this.verticalSeparatorTop != null) {
            this.verticalSeparatorTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        this.verticalSeparatorBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.largeTime.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.finalLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupBoxScores(final ScoresViewModel data, boolean preGame) {
        final int boxScoreText = preGame ?
                R.string.scores_module_preview : R.string.scores_module_box_scores;
        this.boxScore.setText(boxScoreText);

        // The link is hidden only before the game when the event has no link; a pre-game event
        // with a link shows a preview, and any other state shows the box-score link.
        final boolean hideBoxScore = preGame && GeneralUtilities.isNull(data.event.getLink());

        this.boxScore.setVisibility(hideBoxScore ? View.GONE : View.VISIBLE);
        this.verticalSeparatorBottom.setVisibility(hideBoxScore ? View.GONE : View.VISIBLE);
    }

    /**
     * Pre-game puts the start time in the large text and hides the small clock; otherwise the
     * large text is blanked and the small one shows the time left.
     */
    private void setupTimes(final ScoresViewModel data, boolean preGame) {
        if (preGame) {
            this.largeTime.setText(data.timeLeft);
            this.timeLeft.setVisibility(View.GONE);
        } else {
            this.largeTime.setText("");
            this.timeLeft.setText(data.timeLeft);
            this.timeLeft.setVisibility(View.VISIBLE);
        }
    }

    private void setScoresText(final ScoresViewModel data, ScoresState scoresState) {
        setScoreText(this.homeTeamScore, data.homeTeamScore, scoresState);
        setScoreText(this.awayTeamScore, data.awayTeamScore, scoresState);
    }

    /**
     * A score that GeneralUtilities.isNull treats as missing shows " - " even in NORMAL_SCORES,
     * the same as BAD_SCORES.
     */
    private void setScoreText(TextView view, String scoreText, ScoresState scoresState) {
        if (scoresState == ScoresState.NORMAL_SCORES && !GeneralUtilities.isNull(scoreText)) {
            view.setText(scoreText);
        } else {
            view.setText(scoresState == ScoresState.PRE_GAME ? "" : " - ");
        }
    }

    /**
     * Scores are colored and arrows shown only for PostGame; other states keep the reset look,
     * with the final label hidden but still taking space.
     */
    private void setResultIndicators(final ScoresViewModel data) {
        resetResultColorsAndArrows();

        this.finalLabel.setVisibility(View.INVISIBLE);

        if (data.eventStatus.equals(EventStatus.PostGame)) {

            // Example: home "3", away "1" marks home as winner; home "3", away "" throws, so the
            // card shows the final label with " - " for both scores.
            try {
                int homeScore = Integer.parseInt(data.homeTeamScore);
                int awayScore = Integer.parseInt(data.awayTeamScore);
                
                if (homeScore > awayScore) {
                    setFinalResultIndicators(GameResult.HOME_VICTORIOUS);
                } else if (homeScore < awayScore) {
                    setFinalResultIndicators(GameResult.AWAY_VICTORIOUS);
                } else {
                    setFinalResultIndicators(GameResult.NO_VICTORY);
                }

            } catch (NumberFormatException nfe) {
                setFinalResultIndicators(GameResult.NO_VICTORY);
                setScoresText(data, ScoresState.BAD_SCORES);
            }
        }
    }

    /**
     * Both scores start in the winning color, so only a decided finished game shows the losing
     * color; arrows use INVISIBLE so the layout keeps their space.
     */
    private void resetResultColorsAndArrows() {
        this.homeTeamScore.setTextColor(winningColor);
        this.awayTeamScore.setTextColor(winningColor);
        this.homeTeamArrow.setVisibility(View.INVISIBLE);
        this.awayTeamArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * On a tie only the final label changes, leaving the colors and arrows set by
     * resetResultColorsAndArrows.
     */
    private void setFinalResultIndicators(GameResult gameResult) {
        if (gameResult == GameResult.HOME_VICTORIOUS || gameResult == GameResult.AWAY_VICTORIOUS) {
            final TextView winner = gameResult == GameResult.HOME_VICTORIOUS ? this.homeTeamScore : this.awayTeamScore;
            final TextView loser = gameResult == GameResult.HOME_VICTORIOUS ? this.awayTeamScore : this.homeTeamScore;
            final ImageView winnerArrow = gameResult == GameResult.HOME_VICTORIOUS ? this.homeTeamArrow : this.awayTeamArrow;
            final ImageView loserArrow = gameResult == GameResult.HOME_VICTORIOUS ? this.awayTeamArrow : this.homeTeamArrow;

            winner.setTextColor(this.winningColor);
            loser.setTextColor(this.losingColor);
            winnerArrow.setVisibility(View.VISIBLE);
            loserArrow.setVisibility(View.INVISIBLE);
        }

        this.finalLabel.setVisibility(View.VISIBLE);
    }

    private void setupInteractions(final ScoresViewModel data, final Leagues leagues, final boolean leagueMenuHidden, final String sportNameIfEmptyData) {
        // A fresh PopupMenu is built on each call and replaces the button's previous click
        // listener.
        if (!leagueMenuHidden && leagues != null) {
            final PopupMenu popup = new PopupMenu(this.getContext(), this.menuButton);
            final Menu menu = popup.getMenu();

            for (String league : leagues.getLeagues()) {
                // The league matching the fallback sport name, ignoring case, is marked with "> ";
                // others get two spaces, so every title carries a two-character prefix.
                if (league.equalsIgnoreCase(sportNameIfEmptyData)) {
                    menu.add("> " + league.toUpperCase());
                } else {
                    menu.add("  " + league.toUpperCase());
                }
            }

            popup.setOnMenuItemClickListener(item -> {
                // Strips that prefix: "> NBA" or "  NBA" becomes "NBA".
                final String selectedLeagueString = item.getTitle().toString().substring(2);
                PreferencesManager.setScoreFrontModuleLeagueCurrentlySelected(getContext(), selectedLeagueString);
                if (this.updateLeagueListener != null) {
                    this.updateLeagueListener.onUpdateLeague(selectedLeagueString);
                }
                return true;
            });

            this.menuButton.setVisibility(View.VISIBLE);
            this.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is sent each time the menu is opened, before it shows.
                    AnalyticsUtility.gaScoreOptions(getContext());
                    popup.show();
                }
            });
        } else {
            this.menuButton.setVisibility(View.GONE);
        }

        // Without data the box-score link is hidden by viewsVisible(false), so no handler is
        // attached to it.
        if (data != null) {
            this.boxScore.setOnClickListener(view -> {
                // The section news-list listener takes precedence; the module listener is used
                // only when no section listener is set.
                if (sectionNewsListClickListener == null && moduleClickListener != null) {
                    moduleClickListener.onBoxScoreClicked(data.event.getLink(), sportNameString);
                } else {
                    sectionNewsListClickListener.onBoxScoreClicked(data.event.getLink(), sportNameString);
                }
            });
        }

        // Attached even without data, using whichever sport name setData last stored.
        this.allScores.setOnClickListener(view -> {
            if (sectionNewsListClickListener == null && moduleClickListener != null) {
                moduleClickListener.onScoresClicked(sportNameString);
            } else {
                sectionNewsListClickListener.onScoresClicked(sportNameString);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measured height above zero but below the poster ad height hides the links row before
        // measuring; a zero size leaves it alone, and this class never sets the row visible again.
        if (MeasureSpec.getSize(heightMeasureSpec) > 0 && MeasureSpec.getSize(heightMeasureSpec) < getResources().getDimensionPixelOffset(R.dimen.poster_ad_height)) {
            this.scoresLinks.setVisibility(View.GONE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    public void setSectionNewsListClickListener(SectionNewsListFragment.SectionNewsListClickListener sectionNewsListClickListener) {
        this.sectionNewsListClickListener = sectionNewsListClickListener;
    }

    public void setUpdateLeagueListener(UpdateLeagueListener updateLeagueListener) {
        this.updateLeagueListener = updateLeagueListener;
    }
}
