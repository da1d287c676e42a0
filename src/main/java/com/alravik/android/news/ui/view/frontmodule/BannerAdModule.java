package com.alravik.android.news.ui.view.frontmodule;

import com.alravik.android.news.ui.view.frontmodule.ad.PosterAdModule;

/**
 * The banner ad of the first-generation pattern fronts ("b"): the front's top banner slot,
 * without section targeting, built like a poster ad module.
 */
public class BannerAdModule extends PosterAdModule {

    public BannerAdModule() {
        super("section_front_top_banner", null, null, null);
    }
}
