/*
 * The content width, which is the view's width minus its left and right padding, is pushed to a
 * ViewWidthAdapter in two cases: when the adapter is set after layout, and on every later width
 * change. The size listener is called on each size change with a positive width, and immediately
 * when it is set on a view that is already laid out. It therefore runs in whichever order layout
 * and registration happen.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alravik.android.news.adapter.ViewWidthAdapter;

/**
 * A ListView whose rows hold several cells: it hands its width to a ViewWidthAdapter, so the
 * adapter can work out how many cells fit on a row, and tells a listener once its size is known.
 */
public class MultiColumnListView extends ListView {

    private OnSizeFinalizedListener onSizeFinalizedListener;

    public MultiColumnListView(Context context) {
        super(context);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSizeFinalizedListener(OnSizeFinalizedListener onSizeFinalizedListener) {
        this.onSizeFinalizedListener = onSizeFinalizedListener;
        // A width of 0 means no layout has happened yet, so the call waits for onSizeChanged.
        if (onSizeFinalizedListener != null && getWidth() > 0) {
            onSizeFinalizedListener.onSizeFinalized(this);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Before the first layout the width is 0, so the adapter gets its width from onSizeChanged
        // instead.
        if (adapter instanceof ViewWidthAdapter && getWidth() > 0) {
            ((ViewWidthAdapter) adapter).setViewWidth(getContentWidth());
        }
        super.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a change in width reaches the adapter, while a change in height alone still reaches
        // the listener below.
        if (w != oldw) {
            ListAdapter adapter = getAdapter();
            if (adapter instanceof ViewWidthAdapter) {
                ((ViewWidthAdapter) adapter).setViewWidth(getContentWidth());
            }
        }
        if (onSizeFinalizedListener != null && w > 0) {
            onSizeFinalizedListener.onSizeFinalized(this);
        }
    }

    private int getContentWidth() {
        // For example, a width of 1080 with 24 px of padding on each side gives 1032.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public interface OnSizeFinalizedListener {
        void onSizeFinalized(MultiColumnListView view);
    }
}
