package com.alravik.android.news.features.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.news.features.base.view.OembedView;

/**
 * Wraps a ViewPager2 so that paging can be switched off. It blocks paging while a touch starts
 * inside an OembedView, and keeps the pager from taking a gesture until a mostly horizontal drag
 * passes the paging slop.
 */
public class ToggleableViewPager extends FrameLayout {

    private final ViewPager2 viewPager2;
    private boolean pagingEnabled = true;
    /**
     * Set on ACTION_DOWN inside an OembedView and cleared on UP or CANCEL. Paging is allowed only
     * when this is false and pagingEnabled is true.
     */
    private boolean oembedTouchInProgress = false;

    /**
     * Paging touch slop ({@link ViewConfiguration#getScaledPagingTouchSlop()}) a horizontal drag
     * must exceed before it is treated as a page swipe.
     */
    private final int pagingTouchSlop;

    /**
     * Touch-down coordinates recorded on ACTION_DOWN, used to compute the drag delta on each
     * ACTION_MOVE. See {@link #gatePagingSlop}.
     */
    private float gestureStartX;
    private float gestureStartY;

    /**
     * Set once a horizontal drag in the current gesture has cleared {@link #pagingTouchSlop}.
     * Cleared on ACTION_DOWN, ACTION_UP and ACTION_CANCEL.
     */
    private boolean pagingSlopCommitted;

    /**
     * True while this view itself issues a disallow-intercept request to the inner
     * RecyclerView, so the {@link #requestDisallowInterceptTouchEvent(boolean)} override does
     * not record it as a child request in {@link #childIssuedDisallow}.
     */
    private boolean selfIssuedDisallow = false;
    /**
     * Set when a descendant disallows interception during the current gesture. While it is true,
     * the slop gate leaves the inner RecyclerView alone. Reset on DOWN, UP and CANCEL.
     */
    private boolean childIssuedDisallow = false;

    public ToggleableViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ToggleableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        viewPager2 = new ViewPager2(context);
        // Index -1 appends the view; this call goes through the addView override below.
        addView(viewPager2, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        applyOrientationFromAttrs(context, attrs);

        pagingTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();

        // Runs later through the message queue. If no inner RecyclerView is found then, the oembed
        // guard and the overscroll setting are never applied.
        post(this::attachRecyclerTouchGuard);
    }

    private void applyOrientationFromAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        try {
            // ViewPager2.ORIENTATION_VERTICAL is 1
            int orientation = a.getInt(0, 0);
            // Any value other than 1, including the default of 0 when the attribute is missing,
            // gives horizontal paging.
            viewPager2.setOrientation(orientation == 1 ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);
        } finally {
            // Recycled in finally so the TypedArray is returned even if setOrientation throws.
            a.recycle();
        }
    }

    /**
     * Hooks a touch listener on the internal {@link androidx.recyclerview.widget.RecyclerView}
     * to disable ViewPager2 paging while a touch is inside an oembed view, and disables
     * overscroll on the RecyclerView.
     */
    private void attachRecyclerTouchGuard() {
        RecyclerView rv = findInternalRecyclerView();
        if (rv == null) {
            return;
        }
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Checked only on ACTION_DOWN. Moving out of the oembed later in the same
                    // gesture does not re-enable paging. gatePagingSlop clears it on UP or CANCEL:
                    // with paging off, this listener sees no further events of the gesture.
                    oembedTouchInProgress = isTouchInsideOembed(rv, e);
                    applyUserInputState();
                }
                // Never intercept: always let the touch through to the page content
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // Called for every request that reaches the inner RecyclerView, even when its
                // flag is already set and the request goes no further up.
                if (!selfIssuedDisallow) {
                    childIssuedDisallow = disallowIntercept;
                }
            }
        });
    }

    private boolean isTouchInsideOembed(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View item = rv.findChildViewUnder(e.getX(), e.getY());
        if (item == null) {
            return false;
        }
        // Walk up from the deepest child under the touch, looking for an oembed view.
        View touched = findDeepestChildAt(item, e.getX() - item.getLeft(), e.getY() - item.getTop());
        while (touched != null) {
            if (touched instanceof OembedView) {
                return true;
            }
            // The walk goes past the item through all ancestors and stops at the first parent that
            // is not a View.
            View parent = touched.getParent() instanceof View ? (View) touched.getParent() : null;
            touched = parent;
        }
        return false;
    }

    @NonNull
    private View findDeepestChildAt(@NonNull View node, float localX, float localY) {
        if (node instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) node;
            // Iterates from the last child so that, where children overlap, the one drawn on top
            // wins. Bounds are inclusive, so a point on a shared edge goes to the later child.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                float childX = localX + group.getScrollX() - child.getLeft();
                float childY = localY + group.getScrollY() - child.getTop();
                if (childX >= 0 && childX <= child.getWidth()
                        && childY >= 0 && childY <= child.getHeight()) {
                    return findDeepestChildAt(child, childX, childY);
                }
            }
        }
        // Returned when no visible child contains the point.
        return node;
    }

    private void applyUserInputState() {
        viewPager2.setUserInputEnabled(pagingEnabled && !oembedTouchInProgress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Also turns paging on or off. setUserInputEnabled changes only paging, so the view stays
        // enabled and still dispatches touches.
        super.setEnabled(enabled);
        pagingEnabled = enabled;
        applyUserInputState();
    }

    public void setUserInputEnabled(boolean enabled) {
        pagingEnabled = enabled;
        applyUserInputState();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // A disabled view neither intercepts nor consumes touches.
        if (!isEnabled()) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ignored) {
            // The touch is discarded.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Runs before dispatch so the inner RecyclerView's disallow flag is already set for this
        // event when it reaches the children.
        gatePagingSlop(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Always forwarded. Only the record of a descendant's request is skipped for the gate's
        // own calls.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // Record only requests coming from descendants, not the ones issued by the slop gate.
        if (!selfIssuedDisallow) {
            childIssuedDisallow = disallowIntercept;
        }
    }

    /**
     * Decides per gesture whether the inner RecyclerView may intercept touches.
     *
     * <p>On ACTION_DOWN, records the start position and resets per-gesture state. On ACTION_MOVE,
     * unless the gesture is already committed or a child has disallowed intercepting, a drag with
     * {@code |dx| > pagingTouchSlop} and {@code |dx| > |dy|} commits to paging and allows the
     * inner RecyclerView to intercept; otherwise the intercept is disallowed. On ACTION_UP /
     * ACTION_CANCEL, the intercept is allowed again and the state is cleared.
     */
    private void gatePagingSlop(@NonNull MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gestureStartX = ev.getX();
            gestureStartY = ev.getY();
            pagingSlopCommitted = false;
            childIssuedDisallow = false;
            return;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Allows interception again so the next gesture starts unblocked.
            setInnerRvDisallowIntercept(false);
            pagingSlopCommitted = false;
            childIssuedDisallow = false;
            if (oembedTouchInProgress) {
                oembedTouchInProgress = false;
                applyUserInputState();
            }
            return;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Once committed, or once a child has disallowed interception, later moves leave the
            // flag unchanged for the rest of the gesture.
            if (!pagingSlopCommitted && !childIssuedDisallow) {
                float dx = ev.getX() - gestureStartX;
                float dy = ev.getY() - gestureStartY;
                float adx = Math.abs(dx);
                // With a slop of 16 px: dx=20 and dy=10 commits to paging, while dx=20 and dy=25,
                // or dx=12, keeps interception disallowed. A perfect diagonal never commits.
                if (adx > pagingTouchSlop && adx > Math.abs(dy)) {
                    // Horizontal drag past the slop: let the pager take the gesture.
                    pagingSlopCommitted = true;
                    setInnerRvDisallowIntercept(false);
                } else {
                    // Until the drag qualifies, the pager's RecyclerView cannot intercept, so
                    // children get vertical scrolls and small moves.
                    setInnerRvDisallowIntercept(true);
                }
            }
        }
    }

    /**
     * Calls {@code requestDisallowInterceptTouchEvent(disallow)} on the inner
     * {@link androidx.recyclerview.widget.RecyclerView}, with {@link #selfIssuedDisallow}
     * set so the {@link #requestDisallowInterceptTouchEvent(boolean)} override doesn't
     * record it as a child-issued request. No-op if the inner RecyclerView isn't found.
     */
    private void setInnerRvDisallowIntercept(boolean disallow) {
        RecyclerView rv = findInternalRecyclerView();
        if (rv == null) {
            return;
        }
        // The RecyclerView passes this request up through its parents to this view's override, so
        // the flag must be set around the call. finally clears it even if the call throws.
        selfIssuedDisallow = true;
        try {
            rv.requestDisallowInterceptTouchEvent(disallow);
        } finally {
            selfIssuedDisallow = false;
        }
    }

    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        // Children always get FrameLayout.LayoutParams.
        super.addView(child, index, coerceToFrameLayoutLayoutParams(params));
    }

    private static FrameLayout.LayoutParams coerceToFrameLayoutLayoutParams(
        @NonNull ViewGroup.LayoutParams params) {
        if (params instanceof FrameLayout.LayoutParams) {
            // The same instance is reused. Any other type is converted with the copy constructor,
            // which keeps the width and height.
            return (FrameLayout.LayoutParams) params;
        }
        return new FrameLayout.LayoutParams(params);
    }

    // ----- Delegate ViewPager2 public API -----

    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        viewPager2.setAdapter(adapter);
    }

    @Nullable
    public RecyclerView.Adapter<?> getAdapter() {
        return viewPager2.getAdapter();
    }

    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager2.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager2.setCurrentItem(item, smoothScroll);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager2.setOffscreenPageLimit(limit);
    }

    public int getOffscreenPageLimit() {
        return viewPager2.getOffscreenPageLimit();
    }

    public void registerOnPageChangeCallback(@NonNull final ViewPager2.OnPageChangeCallback callback) {
        viewPager2.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(@NonNull final ViewPager2.OnPageChangeCallback callback) {
        viewPager2.unregisterOnPageChangeCallback(callback);
    }

    /**
     * Returns the underlying ViewPager2.
     */
    @NonNull
    public ViewPager2 getViewPager2() {
        // Calling setUserInputEnabled directly on this ViewPager2 is overwritten the next time
        // applyUserInputState runs.
        return viewPager2;
    }

    @Nullable
    private RecyclerView findInternalRecyclerView() {
        // Checks only direct children of the ViewPager2 and searches again on every call; returns
        // null if none is found.
        for (int i = 0; i < viewPager2.getChildCount(); i++) {
            View child = viewPager2.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
        }
        return null;
    }
}
