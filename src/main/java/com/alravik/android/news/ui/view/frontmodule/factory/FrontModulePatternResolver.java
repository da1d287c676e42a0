/*
 * Chooses the module for each slot of a grouping from a comma-separated pattern of one-letter
 * codes, which is lowercased and split once at construction. Each lookup first removes the head of
 * the queue it was given, so every slot resolved here uses up one entry that the grouping
 * factory's loop watches. Positions past the end of the pattern wrap round when repeating is set
 * and fall back to a standard module otherwise. Unknown codes also give a standard module.
 */
package com.alravik.android.news.ui.view.frontmodule.factory;

import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.frontmodule.BannerAdModule;
import com.alravik.android.news.ui.view.frontmodule.CenteredStandardModule;
import com.alravik.android.news.ui.view.frontmodule.ad.PosterAdModule;
import com.alravik.android.news.features.front.modules.StandardModule;
import com.alravik.android.news.features.front.modules.TallModule;

import java.util.Queue;

public class FrontModulePatternResolver extends FrontModuleResolver {

    /**
     * The caller owns this queue; this class only removes from it.
     */
    private final Queue<Integer> queue;
    private final boolean repeating;
    private String[] pattern;

    public FrontModulePatternResolver(Queue<Integer> queue, String pattern, boolean repeating) {
        this.queue=queue;
        this.repeating = repeating;
        // Lowercasing makes "G" and "g" the same code; spaces around codes stay here and are
        // trimmed at lookup.
        this.pattern = pattern.toLowerCase().split(",");
    }

    @Override
    public Front.FrontModule getFrontModule(int withInGroupPosition) {
        // Removes one entry for each slot, even when the result is a fallback; on an empty queue
        // poll returns null, and the result is ignored.
        queue.poll();
        // With "g,s,c,p" and no repeat, position 4 gives a standard module; with "g" and repeat,
        // position 3 reads pattern[3 % 1], which is "g".
        if ((withInGroupPosition >= pattern.length && !repeating) || pattern[withInGroupPosition % pattern.length] == null) {
            return new StandardModule();
        } else {
            String patternType = pattern[withInGroupPosition % pattern.length];
            int size = 0;
            Front.FrontModule module;
            // Codes map as s standard, c centered, g glossy hero, t tall, b banner ad, and p
            // poster ad built with "section_front_top".
            if (patternType.trim().equals("s")) {
                module = getStandardContentModule(size);
            } else if (patternType.trim().equals("c")) {
                module = getCenteredContentModule(size);
            } else if (patternType.trim().equals("g")) {
                module = getGlossyContentModule(size);
            } else if (patternType.trim().equals("t")) {
                module = getTallContentModule(size);
            } else if (patternType.trim().equals("b")) {
                module = new BannerAdModule();
            } else if (patternType.trim().equals("p")) {
                module = new PosterAdModule("section_front_top", null, null, null);
            } else {
                // Any other code, including the empty entry that a doubled comma leaves, gives a
                // standard module.
                module = new StandardModule();
            }
                return module;

        }
    }

    /**
     * Each helper returns a new instance on every call, so no two slots share a module object.
     */
    private Front.FrontModule getStandardContentModule(int size)
    {
        return new StandardModule();
    }
    private Front.FrontModule getTallContentModule(int size)
    {
        return new TallModule();
    }

    private Front.FrontModule getGlossyContentModule(int size)
    {
        return new GlossyHeroModule(null, null, null);
    }

    private Front.FrontModule getCenteredContentModule(int size)
    {
        return new CenteredStandardModule();
    }




}
