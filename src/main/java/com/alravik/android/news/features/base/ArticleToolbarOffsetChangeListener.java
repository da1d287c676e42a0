package com.alravik.android.news.features.base;

import androidx.annotation.IntDef;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Reports expanded, idle and collapsed states of an AppBarLayout.
 */
public class ArticleToolbarOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener
{
	public static final int EXPANDED = 1;
	public static final int IDLE = 2;
	public static final int COLLAPSED = 3;

	private OnStateChangedCallBack callback;
	/**
	 * Starts as EXPANDED, so no callback fires until the bar first moves away from fully expanded.
	 */
	private int mCurrentState;

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({EXPANDED, IDLE, COLLAPSED})
	public @interface State
	{
	}

	public interface OnStateChangedCallBack
	{
		void onToolbarStateChanged(@State int state);
	}

	public ArticleToolbarOffsetChangeListener(OnStateChangedCallBack callback)
	{
		this.callback = callback;
		mCurrentState = EXPANDED;
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
	{
		// AppBarLayout reports zero or negative offsets while collapsing. Negating makes the
		// offset comparable with the total scroll range. Example: scroll range 200 with offset -200 is COLLAPSED,
		// and -50 is IDLE.
		offset = offset * -1;
		if (offset == 0)
		{
			// The callback fires only on a change of state, not on every offset update.
			if (mCurrentState != EXPANDED)
			{
				mCurrentState = EXPANDED;
				callback.onToolbarStateChanged(EXPANDED);
			}
		}
		else if (offset >= appBarLayout.getTotalScrollRange())
		{
			if (mCurrentState != COLLAPSED)
			{
				mCurrentState = COLLAPSED;
				callback.onToolbarStateChanged(COLLAPSED);
			}
		}
		else
		{
			if (mCurrentState != IDLE)
			{
				mCurrentState = IDLE;
				callback.onToolbarStateChanged(IDLE);
			}
		}
	}

	public int getCurrentState()
	{
		return mCurrentState;
	}
}
