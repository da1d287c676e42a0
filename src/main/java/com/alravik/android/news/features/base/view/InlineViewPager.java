/*
 * Wraps a horizontal ViewPager2 in a FrameLayout so that neighbouring pages peek in from both
 * sides, with an optional shift that moves the first page left and the last page right. The
 * constructor builds the inner pager, reads the peeking width and alignment from styled
 * attributes, pads the pager and installs a page transformer. The measure pass gives the view a
 * fixed height: a gallery image, three caption lines and room for slideshow dots. The touch
 * handlers decide per gesture whether the carousel, a parent ViewPager2 or a vertically scrollable
 * RecyclerView ancestor gets the swipe. Page and visibility listeners are wrapped as ViewPager2
 * callbacks, and all of them are dropped when the view is detached.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.UtilAsset;
import com.alravik.android.news.features.base.utils.UtilGallery;

import java.util.HashMap;
import java.util.Map;

/**
 * Horizontally swiped cards for inline videos and galleries, backed by a {@link ViewPager2}. Neighbouring pages peek
 * in from both sides by the peeking width, and the first and last pages can be shifted to a left alignment.
 */
public class InlineViewPager extends FrameLayout {

    public interface PageChangeProgressListener {
        void onPageScrolled(int currentPage, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    private final ViewPager2 viewPager2;
    private RecyclerView.Adapter<?> recyclerAdapter;

    /**
     * True once a gesture has been classified as cross-axis and handed to
     * verticalScrollableAncestor; it makes onInterceptTouchEvent steal the gesture and
     * onTouchEvent relay it. Cleared by resetTouchState.
     */
    private boolean forwardingVerticalToAncestor;
    private View verticalScrollableAncestor;
    private float peekingWidth;
    private float leftAlignment;
    private final int articleMargin;
    private final int touchSlop;

    /**
     * Position of the ACTION_DOWN in this view's coordinates. Used to measure drag distance and as
     * the point of the synthetic down sent to an ancestor.
     */
    private float initialX;
    private float initialY;
    /**
     * Set on the first ACTION_MOVE that passes the touch slop, so each gesture is routed only
     * once.
     */
    private boolean gestureClassified;

    private final int[] tempLocation = new int[2];
    private final int[] tempTargetLocation = new int[2];

    private static final Rect visibleRect = new Rect();
    /**
     * Whether onFirstTimeVisible has fired. It is set both by the scroll listener and by
     * onMeasure, and it keeps the listener from being added again on reattach.
     */
    private boolean cursesIveBeenSpotted = false;

    public interface ScreenEventListener {
        void onFirstTimeVisible();
    }

    private ScreenEventListener screenEventListener;
    private ViewTreeObserver.OnScrollChangedListener firstVisibleScrollListener;
    /**
     * Maps each caller listener to the callback that wraps it, so the remove methods can
     * unregister the exact callback object. A listener not in the map is ignored on removal.
     */
    private final Map<PageSelectedListener, ViewPager2.OnPageChangeCallback> selectedCallbacks = new HashMap<>();
    private final Map<PageChangeProgressListener, ViewPager2.OnPageChangeCallback> progressCallbacks = new HashMap<>();

    public InlineViewPager(Context context) {
        this(context, null);
    }

    public InlineViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);

        // Create ViewPager2 programmatically
        viewPager2 = new ViewPager2(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        viewPager2.setLayoutParams(layoutParams);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        viewPager2.setPadding(0, 0, 0, 0);
        // Keeps two pages on each side laid out, so the pages peeking into the padding already
        // exist when they come into view.
        viewPager2.setOffscreenPageLimit(2);

        addView(viewPager2);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.InlineViewPager);
        try {
            // Default peeking to 10px if not supplied.
            peekingWidth = attributes.getDimension(2, 10);
            // A negative value, including the default of -1, turns edge alignment off; see
            // edgeAlignmentShift.
            leftAlignment = attributes.getDimension(0, -1);
        } finally {
            attributes.recycle();
        }
        articleMargin = (int) context.getResources().getDimension(R.dimen.article_margin);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        applyPeekLayout();
        installEdgeAlignmentTransformer();

        // Runs on the next message loop pass rather than inline. If no inner RecyclerView is found
        // at that point, its clipping and overscroll are left unchanged.
        viewPager2.post(() -> {
            RecyclerView recycler = findInternalRecyclerView();
            if (recycler != null) {
                // Let pages draw into the padding and don't show the default overscroll 'glow' animation
                recycler.setClipToPadding(false);
                recycler.setClipChildren(false);
                recycler.setOverScrollMode(OVER_SCROLL_NEVER);
            }
        });

        // Registered on attach and removed on detach.
        firstVisibleScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Getting a visible rect means some part of the view is on screen. The listener
                // removes itself before it calls the screen listener, so the callback fires at
                // most once.
                if (screenEventListener != null && !cursesIveBeenSpotted && getGlobalVisibleRect(visibleRect)) {
                    getViewTreeObserver().removeOnScrollChangedListener(this);
                    cursesIveBeenSpotted = true;
                    screenEventListener.onFirstTimeVisible();
                }
            }
        };
    }

    public void setScreenEventListener(ScreenEventListener screenEventListener) {
        this.screenEventListener = screenEventListener;
    }

    public void addOnPageSelectedListener(PageSelectedListener listener) {
        if (listener == null) {
            return;
        }

        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }
        };

        // Adding the same listener again replaces its map entry with a new callback.
        selectedCallbacks.put(listener, callback);
        viewPager2.registerOnPageChangeCallback(callback);
    }

    public void removeOnPageSelectedListener(PageSelectedListener listener) {
        ViewPager2.OnPageChangeCallback callback = selectedCallbacks.remove(listener);
        if (callback != null) {
            viewPager2.unregisterOnPageChangeCallback(callback);
        }
    }

    public void addOnPageChangeProgressListener(PageChangeProgressListener listener) {
        if (listener == null) {
            return;
        }

        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };

        progressCallbacks.put(listener, callback);
        viewPager2.registerOnPageChangeCallback(callback);
    }

    public void removeOnPageChangeProgressListener(PageChangeProgressListener listener) {
        ViewPager2.OnPageChangeCallback callback = progressCallbacks.remove(listener);
        if (callback != null) {
            viewPager2.unregisterOnPageChangeCallback(callback);
        }
    }

    /**
     * The adapter is kept here as well so that the page transformer can read the item count
     * without going through ViewPager2.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerAdapter = adapter;
        viewPager2.setAdapter(adapter);

        // Reapply padding and page transforms after the adapter is set
        viewPager2.post(() -> {
            applyPeekLayout();
            viewPager2.requestTransform();
        });
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerAdapter;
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // When the parent gives no usable width, this falls back to the parent's measured width
        // and then to the screen width, and measures with EXACTLY so the pager never gets a zero
        // or unbounded width.
        if (widthSize == 0 || widthMode == MeasureSpec.UNSPECIFIED) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            ViewParent parent = getParent();
            int parentContentWidth = (parent instanceof View) ? ((View) parent).getMeasuredWidth() : screenWidth;
            int targetWidth = parentContentWidth > 0 ? parentContentWidth : screenWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
            widthSize = targetWidth;
        }

        // Set pixel height to contain the height of a gallery image
        final int cardWidth = UtilAsset.getWidthDp(getContext(), this, articleMargin);
        // The gallery height is derived from the card width, then passed through UtilAsset.getPx
        // before it is used as pixels in the height sum.
        final int staticImageHeightWithInsets = UtilGallery.getNativeGalleryHeight(getContext(), cardWidth);
        final int staticImageHeightPixels = UtilAsset.getPx(getContext(), staticImageHeightWithInsets);

        // Dynamic heights of captions
        final TypedValue lineSpaceMultiplierTypedValue = new TypedValue();
        getContext().getResources().getValue(R.dimen.serif_font_line_space_multiplier, lineSpaceMultiplierTypedValue, true);
        final float lineSpaceMultiplier = lineSpaceMultiplierTypedValue.getFloat();

        // Caption height is three lines at a 12sp caption font size.
        final int captionFontSize = 12;

        // Padding for slideshow dots.
        final int dotsMargin = 16;

        // The sp value is cast to int before the multiplier is applied. Example: 12sp at a scaled
        // density of 3 gives 36 px, and with a multiplier of 1.2 that is 1.2 * 3 * 36 = 129.6,
        // stored as 129.
        final int captionHeight = (int) (lineSpaceMultiplier * 3
                * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, captionFontSize,
                getContext().getResources().getDisplayMetrics()));
        final int dotsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotsMargin,
                getContext().getResources().getDisplayMetrics());
        // Continuing the example at density 3, the 16dp dots add 48 px, so the height is the image
        // height plus 129 plus 48. The height ignores the height spec the parent passed in.
        final int measuredHeight = staticImageHeightPixels + captionHeight + dotsHeight;

        final int fixedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);

        // The same first-visibility check as the scroll listener. It covers a view that is already
        // on screen when it is laid out, before any scroll happens. It also unregisters that
        // listener, so the callback still fires only once.
        if (screenEventListener != null && !cursesIveBeenSpotted && getGlobalVisibleRect(visibleRect)) {
            getViewTreeObserver().removeOnScrollChangedListener(firstVisibleScrollListener);
            cursesIveBeenSpotted = true;
            screenEventListener.onFirstTimeVisible();
        }
        viewPager2.measure(widthMeasureSpec, fixedHeightMeasureSpec);
        // The own width is widthSize, which may be the fallback width from above, and the height
        // is always the computed fixed height.
        setMeasuredDimension(widthSize, MeasureSpec.getSize(fixedHeightMeasureSpec));
    }

    /**
     * Pads both sides of the pager by the peeking width so that neighbouring pages show.
     */
    private void applyPeekLayout() {
        // The width is rounded and negative values become 0. Both start and end padding get the
        // same value, so for example a peeking width of 10.4 pads 10 px on each side.
        int gutterPx = Math.max(0, Math.round(peekingWidth));
        viewPager2.setPaddingRelative(gutterPx, 0, gutterPx, 0);
    }

    private void installEdgeAlignmentTransformer() {
        // position is the page's offset from the current scroll position, so adapterPos - position
        // is the pager's fractional scroll position. At position 0 the first page is shifted left
        // by the full shift. As scrolling reaches page 1 the shift fades to zero. At the last
        // index the last page is shifted right by the full shift.
        viewPager2.setPageTransformer((page, position) -> {
            float shiftPx = edgeAlignmentShift();
            // With edge alignment off, each page's translation is reset, so translations set
            // earlier are not left behind.
            if (shiftPx == 0f) {
                page.setTranslationX(0f);
                return;
            }

            int count = recyclerAdapter != null ? recyclerAdapter.getItemCount() : 0;
            if (count <= 0) {
                page.setTranslationX(0f);
                return;
            }

            RecyclerView recycler = findInternalRecyclerView();
            int adapterPos = recycler != null ? recycler.getChildAdapterPosition(page) : RecyclerView.NO_POSITION;
            // Pages not bound to an adapter position, for example while being recycled, get no
            // shift.
            if (adapterPos < 0) {
                page.setTranslationX(0f);
                return;
            }

            float adjusted = adapterPos - position;
            float shiftWeight = clampUnit(1f - adjusted);
            // Example with 5 items and a shift of 6 px: at scroll 0 the weights are 1 and 0, so
            // the page moves -6 px. At scroll 0.5 they are 0.5 and 0, giving -3 px. At scroll 4
            // they are 0 and 1, giving +6 px. With a single item both weights are 1 and cancel to
            // 0.
            float extraWeight = clampUnit(adjusted - (count - 2));

            page.setTranslationX(-shiftPx * shiftWeight + shiftPx * extraWeight);
        });
    }

    private static float clampUnit(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    private float edgeAlignmentShift() {
        if (leftAlignment < 0f) {
            return 0f;
        }
        // Example: a peeking width of 10 and a left alignment of 4 give a 6 px shift. This is the
        // amount a first page moves left so that its left edge sits 4 px from the pager edge
        // instead of 10.
        return peekingWidth - leftAlignment;
    }

    /**
     * The padding is applied and the transforms rerun at once, so the edge shift, which depends on
     * the peeking width, stays in step with the new padding.
     */
    public void setPeekingWidth(float peekingWidth) {
        this.peekingWidth = peekingWidth;
        applyPeekLayout();
        viewPager2.requestLayout();
        viewPager2.requestTransform();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // State is reset before dispatch so that routing from the previous gesture cannot carry
        // over. Stopping the inner fling lets a touch catch pages that are still moving.
        if (action == MotionEvent.ACTION_DOWN) {
            resetTouchState();
            stopInnerRecyclerScroll();
        }
        boolean consumed = super.dispatchTouchEvent(ev);
        // The reset happens after dispatch, so the handlers still see this gesture's routing state
        // while the final event is delivered.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            resetTouchState();
        }
        return consumed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleNestedInterception(ev);
        // Returning true once forwarding begins makes the later events of the gesture go to this
        // view's onTouchEvent, which relays them to the ancestor.
        return forwardingVerticalToAncestor || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (forwardingVerticalToAncestor && verticalScrollableAncestor != null) {
            relayEventToVerticalAncestor(ev);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resetTouchState();
        // The listener is not added again after onFirstTimeVisible has fired.
        if (!cursesIveBeenSpotted) {
            getViewTreeObserver().addOnScrollChangedListener(firstVisibleScrollListener);
        }
        ViewPager2 parentVp = findParentViewPager();
        // Only one parent pager is registered at a time; it is unregistered on detach.
        if (parentVp != null && registeredParentPager == null) {
            registeredParentPager = parentVp;
            parentVp.registerOnPageChangeCallback(parentPagerSettleCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        resetTouchState();
        getViewTreeObserver().removeOnScrollChangedListener(firstVisibleScrollListener);
        if (registeredParentPager != null) {
            registeredParentPager.unregisterOnPageChangeCallback(parentPagerSettleCallback);
            registeredParentPager = null;
        }
        // Detaching drops every page listener and the screen listener. A caller that reattaches
        // this view must add them again.
        for (ViewPager2.OnPageChangeCallback callback : selectedCallbacks.values()) {
            viewPager2.unregisterOnPageChangeCallback(callback);
        }
        selectedCallbacks.clear();
        for (ViewPager2.OnPageChangeCallback callback : progressCallbacks.values()) {
            viewPager2.unregisterOnPageChangeCallback(callback);
        }
        progressCallbacks.clear();
        screenEventListener = null;
        super.onDetachedFromWindow();
    }

    private void resetTouchState() {
        forwardingVerticalToAncestor = false;
        verticalScrollableAncestor = null;
        gestureClassified = false;
        // Both pagers get input back and the parent may intercept again, undoing anything
        // setHoldGesture or the forwarding path changed.
        viewPager2.setUserInputEnabled(true);
        ViewPager2 parentVp = findParentViewPager();
        if (parentVp != null) {
            parentVp.setUserInputEnabled(true);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /** Stop any in-flight scrolling of the pages in this carousel. */
    private void stopInnerRecyclerScroll() {
        RecyclerView recycler = findInternalRecyclerView();
        if (recycler != null) {
            recycler.stopScroll();
        }
    }

    private void relayEventToVerticalAncestor(MotionEvent ev) {
        // A copy is offset and delivered, so the original event keeps this view's coordinates for
        // the rest of dispatch.
        MotionEvent copy = MotionEvent.obtain(ev);
        try {
            offsetEventToView(copy, verticalScrollableAncestor);
            verticalScrollableAncestor.onTouchEvent(copy);
        } finally {
            copy.recycle();
        }
    }

    /** Coordinate-map a motion event from this view's space into another view's space. */
    private void offsetEventToView(MotionEvent ev, View target) {
        getLocationOnScreen(tempLocation);
        target.getLocationOnScreen(tempTargetLocation);
        // Example: with this view at screen y 500 and the target at screen y 100, the event moves
        // down by 400, so the same screen point is expressed in the target's coordinates.
        ev.offsetLocation(tempLocation[0] - tempTargetLocation[0], tempLocation[1] - tempTargetLocation[1]);
    }

    /**
     * Walk up from this view to the nearest RecyclerView ancestor that can scroll vertically in either direction.
     */
    private View findScrollableRecyclerViewAncestor() {
        ViewParent candidate = getParent();
        while (candidate instanceof View) {
            View view = (View) candidate;
            if (view instanceof RecyclerView && (view.canScrollVertically(-1) || view.canScrollVertically(1))) {
                return view;
            }
            candidate = view.getParent();
        }
        return null;
    }

    private void sendSyntheticDownToAncestor(MotionEvent current, View ancestor) {
        // The ancestor has not seen this gesture's down event, so one is built at the recorded
        // start point before moves are relayed. When the event has no usable down time, the
        // current uptime is used instead.
        long downTime = current.getDownTime();
        long eventTime = current.getEventTime();
        if (downTime <= 0) {
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent down = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, initialX, initialY, 0);
        try {
            offsetEventToView(down, ancestor);
            ancestor.onTouchEvent(down);
        } finally {
            down.recycle();
        }
    }

    /**
     * Counts the page views attached to the inner RecyclerView. With the offscreen limit these can
     * include pages that are laid out but not on screen, and the count is 0 before the
     * RecyclerView exists.
     */
    public int getVisiblePageCount() {
        RecyclerView rv = findInternalRecyclerView();
        return rv != null ? rv.getChildCount() : 0;
    }

    public View getVisiblePageAt(int index) {
        RecyclerView rv = findInternalRecyclerView();
        return rv != null ? rv.getChildAt(index) : null;
    }

    /**
     * ViewPager2 renders its pages in a single internal RecyclerView. Returns that view, or null if it is not
     * present yet.
     */
    private RecyclerView findInternalRecyclerView() {
        for (int i = 0; i < viewPager2.getChildCount(); i++) {
            View child = viewPager2.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
        }
        return null;
    }

    /**
     * Decides which view handles the current gesture. The pager's own axis is horizontal unless a vertical parent
     * ViewPager2 is found. Swipes along that axis are kept by this pager when it can scroll that way; swipes across
     * it are forwarded to a vertically scrollable RecyclerView ancestor, or released to the parent.
     */
    private void handleNestedInterception(MotionEvent ev) {
        ViewPager2 parent = findParentViewPager();
        // owner is true when the carousel scrolls on the horizontal axis, that is when there is no
        // parent pager or the parent is horizontal. All checks below then compare horizontal
        // movement against vertical movement.
        boolean owner = parent == null || parent.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;

        boolean canNegative = canChildScroll(owner, -1f);
        boolean canPositive = canChildScroll(owner, +1f);
        // If the pager cannot scroll either way on that axis, the parent gets the gesture back and
        // this method routes nothing.
        if (!canNegative && !canPositive) {
            setHoldGesture(false);
            return;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                // The gesture is held from the start of the touch; it is released on the first
                // move if the swipe turns out to belong elsewhere.
                setHoldGesture(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureClassified) {
                    return;
                }
                float deltaX = ev.getX() - initialX;
                float deltaY = ev.getY() - initialY;
                // Halve the movement along the pager's own axis before comparing it against the
                // touch slop and against the movement on the other axis.
                float slopX = Math.abs(deltaX) * (owner ? 0.5f : 1f);
                // Example with owner true and a touch slop of 8: a move of dx 20 and dy 6 gives 10
                // and 6, so the carousel keeps it. A move of dx 10 and dy 9 gives 5 and 9, so it
                // goes across the axis. A move of dx 12 and dy 5 gives 6 and 5, so nothing is
                // decided yet.
                float slopY = Math.abs(deltaY) * (owner ? 1f : 0.5f);
                if (slopX <= touchSlop && slopY <= touchSlop) {
                    return;
                }
                gestureClassified = true;
                boolean chooseOwner = owner ? slopX > slopY : slopY > slopX;
                if (chooseOwner) {
                    // The gesture is held only if the pager can move in the direction of the
                    // finger. At the first or last page it releases the gesture to the parents.
                    boolean scrollsTowardChange = canChildScroll(owner, owner ? deltaX : deltaY);
                    setHoldGesture(scrollsTowardChange);
                } else {
                    View ancestor = findScrollableRecyclerViewAncestor();
                    if (ancestor != null) {
                        verticalScrollableAncestor = ancestor;
                        forwardingVerticalToAncestor = true;
                        // The ancestor first gets a down event at the gesture start and then the
                        // current move, so it begins scrolling from where the finger first landed.
                        sendSyntheticDownToAncestor(ev, ancestor);
                        relayEventToVerticalAncestor(ev);
                    } else {
                        // With no scrollable ancestor, the parent is only allowed to intercept
                        // again. The parent pager's input stays disabled until the next reset.
                        ViewParent vp = getParent();
                        if (vp != null) {
                            vp.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gestureClassified = false;
                break;
        }
    }

    /**
     * true blocks interception by the direct parent and turns off swiping on the nearest parent or
     * sibling ViewPager2; false undoes both.
     */
    private void setHoldGesture(boolean holdForwardParent) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(holdForwardParent);
        }
        ViewPager2 forwardParent = findParentViewPager();
        if (forwardParent != null) {
            forwardParent.setUserInputEnabled(!holdForwardParent);
        }
    }

    private boolean canChildScroll(boolean owner, float delta) {
        // The sign is flipped because a finger moving right, with a positive delta, reveals
        // content toward the start, which is direction -1.
        int dir = -(int) Math.signum(delta);
        return owner ? viewPager2.canScrollHorizontally(dir) : viewPager2.canScrollVertically(dir);
    }

    /**
     * Walks up the parent chain and returns the first ViewPager2 that is either an ancestor of this view or a
     * sibling of this view or one of its ancestors.
     */
    private ViewPager2 findParentViewPager() {
        ViewParent parent = getParent();
        View self = this;
        while (parent instanceof ViewGroup) {
            if (parent instanceof ViewPager2) {
                return (ViewPager2) parent;
            }
            ViewGroup group = (ViewGroup) parent;
            // Siblings are scanned at each level, skipping the branch that holds this view. The
            // inner pager is a child of this view, not a sibling, so it is never returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != self && child instanceof ViewPager2) {
                    return (ViewPager2) child;
                }
            }
            self = (View) parent;
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Watches the parent ViewPager2. When it selects a page or goes IDLE, transient touch state is reset and any
     * in-flight scrolling of this carousel is stopped.
     */
    private final ViewPager2.OnPageChangeCallback parentPagerSettleCallback =
            new ViewPager2.OnPageChangeCallback() {
                // Selecting a page on the parent pager ends any gesture this carousel was holding
                // and halts its fling.
                @Override
                public void onPageSelected(int position) {
                    resetTouchState();
                    stopInnerRecyclerScroll();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        resetTouchState();
                        stopInnerRecyclerScroll();
                    }
                }
            };

    /**
     * The parent pager that parentPagerSettleCallback was registered on, kept so that it is
     * unregistered from the same pager on detach. Null while nothing is registered.
     */
    private ViewPager2 registeredParentPager;
}
