package com.alravik.android.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can open and close with a short fade of their children. Its
 * adapter extends {@link AnimatedExpandableListAdapter} and gives its children through
 * getRealChildView and getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long ANIMATION_DURATION = 200L;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Opens the group; its children fade in. Returns whether the group was opened. */
    public boolean expandGroupWithAnimation(int groupPosition) {
        boolean expanded = expandGroup(groupPosition);
        post(() -> fadeChildren(groupPosition, 0f, 1f, null));
        return expanded;
    }

    /** Fades the group's children out, then closes the group. Returns whether it was open. */
    public boolean collapseGroupWithAnimation(final int groupPosition) {
        if (!isGroupExpanded(groupPosition)) {
            return false;
        }
        fadeChildren(groupPosition, 1f, 0f, () -> collapseGroup(groupPosition));
        return true;
    }

    private void fadeChildren(int groupPosition, float from, float to, Runnable end) {
        boolean animated = false;
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                View child = getChildAt(i);
                child.setAlpha(from);
                child.animate().alpha(to).setDuration(ANIMATION_DURATION)
                        .withEndAction(() -> child.setAlpha(1f));
                animated = true;
            }
        }
        if (end != null) {
            if (animated) {
                postDelayed(end, ANIMATION_DURATION);
            } else {
                end.run();
            }
        }
    }

    /** The adapter of an AnimatedExpandableListView: children come from the "real" methods. */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
