/*
 * Lays out a front grouping: a FrameLayout that inflates a layout resource, collects every
 * ModuleCell nested in it, and fills each cell with the view an adapter returns for the same
 * index. Construction with a layout id inflates and then posts the cell search. Cells, and any
 * adapter stored before then, are therefore handled only after that posted step, and initComplete
 * marks that point. setCellViews queues cell-to-view pairs in moduleMap, and fillCells drains that
 * map one entry every 8 ms while attached, resuming from onAttachedToWindow after a detach.
 * Popular and branded-content modules also get cell widths or ad sizes from display or measured
 * size.
 */
package com.alravik.android.news.features.front.grouping;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alravik.android.extensions.ContextKt;
import com.alravik.android.news.features.base.front.FrontUtilities;
import com.alravik.android.news.features.base.front.ModuleGrouping;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.view.FrontGlossArticle;
import com.alravik.android.news.features.front.modules.BrandedContentModule;
import com.alravik.android.news.features.front.modules.PopularModule;
import com.alravik.android.news.features.front.view.ModuleCell;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FrontGroupingLayout extends FrameLayout {
    private List<Front.FrontModule> frontModuleList;
    /**
     * Source of cell views; setCellViews casts it to ModuleGrouping to read frontModuleList, so
     * any adapter passed in must also be a ModuleGrouping.
     */
    private FrontLayoutAdapter frontLayoutAdapter;
    private int layoutId;
    /**
     * ModuleCells found by findCells in depth-first layout order; a cell's index here is the index
     * passed to the adapter and used in frontModuleList.
     */
    private List<ViewGroup> cells = new ArrayList<>();
    /**
     * Cells still waiting for their view; insertion order makes fillCells add views in cell order,
     * and an entry is removed only once its view has been added.
     */
    private LinkedHashMap<ViewGroup, View> moduleMap = new LinkedHashMap<>();
    /**
     * Set once the posted cell search has run; before that setAdapter only stores the adapter.
     */
    private boolean initComplete = false;
    /**
     * Screen width in pixels, cached after the first read and 0 until then; used to size
     * popular-module cells.
     */
    private int deviceWidth = 0;

    /**
     * Hit rect of the root view taken at construction, later reused as the out-parameter of
     * getLocalVisibleRect.
     */
    private Rect bounds;
    /**
     * Own attach flag, set and cleared by the attach callbacks and also cleared by fillCells when
     * the platform attach check fails.
     */
    private boolean isAttachedToWindow;
    /**
     * Set when fillCells had queued work while detached, so onAttachedToWindow resumes the
     * draining.
     */
    private boolean fillCellsWhenAttachedToWindow;

    public FrontGroupingLayout(Context context) {
        super(context);
    }

    public FrontGroupingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrontGroupingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrontGroupingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only this constructor inflates a layout, creates bounds and starts the cell search; the
     * other constructors leave layoutId at 0 and bounds null.
     */
    public FrontGroupingLayout(Context context, int layoutId) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.layoutId = layoutId;
        bounds = new Rect();
        isAttachedToWindow = false;
        fillCellsWhenAttachedToWindow = false;
        // The view has no parent yet, so getRootView returns this layout itself.
        getRootView().getHitRect(bounds);
        inflate(getContext(), layoutId, this);

        // The cell search is posted rather than run now, so an adapter set in the meantime is
        // applied right after the cells are known.
        post(new Runnable() {
            @Override
            public void run() {
                findCells(FrontGroupingLayout.this);
                if (frontLayoutAdapter != null) {
                    setCellViews();
                }
                initComplete = true;
            }
        });
    }

    // Adds the queued module views to their cells one at a time, deferring while detached.
    private void fillCells() {
        // With nothing queued there is nothing to do, and no deferral flag is set.
        if(moduleMap.keySet().iterator().hasNext()) {
            if(!isAttachedToWindow){
                fillCellsWhenAttachedToWindow = true;
                return;
            }
            // Each step handles only the first queued cell and then calls fillCells again, so
            // three queued cells receive their views about 8, 16 and 24 ms after the call, letting
            // the main thread draw between additions.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(moduleMap.keySet().iterator().hasNext()) {
                        ViewGroup cell = moduleMap.keySet().iterator().next();
                        // Rechecked because the view may have been detached during the delay; if
                        // so, the step is dropped and the flag pair makes onAttachedToWindow
                        // restart it.
                        if(FrontGroupingLayout.this.isAttachedToWindow()) {
                            if(((ModuleCell) cell).isShortWidth() && (moduleMap.get(cell) instanceof FrontGlossArticle)) {
                                ((FrontGlossArticle) moduleMap.get(cell)).setIsShortCard();
                            }
                            // A view can have only one parent and addView throws otherwise, so a
                            // module view kept from an earlier fill is detached first.
                            if (moduleMap.get(cell).getParent() != null) {
                                ((ViewGroup) moduleMap.get(cell).getParent()).removeView(moduleMap.get(cell));
                            }
                            cell.addView(moduleMap.get(cell));

                            // Only cells that are visible on screen fade their view in over 200
                            // ms; offscreen cells receive it without the fade.
                            if (cell.getLocalVisibleRect(bounds)) {
                                moduleMap.get(cell).setAlpha(0f);
                                moduleMap.get(cell)
                                        .animate()
                                        .setDuration(200)
                                        .alpha(1)
                                        .withLayer();
                            }

                            // Removing the entry before recursing moves the drain to the next
                            // cell, and the recursion stops once the map is empty.
                            moduleMap.remove(cell);
                            fillCells();
                        } else {
                            isAttachedToWindow = false;
                            fillCellsWhenAttachedToWindow = true;
                        }
                    }
                }
            }, 8);
        }
    }

    /**
     * Walks the tree depth first and appends each ModuleCell to cells without descending into it;
     * each run appends again, and results are read from cells since the return value is always
     * null.
     */
    protected ViewGroup[] findCells(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View child;
            int count = group.getChildCount();
            for(int i = 0; i < count; i++) {
                child = group.getChildAt(i);
                if(child instanceof ModuleCell) {
                    cells.add((ModuleCell) child);
                } else {
                    findCells(child);
                }
            }
        }
        return null;
    }

    /**
     * When the same adapter is passed and it is not stale, this only resumes any unfinished fill
     * and returns without rebuilding; equals is called on the argument, so a null adapter throws a
     * NullPointerException.
     */
    public void setAdapter(FrontLayoutAdapter frontLayoutAdapter) {
        if(!frontLayoutAdapter.equals(this.frontLayoutAdapter) || frontLayoutAdapter.isStale()) {
            this.frontLayoutAdapter = frontLayoutAdapter;
        } else {
            if(!moduleMap.isEmpty()) {
                fillCells();
            }
            return;
        }
        // Before init completes, the adapter is only stored. After init, existing cell contents
        // are cleared and the cell views are rebuilt in a runnable posted to the main thread.
        if(initComplete) {
           // Views added by an earlier fill are cleared so the rebuild starts from empty cells.
           for(int i=0; i < cells.size(); i++) {
               ViewGroup cell = cells.get(i);
               if(cell != null && cell.getChildCount() > 0) {
                   cell.removeAllViews();
               }
            }
            Runnable runnable = this::setCellViews;
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Pairs each cell with the adapter's view for the same index, then starts fillCells; cells
     * past the end of frontModuleList are left out, so two modules and four cells queue only two
     * views.
     */
    private void setCellViews() {
        for(int i=0; i<cells.size(); i++) {
            ViewGroup cell = cells.get(i);
            // Decided by the first module only: when it is a PopularModule and there are fewer
            // than six cells, every cell is sized to one column, e.g. a width of 1080 px and three
            // columns give 360 px per cell.
            if(((ModuleGrouping) frontLayoutAdapter).frontModuleList.get(0) instanceof PopularModule){
                if(cells.size() < 6){
                    // The display width is read once through the host activity and cached; if no
                    // activity is found, the exception is recorded and deviceWidth stays 0.
                    if(deviceWidth == 0) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        try {
                            ContextKt.findActivity(getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            deviceWidth = metrics.widthPixels;
                        } catch (IllegalStateException ise) {
                            FirebaseCrashlytics.getInstance().recordException(new Exception("FrontGroupingLayout not attached to an Activity"));
                        }
                    }
                    ViewGroup.LayoutParams trendingParams = cell.getLayoutParams();
                    trendingParams.width = deviceWidth / FrontUtilities.getNumberOfFrontColumns((Activity)ContextKt.unwrap(getContext()));
                    // The new layout params are applied in a posted step rather than in the
                    // current pass.
                    post(() -> cell.setLayoutParams(trendingParams));
                }
            } else if((i < ((ModuleGrouping) frontLayoutAdapter).frontModuleList.size()) && ((ModuleGrouping) frontLayoutAdapter).frontModuleList.get(i) instanceof BrandedContentModule) {
                // An unmeasured cell gets its ad size from a one-shot layout listener that
                // re-reads the module at the same index and removes itself after the first layout;
                // a measured cell gets its ad size at once.
                if(cell.getMeasuredHeight() == 0) {
                    int index = i;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ViewTreeObserver vto = cell.getViewTreeObserver();
                            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (((ModuleGrouping) frontLayoutAdapter).frontModuleList.get(index) instanceof BrandedContentModule) {
                                        ((BrandedContentModule)((ModuleGrouping) frontLayoutAdapter).frontModuleList.get(index))
                                                .setAdSize(cell.getMeasuredWidth(), cell.getMeasuredHeight(), getContext());
                                    }
                                    ViewTreeObserver vto = cell.getViewTreeObserver();
                                    vto.removeOnGlobalLayoutListener(this);
                                }
                            });
                        }
                    });
                } else {
                    ((BrandedContentModule)((ModuleGrouping) frontLayoutAdapter).frontModuleList.get(i))
                            .setAdSize(cell.getMeasuredWidth(), cell.getMeasuredHeight(), getContext());
                }
            }
            // Same bound as the branded check above: cells beyond the module list get no view.
            if (cell != null && ((ModuleGrouping) frontLayoutAdapter).frontModuleList.size() > i) {
                moduleMap.put(cell, frontLayoutAdapter.getCellView(i, cell));
            }
       }
       fillCells();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        // Resumes a fill that was deferred because the view was detached.
        if(fillCellsWhenAttachedToWindow) {
            fillCells();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
        // Detaching drops any pending resume; a later setAdapter call with entries still in
        // moduleMap restarts filling.
        fillCellsWhenAttachedToWindow = false;
    }

    /**
     * Supplies the view for each cell index; isStale lets setAdapter rebuild even when the same
     * adapter is passed again.
     */
    public interface FrontLayoutAdapter {
        View getCellView(int index, ViewGroup parent);
        boolean isStale();
    }
}
