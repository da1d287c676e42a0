/*
 * Adds spacing of one fixed size around the cards of a media grid. It picks the sides from each
 * item's adapter position, the item count and the column count of the current activity's front.
 */
package com.alravik.android.news.features.media_news_list;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.extensions.ContextKt;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.front.FrontUtilities;

public class MediaSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;
    private boolean isVr = false;

    public MediaSpaceItemDecoration(int mVerticalSpaceHeight, boolean isVr) {
        this.mVerticalSpaceHeight = mVerticalSpaceHeight;
        this.isVr = isVr;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        int column = FrontUtilities.getNumberOfFrontColumns((Activity) ContextKt.unwrap(view.getContext()));

        boolean isSmallTablet = view.getResources().getBoolean(R.bool.isSmallTabletPortrait);
        boolean isTablet = view.getResources().getBoolean(R.bool.isTablet);
        // A small tablet in portrait is laid out as a single column, whatever the front column
        // count.
        int numColumns = isSmallTablet && isTablet ? 1 : column;


        // With one column, every item but the last gets a bottom gap; with 5 items, positions 0 to
        // 3 do.
        if (numColumns == 1) {
            if (itemPosition < parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = mVerticalSpaceHeight;
            }
        } else {
            // In the grid, adapter position 0 gets no offsets and the rest are counted from 0.
            // Non-VR with 7 items: shifted indices 0 to 5, bottom gaps for 0 to 3, top gaps for 0
            // and 1.
            itemPosition--;
            if (itemPosition >= 0) {
                if (isVr) {
                    if (itemPosition < parent.getAdapter().getItemCount() - 2) {
                        outRect.bottom = mVerticalSpaceHeight;
                    }
                } else {
                    if (itemPosition < parent.getAdapter().getItemCount() - 3) {
                        outRect.bottom = mVerticalSpaceHeight;
                    }
                }

                if (itemPosition < 2) {
                    outRect.top = mVerticalSpaceHeight;
                }

                // True for even shifted indices, which are odd adapter positions; those cards get
                // a right gap unless they are near the end.
                boolean isOddPosition = (itemPosition % 2 < 1);
                if (isOddPosition && itemPosition < parent.getAdapter().getItemCount() - 2) {
                    outRect.right = mVerticalSpaceHeight;
                }
            }
        }
    }
}
