/*
 * Gives the app's fragments a common base that, on creation, loads the main navigation structure
 * from the raw nav_config resource through NewsContent with a NavigationTransformer. It also
 * offers a guarded way to toggle the host activity's indeterminate progress indicator.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.news.R;
import com.alravik.android.utils.NavigationTransformer;

/**
 * Preparation for shared functionality among the fragments.
 */
public class BaseFragment extends Fragment {

	/**
	 * Filled in onCreate, so subclasses can read it from onCreate onward; before that it is null.
	 */
	protected Navigation mainNavStructure;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainNavStructure = NewsContent.getNavigation(getActivity().getApplicationContext(), R.raw.nav_config, new NavigationTransformer());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/** Shows or hides the host activity's indeterminate progress; does nothing once detached. */
	protected void setProgressBarIndeterminateVisibility(boolean visible) {
		Activity activity = getActivity();
		if (activity != null) {
			activity.setProgressBarIndeterminateVisibility(visible);
		}
	}
}
