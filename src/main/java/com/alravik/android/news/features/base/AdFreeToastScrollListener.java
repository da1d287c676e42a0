/*
 * Shows the ad-free toast from a RecyclerView scroll. This happens only while the activity is
 * still alive, the preferences allow the toast, and the downward scroll exceeds the touch slop.
 */
package com.alravik.android.news.features.base;

import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.news.features.local_storage.PreferencesManager;

import java.lang.ref.WeakReference;

/**
 * OnScrollListener to control rules surrounding when to show the ad free toast.
 */
public class AdFreeToastScrollListener extends RecyclerView.OnScrollListener
{
	/**
	 * The weak reference keeps the listener from holding the activity alive; once the activity is
	 * collected, scrolls do nothing.
	 */
	private WeakReference<AdFreeContentActivity> ref;
	private ViewGroup parentView;

	public AdFreeToastScrollListener(AdFreeContentActivity afca, ViewGroup parentView)
	{
		ref = new WeakReference<>(afca);
		this.parentView = parentView;
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
	{
		super.onScrolled(recyclerView, dx, dy);
		AdFreeContentActivity afca = ref.get();
		if (afca != null)
		{
			if (PreferencesManager.shouldDisplayAdFreeToast(afca))
			{
				// Only downward movement counts. With a slop of 8 px, dy 12 shows the toast, while
				// dy 5 or -20 does not.
				if (dy > ViewConfiguration.get(afca).getScaledTouchSlop())
				{
					afca.showAdFreeToast(parentView, "article");
				}
			}
		}
	}
}
