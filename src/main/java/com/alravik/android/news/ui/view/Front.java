package com.alravik.android.news.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.FrontAdapter;
import com.alravik.android.news.features.base.front.ModuleGrouping;

import java.util.List;

/**
 * The front's scrolling list. Each row is one module grouping (two and three columns) or one
 * module (one column), stacked in a single vertical list with card_spacing below every row except
 * the rows tagged NO_DECORATION_TAG. Scrolls are reported to a FrontScrollListener, and the
 * swipe-refresh container asks it whether the list can still scroll up.
 */
public class Front extends RecyclerView implements FrontSwipeRefreshLayout.OnChildScrollUpListener {

    private static final String NO_DECORATION_TAG = "NO_DECORATION_TAG";

    private FrontScrollListener frontScrollListener;

    public Front(Context context) {
        this(context, null);
    }

    public Front(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Front(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        final int spacing = context.getResources().getDimensionPixelOffset(R.dimen.card_spacing);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                if (!NO_DECORATION_TAG.equals(view.getTag())) {
                    outRect.bottom = spacing;
                }
            }
        });

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (frontScrollListener != null) {
                    frontScrollListener.onScrolled(recyclerView);
                }
            }
        });
    }

    /**
     * The listener is told of every scroll of the list; null stops the reports.
     */
    public void setOnScrollListener(FrontScrollListener frontScrollListener) {
        this.frontScrollListener = frontScrollListener;
    }

    /**
     * Shows the given groupings of the module; an empty list clears the front.
     */
    public void setModules(NavModule navModule, List<ModuleGrouping> moduleGroupingList) {
        setAdapter(new FrontAdapter(navModule, moduleGroupingList));
    }

    @Override
    public boolean canChildScrollUp() {
        return canScrollVertically(-1);
    }

    /**
     * Told of each scroll of the front, with the list itself, so the listener can read the
     * position of its first row.
     */
    public interface FrontScrollListener {
        void onScrolled(RecyclerView recyclerView);
    }
}
