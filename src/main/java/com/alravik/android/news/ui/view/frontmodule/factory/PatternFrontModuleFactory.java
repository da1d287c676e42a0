/*
 * Builds front modules from a shared queue of content, following a comma-separated pattern of type
 * codes. Each slot is chosen in this order: a personalized section module keyed by grouping
 * position, then headlines, scores or weather at their configured overall positions, then the
 * pattern code, with a standard module as the fallback. Each module that uses content polls the
 * queue and advances contentPosition, and each module's position is set to
 * sectionModulesContentPosition + contentPosition - 1. Personalized modules are built in the
 * constructor, and setPattern has to be called before any slot reaches the pattern step, because
 * the pattern array is read there.
 */
package com.alravik.android.news.ui.view.frontmodule.factory;

import android.content.Context;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.news.entities.FrontModuleConfigs;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.SectionView;
import com.alravik.android.news.ui.view.frontmodule.BigStandardModule;
import com.alravik.android.news.ui.view.frontmodule.CenteredStandardModule;
import com.alravik.android.news.features.front.modules.CollapseModule;
import com.alravik.android.news.ui.view.frontmodule.DayGalleryModule;
import com.alravik.android.news.features.front.modules.GlossyModule;
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.ui.view.frontmodule.MultiContentModule;
import com.alravik.android.news.features.front.modules.ScoresModule;
import com.alravik.android.news.ui.view.frontmodule.SectionModule;
import com.alravik.android.news.ui.view.frontmodule.SectionModuleLocal;
import com.alravik.android.news.ui.view.frontmodule.SectionModulePopular;
import com.alravik.android.news.ui.view.frontmodule.SectionModuleRecommended;
import com.alravik.android.news.features.front.modules.StandardModule;
import com.alravik.android.news.features.front.modules.TallModule;
import com.alravik.android.news.ui.view.frontmodule.WeatherModule;
import com.alravik.android.news.ui.view.frontmodule.ad.PosterAdModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;

public class PatternFrontModuleFactory extends FrontModuleFactory {
    /**
     * Modules that use content take it from the head of this queue, so the order in which slots
     * are built decides which article lands where.
     */
    private Queue<Content> queue;
    private SectionView.SectionViewPresenter sectionViewHandler;
    private ModuleClickListener moduleClickListener;
    private IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener;
    private String[] pattern;
    private String cst;
    private String sectionUrl;
    private GravityWell.GravityExpandListener leaveBehindListener;
    /**
     * When this is true, the pattern wraps around for slots past its length; otherwise those slots
     * fall back to standard modules.
     */
    private boolean repeating;
    private final Context context;
    private FrontModuleConfigs frontModuleConfigs;
    private String brandLogoUrl;
    /**
     * This is keyed by grouping position after shifting out empty modules, as worked out in
     * initPersonalizedContentMap.
     */
    private Map<Integer, SectionModule> personalizedSectionMap;
    /**
     * Maps each placed personalized section's name to the contentPosition at the moment it was
     * placed.
     */
    private Map<String, Integer> personalizedSectionArticlePositionMap = new HashMap<>();


    public PatternFrontModuleFactory(Queue<Content> queue,
                                     ModuleClickListener moduleClickListener,
                                     SectionView.SectionViewPresenter sectionViewHandler,
                                     IconStatusUpdateRegistrationListener iconStatusUpdateRegistrationListener,
                                     FrontModuleConfigs frontModuleConfigs,
                                     String cst,
                                     String brandLogoUrl,
                                     String sectionUrl,
                                     GravityWell.GravityExpandListener leaveBehindListener,
                                     Context context) {
        this.queue = queue;
        this.moduleClickListener = moduleClickListener;
        this.sectionViewHandler = sectionViewHandler;
        this.iconStatusUpdateRegistrationListener = iconStatusUpdateRegistrationListener;
        this.frontModuleConfigs = frontModuleConfigs;
        this.cst = cst;
        this.brandLogoUrl = brandLogoUrl;
        this.leaveBehindListener = leaveBehindListener;
        this.sectionUrl = sectionUrl;
        this.context = context;
        initPersonalizedContentMap();
    }

    @Override
    protected Front.FrontModule getFrontModule(int positionGrouping, String sectionName, int positionWithinGrouping, int positionOverall) {
        Front.FrontModule frontModule;

        // The lookup uses the grouping position, while headlines, scores and weather below are
        // matched against positionOverall.
        SectionModule sectionModule = personalizedSectionMap.get(positionGrouping);

        if (sectionModule != null && sectionModule.getCount() > 0) {
            /* Use contentPosition, not positionOverall, so regular and personalized fronts are handled the same */
            personalizedSectionArticlePositionMap.put(sectionModule.getName(), contentPosition);

            /* Keeps the positions of content modules after personalized modules correct */
            sectionModulesContentPosition += 6;

            // A section module takes nothing from the queue and does not change contentPosition.
            frontModule = sectionModule;
        } else if (frontModuleConfigs != null && frontModuleConfigs.getHeadlines().getPosition() != -1 && positionOverall == frontModuleConfigs.getHeadlines().getPosition()) {
            // When fewer than five items remain, poll returns null for the missing ones, so the
            // array can hold nulls.
            Content[] headlineContent = new Content[5];
            headlineContent[0] = queue.poll();
            headlineContent[1] = queue.poll();
            headlineContent[2] = queue.poll();
            headlineContent[3] = queue.poll();
            headlineContent[4] = queue.poll();

            // contentPosition goes up by five even when the queue could not fill all five entries.
            contentPosition += 5;

            MultiContentModule module = new MultiContentModule(headlineContent, MultiContentModule.Style.LARGE, iconStatusUpdateRegistrationListener, sectionName);
            module.setModuleClickListener(moduleClickListener);

            frontModule = module;
        } else if (frontModuleConfigs != null && frontModuleConfigs.getScores().getPosition() != -1 && positionOverall == frontModuleConfigs.getScores().getPosition()) {
            // A league that is neither null nor empty is passed in upper case; otherwise the
            // scores module is built with its default constructor.
            if (frontModuleConfigs.getScores().getLeague() != null && !frontModuleConfigs.getScores().getLeague().equals("")) {
                String league = frontModuleConfigs.getScores().getLeague();
                ScoresModule sportGameModule = new ScoresModule(league.toUpperCase(), context);
                sportGameModule.setModuleClickListener(moduleClickListener);
                frontModule = sportGameModule;
            } else {
                ScoresModule sportGameModule = new ScoresModule(context);
                sportGameModule.setModuleClickListener(moduleClickListener);
                frontModule = sportGameModule;
            }
        } else if (frontModuleConfigs != null && frontModuleConfigs.getWeather().getPosition() > -1 && positionOverall == frontModuleConfigs.getWeather().getPosition()) {
            WeatherModule weatherModule = new WeatherModule(context);
            weatherModule.setModuleClickListener(moduleClickListener);
            frontModule = weatherModule;
        } else if ((positionWithinGrouping < pattern.length || repeating) && pattern[positionWithinGrouping % pattern.length] != null) {
            String type = pattern[positionWithinGrouping % pattern.length];

            // Codes are matched after trimming and were lower-cased in setPattern, so an entry
            // such as " G" matches g.
            if (type.trim().equals("s")) {
                frontModule = getStandardContentModule(queue.poll(), sectionName);
                contentPosition++;
            } else if (type.trim().equals("c")) {
                frontModule = getCenteredContentModule(queue.poll(), sectionName);
                contentPosition++;
            } else if (type.trim().equals("g")) {
                // A glossy module is built as the hero only when it fills the first slot of the
                // whole front.
                frontModule = getGlossyContentModule(queue.poll(), positionOverall == 0, sectionName);
                contentPosition++;
            } else if (type.trim().equals("t")) {
                frontModule = getTallContentModule(queue.poll(), sectionName);
                contentPosition++;
            } else if (type.trim().equals("gs")) {
                frontModule = getGlossySquareModule(queue.poll(), sectionName);
                contentPosition++;
            } else if (type.trim().equals("bs")) {
                frontModule = getBigStandardContentModule(queue.poll(), sectionName);
                contentPosition++;
            } else if (type.trim().equals("pt")) {
                // Ad slots take nothing from the queue and leave contentPosition unchanged, so
                // their position equals that of the content module before them. For example, after
                // two content modules the ad's position is 0 + 2 - 1 = 1.
                frontModule = new PosterAdModule("section_front_top", cst, sectionUrl, leaveBehindListener);
            } else if (type.trim().equals("pb")) {
                frontModule = new PosterAdModule("section_front_bottom", cst, sectionUrl, leaveBehindListener);
            } else if (type.trim().equals("m")) {
                Content[] multiContent = new Content[5];
                multiContent[0] = queue.poll();
                multiContent[1] = queue.poll();
                multiContent[2] = queue.poll();
                multiContent[3] = queue.poll();
                multiContent[4] = queue.poll();

                contentPosition += 5;

                MultiContentModule module = new MultiContentModule(multiContent, MultiContentModule.Style.LARGE, iconStatusUpdateRegistrationListener, sectionName);
                module.setModuleClickListener(moduleClickListener);

                frontModule = module;
            } else if (type.trim().equals("d") && frontModuleConfigs != null && !frontModuleConfigs.getDayGallery().getId().isEmpty()) {
                DayGalleryModule module = new DayGalleryModule(context, frontModuleConfigs.getDayGallery().getId(), iconStatusUpdateRegistrationListener);
                module.setModuleClickListener(moduleClickListener);
                frontModule = module;
            } else {
                frontModule = getStandardContentModule(queue.poll(), sectionName);
                contentPosition++;
            }
        } else {
            frontModule = getStandardContentModule(queue.poll(), sectionName);
            contentPosition++;
        }
        if (frontModule != null) {
            // This gives zero-based positions. The first standard slot raises contentPosition to 1
            // and so gets position 0. After one personalized module adds 6, a standard slot that
            // raises contentPosition to 2 gets position 6 + 2 - 1 = 7.
            frontModule.setPosition(sectionModulesContentPosition + contentPosition - 1);
        }
        return frontModule;
    }

    private Front.FrontModule getStandardContentModule(Content content, String sectionName) {
        Front.FrontModule frontModule;

        // poll returns null once the queue is empty, and those slots become CollapseModules.
        if (content == null) {
            frontModule = new CollapseModule();
        } else if (content.getContentType() == Content.ContentType.PHOTOS) {
            frontModule = getGlossyContentModule(content, false, sectionName);
        } else if (content.getContentType() == Content.ContentType.VIDEO) {
            frontModule = getGlossyContentModule(content, false, sectionName);
        } else if (content.getContentType() == Content.ContentType.VIDEO_PLAYLIST) {
            frontModule = getGlossyContentModule(content, false, sectionName);
        } else {
            StandardModule thisFrontModule = new StandardModule(content, iconStatusUpdateRegistrationListener, sectionName);
            thisFrontModule.setModuleClickListener(moduleClickListener);
            frontModule = thisFrontModule;
        }
        return frontModule;
    }

    private Front.FrontModule getTallContentModule(Content content, String sectionName) {
        Front.FrontModule frontModule;

        if (content == null) {
            frontModule = new CollapseModule();
        } else {
            frontModule = new TallModule(content, iconStatusUpdateRegistrationListener, sectionName);
            ((TallModule) frontModule).setModuleClickListener(moduleClickListener);
        }
        return frontModule;
    }

    private Front.FrontModule getGlossyContentModule(Content content, boolean asHero, String sectionName) {
        Front.FrontModule frontModule;

        if (content == null) {
            frontModule = new CollapseModule();
        } else {
            // The hero flag only chooses between the two values passed here, 1 for the hero and 2
            // otherwise.
            frontModule = new GlossyModule(context, content, null, null, iconStatusUpdateRegistrationListener,
                    asHero ? 1 : 2, brandLogoUrl, null);

            ((GlossyModule) frontModule).setModuleClickListener(moduleClickListener, sectionName);
        }
        return frontModule;
    }

    private Front.FrontModule getCenteredContentModule(Content content, String sectionName) {
        Front.FrontModule frontModule;

        if (content == null) {
            frontModule = new CollapseModule();
        } else {
            frontModule = new CenteredStandardModule(content, sectionName);
            ((CenteredStandardModule) frontModule).setModuleClickListener(moduleClickListener);
        }
        return frontModule;
    }

    private Front.FrontModule getGlossySquareModule(Content content, String sectionName) {
        // The section name is passed in as GlossyHeroModule's template name, which it reports when
        // the content is clicked.
        GlossyHeroModule module = new GlossyHeroModule(content, iconStatusUpdateRegistrationListener, sectionName);
        module.setModuleClickListener(moduleClickListener);
        return module;
    }


    /**
     * Reads the popular, local and recommended configs and builds a section module for each one
     * that has a position other than -1. A module whose count is zero is left out, and every later
     * module moves up one position for each module left out before it. For example, with popular
     * at 2 and local at 5, an empty popular module places local at 4. If two configs share a
     * position, the later put replaces the earlier one, so recommended replaces local and local
     * replaces popular.
     */
    public void initPersonalizedContentMap() {
        personalizedSectionMap = new HashMap<>();
        if (frontModuleConfigs != null) {
            // The TreeMap gives keys in ascending order, so missingModules only counts modules
            // configured before the current position.
            TreeMap<Integer, String> positionMap = new TreeMap<>();

            FrontModuleConfig popularModuleConfig = (FrontModuleConfig) frontModuleConfigs.getConfigMap().get("popularContent");
            if (popularModuleConfig != null && popularModuleConfig.getPosition() != -1) {
                positionMap.put(popularModuleConfig.getPosition(), "popular");
            }

            FrontModuleConfig localModuleConfig = (FrontModuleConfig) frontModuleConfigs.getConfigMap().get("localContent");
            if (localModuleConfig != null && localModuleConfig.getPosition() != -1) {
                positionMap.put(localModuleConfig.getPosition(), "local");
            }

            FrontModuleConfig recommendedModuleConfig = (FrontModuleConfig) frontModuleConfigs.getConfigMap().get("recommendedContent");
            if (recommendedModuleConfig != null && recommendedModuleConfig.getPosition() != -1) {
                positionMap.put(recommendedModuleConfig.getPosition(), "recommended");
            }

            int missingModules = 0;

            for (int position : positionMap.keySet()) {
                int modulePosition = position - missingModules;

                if (positionMap.get(position).equals("popular")) {
                    SectionModule popularModule = new SectionModulePopular(context, moduleClickListener, sectionViewHandler, modulePosition, leaveBehindListener, iconStatusUpdateRegistrationListener);
                    if (popularModule.getCount() != 0) {
                        personalizedSectionMap.put(modulePosition, popularModule);
                    } else {
                        missingModules++;
                    }
                } else if (positionMap.get(position).equals("local")) {
                    SectionModule localModule = new SectionModuleLocal(context, moduleClickListener, sectionViewHandler, modulePosition, leaveBehindListener, iconStatusUpdateRegistrationListener);
                    if (localModule.getCount() != 0) {
                        personalizedSectionMap.put(modulePosition, localModule);
                    } else {
                        missingModules++;
                    }
                } else if (positionMap.get(position).equals("recommended")) {
                    SectionModule recommendedModule = new SectionModuleRecommended(context, moduleClickListener, sectionViewHandler, modulePosition, leaveBehindListener, iconStatusUpdateRegistrationListener);
                    if (recommendedModule.getCount() != 0) {
                        personalizedSectionMap.put(modulePosition, recommendedModule);
                    } else {
                        missingModules++;
                    }
                }
            }
        }
    }

    /**
     * This returns the key-set view of the map, so later removals show through in the returned
     * set.
     */
    public Set<Integer> getPersonalizedContentPositions() {
        return personalizedSectionMap.keySet();
    }

    /**
     * Removes the module at the given position and calls setPositionInFront with one less on each
     * module after it. For example, with modules at 3 and 7, removing 3 tells the module at 7 that
     * it is now at 6. The map keys stay as they were.
     */
    public void adjustSectionModulePositions(int positionRemoved) {
        if (personalizedSectionMap.containsKey(positionRemoved)) {
            personalizedSectionMap.remove(positionRemoved);
        }

        for (int position : personalizedSectionMap.keySet()) {
            if (position > positionRemoved) {
                SectionModule sectionModule = personalizedSectionMap.get(position);
                sectionModule.setPositionInFront(position - 1);
            }
        }
    }

    /**
     * This returns the live map, which fills in as personalized modules are placed in
     * getFrontModule.
     */
    public Map<String, Integer> getPersonalizedContentArticlePositions() {
        return personalizedSectionArticlePositionMap;
    }

    /**
     * For example, "S,g,PT" becomes the entries s, g and pt. Java's split drops trailing empty
     * strings, so a trailing comma adds no entry.
     */
    public void setPattern(String pattern, boolean repeating) {
        this.repeating = repeating;
        this.pattern = pattern.toLowerCase().split(",");
    }

    /**
     * Photo and video content becomes glossy, as in getStandardContentModule, but video playlists
     * stay in BigStandardModule here.
     */
    private Front.FrontModule getBigStandardContentModule(Content content, String sectionName) {
        Front.FrontModule frontModule;

        if (content == null) {
            frontModule = new CollapseModule();
        } else if (content.getContentType() == Content.ContentType.PHOTOS) {
            frontModule = getGlossyContentModule(content, false, sectionName);
        } else if (content.getContentType() == Content.ContentType.VIDEO) {
            frontModule = getGlossyContentModule(content, false, sectionName);
        } else {
            BigStandardModule thisFrontModule = new BigStandardModule(content, iconStatusUpdateRegistrationListener, sectionName);
            thisFrontModule.setModuleClickListener(moduleClickListener);
            frontModule = thisFrontModule;

        }
        return frontModule;
    }
}
