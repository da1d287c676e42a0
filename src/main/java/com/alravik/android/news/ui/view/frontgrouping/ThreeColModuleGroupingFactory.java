/*
 * Builds module groupings for the three-column front. The base constructor turns the feed's
 * contents into a content queue. A PatternFrontModuleFactory is then built over that same queue,
 * along with the feed's section cst, logo URL, the section URL and the listeners. The feed's
 * layout name is mapped to a FrontLayoutType, from which FrontLayout derives the sequence of
 * grouping types. For each index, getFrontModules sets that grouping's pattern on the shared
 * pattern factory and asks it for the expected number of modules.
 */
package com.alravik.android.news.ui.view.frontgrouping;

import android.content.Context;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.news.entities.FrontModuleConfigs;
import com.alravik.android.news.features.base.front.FrontLayout;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.ui.view.frontmodule.factory.PatternFrontModuleFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ThreeColModuleGroupingFactory extends ModuleGroupingFactory {
	private final PatternFrontModuleFactory patternFrontModuleFactory;
	private final FrontModuleConfigs frontModuleConfigs;
	private final List<GroupingType> groupingTypeList;
	/**
	 * Captured from the pattern factory right after it is built, before any grouping is produced.
	 */
	private final Set<Integer> personalizedPositions;

	public ThreeColModuleGroupingFactory(Context context, CachingImageLoader imageLoader,
			FrontModuleConfigs frontModuleConfigs, ContentFeed data, String sectionUrl,
			GravityWell.GravityExpandListener listener,
			ModuleClickListener moduleClickListener,
			IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
			SectionView.SectionViewPresenter sectionViewPresenter) {

		// This call must come first: getContentQueue below returns the queue that the base
		// constructor builds from these contents.
		super(data.getContents(), context, imageLoader);

		String cst = data.getSectionCst();
		String brandLogoUrl = data.getLogoUrl();
		String layout = data.getLayout();
		// The pattern factory receives the base class's queue itself, so the content it takes is
		// content that getModuleGroupingList sees leaving that queue.
		patternFrontModuleFactory = new PatternFrontModuleFactory(getContentQueue(),

		moduleClickListener, sectionViewPresenter, iconStatusUpdateRegistrationListener, frontModuleConfigs,
				cst, brandLogoUrl, sectionUrl, listener, context);

		this.frontModuleConfigs = frontModuleConfigs;
		personalizedPositions = patternFrontModuleFactory.getPersonalizedContentPositions();

		// Get layout variation
		FrontLayout.FrontLayoutType frontLayoutType = getTemplateVariationType(context, layout);

		// The sequence depends on the layout type, the module configs and the pattern factory; its
		// length bounds how many groupings the base loop builds.
		groupingTypeList = FrontLayout.getFrontTemplateSequenceForThreeColumns(frontLayoutType, this.frontModuleConfigs,
				patternFrontModuleFactory);
	}

	@Override
	public GroupingType getGroupingType(int index) {
		// An index past the sequence falls back to VARIATION_THREE_COL_4. The base loop never
		// reaches that case, because it stops at getGroupingTypeListSize.
		return index < groupingTypeList.size() ? groupingTypeList.get(index) : GroupingType.getDefaultForThreeColumns();
	}

	@Override
	public List<Front.FrontModule> getFrontModules(int index) {
		// Precondition: index must be less than the sequence size, since get(index) is read
		// directly here. The pattern is set first because one factory serves every index.
		patternFrontModuleFactory.setPattern(groupingTypeList.get(index).getPattern(), false);
		// For VARIATION_THREE_COL_9, this gives the pattern "g,g,s,s,pt", a size of 5 and the name
		// "VARIATION_THREE_COL_9".
		int size = getGroupingType(index).getExpectedModuleCount();
		String groupingName = getGroupingType(index).name();
		return patternFrontModuleFactory.getFrontModules(index, groupingName, size);
	}

	@Override
	public Map<String, Integer> getPersonalizedContentArticlePositions() {
		return patternFrontModuleFactory.getPersonalizedContentArticlePositions();
	}

	@Override
	public int getGroupingTypeListSize() {
		return groupingTypeList.size();
	}

	@Override
	public void adjustSectionModuleGroupingPositions(int piggyBack) {
		patternFrontModuleFactory.adjustSectionModulePositions(piggyBack);
	}

	@Override
	public int getContentPosition() {
		// Returns 0 when there is no pattern factory; otherwise it reports the factory's current
		// content position.
		return patternFrontModuleFactory != null ? patternFrontModuleFactory.getContentPosition() : 0;
	}

}
