/*
 * Runs a crossword game inside a FrameLayout that Flutter shows as a platform view and drives over
 * a method channel. setData binds a CrosswordPuzzleViewModel and sizes the grid RecyclerView.
 * Before the puzzle has started, setData may play a preroll video ad through ImaPlayer, then shows
 * the start overlay; startGame then reveals the grid and keyboard. The view observes the model for
 * clue changes and move counts, and answers Flutter calls that pause, resume, reveal, reset,
 * toggle settings or return a snapshot of game state. Tablets are recognised by a landscape
 * container in the inflated layout and swap grid and clue list views on rotation. A one-shot flag
 * skips rotations that the view triggers itself.
 */
package com.alravik.android.crosswords.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alravik.android.crosswords.R;
import com.alravik.android.crosswords.adapter.CrosswordAdapter;
import com.alravik.android.crosswords.adapter.CrosswordClueAdapter;
import com.alravik.android.crosswords.content.entities.Clue;
import com.alravik.android.crosswords.ui.activity.SuccessListener;
import com.alravik.android.crosswords.ui.inputmethodservice.BasicOnKeyboardActionListener;
import com.alravik.android.crosswords.ui.inputmethodservice.Keyboard;
import com.alravik.android.crosswords.ui.inputmethodservice.KeyboardView;
import com.alravik.android.crosswords.ui.view.model.CrosswordPuzzleViewModel;
import com.alravik.android.crosswords.utils.Html;
import com.alravik.android.crosswords.utils.PreferencesManager;
import com.alravik.android.crosswords.utils.Utils;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.imaPlayer.ImaPlayer;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.Network;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Serves as the adapter's position tracker, the model's clue and move observer, a Flutter platform
 * view and the channel's call handler. Only the Flutter constructor wires the channel and a puzzle
 * state listener. With the XML constructors, setPuzzleStateListener must be called before anything
 * that notifies the listener, such as startGame or proceedToStartScreen.
 */
public class CrosswordPuzzleView extends FrameLayout implements CrosswordAdapter.PositionTracker, CrosswordPuzzleViewModel.ClueChangeObserver, CrosswordPuzzleViewModel.MoveCountObserver, PlatformView, MethodChannel.MethodCallHandler  {

    /**
     * MethodChannel routes calls by name, so the Dart side must open a channel with this same name
     * for onMethodCall to receive its calls and for the listener's invokeMethod calls to arrive.
     */
    public static final String CROSSWORD_CHANNEL = "com.alravik.games_module/crossword";

    private static final String TAG = "CrosswordPuzzleView";
    /**
     * Greatest movement in pixels allowed on each axis between a touch down and its touch up on a
     * grid cell for the touch to count as a click. It is compared against raw MotionEvent
     * coordinates.
     */
    private static final float CLICK_SLOP = 30;
    /**
     * Assigned only in setData. Most methods dereference it without a check, so setData must run
     * before channel calls, lifecycle calls or configuration changes reach this view.
     */
    public CrosswordPuzzleViewModel model;
    /**
     * When true, the custom keyboardView stays hidden and the adapter is switched to the system
     * soft keyboard. setData always sets it back to true.
     */
    private boolean useSystemKeyboard = false;
    /**
     * Read only by onResume, which does nothing at all while this is true.
     */
    private boolean pauseDialogShowing = false;
    /**
     * Both maps are keyed by clue number. onClueChange turns a clue number into a list row with
     * indexOfKey, which follows ascending key order.
     */
    private SparseArray<Clue> acrossClueMap;
    private SparseArray<Clue> downClueMap;
    private CrosswordAdapter crosswordAdapter;
    /**
     * crosswordPuzzle is reassigned to a different RecyclerView for phone, tablet landscape or
     * tablet portrait, so any code that holds it must read it again after a rotation.
     */
    private RecyclerView crosswordPuzzle, acrossClues, downClues;
    private TextView clueNumberText, clueArrowText, currentClueText;
    private GridLayoutManager manager;
    private ImageView backArrow, forwardArrow, mute;
    private InputMethodManager inputMethodManager;
    private KeyboardView keyboardView;
    /**
     * qcMoves shows the move count from onMove. It is only made visible for quickcross games.
     */
    private TextView qcMoves, paused, meterMessage;
    private View startOverlay, bottomRibbon, pausedOverlay, puzzleFrame;
    private Button start, resumeBtn;
    /**
     * Bound to the main looper so that posted scroll work runs on the UI thread after the current
     * clue change has been applied.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a preroll ad is being set up or played. proceedToStartScreen releases it
     * and sets it to null, and every later use checks it first.
     */
    private ImaPlayer imaPlayer;
    private ViewGroup playerViewContainer;
    private PlayerView playerView;
    /**
     * When true, the ad checks in setData and resumeAd show the ad even if SubscriptionManager
     * reports general access. The other feature checks still apply.
     */
    private boolean isEmbedded = false;
    /**
     * Gates the clue-list scrolling in onClueChange. setData sets it on tablets, and startGame and
     * onConfigurationChanged set it again for the current orientation.
     */
    private boolean clueListsVisible;
    private boolean muted = false;
    private MethodChannel crosswordMethodChannel;
    /**
     * ignoreNextConfigurationChange is a one-shot flag that onConfigurationChanged consumes.
     * applyingConfigurationChange is true only while onConfigurationChanged is rerunning setData,
     * so startGame does not report a fresh start to the listener.
     */
    private boolean ignoreNextConfigurationChange = false;
    private boolean applyingConfigurationChange = false;
    /**
     * Created once and reused, so setupRecyclerView can remove it and add it again on each call
     * without stacking duplicate listeners on the grid.
     */
    private RecyclerView.OnItemTouchListener cellTouchListener;
    private PuzzleStateListener puzzleStateListener;
    private SuccessListener successListener;
    private String title;
    /**
     * Supplied by the Flutter constructor, or found later by getActivity from the view's context.
     */
    private Activity hostActivity;

    /**
     * Parsed once for the whole class. setClueText shows one of the two next to the clue number,
     * chosen by the clue's orientation.
     */
    private static final Spanned acrossArrow =  Html.fromHtml ("&#8594;", android.text.Html.FROM_HTML_MODE_LEGACY);
    private static final Spanned downArrow =  Html.fromHtml ("&#8595;", android.text.Html.FROM_HTML_MODE_LEGACY);

    /**
     * Bundle keys written by saveInstanceState. Each is prefixed with the class's canonical name
     * so it cannot clash with other keys in the same Bundle.
     */
    public static final String CURRENT_CROSSWORD_CLUE_INDEX =
            CrosswordPuzzleView.class.getCanonicalName() + ".CURRENT_CROSSWORD_CLUE_INDEX";
    public static final String CURRENT_CROSSWORD_CLUE_ORIENTATION =
            CrosswordPuzzleView.class.getCanonicalName() + ".CURRENT_CLUE_ORIENTATION";
    public static final String CURRENT_HIGHLIGHT_INDEX =
            CrosswordPuzzleView.class.getCanonicalName() + ".CURRENT_CLUE_HIGHLIGHT_INDEX";
    public static final String PAUSED =
            CrosswordPuzzleView.class.getCanonicalName() + ".PAUSED";

    /**
     * Method names matched by the switch in onMethodCall. pause and pauseAd share one branch.
     */
    private static final String pause = "pause";
    private static final String resume = "resume";
    private static final String resumeAd = "resumeAd";
    private static final String pauseAd = "pauseAd";
    private static final String toggleShowMistakes = "toggleShowMistakes";
    private static final String toggleSkipFilledSquares = "toggleSkipFilledSquares";
    private static final String toggleJumpToNextClue = "toggleJumpToNextClue";
    private static final String leavePuzzle = "leavePuzzle";
    private static final String gameState = "gameState";
    private static final String hideKeyboard = "hideKeyboard";
    private static final String systemKeyboard = "systemKeyboard";
    private static final String revealLetter = "revealLetter";
    private static final String revealWord = "revealWord";
    private static final String revealPuzzle = "revealPuzzle";
    private static final String startOver = "startOver";
    private static final String toggleZoomIntoActiveArea = "toggleZoomIntoActiveArea";
    private static final String pregameMeterMessage = "pregameMeterMessage";

    /**
     * XML constructors only inflate and bind the layout. They leave the channel,
     * puzzleStateListener and hostActivity unset.
     */
    public CrosswordPuzzleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CrosswordPuzzleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Flutter entry point. It registers this view as the handler for CROSSWORD_CHANNEL and
     * installs a listener that forwards each puzzle event to Dart under the same method name. When
     * isAdjustEnabled is true, it also sends Adjust events using the tokens stored under
     * gameStarted and gameCompleted.
     */
    public CrosswordPuzzleView(Context context, boolean isAdjustEnabled, Map<String, String> adjustEventTokens, BinaryMessenger binaryMessenger, Activity hostActivity) {
        super(context);
        init();
        crosswordMethodChannel = new MethodChannel(binaryMessenger, CROSSWORD_CHANNEL);
        crosswordMethodChannel.setMethodCallHandler(this);
        // The default success listener hides the soft keyboard. setSuccessListener replaces it.
        successListener = this::hideSystemKeyboard;
        this.hostActivity = hostActivity;
        this.puzzleStateListener = new PuzzleStateListener() {
            @Override
            public void start() {
                crosswordMethodChannel.invokeMethod("start",null);
                // Both start and resume reopen the keyboard through the adapter, so
                // crosswordAdapter must already exist, which setData ensures.
                showSystemKeyboard();
                if(isAdjustEnabled) {
                    Adjust.trackEvent(new AdjustEvent(adjustEventTokens.get("gameStarted")));
                }
            }

            @Override
            public void finish() {
                crosswordMethodChannel.invokeMethod("finish",null);
                if(isAdjustEnabled) {
                    Adjust.trackEvent(new AdjustEvent(adjustEventTokens.get("gameCompleted")));
                }
            }

            @Override
            public void resume() {
                crosswordMethodChannel.invokeMethod("resume",null);
                showSystemKeyboard();
            }

            @Override
            public void dismissPrerollAdBanner() {
                crosswordMethodChannel.invokeMethod("dismissPrerollAdBanner",null);
            }

            @Override
            public void showSubscribe() {
                crosswordMethodChannel.invokeMethod("showSubscribe",null);
            }

            @Override
            public void createAccount() {
                crosswordMethodChannel.invokeMethod("createAccount",null);
            }
        };
    }


    /**
     * Hides the soft input attached to the window this view is in, using the view's window token.
     */
    public void hideSystemKeyboard(){
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    /**
     * Asks the input method manager directly to show soft input for this view. showSystemKeyboard
     * instead delegates to the adapter.
     */
    public void showSystemKeyboard2(){
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, 0);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, MethodChannel.Result result) {
        switch (methodCall.method) {
            case toggleShowMistakes:
                showMistakesEnabled((boolean) methodCall.arguments);
                break;
            case toggleSkipFilledSquares:
                skipSquaresEnabled((boolean) methodCall.arguments);
                break;
            case toggleJumpToNextClue:
                setAutoAdvance((boolean) methodCall.arguments);
                break;
            case pause:
            // Hides the keyboard, saves and shows the pause overlay through onPause, then stops
            // and hides any ad through pauseAd.
            case pauseAd:
                hideSystemKeyboard();
                onPause();
                pauseAd();
                break;
            case resume:
                onResume();
                showSystemKeyboard2();
                break;
            case resumeAd:
                resumeAd();
                break;
            case leavePuzzle:
                hideSystemKeyboard();
                onDestroy();
                break;
            case gameState:
                Map<String, Object> puzzleData = new HashMap<>();
                // Saves the model before the snapshot below is read from its fields.
                model.saveState();
                List<String> elements = new ArrayList<>();
                // count walks model.state in row-major order, so row r and column c sit at index
                // r*width + c. For example, with width 3, height 2 and six entries a to f,
                // elements becomes ["abc", "def"].
                int count = 0;
                for (int row = 0; row < model.height; row++) {
                    StringBuilder rows = new StringBuilder();
                    for (int col = 0; col < model.width; col++) {
                        rows.append(model.state.get(count));
                        count++;
                    }
                    elements.add(rows.toString());
                }
                puzzleData.put("state",elements);
                puzzleData.put("revealedTiles", model.getRevealedTiles());
                puzzleData.put("userID", model.userID);
                puzzleData.put("gameDataID", model.gameDataID);
                // The update time is formatted when the call arrives, in UTC, with a literal T
                // separator and a literal Z suffix.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                final String utcTime = sdf.format(Calendar.getInstance().getTime());
                puzzleData.put("updateDate", utcTime);
                puzzleData.put("status", model.status);
                puzzleData.put("ID", model.id);
                puzzleData.put("completeDate", model.completeDate);
                puzzleData.put("timeSpent", model.timeSpent);
                puzzleData.put("startDate", model.startDate);
                puzzleData.put("type", model.getType());
                Map<String, Object> statsData = model.getStats();
                // When the model has stats, completionPct is replaced with a freshly computed
                // value and the current move count is added. When getStats returns null, the stats
                // key is sent as null.
                if(statsData != null) {
                    statsData.remove("completionPct");
                    statsData.put("completionPct", model.getCompletionPct());
                    statsData.put("moves", model.moveCount);
                }
                puzzleData.put("stats",statsData);
                result.success(puzzleData);
                return;
            case hideKeyboard:
                hideSystemKeyboard();
                break;
            case systemKeyboard:
                setSystemKeyboard((boolean) methodCall.arguments);
                break;
            case revealLetter:
                solveLetter();
                break;
            case revealWord:
                solveWord();
                break;
            case revealPuzzle:
                solvePuzzle();
                break;
            case startOver:
                clearPuzzle();
                break;
            case pregameMeterMessage:
                setMeterMessage(methodCall.arguments);
                break;
        }
        result.success(null);
    }

    /**
     * Inflates the layout and caches its views. It picks the grid and moves views for a phone or
     * for the tablet's current orientation. crosswordAdapter stays null until setData, so the
     * bottom ribbon click only works once setData has run.
     */
    public void init() {
        Log.d(TAG, "init");
        inflate(getContext(), R.layout.crossword_puzzle_view, this);
        inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        startOverlay = findViewById(R.id.start_overlay);
        pausedOverlay = findViewById(R.id.paused_overlay);
        puzzleFrame = findViewById(R.id.puzzle_frame);

        bottomRibbon = findViewById(R.id.bottom_ribbon);
        start = findViewById(R.id.start);
        meterMessage = findViewById(R.id.meter_message);
        acrossClues = findViewById(R.id.across_clues);
        downClues = findViewById(R.id.down_clues);
        clueNumberText = findViewById(R.id.clue_number);
        clueArrowText = findViewById(R.id.orientation_arrow);
        currentClueText = findViewById(R.id.current_clue);
        backArrow = findViewById(R.id.back_arrow);
        forwardArrow = findViewById(R.id.forward_arrow);
        paused = findViewById(R.id.paused);
        resumeBtn = findViewById(R.id.resume);
        mute = findViewById(R.id.mute);
        playerViewContainer = findViewById(R.id.player_view_container);
        playerViewContainer.setVisibility(View.GONE);
        playerView = findViewById(R.id.player_view);
        playerView.setVisibility(View.GONE);

        bottomRibbon.setOnClickListener(view -> crosswordAdapter.toggleClueOrientation());
        mute.setOnClickListener(view -> {
            if (muted) {
                unMute();
            } else {
                mute();
            }
        });


        // A tablet is recognised only by landscape_view existing in the inflated layout. Tablet
        // portrait uses its own pair of clue lists, separate from the landscape ones.
        if (isTablet()) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                crosswordPuzzle = findViewById(R.id.cross_puzzle_landscape);
                qcMoves = findViewById(R.id.moves_landscape);
                acrossClues = findViewById(R.id.across_clues);
                downClues = findViewById(R.id.down_clues);

            } else {
                crosswordPuzzle = findViewById(R.id.cross_puzzle_portrait);
                qcMoves = findViewById(R.id.moves_portrait);
                acrossClues = findViewById(R.id.across_clues_portrait);
                downClues = findViewById(R.id.down_clues_portrait);
            }
        } else {
            crosswordPuzzle = findViewById(R.id.cross_puzzle);
            qcMoves = findViewById(R.id.moves);
        }
        keyboardView = findViewById(R.id.cross_keyboard);
        // Keys from the custom keyboard XML go to a BasicOnKeyboardActionListener that holds this
        // view.
        keyboardView.setKeyboard(new Keyboard(getContext(), R.xml.keyboard));
        keyboardView.setOnKeyboardActionListener(
                new BasicOnKeyboardActionListener(this));

        // Runs once here and again after each rotation, because the grid RecyclerView may have
        // changed.
        setupRecyclerView();
    }

    /**
     * Hides the start controls, shows the tablet container for the current orientation, and shows
     * the grid along with the custom keyboard unless the system keyboard is in use. Once
     * puzzleStarted is true, later setData calls skip the ad path and go straight back into the
     * game.
     */
    public void startGame() {
        Log.d(TAG, "startGame");
        start.setVisibility(View.GONE);
        meterMessage.setVisibility(View.GONE);
        if (isTablet()) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                clueListsVisible = true;
                findViewById(R.id.landscape_view).setVisibility(View.VISIBLE);
                findViewById(R.id.portrait_view).setVisibility(View.GONE);
                crosswordPuzzle = findViewById(R.id.cross_puzzle_landscape);
                qcMoves = findViewById(R.id.moves_landscape);
            } else {
                findViewById(R.id.landscape_view).setVisibility(View.GONE);
                findViewById(R.id.portrait_view).setVisibility(View.VISIBLE);
                crosswordPuzzle = findViewById(R.id.cross_puzzle_portrait);
                qcMoves = findViewById(R.id.moves_portrait);
                clueListsVisible = false;
            }
        }
        bottomRibbon.setVisibility(View.VISIBLE);
        model.updateMoves();
        startOverlay.setVisibility(View.GONE);
        pausedOverlay.setVisibility(View.GONE);
        puzzleFrame.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(useSystemKeyboard ? View.GONE : View.VISIBLE);
        model.puzzleStarted = true;
        // During a rotation rebuild, setData reaches startGame through proceedToStartScreen. This
        // check keeps that rebuild from reporting start again to Flutter and Adjust.
        if (!applyingConfigurationChange) {
            this.puzzleStateListener.start();
        }
    }

    /**
     * Saves state and records the title as the recent puzzle, then releases any ad player. It does
     * not clear the imaPlayer field.
     */
    public void onDestroy() {
        model.saveState();
        if (title != null) {
            PreferencesManager.setRecentCrosswordPuzzle(getContext(), title);
        }
        if (imaPlayer != null) {
            imaPlayer.release();
            // Leaving during the ad undoes the orientation lock applied before playback.
            if (isTablet()) {
                ignoreNextConfigurationChange = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    /**
     * Only pauses the adapter if the game has started, but always saves state and pauses any ad.
     * The overlay shown at the end appears only when the puzzle has started.
     */
    public void onPause() {
        if (crosswordAdapter != null && model.puzzleStarted) {
            crosswordAdapter.pause();
        }
        model.saveState();
        if (title != null) {
            PreferencesManager.setRecentCrosswordPuzzle(getContext(), title);
        }
        if (imaPlayer != null) {
            imaPlayer.setPlayPause(false);
        }
        displayPauseMessage(true);
    }

    /**
     * Shows the pause overlay only when both pause and model.puzzleStarted are true. Any other
     * combination hides it.
     */
    private void displayPauseMessage(Boolean pause) {
        pausedOverlay.setVisibility(pause && model.puzzleStarted ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the tablet container for the current orientation. It then re-advances to the
     * current highlight position, which repaints that cell, scrolls it into view and gives it
     * focus. An ad is resumed only if its container is still visible, so after pauseAd has hidden
     * it, the ad comes back only through the resumeAd channel call.
     */
    public void onResume() {
        Log.d(TAG, "onResume");
        if (!pauseDialogShowing) {
            if (crosswordAdapter != null && model.puzzleStarted) {
                crosswordAdapter.resume();
                if (isTablet()) {
                    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        findViewById(R.id.landscape_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.portrait_view).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.portrait_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.landscape_view).setVisibility(View.GONE);
                    }
                }
                advancePosition(model.currentHighlightPosition);
            }
            if (model.puzzleStarted) {
                displayPauseMessage(false);
            }
            if (playerViewContainer != null && playerViewContainer.getVisibility() == View.VISIBLE) { // we are playing a video ad
                requestLayout();
                resumeAd();
            }
        }
    }

    /**
     * Plays the ad only when the network is up, the AdFree and Puzzle features are absent, and the
     * view is embedded or the user lacks general access. Otherwise the player is stopped and
     * released and the start screen appears. A resumed ad always starts muted.
     */
    public void resumeAd() {
        if (imaPlayer != null) {
            if (Network.isNetworkAvailable(getContext()) &&
                    !SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.AdFree.getId()) &&
                    (isEmbedded || !SubscriptionManager.hasAccess(getContext())) &&
                    !SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.Puzzle.getId())) {
                playerViewContainer.setVisibility(VISIBLE);
                playerView.setVisibility(View.VISIBLE);
                mute();
                imaPlayer.resumeAd();
            } else {
                imaPlayer.stop();
                imaPlayer.release();
                proceedToStartScreen();
            }
        }

    }

    /**
     * Detaches the adapter from the grid. The following notify reaches an adapter that is no
     * longer attached to this RecyclerView.
     */
    public void recreateRecyclerView() {
        crosswordPuzzle.setAdapter(null);
        if (crosswordAdapter != null) {
            crosswordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the first Activity found: either the one given to the Flutter constructor or the
     * result of ContextKt.unwrap when that is an Activity. It returns null otherwise, and the
     * callers dereference the result directly.
     */
    private Activity getActivity() {
        if (hostActivity == null) {
            Context context = ContextKt.unwrap(getContext());
            if (context instanceof Activity) {
                hostActivity = (Activity) context;
            }
        }
        return this.hostActivity;
    }

    /**
     * Binds a model and builds the grid adapter, clue lists and cell size. Before the puzzle
     * starts, it also decides whether to play an ad. onConfigurationChanged calls this again with
     * empty strings, and the empty videoUrl prevents an ad from being requested after a rotation.
     * It calls model.clearObservers before registering this view, so each call ends with one fresh
     * registration.
     */
    public void setData(CrosswordPuzzleViewModel model, String videoUrl, String projectId) {
        Log.d(TAG, "setData");
        model.clearObservers();
        this.model = model;
        this.acrossClueMap = model.acrossClueMap;
        this.downClueMap = model.downClueMap;
        this.title = model.title;

        // register to receive callbacks upon changing the clue
        this.model.addClueChangeObserver(this);
        this.model.setMoveCountObserver(this);

        // The arrows move to the clue that Clue reports as previous or next. The model then calls
        // back into onClueChange.
        backArrow.setOnClickListener(view -> {
            this.model.setCurrentClue(this.model.currentClue.getPreviousClue());
        });

        forwardArrow.setOnClickListener(view -> {
            this.model.setCurrentClue(this.model.currentClue.getNextClue());
        });

        // Tablets show clue lists instead of the bottom ribbon. Both list adapters are rebuilt on
        // every setData call, including after a rotation.
        if (isTablet()) {
            bottomRibbon.setVisibility(View.GONE);
            clueListsVisible = true;
            acrossClues.setLayoutManager(new LinearLayoutManager(getContext()));
            acrossClues.setAdapter(new CrosswordClueAdapter(model.acrossClueMap,
                    getContext(), this.model));
            downClues.setLayoutManager(new LinearLayoutManager(getContext()));
            downClues.setAdapter(new CrosswordClueAdapter(model.downClueMap,
                    getContext(), this.model));
        } else {
            clueListsVisible = false;
        }

        // Only quickcross games show the moves counter and the two spacers. Other games hide them,
        // so a reused view does not keep stale visibility.
        if (this.model.gameType == CrosswordPuzzleViewModel.GAME_TYPE_QUICKCROSS) {
            puzzleFrame.setBackgroundResource(R.color.quickcross_background);
            if (isTablet()) {
                findViewById(R.id.moves_portrait).setVisibility(View.VISIBLE);
                findViewById(R.id.moves_landscape).setVisibility(View.VISIBLE);
            } else {
                qcMoves.setVisibility(View.VISIBLE);
                findViewById(R.id.qcspace1).setVisibility(View.VISIBLE);
                findViewById(R.id.qcspace2).setVisibility(View.VISIBLE);
            }
        } else {
            if (isTablet()) {
                findViewById(R.id.moves_portrait).setVisibility(View.GONE);
                findViewById(R.id.moves_landscape).setVisibility(View.GONE);
            } else {
                qcMoves.setVisibility(View.GONE);
                findViewById(R.id.qcspace1).setVisibility(View.GONE);
                findViewById(R.id.qcspace2).setVisibility(View.GONE);
            }
        }

        // on tablets the grid takes up only part of the screen width, so the cell size is scaled accordingly
        float multiplier = isTablet() ? (getContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ? .62f : 0.467f) : 1;

        // The span count equals the puzzle width, so adapter positions run row-major across the
        // grid. Returning false from both requestChildRectangleOnScreen overloads stops the
        // RecyclerView from scrolling to focused cells, which leaves scrolling to scrollIntoView.
        manager = new GridLayoutManager(getContext(), this.model.width) {
            @Nullable
            @Override
            public View onFocusSearchFailed(View focused, int focusDirection,
                                            RecyclerView.Recycler recycler, RecyclerView.State state) {
                // A NullPointerException from the default focus search is treated as "no view
                // found" rather than being allowed to crash the layout pass.
                try {
                    return super.onFocusSearchFailed(focused, focusDirection, recycler, state);
                } catch (NullPointerException e) {
                    // ignore the exception
                    return null;
                }
            }

            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent,
                                                         View child, Rect rect, boolean immediate) {
                return false; // we will make sure it gets focus when it is time to
            }

            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent,
                                                         View child, Rect rect, boolean immediate,
                                                         boolean focusedChildVisible) {
                return false; // we will make sure it gets focus when it is time to
            }
        };

        // Quickcross cells are (screenWidthDp - 100) / 4 dp, capped at 71, then converted to
        // pixels. For example, 360 dp gives 65 dp and 411 dp gives 77, which is capped to 71.
        // Other games divide the scaled pixel width by the column count and truncate. For example,
        // 1080 px on a phone with width 15 gives 72 px per cell.
        int imgSize;
        if (this.model.gameType == CrosswordPuzzleViewModel.GAME_TYPE_QUICKCROSS) {
            // for quickcross, the maximum size is 71
            int actualSize =
                    Math.min(71, (getContext().getResources().getConfiguration().screenWidthDp - 100) / 4);
            imgSize = Utils.dpToPx(getContext(), actualSize);
        } else {
            imgSize = (int) (getContext().getResources().getDisplayMetrics().widthPixels
                    * multiplier / this.model.width);
        }
        this.crosswordAdapter = new CrosswordAdapter(getContext(), this, model, imgSize);

        ViewGroup.LayoutParams recyclerViewParams = this.crosswordPuzzle.getLayoutParams();
        // The grid's width is set to exactly cellSize times columns, so each row fills one line.
        // For example, a 1600 px tablet in portrait with width 15 gets 66 px cells and a 990 px
        // grid.
        recyclerViewParams.width = imgSize * this.model.width;

        this.crosswordPuzzle.setLayoutManager(manager);
        this.crosswordPuzzle.setLayoutParams(recyclerViewParams);
        this.crosswordPuzzle.setAdapter(crosswordAdapter);

        // set the first clue if there isn't a restored clue
        if (this.model.currentClue == null) {
            // SparseArray keeps its keys sorted, so valueAt(0) is the across clue with the lowest
            // number. This requires at least one across clue.
            this.model.setCurrentClue(model.acrossClueMap.valueAt(0));
        }
        setClueText(model.currentClue);
        boolean shouldShowVideoAd = false;

        // The ad path runs only before the puzzle starts. It shows the player, hides the puzzle
        // and wires the start and resume buttons.
        if (!model.puzzleStarted) {
            playerViewContainer = findViewById(R.id.player_view_container);
            playerViewContainer.setVisibility(View.VISIBLE);
            playerView = findViewById(R.id.player_view);
            playerView.setVisibility(View.VISIBLE);
            // The ad is sized to the full display width at a 1.7 ratio, and its top padding
            // centres it vertically. For example, 1080x2340 gives a 635 px tall ad and (2340 -
            // 635) / 2 = 852 px of padding, rounded through dp and back.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int imaWidth = size.x;
            double ratio = 1.7;
            int imaHeight = (int) (imaWidth / ratio);
            playerView.getLayoutParams();
            int paddingHeight = (size.y - imaHeight) / 2;
            paddingHeight = Utils.pxToDp(getContext(), paddingHeight);
            playerView.setPadding(0, Utils.dpToPx(getContext(), paddingHeight), 0, 0);

            puzzleFrame.setVisibility(View.GONE);

            // An empty videoUrl never shows an ad. That is the case on rotation rebuilds, which
            // pass "".
            if (!videoUrl.isEmpty() && (isEmbedded || !SubscriptionManager.hasAccess(getContext())) &&
                    Network.isNetworkAvailable(getContext()) && // check network
                    !SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.AdFree.getId()) &&// check ad-free
                    !SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.Puzzle.getId())) { // check puzzle
                shouldShowVideoAd = true;
            }

            if (shouldShowVideoAd) {
                // The flag is set before the lock so the configuration change caused by the lock
                // does not run setData again.
                ignoreNextConfigurationChange = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                String appName = getResources().getString(R.string.app_name);
                imaPlayer = new ImaPlayer(getActivity(), "standalone", size.x, size.y,
                        false, null, appName);
                imaPlayer.setPageContentUrl("https://puzzles.example/");
                // The ad is set up asynchronously. If the player has already been set to null by
                // the time the callback runs, the view goes straight to the start screen.
                // Otherwise the ad starts muted, and its completion also leads to the start
                // screen.
                imaPlayer.initializeAdSources(projectId, videoUrl, () -> {
                    if (imaPlayer != null) {
                        imaPlayer.playerStatus = "click to play";
                        imaPlayer.init(playerView, null, false, true);
                        mute();
                        imaPlayer.setCompleteCallback(() -> {
                            proceedToStartScreen();
                        });
                    } else {
                        proceedToStartScreen();
                    }
                });
            } else {
                proceedToStartScreen();
            }

            // The start and resume buttons are only wired on this path. Resume also tells the
            // listener, which forwards resume to Dart and reopens the keyboard.
            start.setOnClickListener(view -> {
                startGame();
            });

            resumeBtn.setOnClickListener(view -> {
                onResume();
                this.puzzleStateListener.resume();
            });
        } else {
            proceedToStartScreen();
        }

        // Saved preferences are reapplied on every setData call. The system keyboard is always
        // forced on, overriding any earlier systemKeyboard channel call.
        showMistakesEnabled(PreferencesManager.getShowMistakesEnabled(getContext()));
        skipSquaresEnabled(PreferencesManager.getSkipEnabled(getContext()));
        setAutoAdvance(PreferencesManager.getJumpToNextEnabled(getContext()));
        setSystemKeyboard(true);
        // if we're restoring, resume the adapter and show the matching layout
        if (crosswordAdapter != null && model.puzzleStarted) {
            crosswordAdapter.resume();
            if (isTablet()) {
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    findViewById(R.id.landscape_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.portrait_view).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A preroll ad locks orientation and proceedToStartScreen (or onDestroy, when the ad is
        // left) unlocks it on tablets. Each sets this flag first, so the configuration change they
        // cause is swallowed once instead of rebuilding the view through setData. Clearing it means
        // only that one change is skipped.
        if (ignoreNextConfigurationChange) {
            ignoreNextConfigurationChange = false;
            return;
        }

        Log.d(TAG, "onConfigurationChanged " + (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE));
        model.saveState();

        if (isTablet()) {
            Log.d(TAG, "onConfigurationChanged isTablet");
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                findViewById(R.id.landscape_view).setVisibility(View.VISIBLE);
                findViewById(R.id.portrait_view).setVisibility(View.GONE);
                crosswordPuzzle = findViewById(R.id.cross_puzzle_landscape);
                acrossClues = findViewById(R.id.across_clues);
                downClues = findViewById(R.id.down_clues);
            } else {
                findViewById(R.id.landscape_view).setVisibility(View.GONE);
                findViewById(R.id.portrait_view).setVisibility(View.VISIBLE);
                crosswordPuzzle = findViewById(R.id.cross_puzzle_portrait);
                acrossClues = findViewById(R.id.across_clues_portrait);
                downClues = findViewById(R.id.down_clues_portrait);
            }
        } else {
            crosswordPuzzle = findViewById(R.id.cross_puzzle);
        }
        // The flag brackets only the setData call, so startGame suppresses the listener's start
        // notification just for this rebuild.
        applyingConfigurationChange = true;
        setData(model, "", "");
        applyingConfigurationChange = false;
        if(model.puzzleStarted){
            startOverlay.setVisibility(View.GONE);
            pausedOverlay.setVisibility(View.GONE);
            puzzleFrame.setVisibility(View.VISIBLE);
            keyboardView.setVisibility(useSystemKeyboard ? View.GONE : View.VISIBLE);
            if(isTablet()){
                acrossClues.setVisibility(View.VISIBLE);
                downClues.setVisibility(View.VISIBLE);
                clueListsVisible = true;
            } else {
                clueListsVisible = false;
                bottomRibbon.setVisibility(View.VISIBLE);
            }
        }

        setupRecyclerView();
    }

    /**
     * A portrait-only phone layout has no landscape_view, so findViewById returns null there.
     */
    private boolean isTablet() {
        return findViewById(R.id.landscape_view) != null;
    }

    /**
     * Fixes the grid size and removes item animation. It installs a listener that watches touches
     * without consuming them, then clicks the cell under the finger when the finger lifts within
     * CLICK_SLOP. For example, a press at (100,200) released at (120,210) moves 20 and 10 and
     * clicks. A release at (140,200) moves 40 and does not click.
     */
    private void setupRecyclerView() {
        crosswordPuzzle.setHasFixedSize(true);
        // The ItemAnimator is what causes the flashing of items on click/on change.
        // Removing it will reduce flashing slightly.
        crosswordPuzzle.setItemAnimator(null);
        if (cellTouchListener == null) cellTouchListener = new RecyclerView.OnItemTouchListener() {
            float oldX;
            float oldY;
            View cell;
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    oldX = e.getX();
                    oldY = e.getY();
                    cell = rv.findChildViewUnder(e.getX(), e.getY());
                }
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (cell != null) {
                        if(Math.abs(e.getX() - oldX) < CLICK_SLOP &&
                                Math.abs(e.getY() - oldY) < CLICK_SLOP) {
                            Log.d(TAG, "perform click on cell");
                            cell.performClick();
                        }
                    }
                }
                Log.d(TAG, "intercept end");
                // Returning false lets the RecyclerView keep handling scrolling and its own touch
                // flow. The listener only observes.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
        // Removing before adding leaves exactly one registration of this listener on the current
        // grid, even after several calls.
        crosswordPuzzle.removeOnItemTouchListener(cellTouchListener);
        crosswordPuzzle.addOnItemTouchListener(cellTouchListener);
    }

    /**
     * The icon and the muted flag always change together, and the mute button's click toggles
     * between the two methods based on that flag. The player is muted only if one exists.
     */
    private void mute() {
        mute.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_volume_off));
        if (imaPlayer != null) {
            imaPlayer.mute();
        }
        muted = true;
    }

    private void unMute() {
        mute.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_volume_on));
        if (imaPlayer != null) {
            imaPlayer.unmute();
        }
        muted = false;
    }

    // close the video ad view and go to the start screen
    private void proceedToStartScreen() {
        // Tells Flutter to dismiss its preroll banner. On tablets it unlocks orientation with the
        // skip flag set, then releases the player and sets it to null so later resumeAd, pauseAd
        // and onDestroy calls skip it. A game that has already started goes straight back to the
        // puzzle.
        puzzleStateListener.dismissPrerollAdBanner();
        if (isTablet()) {
            // allow rotation so orientation is correct when we switch to landscape view
            ignoreNextConfigurationChange = true;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        unMute();
        if (imaPlayer != null) {
            imaPlayer.release();
            imaPlayer = null;
        }
        if (model.puzzleStarted) {
            // if they navigated away from the puzzle, it should be shown, so switch to puzzle view
            startGame();
        } else {
            playerView.setVisibility(View.GONE);
            playerViewContainer.setVisibility(View.GONE);
            startOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for a null clue. Otherwise it shows the number, the direction arrow and the
     * clue text.
     */
    private void setClueText(Clue currentClue) {
        if (currentClue != null) {
            clueNumberText.setText(String.valueOf(currentClue.getClueNumber()));
            clueArrowText.setText(currentClue.isDown()?downArrow:acrossArrow);
            currentClueText.setText(currentClue.getClue());
        }
    }

    @Override
    public void advancePosition(int newPosition) {
        // save the old position in case we need it
        int currentHighlightPosition = model.currentHighlightPosition;
        // immediately update the current position in the Model so it can be asked for data
        model.currentHighlightPosition = newPosition;
        int range = Math.abs(newPosition - currentHighlightPosition) + 1;
        int startRange = Math.min(currentHighlightPosition, newPosition);
        crosswordPuzzle.getAdapter().notifyItemRangeChanged(startRange, range);

        scrollIntoView(model.currentClue, newPosition);
        View newView = manager.findViewByPosition(newPosition);

        if (newView != null) {
            newView.requestFocus();
        }
    }

    @Override
    public void updateCompleteness(boolean showDialogIfComplete) {
        if (model.isComplete()) {
            puzzleComplete(showDialogIfComplete);
        }
    }

    public void puzzleComplete(boolean sendOutcome) {
        // Tells the listener finish, which the Flutter listener forwards along with the optional
        // Adjust event.
        if (sendOutcome) this.puzzleStateListener.finish();
    }

    public String getCurrentPuzzleTitle() {
        return title;
    }

    /**
     * Only the highlighted cell changes, so only that position is repainted after the completeness
     * check.
     */
    public void solveLetter() {
        model.solveCurrentCell();
        updateCompleteness(true);
        crosswordPuzzle.getAdapter().notifyItemChanged(model.currentHighlightPosition);
    }

    /**
     * Repaints every cell of the current clue through notifyClue.
     */
    public void solveWord() {
        model.solveCurrentClue();
        updateCompleteness(true);
        notifyClue(model.currentClue);
    }

    /**
     * Sends finish without checking completeness, because revealing the whole puzzle ends the
     * game.
     */
    public void solvePuzzle() {
        model.solvePuzzle();
        crosswordPuzzle.getAdapter().notifyDataSetChanged();
        this.puzzleStateListener.finish();
    }

    /**
     * Saves immediately after clearing, so the empty grid is what gets persisted.
     */
    public void clearPuzzle() {
        model.clearPuzzle();
        model.saveState();
        crosswordPuzzle.getAdapter().notifyDataSetChanged();
    }

    /**
     * When the system keyboard is not used, the custom keyboard copies the grid RecyclerView's own
     * visibility. The adapter is updated only once it exists.
     */
    public void setSystemKeyboard(boolean systemKb) {
        useSystemKeyboard = systemKb;
        if (useSystemKeyboard) {
            keyboardView.setVisibility(View.GONE);
        } else {
            keyboardView.setVisibility(crosswordPuzzle.getVisibility());
        }
        if (crosswordAdapter != null) {
            crosswordAdapter.setSystemKeyboard(useSystemKeyboard);
        }
    }

    /**
     * Ignored before setData has created the adapter.
     */
    public void setAutoAdvance(boolean jumpToNext) {
        if (crosswordAdapter != null) {
            crosswordAdapter.setJumpToNextEnabled(jumpToNext);
        }
    }

    /**
     * Unlike the other toggles, this one dereferences the adapter directly, so it requires setData
     * first.
     */
    public void showMistakesEnabled(boolean showMistakesEnabled) {
        crosswordAdapter.setShowMistakesEnabled(showMistakesEnabled);
    }

    /**
     * Does nothing until the adapter exists. Otherwise it passes the flag through.
     */
    public void skipSquaresEnabled(boolean skipEnabled) {
        if (crosswordAdapter != null)
            if (skipEnabled) {
                crosswordAdapter.skipFilledSquaresEnabled(true);
            }
            else {
                crosswordAdapter.skipFilledSquaresEnabled(false);
            }
    }

    @Override
    public void onClueChange(Clue oldClue, final Clue currentClue) {
        if (oldClue != null) {
            notifyClue(oldClue);
        }
        notifyClue(currentClue);
        // queue scrolling to this clue, but do so after it updates, since "findViewByPosition"
        // will return null at some point during the clue change
        handler.post(new Runnable() {

            @Override
            public void run() {
                scrollIntoView(currentClue, model.currentHighlightPosition);
            }

        });
        setClueText(currentClue);
        if (clueListsVisible) {
            if (currentClue.isDown()) {
                if (null != this.downClues) {
                    int index = downClueMap.indexOfKey(currentClue.getClueNumber());
                    downClues.getLayoutManager().scrollToPosition(index);
                }
            } else {
                if (null != this.acrossClues) {
                    int index = acrossClueMap.indexOfKey(currentClue.getClueNumber());
                    acrossClues.getLayoutManager().scrollToPosition(index);
                }
            }
        }
        if(useSystemKeyboard) {
            inputMethodManager.showSoftInput(this, 0);
        }
    }

    @Override
    public void onMove(int numMoves) {
        if (qcMoves != null) {
            qcMoves.setText(getResources().getString(R.string.moves, numMoves));
        }
    }

    /**
     * Does nothing when no item is fully visible. An across clue only scrolls to the cursor when
     * the cursor is off-screen. A down clue also considers its last letter and how many rows fit
     * on screen.
     */
    private void scrollIntoView(Clue clue, int newPosition) {
        int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();

        if (firstVisibleItem == -1 || lastVisibleItem == -1) {
            return; // something is wrong, so do nothing
        }

        int indexOfPosition = clue.indexOf(newPosition);
        boolean visible = newPosition >= firstVisibleItem && newPosition <= lastVisibleItem;
        if (clue.getOrientation() == 0) { // across
            if (!visible) {
                crosswordPuzzle.scrollToPosition(newPosition);
            }
        } else { // down
            // The grid manager's span count is model.width, so dividing the fully visible span by
            // it gives whole visible rows, and a down answer shows one letter per row. For
            // example, width 15 with items 0 to 149 fully visible gives 149 / 15 + 1 = 10 rows.
            int itemsVisible = (lastVisibleItem - firstVisibleItem) / model.width + 1;
            int numLettersInAnswer = clue.getPositions().length;
            int firstWord = clue.getPositions()[0];
            int lastWord = clue.getPositions()[numLettersInAnswer - 1];
            boolean lastWordVisible = lastWord >= firstVisibleItem &&
                    lastWord <= lastVisibleItem;

            if (!visible || !lastWordVisible) {
                // When the whole answer fits, it scrolls to whichever end is off-screen, checking
                // the last letter first.
                if (numLettersInAnswer <= itemsVisible) { // the whole answer fits on screen
                    if (lastWord > lastVisibleItem) {
                        manager.scrollToPosition(lastWord);
                    } else if (firstWord < firstVisibleItem) {
                        manager.scrollToPosition(firstWord);
                    }
                } else if (numLettersInAnswer - indexOfPosition > itemsVisible) { // edge does not cross the line
                    manager.scrollToPosition(clue.getPositions()[indexOfPosition + itemsVisible - 1]);
                } else { // edge of the word is on-screen
                    manager.scrollToPosition(lastWord);
                }
            }
        }
    }

    /**
     * Down clue cells are one row apart, so each is notified separately. Across cells are
     * adjacent, so one range covers them. For example, across positions 30 to 34 give start 30 and
     * count 5.
     */
    private void notifyClue(Clue clue) {
        int[] positions = clue.getPositions();
        if (clue.isDown()) {
            for (int position : positions) {
                crosswordPuzzle.getAdapter().notifyItemChanged(position);
            }
        } else {
            crosswordPuzzle.getAdapter().notifyItemRangeChanged(
                    positions[0], positions[positions.length - 1] - positions[0] + 1);
        }
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * Replaces any listener, including the channel-forwarding one installed by the Flutter
     * constructor.
     */
    public void setPuzzleStateListener(PuzzleStateListener puzzleStateListener) {
        this.puzzleStateListener = puzzleStateListener;
    }

    @Override
    public void onFlutterViewAttached(@NonNull View flutterView) {
        if (isTablet()) {
            onConfigurationChanged(getActivity().getResources().getConfiguration());
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Events reported to the host. The Flutter constructor's implementation forwards each one over
     * the channel under the same method name.
     */
    public interface PuzzleStateListener {
        void dismissPrerollAdBanner();

        void start();

        void finish();

        void resume();

        void showSubscribe();

        void createAccount();
    }

    /**
     * Orientation 1 reads as Down and anything else as Across. For example, clue 12 down gives "12
     * Down".
     */
    public String getCurrentClue() {
        String orientation = "Across";
        if(model.currentClue.getOrientation() == 1){
            orientation = "Down";
        }

        return model.currentClue.getClueNumber() + " " + orientation;
    }

    /**
     * Requires crosswordAdapter and currentClue whenever the model is set.
     * SparseArray.indexOfValue compares values with == in a linear scan, so the stored index is -1
     * if currentClue is not the exact instance held in that map.
     */
    public void saveInstanceState(@NonNull Bundle outState, boolean changeConfig) {
        if (model != null) {
            outState.putBoolean(PAUSED, crosswordAdapter.isPaused());
            if (model.currentClue.isDown()) {
                outState.putInt(CURRENT_CROSSWORD_CLUE_ORIENTATION, 1);
                outState.putInt(CURRENT_CROSSWORD_CLUE_INDEX,
                        model.downClueMap.indexOfValue(model.currentClue));
            } else {
                outState.putInt(CURRENT_CROSSWORD_CLUE_ORIENTATION, 0);
                outState.putInt(CURRENT_CROSSWORD_CLUE_INDEX,
                        model.acrossClueMap.indexOfValue(model.currentClue));
            }
            outState.putInt(CURRENT_HIGHLIGHT_INDEX, model.currentHighlightPosition);
        }
    }

    /**
     * Delegates to the adapter, so it needs setData to have run first.
     */
    public void showSystemKeyboard(){
        crosswordAdapter.showSystemKeyboard();
    }

    /**
     * Read by the ad checks in setData and resumeAd, so it must be set before setData for the
     * first ad decision.
     */
    public void setIsEmbedded(boolean isEmbedded) {
        this.isEmbedded = isEmbedded;
    }

    public void hideMeterMessage() {
        meterMessage.setVisibility(View.GONE);
    }

    /**
     * A null argument hides the message. Anything else must be a String, which is shown as compact
     * HTML. A click checks "account" before "subscribe", case-insensitively. For example, a text
     * containing both words opens account creation, and a text containing neither does nothing.
     */
    public void setMeterMessage(Object o) {
        if(o == null) {
            meterMessage.setVisibility(View.GONE);
        } else {
            meterMessage.setVisibility(View.VISIBLE);
            String message = (String) o;
            meterMessage.setText(Html.fromHtml(message, android.text.Html.FROM_HTML_MODE_COMPACT));
            meterMessage.setOnClickListener(v -> {
                if(message.toLowerCase().contains("account")) {
                    this.puzzleStateListener.createAccount();
                } else if(message.toLowerCase().contains("subscribe")) {
                    this.puzzleStateListener.showSubscribe();
                }
            });
        }
    }

    /**
     * Pauses the player but does not release it, so a later resumeAd can show it again. Hiding the
     * container also keeps onResume from resuming the ad.
     */
    public void pauseAd() {
        if(imaPlayer != null) {
            imaPlayer.setPlayPause(false);
        }
        playerViewContainer.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);

    }
}
