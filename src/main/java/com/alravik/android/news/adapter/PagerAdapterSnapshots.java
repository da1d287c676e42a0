/*
 * Supplies one FragmentSnapshot page per entry of snapshots.getSnapshots(context), handing each
 * page the shared section module. The page count and each page's data are read from that list on
 * every call, and getItemPosition makes notifyDataSetChanged() rebuild all pages.
 */
package com.alravik.android.news.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.snapshots.entities.Snapshot;
import com.alravik.android.content.news.snapshots.entities.Snapshots;
import com.alravik.android.news.R;
import com.alravik.android.news.ui.fragment.FragmentSnapshot;

public class PagerAdapterSnapshots extends FragmentStatePagerAdapter {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = PagerAdapterSnapshots.class.getSimpleName();

	Snapshots snapshots;
	String overallResponsesStart;
	NavModule section;
	private Context context;
	
	public PagerAdapterSnapshots(FragmentManager fm, Context context, Snapshots snapshots, NavModule section) {
		super(fm);
		
		this.context = context;
		this.snapshots = snapshots;
		this.section = section;
		this.overallResponsesStart = context.getResources().getString(R.string.overall_responses_header);
	}

	@Override
	public int getCount() {
		// The list is fetched twice here; a null list counts as zero pages, so the pager shows
		// nothing instead of failing.
		return snapshots.getSnapshots(context) != null ? snapshots.getSnapshots(context).size() : 0;
	}

	@Override
	public Fragment getItem(int position) {

		// The pager asks only for positions below getCount(), so the index is within the list
		// fetched there.
		Snapshot snap = snapshots.getSnapshots(context).get(position);
		// The quick question id need not be numeric; the page does not parse it.
		return FragmentSnapshot.newInstance(section, snap, false);
	}
	
	public long getItemId(int position) {
	    return position;
	}
	
	  /*
	   * Always report items as changed so pages are recreated on notifyDataSetChanged()
	   */
	  @Override
	  public int getItemPosition(Object object){
	      return POSITION_NONE;
	  }
}
