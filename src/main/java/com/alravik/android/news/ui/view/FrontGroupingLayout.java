/*
 * Builds one front grouping as a view. The layout-id constructor inflates the resource into this
 * frame and walks the inflated tree depth-first, keeping every ModuleCell in the order it meets
 * them. A later setAdapter call empties each kept cell and adds the view the adapter returns for
 * that cell's index. The cell list is the only state the two steps share, so the adapter has to be
 * set after construction, and only the layout-id constructor fills that list.
 */
package com.alravik.android.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alravik.android.news.features.front.view.ModuleCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates a grouping type layout and fills its ModuleCell children through a FrontLayoutAdapter.
 *
 * FrontGroupingLayout does not contain a reference to the Modules themselves.
 */
public class FrontGroupingLayout extends FrameLayout {

    private int layoutId;
    private FrontLayoutAdapter frontLayoutAdapter;
    /**
     * Holds cells in depth-first order of the inflated tree; a cell's index in this list is the
     * position passed to the adapter.
     */
    private List<ViewGroup> cells = new ArrayList<>();

    public FrontGroupingLayout(Context context)
    {
        super(context);

    }

    public FrontGroupingLayout(Context context, int layoutId, int expectedModuleCount)
    {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        this.layoutId = layoutId;
        // Attaches the inflated tree as children of this frame, so the cell search can start from
        // this.
        inflate(getContext(), layoutId, this);
        findCells(this);

    }

    public FrontGroupingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrontGroupingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FrontGroupingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Results go into the cells field. A ModuleCell is kept and its own children are not searched,
     * so a cell nested inside another cell is never collected; other groups are searched
     * recursively, giving cells in the order the layout lists them.
     */
    protected ViewGroup[] findCells(View root) {

        if (root instanceof ViewGroup) {
            ViewGroup grandparent = (ViewGroup) root;

            for (int i = 0; i < grandparent.getChildCount(); i++) {
                View parent = grandparent.getChildAt(i);

                if (parent instanceof ModuleCell) {
                    cells.add((ModuleCell) parent);
                    continue;
                }

                findCells(parent);
            }
        }

        return null;
    }

    /**
     * Replaces the adapter and fills the cells at once, so each call refills every cell.
     */
    public void setAdapter(FrontLayoutAdapter frontLayoutAdapter) {
        this.frontLayoutAdapter = frontLayoutAdapter;

        setCellViews();
    }

    /**
     * Fills every cell at once from an adapter of the current grouping layout (a ModuleGrouping):
     * cell i shows the adapter's view for index i, as with a FrontLayoutAdapter.
     */
    public void setAdapter(final com.alravik.android.news.features.front.grouping.FrontGroupingLayout.FrontLayoutAdapter groupingAdapter) {
        setAdapter(new FrontLayoutAdapter() {
            @Override
            public View getCellView(int position, ViewGroup parent) {
                return groupingAdapter.getCellView(position, parent);
            }
        });
    }

    private void setCellViews()
    {

        for (int i = 0; i < cells.size(); i++) {


            ViewGroup cell = cells.get(i);
            // Null entries are skipped but keep their index, so later cells still get their own
            // positions.
            if(cell == null)
            {
                continue;
            }
            // Clears what an earlier adapter added, so a second setAdapter replaces views rather
            // than stacking them.
            cell.removeAllViews();

            // Needs a non-null adapter; with three cells the adapter is asked for positions 0, 1
            // and 2 in that order.
            cell.addView(frontLayoutAdapter.getCellView(i, cell));
        }
    }


    /**
     * Supplies the view for one cell; parent is the cell the view will be added to.
     */
    public interface FrontLayoutAdapter
    {
        View getCellView(int position, ViewGroup parent);

    }
}
