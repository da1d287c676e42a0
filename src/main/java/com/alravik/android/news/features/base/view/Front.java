package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.news.articles.entities.SectionType;
import com.alravik.android.news.features.base.news.NewsListFragment;

/**
 * A front is a column of modules; each module builds its own view and reports clicks on it.
 */
public final class Front {
    private Front() {
    }

    public abstract static class FrontModule {
        protected NewsListFragment.NewsListClickListener newsListClickListener;
        protected SectionType sectionType;
        private int position;

        protected FrontModule() {
            this(null);
        }

        protected FrontModule(NewsListFragment.NewsListClickListener newsListClickListener) {
            this.newsListClickListener = newsListClickListener;
        }

        /** Cached modules are handed the adapter's current listener on each bind. */
        public void setNewsListClickListener(NewsListFragment.NewsListClickListener newsListClickListener) {
            this.newsListClickListener = newsListClickListener;
        }

        public SectionType getSectionType() {
            return sectionType;
        }

        /** The adapter tags each module with the section type of the grouping it belongs to. */
        public void setSectionType(SectionType sectionType) {
            this.sectionType = sectionType;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public abstract View getView(ViewGroup container);

        public abstract void update(Context applicationContext);
    }
}
