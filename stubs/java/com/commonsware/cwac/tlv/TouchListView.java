// Stand-in for CWAC TouchListView (com.commonsware.cwac.tlv): a ListView whose rows can be dragged to a new
// place by their grabber view (the layout's "grabber" attribute); a drag ends by telling the DropListener.
package com.commonsware.cwac.tlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class TouchListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private int grabberId = View.NO_ID;
    private int dragFrom = INVALID_POSITION;
    private DropListener dropListener;

    public TouchListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("grabber".equals(attrs.getAttributeName(i))) {
                    grabberId = attrs.getAttributeResourceValue(i, View.NO_ID);
                }
            }
        }
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    /** Rows keep their own height here, so there is nothing to collapse; the list is laid out again. */
    public void unExpandViews(boolean deletion) {
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && dropListener != null && grabberId != View.NO_ID) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            View grabber = row == null ? null : row.findViewById(grabberId);
            if (grabber != null && ev.getX() >= row.getLeft() + grabber.getLeft()
                    && ev.getX() <= row.getLeft() + grabber.getRight()) {
                dragFrom = position;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        // Moves during a drag are swallowed and nothing is drawn; CWAC's TouchListView floats an
        // image of the row under the finger and opens a gap among the rows while it moves.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            int from = dragFrom;
            dragFrom = INVALID_POSITION;
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from) {
                dropListener.drop(from, to);
            }
        }
        return true;
    }
}
