/*
 * Builds module groupings for the two-column front, mirroring the three-column factory but using
 * the two-column template sequence and defaults. The base constructor queues the feed's supported
 * contents, and a PatternFrontModuleFactory is created over that same queue with the feed's cst,
 * logo URL, section URL and listeners. The feed's layout name selects a FrontLayoutType, which
 * FrontLayout turns into the grouping sequence. Each getFrontModules call sets one grouping's
 * pattern on the shared factory, then requests modules for that grouping's expected count.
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

public class TwoColModuleGroupingFactory extends ModuleGroupingFactory {
	private final PatternFrontModuleFactory frontModuleFactory;
	private final FrontModuleConfigs frontModuleConfigs;
	private final List<GroupingType> groupingTypeList;
	/**
	 * Read from the module factory once, during construction, before any grouping is built.
	 */
	private final Set<Integer> personalizedPositions;

	public TwoColModuleGroupingFactory(Context context, CachingImageLoader imageLoader,
			FrontModuleConfigs frontModuleConfigs, ContentFeed data, String sectionUrl,
			GravityWell.GravityExpandListener listener,
			ModuleClickListener iconPopulator,
			IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
			SectionView.SectionViewPresenter sectionViewPresenter) {

		// super must run first so that getContentQueue below returns the queue filtered from these
		// contents.
		super(data.getContents(), context, imageLoader);

		String cst = data.getSectionCst();
		String brandLogoUrl = data.getLogoUrl();
		String layout = data.getLayout();
		// The module factory shares the base class's queue, so getModuleGroupingList sees the
		// content it consumes leaving that queue.
		frontModuleFactory = new PatternFrontModuleFactory(getContentQueue(), iconPopulator, sectionViewPresenter,
				iconStatusUpdateRegistrationListener, frontModuleConfigs, cst, brandLogoUrl, sectionUrl, listener,
				context);

		this.frontModuleConfigs = frontModuleConfigs;
		personalizedPositions = frontModuleFactory.getPersonalizedContentPositions();
		// Get layout variation
		FrontLayout.FrontLayoutType frontLayoutType = getTemplateVariationType(context, layout);

		// The sequence length returned here is the most groupings getModuleGroupingList will
		// build.
		groupingTypeList = FrontLayout.getFrontTemplateSequenceForTwoColumns(frontLayoutType, this.frontModuleConfigs,
				frontModuleFactory);
	}

	@Override
	public GroupingType getGroupingType(int index) {
		// An index past the sequence falls back to VARIATION_TWO_COL_4. This fallback is not
		// reached from the base loop, which is bounded by the sequence size.
		return index < groupingTypeList.size() ? groupingTypeList.get(index) : GroupingType.getDefaultForTwoColumns();
	}

	@Override
	public List<Front.FrontModule> getFrontModules(int index) {
		// Requires index to be less than the sequence size, because get(index) is called directly.
		// The shared factory is given this grouping's pattern before modules are requested.
		frontModuleFactory.setPattern(groupingTypeList.get(index).getPattern(), false);
		// For VARIATION_TWO_COL_1, this gives the pattern "g,t,pt,s", a size of 4 and the name
		// "VARIATION_TWO_COL_1".
		int size = getGroupingType(index).getExpectedModuleCount();
		String groupingName = getGroupingType(index).name();
		return frontModuleFactory.getFrontModules(index, groupingName, size);
	}

	@Override
	public Map<String, Integer> getPersonalizedContentArticlePositions() {
		return frontModuleFactory.getPersonalizedContentArticlePositions();
	}

	@Override
	public int getGroupingTypeListSize() {
		return groupingTypeList.size();
	}

	@Override
	public void adjustSectionModuleGroupingPositions(int position) {
		// The position is passed unchanged to the module factory, which keeps the section module
		// positions.
		frontModuleFactory.adjustSectionModulePositions(position);
	}

	@Override
	public int getContentPosition() {
		// Returns 0 if the module factory is null; otherwise it returns the factory's current
		// content position.
		return frontModuleFactory != null ? frontModuleFactory.getContentPosition() : 0;
	}
}
