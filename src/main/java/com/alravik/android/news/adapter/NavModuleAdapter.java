package com.alravik.android.news.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.R;
import com.alravik.android.news.staticvalues.ModuleTypeEnum;
import com.alravik.android.news.features.base.SectionEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Menu adapter for a section's sub-navigation. Rows are the parent module's children, filtered by
 * the section's valid types. There is one row layout, and the selected child is drawn in a
 * highlighted style.
 */
public class NavModuleAdapter extends BaseAdapter implements ListAdapter {

	private static String LOG_TAG = NavModuleAdapter.class.getSimpleName();	
	
	private LayoutInflater layoutInflater;
	private Context context;
	private NavModule selectedModule;
	private SectionEnum sectionEnum;
	
	// fonts
	Typeface typeFaceReg;
	Typeface typeFaceBold;

	private ArrayList<NavModule> usableNavItems = new ArrayList<NavModule>();
	
	/**
	 * c'tor with the parent module, whose children are the menu items, and the currently selected child module
	 * @param context
	 * @param parentModule
	 * @param childModule
	 */
	public NavModuleAdapter(Context context, NavModule parentModule, NavModule childModule) {
		
		this.context = context;
		this.selectedModule = childModule;
		this.layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeFaceReg = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
		typeFaceBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
	
		// Here we extract the children, and also diff out any possible invalid nav types
		this.sectionEnum = SectionEnum.toUpperCaseValueOf(parentModule.getName(), context);
		// The section is looked up from the parent's name. The list built here replaces the empty
		// initial list, and it alone drives count, lookup and row binding.
		usableNavItems = sectionEnum.diffInvalidTypes((List<NavModule>) parentModule.getChildren());
	}
	
	/**
	 * c'tor with a NavModule object, whose children will used here as all the module menu items
	 * @param context
	 * @param covModule
	 */
	public NavModuleAdapter(Context context, NavModule covModule) {
		// With a null selected module, no row equals it, so every row is drawn in the non-selected
		// style.
		this(context, covModule, null);
	}
	
	/**
	 * @see android.widget.BaseAdapter#getCount()
	 */
	@Override
	public int getCount() {
		return usableNavItems.size();
	}
	
	/**
	 * 
	 * @param iItem
	 * @return
	 */
	public NavModule getNavItem(int iItem) {
		return usableNavItems.get(iItem);
	}

	/**
	 * gets ordinal position in this adapter corresponding to the passed in NavItem
	 * @param navModule
	 * @return -1 if we couldn't find the position corresponding to the passed in module, otherwise
	 * position of that module in this adapter
	 */
	public int getPosition(NavModule navModule) {
		NavModule navItem;
		int retVal = -1;
		
		// Linear scan using equals. The first match wins, and a null or absent module yields -1.
		for (int i=0; i<usableNavItems.size(); i++) {
			navItem = usableNavItems.get(i);
			if (navItem.equals(navModule)) {
				retVal = i;
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * @see android.widget.BaseAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int iItem) {
		return getNavItem(iItem);
	}

	/**
	 * @see android.widget.BaseAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int iItem) {
		// Ids are just positions, so they do not follow an item if the list changes.
		return (long)iItem;
	}

	/**
	 * @see android.widget.BaseAdapter#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	/**
	 * @see android.widget.BaseAdapter#getViewTypeCount()
	 * In this adapter, we always return 1
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 * In this adapter, we just ignore position; always return 0
	 */
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	
	/**
	 * getView-- main method used to construct a view, mainly used to show the data in the ListView
	 * @param position int item index we're setting the view for
	 * @param convertView
	 * @param parent
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		NavModule module = usableNavItems.get(position);
		
		if (convertView == null) { // inflate a new row only when there is none to reuse
			convertView = layoutInflater.inflate(R.layout.fragment_navigation_sub_nav_item, null);
		}
		
		// The row layout root must be a ViewGroup. Below, the upper-cased navigation type name
		// must match a ModuleTypeEnum constant, or valueOf throws IllegalArgumentException.
		// Locale.US keeps the case mapping independent of the device locale.
		ViewGroup container = (ViewGroup) convertView;
		
		// Grab the ModuleTypeEnum corresponding to this navigation type.  So, for example,
		// NavigationType.ARTICLE would return ModuleTypeEnum.ARTICLE 
		ModuleTypeEnum modEnum = ModuleTypeEnum.valueOf(module.getNavigationType().toString().toUpperCase(Locale.US));
		
		ImageView imageViewSelectedIcon = (ImageView) container.findViewById(R.id.nav_selected_icon);
		ImageView imageViewFeatureIcon = (ImageView) container.findViewById(R.id.nav_feature_icon);
		Integer iconResId;
		TextView textView = (TextView) container.findViewById(R.id.nav_feature_textview);
		
		// Both branches set the arrow, font and colour, because a reused row may still carry the
		// other style.
		if (module.equals(this.selectedModule)) {

			// Selected module
			imageViewSelectedIcon.setVisibility(View.VISIBLE);
			iconResId = modEnum.getSelectedModuleIconResId();
			imageViewSelectedIcon.setImageResource(sectionEnum.getNavArrowIconResId());
			textView.setTypeface(typeFaceBold);
			textView.setTextColor(context.getResources().getColor(R.color.selectedNavItemTextColor));
		}
		else {

			// Non-selected module
			iconResId = sectionEnum.getSectionSpecificModuleIconResId(modEnum);
			// INVISIBLE rather than GONE, so the arrow keeps its space and text lines up with the
			// selected row.
			imageViewSelectedIcon.setVisibility(View.INVISIBLE);
			textView.setTypeface(typeFaceReg);
			textView.setTextColor(context.getResources().getColor(sectionEnum.getSubNavDeselectedTextColor()));
		}
		
		// A null id means the type has no icon. GONE drops its space, and visibility is reset both
		// ways for reused rows.
		if (iconResId != null) {
			imageViewFeatureIcon.setImageResource(iconResId);
			imageViewFeatureIcon.setVisibility(View.VISIBLE);
		}
		else {
			imageViewFeatureIcon.setVisibility(View.GONE);
		}
		
		textView.setText(usableNavItems.get(position).getDisplayName());
		return convertView;
	}
  
}
