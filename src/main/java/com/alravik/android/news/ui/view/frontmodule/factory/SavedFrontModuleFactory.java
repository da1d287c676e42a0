/*
 * Builds saved-content modules, one per slot, by polling a shared queue and ignoring every
 * position argument. Each item becomes a SavedStandardModule wired to the click listener, and an
 * empty queue yields an EmptySpaceModule. contentPosition is never advanced here, so the inherited
 * position getters keep returning their starting value.
 */
package com.alravik.android.news.ui.view.frontmodule.factory;

import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.frontmodule.EmptySpaceModule;
import com.alravik.android.news.ui.view.frontmodule.ModuleClickListener;
import com.alravik.android.news.ui.view.frontmodule.SavedStandardModule;

import java.util.Queue;

public class SavedFrontModuleFactory extends FrontModuleFactory {
    private final Queue<Content> queue;
    private final ModuleClickListener moduleClickListener;

    public SavedFrontModuleFactory(Queue<Content> queue, ModuleClickListener moduleClickListener) {
        this.queue = queue;
        this.moduleClickListener = moduleClickListener;
    }

    @Override
    protected Front.FrontModule getFrontModule(int positionGrouping, String sectionName, int positionWithinGrouping, int positionOverall) {
        // Slots take items in queue order whatever their grouping or overall position.
        Front.FrontModule frontModule = getStandardContentModule(queue.poll());
        return frontModule;
    }

    private Front.FrontModule getStandardContentModule(Content content) {
        Front.FrontModule frontModule;

        if (content == null) {
            // Once the queue is empty, poll returns null and each further slot is filled with an
            // empty space module.
            frontModule = new EmptySpaceModule();
        } else {
            // The second constructor argument is passed as null for every saved module.
            SavedStandardModule thisFrontModule = new SavedStandardModule(content, null);
            thisFrontModule.setModuleClickListener(moduleClickListener);
            frontModule = thisFrontModule;
        }
        return frontModule;
    }
}
