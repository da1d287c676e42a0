/*
 * Builds a single-column news front one module per getFrontModule call, choosing by overall
 * position among personalized section modules, a five-item headlines block, poster ads, a day
 * gallery, scores, weather, a hero card and standard article cards. Article-backed modules poll
 * the shared standardQueue in call order and advance contentPosition, while each placed section
 * module adds six to a separate offset; the two together give every module its reported position.
 * The section layout is built once in the constructor, adjustSectionModulePositions shifts later
 * section modules when one is removed, and getPersonalizedContentArticlePositions exposes the
 * article position recorded for each placed section module.
 */
package com.alravik.android.news.ui.view.frontmodule.factory;

import android.content.Context;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.news.entities.FrontModuleConfigs;
import com.alravik.android.news.features.base.front.FrontLayout;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.features.front.modules.CollapseModule;
import com.alravik.android.news.ui.view.frontmodule.DayGalleryModule;
import com.alravik.android.news.ui.view.frontmodule.GlossySmallModule;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.ui.view.frontmodule.MultiContentModule;
import com.alravik.android.news.features.front.modules.ScoresModule;
import com.alravik.android.news.ui.view.frontmodule.SectionModule;
import com.alravik.android.news.ui.view.frontmodule.SectionModuleLocal;
import com.alravik.android.news.ui.view.frontmodule.SectionModulePopular;
import com.alravik.android.news.ui.view.frontmodule.SectionModuleRecommended;
import com.alravik.android.news.features.front.modules.StandardModule;
import com.alravik.android.news.ui.view.frontmodule.WeatherModule;
import com.alravik.android.news.ui.view.frontmodule.ad.PosterAdModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

public class SingleColFrontModuleFactory extends  FrontModuleFactory {
	
	/**
	 * Articles shared across calls; the hero and each standard card poll one item and the
	 * headlines block polls five, so the order of getFrontModule calls decides which article lands
	 * where.
	 */
	private final Queue<Content> standardQueue;
	private final SectionView.SectionViewPresenter sectionViewPresenter;
	private final ModuleClickListener moduleClickListener;
    private final IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    private final FrontModuleConfigs frontModuleConfigs;
    private final String cst;
    private final GravityWell.GravityExpandListener leaveBehindListener;
    private final Context context;
    /**
     * Overall front positions of the top and bottom poster ads, read once from integer resources
     * in the constructor.
     */
    private final int topAdPosition, bottomAdPosition;
	private String brandLogoUrl;
    private String sectionUrl;
    private String layoutName;
    /**
     * Maps an overall front position to the personalized section module placed there; filled by
     * initPersonalizedContentMap, and it only ever receives modules whose count was non-zero when
     * they were built.
     */
    private Map<Integer, SectionModule> personalizedSectionMap;
    /**
     * Grows by six for each section module returned and is added to contentPosition when each
     * module's position is set.
     */
    private int sectionModulesContentPosition;
    /**
     * Section module name mapped to the contentPosition value at the moment that module was
     * returned.
     */
    private Map<String, Integer> personalizedSectionArticlePositionMap = new HashMap<>();
	
	public SingleColFrontModuleFactory(Context context,
                                       FrontModuleConfigs frontModuleConfigs,
                                       Queue<Content> standardQueue,
									   String cst,
									   String brandLogoUrl,
                                       String sectionUrl,
									   String layoutName,
									   ModuleClickListener moduleClickListener,
                                       GravityWell.GravityExpandListener leaveBehindListener,
                                       IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
									   SectionView.SectionViewPresenter sectionViewPresenter){
		this.standardQueue = standardQueue;
		this.moduleClickListener = moduleClickListener;
		this.sectionViewPresenter = sectionViewPresenter;
		this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
		this.frontModuleConfigs = frontModuleConfigs;
        this.cst = cst;
        this.brandLogoUrl = brandLogoUrl;
        this.sectionUrl = sectionUrl;
        this.layoutName = layoutName;
        this.leaveBehindListener = leaveBehindListener;
        this.context = context;
        // Ad positions are fixed here, but a configured headlines block or a section module at the
        // same overall position takes precedence, because those checks run first in
        // getFrontModule.
        this.topAdPosition = context.getResources().getInteger(R.integer.topFrontAdPosition);
        this.bottomAdPosition = context.getResources().getInteger(R.integer.bottomFrontAdPosition);

        // Must run last, because building the section modules uses context, the listeners, the
        // presenter and frontModuleConfigs, all assigned above.
        initPersonalizedContentMap();
	}

	/**
	 * Checks run in order and the first match wins: personalized section, headlines, ads, day
	 * gallery at position 10, scores, weather, hero at position 0, then a standard card. Only
	 * branches that poll standardQueue advance contentPosition, so ads, the day gallery, scores
	 * and weather report the same position as the last article module before them. For example,
	 * with contentPosition at 4 and one section module already placed, the next standard card
	 * moves contentPosition to 5 and gets position 6 + 5 - 1 = 10.
	 */
	@Override
	protected Front.FrontModule getFrontModule(int groupingPosition, String groupingName, int positionWithinGrouping, int positionOverall) {
		Front.FrontModule m = null;

        // A section module with zero count at this position falls through to the remaining checks
        // instead of being shown.
        SectionModule sectionModule = personalizedSectionMap.get(positionOverall);
        if (sectionModule != null && sectionModule.getCount() > 0) {
            m = sectionModule;
            // Stores contentPosition as it stands before this module's six-slot offset is added.
            personalizedSectionArticlePositionMap.put(sectionModule.getName(), contentPosition);
            sectionModulesContentPosition += 6;
        } else if (frontModuleConfigs != null
                && frontModuleConfigs.getHeadlines().getPosition() != -1
                && positionOverall == frontModuleConfigs.getHeadlines().getPosition()) {
            // Queue.poll returns null once the queue is empty, so with fewer than five articles
            // left the array holds trailing nulls, yet contentPosition still advances by five.
            Content[] headlines = {standardQueue.poll(), standardQueue.poll(), standardQueue.poll(), standardQueue.poll(), standardQueue.poll()};
            contentPosition+=5;
            MultiContentModule module = new MultiContentModule(headlines, MultiContentModule.Style.SMALL, iconStatusUpdateRegistrationListener, null);
            module.setModuleClickListener(moduleClickListener);
            m = module;
        }
        else if (positionOverall == topAdPosition || positionOverall == bottomAdPosition) {
            String adPosition;
            // When topAdPosition and bottomAdPosition are equal, the top ad placement is used.
            adPosition = positionOverall == topAdPosition ? "section_front_top" : "section_front_bottom";
            PosterAdModule module = new PosterAdModule(adPosition, cst, sectionUrl, leaveBehindListener);
            module.addPadding();
            m = module;
        }

        else if (positionOverall == 10
                && frontModuleConfigs != null
                && !frontModuleConfigs.getDayGallery().getId().isEmpty()) {
            // Reached only at overall position 10 when the configs carry a non-empty day gallery
            // id.
            DayGalleryModule module = new DayGalleryModule(context, frontModuleConfigs.getDayGallery().getId(), iconStatusUpdateRegistrationListener);
            module.setModuleClickListener(moduleClickListener);
            m = module;
        }

        else if (frontModuleConfigs != null
                && frontModuleConfigs.getScores().getPosition() != -1
                && positionOverall == frontModuleConfigs.getScores().getPosition()) {
            ScoresModule module;
            // A non-empty league is passed uppercased; a null or empty league uses the constructor
            // that takes no league.
            if (frontModuleConfigs.getScores().getLeague() != null && !frontModuleConfigs.getScores().getLeague().equals("")) {
                module = new ScoresModule(frontModuleConfigs.getScores().getLeague().toUpperCase(), context);
            } else {
                module = new ScoresModule(context);
            }

            module.setModuleClickListener(moduleClickListener);
            m = module;
        } else if (frontModuleConfigs != null && frontModuleConfigs.getWeather().getPosition() > -1 && positionOverall == frontModuleConfigs.getWeather().getPosition()) {
            WeatherModule module = new WeatherModule(context);
            module.setModuleClickListener(moduleClickListener);
            m = module;
        }
		else if (positionOverall == 0){
			// The first slot is a hero card for the next queued article, made tall only when
			// layoutName resolves to the TALL_HERO one-column layout, and given the brand logo.
			GlossyHeroModule module = new GlossyHeroModule(standardQueue.poll(), iconStatusUpdateRegistrationListener, null);
            FrontLayout.FrontLayoutType frontLayoutType = FrontLayout.FrontLayoutType.getByNameInRemoteConfigForOneColumn(layoutName);
            if (frontLayoutType == FrontLayout.FrontLayoutType.TALL_HERO) {
                module.setIsTallCard(true);
            }
			contentPosition++;
            module.setLogoUrl(brandLogoUrl);
			module.setModuleClickListener(moduleClickListener);
			m = module;
		} else {
			// Any position not claimed above becomes a card for the next queued article, or a
			// collapse module once the queue is empty.
			m = getStandardContentModule(standardQueue.poll());
		    contentPosition++;
        }

        if (m != null) {
            // Subtracting one turns the running counters into the index of the last article
            // consumed, with six counted per section module already placed.
            m.setPosition(sectionModulesContentPosition + contentPosition - 1);
        }

		return m;
	}

	/**
	 * Picks the card from the article's content type: photos, video, VR video and video playlists
	 * get a glossy small card, any other type a standard card, and a null article a collapse
	 * module with no click listener.
	 */
	private Front.FrontModule getStandardContentModule(Content content) {
        Front.FrontModule module;
        if (content == null) {
            module = new CollapseModule();
        } else if (content.getContentType() == Content.ContentType.PHOTOS) {
            GlossySmallModule photosModule =new GlossySmallModule(content, iconStatusUpdateRegistrationListener, null);
            photosModule.setModuleClickListener(moduleClickListener);
            module = photosModule;
        } else if (content.getContentType() == Content.ContentType.VIDEO) {
            GlossySmallModule videoModule =new GlossySmallModule(content, iconStatusUpdateRegistrationListener, null);
            videoModule.setModuleClickListener(moduleClickListener);
            module = videoModule;
        } else if (content.getContentType() == Content.ContentType.VRVIDEO) {
            GlossySmallModule vrVideoModule =new GlossySmallModule(content, iconStatusUpdateRegistrationListener, null);
            vrVideoModule.setModuleClickListener(moduleClickListener);
            module = vrVideoModule;
        } else if (content.getContentType() == Content.ContentType.VIDEO_PLAYLIST) {
            GlossySmallModule playlistModule =new GlossySmallModule(content, iconStatusUpdateRegistrationListener, null);
            playlistModule.setModuleClickListener(moduleClickListener);
            module = playlistModule;
        } else {
            StandardModule standardModule =new StandardModule(content, iconStatusUpdateRegistrationListener, null);
            standardModule.setModuleClickListener(moduleClickListener);
            module = standardModule;
        }

		return module;
	}

    public void initPersonalizedContentMap() {
        // Rebuilt from scratch on each call, so calling this again discards earlier placements and
        // any position adjustments.
        personalizedSectionMap = new HashMap<>();
        if (frontModuleConfigs != null) {

            // A TreeMap iterates its positions in ascending order; if two configs share a
            // position, the later put replaces the earlier, so local wins over popular and
            // recommended over both.
            TreeMap<Integer, String> theoreticalPositionMap = new TreeMap<>();
            // check for modules that should be added and their position from front module configs. they'll be put in the map in order by position number
            FrontModuleConfig popularConfig = (FrontModuleConfig) frontModuleConfigs.getConfigMap().get("popularContent");
            if (popularConfig != null && popularConfig.getPosition() != -1) {
                theoreticalPositionMap.put(popularConfig.getPosition(), "popular");
            }

            FrontModuleConfig localConfig = (FrontModuleConfig) frontModuleConfigs.getConfigMap().get("localContent");
            if (localConfig != null && localConfig.getPosition() != -1) {
                theoreticalPositionMap.put(localConfig.getPosition(), "local");
            }

            FrontModuleConfig recommendedConfig = (FrontModuleConfig) frontModuleConfigs.getConfigMap().get("recommendedContent");
            if (recommendedConfig != null && recommendedConfig.getPosition() != -1) {
                theoreticalPositionMap.put(recommendedConfig.getPosition(), "recommended");
            }

            // if n modules were missing prior, client's desired n+xth module will actually be at position x after triggering the others, so we will track how many have been omitted
            // and deduct that many from the position reported by feed
            int numMissingModules = 0;
            for (Integer i : theoreticalPositionMap.keySet()) {
                // Example: popular at 4, local at 8 and recommended at 12, with popular empty:
                // popular is skipped and counted, local goes to 7 and recommended to 11, and each
                // module is also constructed with its shifted position.
                int positionInFront = i - numMissingModules;
                if (theoreticalPositionMap.get(i).equals("popular")) {
                    SectionModulePopular popularModule = new SectionModulePopular(context, moduleClickListener, sectionViewPresenter, positionInFront, leaveBehindListener, iconStatusUpdateRegistrationListener);
                    if (popularModule.getCount() != 0) {
                        personalizedSectionMap.put(positionInFront, popularModule);
                    } else numMissingModules++;
                } else if (theoreticalPositionMap.get(i).equals("local")) {
                    SectionModuleLocal localModule = new SectionModuleLocal(context, moduleClickListener, sectionViewPresenter, positionInFront, leaveBehindListener, iconStatusUpdateRegistrationListener);
                    if (localModule.getCount() != 0) {
                        personalizedSectionMap.put(positionInFront, localModule);
                    } else numMissingModules++;
                } else if (theoreticalPositionMap.get(i).equals("recommended")) {
                    SectionModuleRecommended recommendedModule = new SectionModuleRecommended(context, moduleClickListener, sectionViewPresenter, positionInFront, leaveBehindListener, iconStatusUpdateRegistrationListener);
                    if (recommendedModule.getCount() != 0) {
                        personalizedSectionMap.put(positionInFront, recommendedModule);
                    } else numMissingModules++;
                }
            }
        }
    }

    // when a section module is added first it keeps this relative position while as we deal with articles it moves down, when we pull a module out
    // we have to queue down the other modules and any module stored in a layer below the one we just removed has to drop down by 1
    public void adjustSectionModulePositions(int positionRemoved) {
        // Removes the module at that position if one is there, then gives every module keyed above
        // it a positionInFront one lower; the map keys themselves are left unchanged.
        if (personalizedSectionMap.containsKey(positionRemoved)) {
            personalizedSectionMap.remove(positionRemoved);
        }
        for (int key : personalizedSectionMap.keySet()) {
            if (key > positionRemoved) {
                SectionModule module = personalizedSectionMap.get(key);
                module.setPositionInFront(key - 1);
            }
        }
    }

    /**
     * Returns the field itself, so callers see entries added by later getFrontModule calls.
     */
    public Map<String, Integer> getPersonalizedContentArticlePositions() {
        return personalizedSectionArticlePositionMap;
    }


}
