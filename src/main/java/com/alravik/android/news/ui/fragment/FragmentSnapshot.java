/*
 * Shows one snapshot item (an image, a credit and chatter text) together with its quick question,
 * and lets the user vote on that question and view the results. The caller passes the section, the
 * snapshot and an optional cached result set through newInstance. onCreate unpacks these,
 * onCreateView picks one of three layouts, and onStart decides from that layout whether to show
 * the snapshot, the question or both. Votes and result fetches go through the content layer's
 * asynchronous calls, and their callbacks drive the switch between buttons, spinner and results.
 * The hosting activity is cast to FragmentSnapshotsListener and
 * ErrorDialogFragment.ErrorDialogFragmentListener, so it must implement both.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.content.news.snapshots.entities.Answer;
import com.alravik.android.content.news.snapshots.entities.SnapShotLocation;
import com.alravik.android.content.news.snapshots.entities.SnapShotQuestion;
import com.alravik.android.content.news.snapshots.entities.Snapshot;
import com.alravik.android.news.R;
import com.alravik.android.utils.ErrorDialogFragment;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.ui.view.ButtonGrid;
import com.alravik.android.news.ui.view.SnapshotsBar;
import com.alravik.android.news.ui.view.StyledNetworkImageView;
import com.alravik.android.utils.CompatibilityUtility;
import com.alravik.android.news.features.base.utils.UrlProducer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FragmentSnapshot extends BaseFragment{

    private static final String LOG_TAG = FragmentSnapshot.class.getSimpleName();
    /**
     * Which parts of the page are active. QQONLY comes from the creation argument, and onStart can
     * replace it with SNAPONLY or BOTH depending on the views the inflated layout contains.
     */
    private enum DisplayState {SNAPONLY,QQONLY,BOTH}
    /**
     * Progress of a vote. onSaveInstanceState saves this by ordinal and onCreateView restores it
     * with values()[ordinal], so the order of the constants must not change.
     */
    private enum VotingDisplayState{NOTVOTED,LOADING,VOTED}
    /**
     * Which results tab is selected. onSaveInstanceState and onCreateView never write it.
     * displayVotingResults uses its ordinal (OVERALL 0, STATE 1, CITY 2) as the index into the
     * response's location list, so the order of these constants must match that list.
     */
    private enum LocalResultsState{OVERALL,STATE,CITY}

    private TextView textViewImageCredit;
    private StyledNetworkImageView imageViewSnapshot;
    private TextView textViewSnapshot;
    private TextView textViewQuickQuestion;
    private ButtonGrid buttonGrid;
    private FrameLayout buttonContainer;
    private View containerResults;
    private View progressView;
    private Button  voteButton;
    private Button  closeButton;
    private Snapshot snapshot;
    /**
     * Results of the quick question. It comes from the arguments, the saved state, a results fetch
     * or a vote response, and displayVotingResults reads it, so it must be non-null before that
     * method runs.
     */
    private SnapShotQuestion votingResponse;
    private DisplayState displayState = DisplayState.SNAPONLY;
    private VotingDisplayState votingDisplayState = VotingDisplayState.NOTVOTED;
    private LocalResultsState localResultsState = LocalResultsState.OVERALL;
    private NavModule section;
    private SectionEnum sectionEnum;
    /**
     * Localized header text, cached in onAttach, that displayVotingResults puts in front of the
     * total answer count.
     */
    private String overallResponsesStart;
    private ViewGroup locationTabs;
    private Button overallTab;
    private Button cityTab;
    private Button stateTab;
    /**
     * The vote request in flight, kept so that a newer vote or onStop can cancel it. Results
     * fetches are not stored here.
     */
    private CancelableRequest activeRequest;
    private ViewGroup qqFrame;
    private ViewGroup buttonList;


    /**
     * Static constructor for a Snapshots fragment
     */
    public static FragmentSnapshot newInstance(NavModule section,Snapshot snapshot,boolean showAsQuickQuestionsOnly){
        // Passes a null voting response, so onStart fetches the results itself if the snapshot has
        // already been answered.
        return FragmentSnapshot.newInstance(section,snapshot,null,showAsQuickQuestionsOnly);
    }

    /**
     * Static constructor for a Snapshots fragment
     */
    public static FragmentSnapshot newInstance(NavModule section,Snapshot snapshot,SnapShotQuestion votingResponse,boolean showAsQuickQuestionsOnly){
        FragmentSnapshot fragmentSnapshot = new FragmentSnapshot();

        Bundle args = new Bundle();
        // Everything goes into the arguments bundle as Serializable, so the entities must stay
        // serializable for the fragment to be recreated.
        args.putSerializable(StringTags.SECTION, section);
        args.putSerializable(StringTags.SNAPSHOT, snapshot);
        args.putSerializable(StringTags.VOTINGRESPONSE, votingResponse);

        args.putBoolean(StringTags.GENERIC_BOOLEAN, showAsQuickQuestionsOnly);

        fragmentSnapshot.setArguments(args);
        return fragmentSnapshot;
    }

    /**
     * Default constructor
     */
    public FragmentSnapshot(){

    }

    /* Lifecycle Methods */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Resolved here, while an Activity is at hand, because displayVotingResults needs the
        // string each time it renders.
        this.overallResponsesStart = activity.getResources().getString(R.string.overall_responses_header);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the fragment stops while a vote is still loading, the vote state is reset and the
        // activity is told to close. Any stored vote request is then cancelled so that its
        // callback does not run against a stopped fragment.
        if (votingDisplayState == VotingDisplayState.LOADING) {
            votingDisplayState = VotingDisplayState.NOTVOTED;
            ((FragmentSnapshotsListener) getActivity()).onCloseButtonClicked();
        }
        if (this.activeRequest != null) {
            this.activeRequest.cancel();
            this.activeRequest = null;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*Lifecycle*/
        super.onCreate(savedInstanceState);

        // The arguments are always set by newInstance. The default constructor alone leaves them
        // null and this method would fail.
        Bundle args = this.getArguments();
        this.snapshot = (Snapshot) args.getSerializable(StringTags.SNAPSHOT);
        this.votingResponse = (SnapShotQuestion) args.getSerializable(StringTags.VOTINGRESPONSE);
        this.section = (NavModule) args.getSerializable(StringTags.SECTION);

        // The section enum is used only later, to choose the gradient drawn in the result bars.
        this.sectionEnum = SectionEnum.toUpperCaseValueOf(
                this.section.getName(),
                this.getActivity().getApplicationContext());

        boolean shouldBeQQOnly = args.getBoolean(StringTags.GENERIC_BOOLEAN);

        // Only the quick-question-only mode is taken from the arguments. The other two modes are
        // decided in onStart from the inflated layout.
        if (shouldBeQQOnly)
            this.displayState = DisplayState.QQONLY;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View myFragmentView;

        // After recreation, the saved response and vote state replace the values from the
        // arguments. This way a vote made before rotation is not lost.
        if (savedInstanceState != null) {

            this.votingResponse = (SnapShotQuestion) savedInstanceState.getSerializable(
                    StringTags.VOTINGRESPONSE);

            this.votingDisplayState = VotingDisplayState.values()[
                    savedInstanceState.getInt(StringTags.INLOADINGSTATE)];

        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Picks the layout. A quick-question-only request gets its own layout. Otherwise a Galaxy
        // Note, or any screen without the screen_at_least_large flag, gets the phone layout, and
        // larger screens get the full single-page layout.
        if (this.displayState == DisplayState.QQONLY) {

            myFragmentView = inflater.inflate(
                    R.layout.fragment_snapshots_quick_question_only,
                    container,
                    false);

        } else if (CompatibilityUtility.isGalaxyNote() ||

                !this.getActivity().getResources().getBoolean(R.bool.screen_at_least_large)) {

            myFragmentView = inflater.inflate(
                    R.layout.fragment_snapshots_single_page_phone_mode,
                    container,
                    false);

        } else {

            myFragmentView = inflater.inflate(

                    //if the normal display
                    R.layout.fragment_snapshots_single_page,
                    container,
                    false);

        }

        // The layouts do not all contain every view, so some of these fields can be null. onStart
        // relies on the null checks on textViewSnapshot and qqFrame to tell which layout is
        // present.
        this.textViewImageCredit = (TextView) myFragmentView.findViewById(
                R.id.textViewImageCredit);

        this.imageViewSnapshot = (StyledNetworkImageView) myFragmentView.findViewById(
                R.id.imageViewSnapShot);

        this.textViewSnapshot = (TextView)myFragmentView.findViewById(
                R.id.textViewSnapShotChatter);

        this.textViewQuickQuestion = (TextView) myFragmentView.findViewById(
                R.id.textViewQuickQuestion);

        this.buttonContainer = (FrameLayout) myFragmentView.findViewById(
                R.id.buttonsContainer);

        this.buttonGrid = (ButtonGrid) myFragmentView.findViewById(
                R.id.buttonGrid);

        this.buttonList = (ViewGroup) myFragmentView.findViewById(
                R.id.buttonList);

        this.containerResults = myFragmentView.findViewById(
                R.id.containerResults);

        this.progressView = myFragmentView.findViewById(
                R.id.progressView);

        this.voteButton = (Button) myFragmentView.findViewById(
                R.id.buttonVote);

        this.closeButton = (Button) myFragmentView.findViewById(
                R.id.buttonClose);

        this.locationTabs = (ViewGroup) myFragmentView.findViewById(R.id.locationTabs);
        this.overallTab = (Button) myFragmentView.findViewById(R.id.overallButton);
        this.stateTab = (Button) myFragmentView.findViewById(R.id.stateButton);
        this.cityTab = (Button) myFragmentView.findViewById(R.id.cityButton);

        this.qqFrame = (ViewGroup) myFragmentView.findViewById(R.id.qqFrame);

        return myFragmentView;

    }

    @Override
    public void onStart() {
        super.onStart();

        // When the layout has a chatter view, the display state is taken from the layout: a
        // qqFrame means BOTH, otherwise SNAPONLY. Without a chatter view, the state set in
        // onCreate stays.
        if (this.textViewSnapshot != null) {
            if ( this.qqFrame !=null) {
                this.displayState = DisplayState.BOTH;
            } else {
                this.displayState = DisplayState.SNAPONLY;
            }
        }

        // In any mode except SNAPONLY, the question is answered in place. An answered snapshot
        // shows results, cached or fetched. An unanswered one gets a voting button for each
        // answer.
        if(this.displayState != DisplayState.SNAPONLY) {

            if (snapshot.hasBeenAnswered()) {
                if (this.votingResponse != null) {

                    this.displayVotingResults();

                } else {
                    // There are no cached results, so they are fetched. The isAdded check drops a
                    // response that arrives after the fragment has left its activity, since
                    // rendering needs the views and resources.
                    UsatContent.getSnapShotResults(
                            UrlProducer.getSnapshotResultsUrl(getActivity().getApplicationContext(), this.snapshot.getQuickQuestionId()),
                            new ContentRetrievalListener<SnapShotQuestion>() {
                                @Override
                                public void onResponse(SnapShotQuestion data) {
                                    if (!FragmentSnapshot.this.isAdded()) return;
                                    FragmentSnapshot.this.votingResponse = data;
                                    FragmentSnapshot.this.displayVotingResults();
                                }

                                @Override
                                public void onError(Exception error) {

                                }
                            });
                }
            } else {

                this.containerResults.setVisibility(View.GONE);
                this.progressView.setVisibility(View.GONE);

                // Every answer gets a button, in the order of getAnswers(). onClickVotingButton
                // maps a button's index back to an answer by that same order.
                List<Button> listButtons =
                        new LinkedList<Button>();

                List<? extends com.alravik.android.content.news.snapshots.entities.Answer> listAnswers = snapshot.getAnswers();

                ButtonGrid.ButtonClickedListener gridButtonListener =
                        new ButtonGrid.ButtonClickedListener() {
                            public void onButtonClicked(View buttonThatWasClicked, int buttonIndex) {
                                FragmentSnapshot.this.onClickVotingButton(buttonThatWasClicked, buttonIndex);
                            }
                        };

                int button_resource;

                if (this.displayState == DisplayState.QQONLY)
                {

                    button_resource = R.layout.snapshots_button_list_button;

                } else {

                    button_resource = R.layout.snapshots_button_grid_button;

                }

                LayoutInflater inflater =
                        (LayoutInflater) this.getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // onStart runs again after each onStop, so the list is cleared first. Without
                // this, every restart would append a second set of answer buttons.
                this.buttonList.removeAllViews();
                int index = 0;

                for(Answer answer: listAnswers){

                    Button button = (Button)inflater.inflate(button_resource,null);
                    button.setText(answer.getValue());
                    listButtons.add(button);

                    if (this.displayState == DisplayState.QQONLY){

                        // The index is counted only for list buttons. Grid buttons get their index
                        // from the ButtonGrid callback instead.
                        final int buttonIndex = index++;

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FragmentSnapshot.this.onClickVotingButton(v, buttonIndex);
                            }
                        });

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);

                        // These margins are in pixels, not density-independent units.
                        lp.setMargins(8,16,8,16);

                        this.buttonList.addView(button,lp);
                    }
                }

                // The grid gets the whole button list and reports clicks through
                // gridButtonListener. In quick-question-only mode the buttons were already added
                // to buttonList in the loop above.
                if (this.displayState != DisplayState.QQONLY) {

                    this.buttonGrid.setButtons(listButtons);

                    this.buttonGrid.setOnButtonClickedListener(gridButtonListener);

                    this.buttonList.setVisibility(View.GONE);
                    this.buttonGrid.setVisibility(View.VISIBLE);

                } else {

                    this.buttonGrid.setVisibility(View.GONE);
                    this.buttonList.setVisibility(View.VISIBLE);
                }
            }
        } else  {

            // In snapshot-only mode there is no inline voting. The vote button fetches the current
            // results and passes them to the activity with showLoadingState true, and the activity
            // presents the question from there.
            voteButton.setOnClickListener(new View.OnClickListener(){

                /**
                 * When the vote button is clicked, fetch the current results and hand them to the listener
                 */
                @Override
                public void onClick(View v) {

                    UsatContent.getSnapShotResults(
                            UrlProducer.getSnapshotResultsUrl(getActivity().getApplicationContext(), FragmentSnapshot.this.snapshot.getQuickQuestionId()),
                            new ContentRetrievalListener<SnapShotQuestion>() {
                                @Override
                                public void onResponse(SnapShotQuestion data) {
                                    // Both callbacks return early once the fragment is detached,
                                    // because they need the activity as the listener.
                                    if (FragmentSnapshot.this.getActivity() == null) return;

                                    ((FragmentSnapshotsListener) FragmentSnapshot.this.getActivity())
                                            .onVoteButtonClicked(
                                                    FragmentSnapshot.this.section,
                                                    FragmentSnapshot.this.snapshot,
                                                    data,
                                                    true);
                                }

                                @Override
                                public void onError(Exception error) {
                                    if (FragmentSnapshot.this.getActivity() == null) return;
                                    ((ErrorDialogFragment.ErrorDialogFragmentListener) FragmentSnapshot.this.getActivity())
                                            .showErrorDialogWithException(error);
                                }
                            });
                }
            });

            // The same button reads "vote" before the snapshot is answered and "results" after.
            this.voteButton.setText(!snapshot.hasBeenAnswered() ? getString(R.string.vote_button_label) : getString(R.string.results_button_label));
        }

        // The image, credit and chatter are filled in every mode except QQONLY, where the close
        // button is set up instead.
        if(this.displayState != DisplayState.QQONLY) {

            this.imageViewSnapshot.setImageUrl(
                    this.snapshot.getSnapshotImage(),
                    ImageResizeType.FITSINSIDE);

            if (this.snapshot.hasCredit()) {
                // The credit label resource holds an underscore placeholder, which is replaced
                // with the credit text.
                this.textViewImageCredit.setText(
                        this.getResources().getString(R.string.image_source_label)
                                .replace("_", this.snapshot.getCredit()));
            }

            this.textViewSnapshot.setText(this.snapshot.getSnapshotChatter());

        } else {

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is removed before the callback runs, so a second tap cannot
                    // notify the activity twice.
                    FragmentSnapshot.this.closeButton.setOnClickListener(null);

                    ((FragmentSnapshotsListener) FragmentSnapshot.this.getActivity())
                            .onCloseButtonClicked();
                }
            });

            // The close button reads "cancel" while no vote exists. displayVotingResults changes
            // it to "close" once results are shown.
            this.closeButton.setText(!snapshot.hasBeenAnswered() ? getString(R.string.cancel_button_label) : getString(R.string.close_button_label));

        }

        this.textViewQuickQuestion.setText(this.snapshot.getQuickQuestion());

    }

    /**
     * Callbacks to the hosting activity for a vote request, a completed vote and a close request.
     * The fragment casts getActivity() to this interface without checking.
     */
    public interface FragmentSnapshotsListener {

        public void onVoteButtonClicked(NavModule section,Snapshot snapshot, SnapShotQuestion votingReponse,boolean showLoadingState);

        public void onVoted(Snapshot snapshot,SnapShotQuestion votingReponse, boolean qqOnly);

        public void onCloseButtonClicked();
    }

    /**
     * Method that is called when a button is clicked. Keeps track of the voteing  state and then initiates the voting process
     */
    public void onClickVotingButton(View buttonThatWasClicked, int indexOfButton) {

        // The state is set to LOADING before the request starts. onStop and onSaveInstanceState
        // use it to handle an interrupted vote.
        this.votingDisplayState = VotingDisplayState.LOADING;
        this.displayLoadingProgress();

        List<? extends Answer> answers = this.snapshot.getAnswers();

        // indexOfButton is a position in getAnswers(), because the buttons were built in that
        // order. The server call is given the answer's id, not its position.
        int answerId = answers.get(indexOfButton).getId();
        // Only one vote request is kept. Starting a new one cancels the previous one so that an
        // earlier response cannot overwrite the newer result.
        if (this.activeRequest != null)
            this.activeRequest.cancel();

        this.activeRequest = UsatContent.voteSnapShots(
                UrlProducer.getSnapshotsVotingUrl(getActivity().getApplicationContext(), answerId),
                new ContentRetrievalListener<SnapShotQuestion>() {

                    @Override
                    public void onResponse(SnapShotQuestion data) {

                        // On success the response is stored and shown before the activity is told,
                        // with a flag for whether the fragment is in quick-question-only mode.
                        FragmentSnapshot.this.votingDisplayState = VotingDisplayState.VOTED;
                        FragmentSnapshot.this.votingResponse = data;
                        FragmentSnapshot.this.displayVotingResults();
                        ((FragmentSnapshotsListener) FragmentSnapshot.this.getActivity()).onVoted(
                                FragmentSnapshot.this.snapshot,
                                FragmentSnapshot.this.votingResponse,
                                FragmentSnapshot.this.displayState == DisplayState.QQONLY);
                    }

                    @Override
                    public void onError(Exception error) {

                        ((ErrorDialogFragment.ErrorDialogFragmentListener) FragmentSnapshot.this.getActivity())
                                .showErrorDialogWithException(error);
                        // On failure the error dialog is shown and the buttons return, so the user
                        // can vote again.
                        FragmentSnapshot.this.votingDisplayState = VotingDisplayState.NOTVOTED;
                        FragmentSnapshot.this.displayVotingButtons();
                    }
                });
    }

    /**
     * keeps track of loading state and vote response so that if orientation changes results can be restored
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The vote state is stored as an ordinal, and onCreateView reads it back the same way. The
        // section is saved as well, but onCreateView does not read it back.
        outState.putInt(StringTags.INLOADINGSTATE, this.votingDisplayState.ordinal());
        outState.putSerializable(StringTags.VOTINGRESPONSE, this.votingResponse);
        outState.putSerializable(StringTags.SECTION, this.section);

    }

    /**
     * Display the spinner, hide the content
     */
    private void displayLoadingProgress() {

        // Spinner visible, results and buttons hidden. The three display helpers each set all
        // three views, so the order in which they are called does not matter.
        this.progressView.setVisibility(View.VISIBLE);
        this.containerResults.setVisibility(View.GONE);
        this.buttonContainer.setVisibility(View.GONE);
    }

    /* View utility methods */

    /**
     * Display the voting buttons, hide the content
     */
    private void displayVotingButtons() {

        this.progressView.setVisibility(View.GONE);
        this.containerResults.setVisibility(View.GONE);
        this.buttonContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Display the voting content, hide any buttons
     */
    private void displayVotingResults() {

        // Re-renders the whole results panel from votingResponse and localResultsState. Each tab
        // click calls it again.
        this.buttonContainer.setVisibility(View.GONE);
        this.progressView.setVisibility(View.GONE);

        int buttonDrawableId = R.drawable.snapshot_button_background;

        // All three tabs are reset to the default background first. Only the selected tab is then
        // given the dark color, so a tab selected earlier does not stay highlighted.
        this.overallTab.setBackgroundResource(buttonDrawableId);
        this.stateTab.setBackgroundResource(buttonDrawableId);
        this.cityTab.setBackgroundResource(buttonDrawableId);


        this.overallTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on a tab only re-renders when the selection changes. Taps on the state
                // and city tabs also send a tracking action.
                if (localResultsState != LocalResultsState.OVERALL) {
                    localResultsState = LocalResultsState.OVERALL;
                    FragmentSnapshot.this.displayVotingResults();
                }
            }
        });
        this.stateTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localResultsState != LocalResultsState.STATE) {
                    OmnitureTracker.trackAction("snapshots|resultsstate", null, getActivity().getApplicationContext());
                    localResultsState = LocalResultsState.STATE;
                    FragmentSnapshot.this.displayVotingResults();
                }
            }
        });
        this.cityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localResultsState != LocalResultsState.CITY) {
                    OmnitureTracker.trackAction("snapshots|resultscity", null, getActivity().getApplicationContext());
                    localResultsState = LocalResultsState.CITY;
                    FragmentSnapshot.this.displayVotingResults();
                }
            }
        });

        List<? extends SnapShotLocation> snapshotLocationArray = votingResponse.getLocations();
        //updates selected tab
        int dark = this.getResources().getColor(R.color.background_dark_grey);
        // The tabs appear only when the response has at least three locations, which are the
        // overall, state and city entries indexed by the ordinal of localResultsState.
        if (snapshotLocationArray.size() >= 3) {
            this.locationTabs.setVisibility(View.VISIBLE);
            switch (localResultsState) {
                case STATE:
                    this.overallTab.setSelected(false);
                    this.stateTab.setSelected(true);
                    this.stateTab.setBackgroundColor(dark);
                    this.cityTab.setSelected(false);
                    break;
                case CITY:
                    this.overallTab.setSelected(false);
                    this.stateTab.setSelected(false);
                    this.cityTab.setSelected(true);
                    this.cityTab.setBackgroundColor(dark);
                    break;
                default:
                    this.overallTab.setSelected(true);
                    this.overallTab.setBackgroundColor(dark);
                    this.stateTab.setSelected(false);
                    this.cityTab.setSelected(false);
                    break;
            }
        } else {
            this.locationTabs.setVisibility(View.GONE);
        }

        // The layout has exactly four answer rows, so the loop below handles at most four overall
        // answers.
        List<View> answerViews = new ArrayList<View>(4);

        answerViews.add(this.containerResults.findViewById(R.id.answer1));
        answerViews.add(this.containerResults.findViewById(R.id.answer2));
        answerViews.add(this.containerResults.findViewById(R.id.answer3));
        answerViews.add(this.containerResults.findViewById(R.id.answer4));



        // The selected tab's location, for example index 2 for CITY. The total shown and every
        // percentage come from this location.
        SnapShotLocation snapshotLocation = snapshotLocationArray.get(localResultsState.ordinal());

        long totalAnswers = snapshotLocation.getTotalAnswerCount();

        TextView textView = (TextView)this.containerResults.findViewById(R.id.textViewTotalAnswers);
        textView.setText(this.overallResponsesStart
                + " "
                + Long.toString(totalAnswers));

        // Rows follow the order of the overall answers. Each row is then matched by value in the
        // selected location, so the rows keep the same order on every tab.
        List<? extends Answer> overallAnswers = snapshotLocationArray.get(0).getAnswers();

        for(int i = 0;i < overallAnswers.size();i++){

            View answerView = answerViews.get(i);

            Answer overallAnswer = overallAnswers.get(i);

            Answer currentAnswer = snapshotLocation.getAnswerByValue(overallAnswer.getValue());

            int answerPercentage;

            // If the answer is missing from the selected location, the row shows 0% with the
            // overall answer's text.
            if (currentAnswer == null) {
                answerPercentage = 0;
                currentAnswer = overallAnswer; //overall answer used if values don't match
            }
            else {
                // The percentage is count divided by one hundredth of the total, rounded. For
                // example, 37 of 120 votes gives 37 / 1.2 = 30.83, which rounds to 31%.
                answerPercentage = Math.round((float)currentAnswer.getAnswerCount()/(0.01f*totalAnswers));
            }

            answerView.setVisibility(View.VISIBLE);

            TextView textViewAnswer = (TextView)answerView.findViewById(R.id.textViewAnswer);

            textViewAnswer.setText(currentAnswer.getValue());

            TextView textViewPercent = (TextView)answerView.findViewById(R.id.textViewPercent);

            textViewPercent.setText(answerPercentage + "%");

            SnapshotsBar snapShotsBar = (SnapshotsBar) answerView.findViewById(R.id.snapShotsBar);

            snapShotsBar.setImageResource(this.sectionEnum.getGradientResourceId2());
            // The bar width is the rounded percentage as a fraction: 31% becomes 0.31.
            // requestLayout then makes the bar resize.
            snapShotsBar.setPercentageWidth(answerPercentage/100.f);

            snapShotsBar.requestLayout();
        }

        // Once results are shown in quick-question-only mode, there is nothing left to cancel, so
        // the button reads "close".
        if (this.displayState == DisplayState.QQONLY) {

            this.closeButton.setText(getString(R.string.close_button_label));

        }

        this.containerResults.setVisibility(View.VISIBLE);

    }


}
