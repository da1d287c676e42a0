/*
 * Builds the list of groupings for a front, choosing each grouping's variant and module pattern
 * from the configured column count and the grouping's index in the list. A queue holding 0 to 49
 * acts as a budget: each pattern lookup removes one entry, and groupings are added until the queue
 * is empty or the list has 11 entries. Every grouping's modules come from one FrontModuleFactory
 * subclass that routes each slot to that grouping's resolver. The queue, the list and that factory
 * are kept across calls, so a later call returns the same list, extended only if both limits still
 * allow.
 */
package com.alravik.android.utils;

import android.content.Context;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.GroupingType;
import com.alravik.android.news.features.base.front.ModuleGrouping;
import com.alravik.android.news.features.front.modules.StandardModule;
import com.alravik.android.news.ui.view.frontmodule.factory.FrontModuleFactory;
import com.alravik.android.news.ui.view.frontmodule.factory.FrontModulePatternResolver;
import com.alravik.android.news.ui.view.frontmodule.factory.FrontModuleResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

public class ModuleGroupingFactory {

    /**
     * Grows across calls and is never cleared here; its size is the index of the next grouping.
     */
    private List<ModuleGrouping> moduleGroupingList = new ArrayList<ModuleGrouping>();
    /**
     * One instance serves all groupings; each build swaps in that grouping's resolver.
     */
    private ResolvingFrontModuleFactory frontModuleFactory = new ResolvingFrontModuleFactory();
    /**
     * Entry values are never read; only how many are left matters, and the resolvers reduce that
     * by polling.
     */
    Queue<Integer> queue =
            new PriorityQueue<Integer>();


    public ModuleGroupingFactory() {
        // Fills 50 entries; once the resolvers have taken them all, the loop adds no more
        // groupings.
        for(int i=0; i<50;i++) {
            queue.add(i);
        }
    }

    public List<ModuleGrouping> getModuleGroupingList(Context context) {

        // Read through the application context's resources, so the column count follows the device
        // configuration.
        int numberOfColumn = context.getApplicationContext().getResources().getInteger(R.integer.numberOfFrontCols);

        // Stops once the queue is empty or 11 groupings exist, since size 10 still passes; a
        // grouping may start with one entry left and poll past the end, where poll returns null.
        while ((queue.size()>0) && (moduleGroupingList.size() <= 10)) {

            if (numberOfColumn == 1) {
                moduleGroupingList.add(getOneColModuleGrouping());
            }
            else if (numberOfColumn == 2) {
                moduleGroupingList.add(getTwoColModuleGrouping());
            }
            else if (numberOfColumn == 3) {
                moduleGroupingList.add(getThreeColModuleGrouping());
            }
        }

        return moduleGroupingList;

    }

    /**
     * Every one-column grouping is VARIATION_1A with the same pattern, whatever its index.
     */
    public ModuleGrouping getOneColModuleGrouping() {
        GroupingType groupingType = GroupingType.VARIATION_1A;

        Front.FrontModule[] frontModules = new Front.FrontModule[1];

        int currentLocation = getCurrentLocation();

        frontModules[0] = new StandardModule();

        // Repeating matters only past four slots; with VARIATION_1A's count of 4 the grouping is
        // glossy, then three standard modules.
        FrontModuleResolver frontModuleResolver = new FrontModulePatternResolver(queue, "g,s,s,s", true);

        return new ModuleGrouping(groupingType, frontModuleFactory.getFrontModules(groupingType.getExpectedModuleCount(), frontModuleResolver));
    }

    /**
     * Indexes 0 to 6 each select a fixed variant and pattern. For example, index 2 is VARIATION_2C
     * with five slots filled s, s, s, c, c, each pattern entry used once. Expected counts for
     * indexes 0 to 6 are 4, 4, 5, 8, 5, 1 and 6, which is 33 in all.
     */
    public ModuleGrouping getTwoColModuleGrouping() {

        int currentLocation = getCurrentLocation();

        GroupingType groupingType;
        FrontModuleResolver frontModuleResolver;

        if (currentLocation == 0) {
            groupingType = GroupingType.VARIATION_2A;
            // The pattern length matches the variant's expected count of 4, so no slot falls back,
            // and the last slot is a poster ad.
            frontModuleResolver = new FrontModulePatternResolver(queue, "g,s,c,p", false);
        }
        else if (currentLocation == 1) {
            groupingType = GroupingType.VARIATION_2B;
            frontModuleResolver = new FrontModulePatternResolver(queue, "s,s,c,c", false);
        }
        else if (currentLocation == 2) {
            groupingType = GroupingType.VARIATION_2C;
            frontModuleResolver = new FrontModulePatternResolver(queue, "s,s,s,c,c", false);
        }
        else if (currentLocation == 3) {
            groupingType = GroupingType.VARIATION_2D;
            frontModuleResolver = new FrontModulePatternResolver(queue, "g,s,s,g,s,s,c,c", false);
        }
        else if (currentLocation == 4) {
            groupingType = GroupingType.VARIATION_2E;
            frontModuleResolver = new FrontModulePatternResolver(queue, "s,s,s,c,c", false);

        }
        else if (currentLocation == 5) {
            // Index 5 is the one-cell variant, so its single slot is glossy.
            groupingType = GroupingType.VARIATION_1F;
            frontModuleResolver = new FrontModulePatternResolver(queue, "g", true);

        }
        else if (currentLocation == 6) {
            groupingType = GroupingType.VARIATION_2F;
            frontModuleResolver = new FrontModulePatternResolver(queue, "s,s,s,c,c,c", false);

        }
        else {
            //past the fixed sequence, repeat the second 2 column grouping
            groupingType = GroupingType.VARIATION_2B;
            frontModuleResolver = new FrontModulePatternResolver(queue, "s,s,c,c", false);
        }

        // The chosen variant's expected count decides how many modules are built, not the
        // pattern's length.
        return new ModuleGrouping(groupingType, frontModuleFactory.getFrontModules(groupingType.getExpectedModuleCount(), frontModuleResolver));
    }

    /**
     * Follows the same index sequence as the two-column builder but with the three-column
     * variants; index 1 and every index past 6 use two tall modules, then two centered ones.
     */
    public ModuleGrouping getThreeColModuleGrouping() {
        int currentLocation = getCurrentLocation();

        GroupingType groupingType;
        FrontModuleResolver frontModuleResolver;

        if (currentLocation == 0) {
            groupingType = GroupingType.VARIATION_3A;
            frontModuleResolver = new FrontModulePatternResolver(queue, "g,s,s,p", false);

        }
        else if (currentLocation == 1) {
            groupingType = GroupingType.VARIATION_3B;
            frontModuleResolver = new FrontModulePatternResolver(queue, "t,t,c,c", false);

        }
        else if (currentLocation == 2) {
            groupingType = GroupingType.VARIATION_3C;
            frontModuleResolver = new FrontModulePatternResolver(queue, "s,g,s,s,c", false);

        }
        else if (currentLocation == 3) {
            groupingType = GroupingType.VARIATION_3D;
            frontModuleResolver = new FrontModulePatternResolver(queue, "g,s,s,g,s,s,c,c", false);

        }
        else if (currentLocation == 4) {
            // Glossy comes last in this variant, in slot 4 of VARIATION_3E.
            groupingType = GroupingType.VARIATION_3E;
            frontModuleResolver = new FrontModulePatternResolver(queue, "s,s,c,s,g", false);


        }
        else if (currentLocation == 5) {
            groupingType = GroupingType.VARIATION_1F;
            frontModuleResolver = new FrontModulePatternResolver(queue, "g", true);

        }
        else if (currentLocation == 6) {
            groupingType = GroupingType.VARIATION_3F;
            frontModuleResolver = new FrontModulePatternResolver(queue, "s,s,s,s,c,c", false);

        }
        else {
            //past the fixed sequence, repeat the second 3 column grouping
            groupingType = GroupingType.VARIATION_3B;
            frontModuleResolver = new FrontModulePatternResolver(queue, "t,t,c,c", false);
        }

        return new ModuleGrouping(groupingType, frontModuleFactory.getFrontModules(groupingType.getExpectedModuleCount(), frontModuleResolver));
    }

    /**
     * Equals the number of groupings built so far, so the first grouping sees 0; it is read before
     * the new grouping is added to the list.
     */
    private int getCurrentLocation() {
        return moduleGroupingList.size();
    }

    /**
     * Builds each module of a grouping with that grouping's resolver. Overall positions count on
     * across groupings, as in every FrontModuleFactory, so the resolvers' fixed positions (0, 8,
     * 25) fall on the front's modules of those numbers.
     */
    private static class ResolvingFrontModuleFactory extends FrontModuleFactory {
        /**
         * Each getFrontModules call sets this, and every slot of that build reads it, so builds
         * must not overlap.
         */
        private FrontModuleResolver resolver;

        List<Front.FrontModule> getFrontModules(int count, FrontModuleResolver resolver) {
            this.resolver = resolver;
            // Passes grouping position 0 and a null section name for every grouping; only the
            // count and the resolver vary.
            return getFrontModules(0, null, count);
        }

        @Override
        protected Front.FrontModule getFrontModule(int positionGrouping, String sectionName, int positionWithinGrouping, int positionOverall) {
            return resolver.getFrontModule(positionWithinGrouping, positionOverall);
        }
    }


}
