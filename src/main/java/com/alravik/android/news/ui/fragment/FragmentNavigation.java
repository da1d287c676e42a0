/*
 * Builds a full-screen, two-column navigation dialog from the raw nav_config structure. The left
 * column has one button per top-level section whose name SectionEnum accepts, and the right list
 * shows the modules of the selected section. The arguments name the section and module the app is
 * showing; a saved instance state can override which section is browsed. Clicking a section button
 * calls updateUI to swap highlights, colours and the list adapter. Tapping a module is tracked and
 * passed to the host activity, which must implement NavigationDialogFragmentListener. The list's
 * scroll position is saved in onSaveInstanceState and reapplied in onResume.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.NavModuleAdapter;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.utils.StringTags;

import java.util.HashMap;
import java.util.Locale;

public class FragmentNavigation extends DialogFragment
{
	@SuppressWarnings("unused")
	private static final String LOG_TAG = FragmentNavigation.class.getSimpleName();

	private LinearLayout viewGroupSections;
	private ListView listViewModules;
	private Navigation mainNavStructure;
	private NavigationDialogFragmentListener navigationDialogFragmentListener;
	private NavButtonListener navButtonListener;
	private NavModuleAdapter moduleAdapter;
	private View dividerView;
	private Typeface typeFace;

	/**
	 * Maps section name to its button; updateUI looks buttons up here, so any section passed to it
	 * must have had a button created.
	 */
	private HashMap<String, TextView> primarySectionContainerHashMap = new HashMap<String, TextView>();

	/**
	 * In these three fields, -1 means no saved value; onResume restores scrolling only when both
	 * scroll fields are set.
	 */
	private int listItemTopVisibleIndex = -1;
	private int listItemTopVisiblePosition = -1;
	private int listItemSelectedIndex = -1;

	/**
	 * The "current app" fields record where the app was when the dialog opened, and the "selected"
	 * fields record what the user is browsing.
	 */
	private NavModule currentSelectedMainSection = null;
	private NavModule currentSelectedSubSection = null;
	private NavModule currentAppSection = null;
	private NavModule currentAppModule = null;

	public static FragmentNavigation newInstance(Bundle args)
	{
		FragmentNavigation frag = new FragmentNavigation();
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.Theme_PrideRia_FullScreenDialog);
		navButtonListener = new NavButtonListener();
		mainNavStructure = NewsContent.getNavigation(
				getActivity().getApplicationContext(), R.raw.nav_config, null);
		// Set the active section and module so we can change the UI
		// accordingly
		currentAppSection = mainNavStructure.getModuleByName(getArguments().getString(
				StringTags.SECTION));
		currentAppModule = currentAppSection.getModuleByName(getArguments().getString(
				StringTags.MODULE));
		// The sub-section starts as the app's module and is not reassigned here, so updateUI keeps
		// positioning the list on it.
		currentSelectedSubSection = currentAppModule;
		// A saved section takes precedence over the arguments, so after recreation the user stays
		// on the section they were browsing.
		if (savedInstanceState != null)
		{
			currentSelectedMainSection = mainNavStructure.getModuleByName(savedInstanceState
					.getString(StringTags.SECTION));
		}
		else
		{
			currentSelectedMainSection = currentAppSection;
		}
	}

	public interface NavigationDialogFragmentListener
	{
		public void onNavigationResult(NavModule newNavModule);

		public void onNavigationFragmentDetached();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		navigationDialogFragmentListener = (NavigationDialogFragmentListener) activity;
		typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/Futura Today Screen Bold.ttf");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_navigation, container, false);
		dividerView = view.findViewById(R.id.verticalLineDivider);
		viewGroupSections = (LinearLayout) view.findViewById(R.id.viewGroupSections);
		listViewModules = (ListView) view.findViewById(R.id.listViewModule);

		TextView mainNavItem;
		// Weight 1 with MATCH_PARENT makes the section buttons share the column's space equally.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

		int iteratorPositionIndex = 0;

		SectionEnum textColorSectionEnum;

		Resources res = getResources();
		int rightPadding = res.getDimensionPixelSize(R.dimen.main_nav_column_padding);
		int leftPadding = res.getDimensionPixelSize(R.dimen.dp_rhythm_quad_window_spacing);
		// A section whose name SectionEnum rejects with IllegalArgumentException gets no button,
		// but still advances the index, so each tag stays the section's position in getAllModules().
		for (NavModule currentSection : mainNavStructure.getAllModules())
		{
			mainNavItem = (TextView) inflater.inflate(R.layout.fragment_navigation_nav_section, null);
			try
			{
				textColorSectionEnum = SectionEnum.toUpperCaseValueOf(currentSection
						.getName(), getActivity().getApplicationContext());
				mainNavItem.setTypeface(typeFace);
				mainNavItem.setText(currentSection.getDisplayName().toUpperCase(Locale.US));
				mainNavItem.setBackgroundResource(textColorSectionEnum.getNavButtonBackground());
				mainNavItem.setPadding(leftPadding, 0, rightPadding, 0);
				// NavButtonListener turns this tag back into an index into getAllModules().
				mainNavItem.setTag(Integer.valueOf(iteratorPositionIndex));
				mainNavItem.setOnClickListener(navButtonListener);
				primarySectionContainerHashMap.put(currentSection.getName(), mainNavItem);
				// After the button is added, its tiled background layer is set to repeat; this
				// expects a StateListDrawable whose current drawable is a LayerDrawable containing
				// a bitmap layer with id tiledBackground.
				viewGroupSections.addView(mainNavItem, layoutParams);
				((BitmapDrawable) ((LayerDrawable) ((StateListDrawable) mainNavItem.getBackground())
						.getCurrent())
						.findDrawableByLayerId(R.id.tiledBackground))
						.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			}
			catch (IllegalArgumentException ex)
			{

			}
			iteratorPositionIndex++;
		}

		listViewModules.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parentListView, View view, int position, long id)
			{
				// The module's parent and own display names are lower-cased for tracking, e.g.
				// "World" and "Europe" give "menutapright|world|europe".
				NavModule navItem = moduleAdapter.getNavItem(position);

				// Track action
				OmnitureTracker.trackAction("menutapright|"
						+ navItem.getParent().getDisplayName().toLowerCase(Locale.US)
						+ "|" + navItem.getDisplayName().toLowerCase(Locale.US), null,
						getActivity().getApplicationContext());

				// The dialog does not dismiss itself; the host decides what to do with the chosen
				// module.
				navigationDialogFragmentListener.onNavigationResult(navItem);
			}
		});

		// a NULL divider allows the list selector state to be drawn above the list divider.
		listViewModules.setDivider(null);

		// Restored scroll values are only stored here; onResume applies them once the list is in
		// place.
		if (savedInstanceState != null)
		{
			listItemTopVisibleIndex = savedInstanceState.getInt(StringTags.SCROLL_INDEX,
					-1);
			listItemTopVisiblePosition = savedInstanceState.getInt(
					StringTags.SCROLL_INDEX_POSITION, -1);
			listItemSelectedIndex = savedInstanceState.getInt(StringTags.SUB_POSITION_INDEX,
					-1);
		}

		// In case no section could be resolved, set the section to default
		if (currentSelectedMainSection == null)
		{
			// Falls back to the first configured section.
			currentSelectedMainSection = mainNavStructure.getAllModules().get(0);
		}

		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Each start rebuilds the list for the selected section; passing null as the old section
		// skips deselecting a button.
		updateUI(null, currentSelectedMainSection);
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// The host is notified before the reference is cleared.
		navigationDialogFragmentListener.onNavigationFragmentDetached();
		navigationDialogFragmentListener = null;
	}

	private class NavButtonListener implements View.OnClickListener
	{
		@Override
		public void onClick(View clickedView)
		{
			// For example, the third button has tag 2 and maps to getAllModules().get(2).
			NavModule newSection = mainNavStructure.getAllModules().get(
					(Integer) clickedView.getTag());
			if (newSection != null)
			{
				// Track Action to omniture - send selected top level menu
				OmnitureTracker.trackAction("menutapleft|"
						+ newSection.getDisplayName().toLowerCase(Locale.US), null,
						getActivity().getApplicationContext());

				// Re-clicking the selected section does nothing; updateUI runs before the
				// assignment because it needs the old section to clear its highlight.
				if (!currentSelectedMainSection.equals(newSection))
				{
					updateUI(currentSelectedMainSection, newSection);
					currentSelectedMainSection = newSection;
				}

			}
		}
	}

	@Override
	public void onResume()
	{

		if ((listItemTopVisibleIndex != -1) && (listItemTopVisiblePosition != -1))
		{
			listViewModules.setSelectionFromTop(listItemTopVisibleIndex,
					listItemTopVisiblePosition);
		}

		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (listViewModules != null)
		{
			// Captures the first visible row and its top pixel offset, e.g. a top of -30 means
			// that row is scrolled 30 px out of view; with no children the offset is 0.
			listItemTopVisibleIndex = listViewModules.getFirstVisiblePosition();
			View v = listViewModules.getChildAt(0);
			listItemTopVisiblePosition = (v == null) ? 0 : v.getTop();
			// onCreate reads SECTION back to restore the browsed section, and onCreateView reads
			// the three ints.
			outState.putString(StringTags.SECTION, currentSelectedMainSection.getName());
			outState.putString(StringTags.MODULE, currentSelectedSubSection.getName());
			outState.putInt(StringTags.SCROLL_INDEX, listItemTopVisibleIndex);
			outState.putInt(StringTags.SCROLL_INDEX_POSITION, listItemTopVisiblePosition);
			outState.putInt(StringTags.SUB_POSITION_INDEX, listItemSelectedIndex);
			outState.putString(StringTags.SECTION, currentSelectedMainSection.getName());
		}
	}

	private void updateUI(NavModule oldSection, NavModule newSection)
	{
		TextView sectionView;
		if (oldSection != null)
		{
			// The old button loses its selected state and its shadow, so only one section appears
			// highlighted.
			sectionView = primarySectionContainerHashMap.get(oldSection.getName());
			sectionView.setSelected(false);
			sectionView.setShadowLayer(0, 0, 0, 0);
		}

		sectionView = primarySectionContainerHashMap.get(newSection.getName());
		sectionView.setSelected(true);
		// The new section's SectionEnum then drives the divider colour and the list background.
		sectionView.setShadowLayer(1, 0, -1, getResources().getColor(R.color.dropShadow));

		SectionEnum currentSectionEnum = SectionEnum.toUpperCaseValueOf(newSection
				.getName(), getActivity().getApplicationContext());

		// Change the divider line between the left and right columns of module nav
		dividerView.setBackgroundResource(currentSectionEnum
				.getNavVerticalLineDividerColor());

		// Change the background of the module nav right column
		listViewModules.setBackgroundResource(currentSectionEnum
				.getNavModuleListBackgroundDrawable());

		// Care needs to be taken here...the adapter interacts with the main
		// module
		if (newSection.equals(currentAppSection))
		{
			// The app's current module is passed only when the app's own section is shown, so the
			// adapter can treat that module specially.
			moduleAdapter = new NavModuleAdapter(getActivity().getApplicationContext(),
					newSection, currentAppModule);

		}
		else
		{
			moduleAdapter = new NavModuleAdapter(getActivity().getApplicationContext(),
					newSection);
		}

		listViewModules.setAdapter(moduleAdapter);
		// After the adapter is swapped, the list scrolls so the selected sub-module sits at the
		// top.
		listViewModules.invalidate();

		// setSelectionFromTop used to set the selector to currentSelectedSubSection - the
		// selected sub-module.
		listViewModules.setSelectionFromTop(moduleAdapter.getPosition(currentSelectedSubSection), 0);
	}
}
