package com.alravik.android.news.features.base.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.extensions.ContextKt;
import com.alravik.android.news.features.base.front.FrontUtilities;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    protected final int mVerticalSpaceHeight;

    /**
     * Zero or negative heights become 1 px, so spacing never disappears.
     */
    public VerticalSpaceItemDecoration(int mVerticalSpaceHeight) {
        if (mVerticalSpaceHeight > 0) {
            this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        } else {
            this.mVerticalSpaceHeight = 1; // Set sane default.
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The column count is recomputed on every call from the Activity behind the RecyclerView's
        // context.
        int columns = FrontUtilities.getNumberOfFrontColumns((Activity) ContextKt.unwrap(parent.getContext()));
        int pos = parent.getChildAdapterPosition(view);
        // we do different adjustments based on how many columns we have
        if (columns == 1) {
            // only one column?  Add the height to top and bottom, everything will take up the same amount of space
            if (pos == 0) { // first one
                outRect.top = mVerticalSpaceHeight;
            }
            outRect.bottom = mVerticalSpaceHeight;
        } else {
            // add space to the top row, the bottom of every item and to the right of every column but the last
            if(pos < columns){
                // With 3 columns, positions 0 to 2 form the top row and get top spacing.
                outRect.top = mVerticalSpaceHeight;
            }
            outRect.bottom = mVerticalSpaceHeight;
            // With 3 columns, position 5 gives 5 % 3 = 2 and is in the last column, so it gets no
            // right gap, while position 4 gives 1 and does. This assumes items fill rows left to
            // right.
            if (pos % columns < (columns-1)){
                outRect.right = mVerticalSpaceHeight;
            }
        }
    }
}
