/*
 * Shows one league's scores in a grid, with a loading view and a no-games view, and tracks a load
 * Status of Idle, Loading, Ready or Error. The activity, module URL, content URL and box listener
 * must be set before attach. onAttachedToWindow builds the adapter from them and looks up the
 * child views, and only then can fetchContent start a request. Loads go through UsatContent with a
 * listener that stores the result or shows the error view. The parent refresh layout asks
 * canChildScrollUp whether the grid is scrolled.
 */
package com.alravik.android.news.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.content.news.nativescores.entities.NativeScores;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.NativeScoresAdapter;
import com.alravik.android.news.features.base.utils.UrlProducer;

public class NativeScoresPage extends RelativeLayout implements FrontSwipeRefreshLayout.OnChildScrollUpListener
{
    public enum Status {
        Idle,
        Loading,
        Ready,
        Error
    }

    private Activity activity;
    private NativeScoresAdapter adapter;
    private GridView viewList;
    private View viewLoading;
    private View viewNoGames;
    /**
     * Set once the child views have been looked up on attach; before that, every show method does
     * nothing and fetchContent sends no request.
     */
    private boolean viewLoaded;

    private String moduleUrl;
    private String contentUrl;
    private String league;
    private NativeScores content;
    /**
     * Loading while a request is pending; Error after a failure, a null setData, or a detach that
     * cancelled a request.
     */
    private Status status = Status.Idle;
    private ContentRetrievalListener<NativeScores> networkListener;
    private NativeScoresAdapter.BoxScoreListener boxListener;
    /**
     * The pending request, if any; cleared when it answers, and cancelled on detach or when a new
     * fetch begins.
     */
    private CancelableRequest activeScoresRequest;


    public NativeScoresPage(Context context)
    { super(context); }
    public NativeScoresPage(Context context, AttributeSet attrs)
    { super(context, attrs); }
    public NativeScoresPage(Context context, AttributeSet attrs, int defStyleAttr)
    { super(context, attrs, defStyleAttr); }

    public void setActivity(Activity value)
    { activity = value; }

    public void setModule(String url) {
        moduleUrl = url;
    }
    public void setContentUrl(String value) {
        contentUrl = value;
    }
    public void setLeague(String value)
    { league=value; }
    /**
     * Stored so that an adapter created later on attach receives it too.
     */
    public void setBoxListener(NativeScoresAdapter.BoxScoreListener boxListener) {
        this.boxListener = boxListener;
        if (this.adapter != null) {
            this.adapter.setBoxListener(boxListener);
        }
    }
    public void setData(NativeScores scores, String league, String contentUrl)
    {
        this.setLeague(league);
        this.content = scores;
        this.contentUrl = contentUrl;
        // Null scores count as a failed load and show the no-games view.
        if (scores == null) {
            status = Status.Error;
            showError();
        } else {
            status = Status.Ready;
            if (adapter != null)
                adapter.setLeagueGames(scores, league);
            showContent();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (activeScoresRequest!=null){
            activeScoresRequest.cancel();
            activeScoresRequest = null;
            // Marking the cancelled load as Error makes the next attach fetch again.
            status = Status.Error;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        createListener();
        int numOfColumns=getContext().getResources().getInteger(R.integer.nativeScoreColumns);

        // A new adapter is built on every attach and seeded with any scores already held, so
        // content set before attach is shown.
        adapter =new NativeScoresAdapter(activity, numOfColumns, moduleUrl);
        adapter.setBoxListener(boxListener);
        if (content!=null)
            adapter.setLeagueGames(content,league);

        viewNoGames =findViewById(R.id.nsNoScores);
        viewLoading =findViewById(R.id.nsProgressBar);
        viewList =(GridView)findViewById(R.id.nsScoreList);
        viewList.setNumColumns(numOfColumns);
        viewList.setAdapter(adapter);

        viewLoaded=true;

        viewNoGames.setVisibility((status==Status.Error)?View.VISIBLE:View.GONE);
        viewLoading.setVisibility((status==Status.Loading)?View.VISIBLE:View.GONE);

        // A load requested before attach left the status at Loading with no request, so it is
        // started here; Error also retries.
        if (status==Status.Loading || status==Status.Error)
        { fetchContent(false); }
    }

    public boolean canChildScrollUp() {
        // Returns false for an empty grid, and otherwise true only when the first child is scrolled
        // above the top.
        return viewList.getChildAt(0) != null	&& viewList.getChildAt(0).getTop() < 0;
    }

    private void createListener()
    {
        networkListener=new ContentRetrievalListener<NativeScores>() {
            @Override
            public void onResponse(NativeScores scores)
            {
                activeScoresRequest=null;
                content=scores;
                adapter.setLeagueGames(content,league);
                showContent();
                status=Status.Ready;
            }

            @Override
            public void onError(Exception error)
            {
                activeScoresRequest=null;
                showError();
                status=Status.Error;
            }
        };
    }

    public void loadContent()
    {
        // Only Idle or Error starts a load; Loading and Ready are left alone.
        switch(status)
        {
            case Error:
            case Idle:
                fetchContent(false);
                break;
        }
    }

    public void refreshContent()
    {
        // Refresh runs only from Ready or Error; Idle and Loading are ignored.
        switch(status)
        {
            case Ready:
            case Error:
                fetchContent(true);
                break;
        }
    }

    public NativeScores getScores()
    { return content; }

    private void fetchContent(boolean refresh)
    {
        // The status becomes Loading even before attach, and onAttachedToWindow then treats it as
        // a pending load.
        status=Status.Loading;
        if (viewLoaded) {
            showLoading();
            // An earlier request is cancelled before the new one replaces it in
            // activeScoresRequest.
            if (activeScoresRequest != null)
                activeScoresRequest.cancel();
            // A normal load uses STRICT_FRESHNESS and a refresh uses REFRESH, both for the content
            // URL converted by UrlProducer.
            activeScoresRequest=UsatContent.loadNativeScores(UrlProducer.getNativeProdUrl(activity.getApplicationContext(), this.contentUrl), ((refresh) ? ContentRetriever.CachePolicy.REFRESH : ContentRetriever.CachePolicy.STRICT_FRESHNESS), networkListener);
        }
    }

    private void showLoading()
    {
        if (viewLoaded) {
            viewList.setVisibility(View.GONE);
            viewNoGames.setVisibility(View.GONE);
            viewLoading.setVisibility(View.VISIBLE);
        }
    }

    private void showError()
    {
        if (viewLoaded) {
            viewLoading.setVisibility(View.GONE);
            viewList.setVisibility(View.GONE);
            viewNoGames.setVisibility(View.VISIBLE);
        }
    }

    private void showContent()
    {
        if (viewLoaded) {
            viewNoGames.setVisibility(View.GONE);
            viewLoading.setVisibility(View.GONE);
            viewList.setVisibility(View.VISIBLE);
        }
    }
}
