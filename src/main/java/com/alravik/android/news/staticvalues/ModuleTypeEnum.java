/*
 * Lists the module kinds; most carry a default navigation icon drawable id, while those declared
 * without one keep a null id, which getSelectedModuleIconResId returns unchanged.
 */
package com.alravik.android.news.staticvalues;

import com.alravik.android.news.R;

public enum ModuleTypeEnum {
    PHOTOGALLERY(R.drawable.ic_nav_gallery),
    HEADLINES,
    WEATHER(R.drawable.ic_nav_weather),
    SCORES(R.drawable.ic_nav_scores),
    PROMO(R.drawable.ic_nav_popout),
    COACHESPOLL(R.drawable.ic_nav_coaches_poll),
    PHOTOGALLERYINDEX(R.drawable.ic_nav_gallery),
    VIDEOINDEX(R.drawable.ic_nav_gallery),
    VRVIDEOINDEX,
    FOLDER,
    RECOMMENDED,
    LOCAL,
    USATFEATURE;

    public final static String LOG_TAG = "ModuleTypeEnum";

    private ModuleTypeEnum() {
    }

    private ModuleTypeEnum(Integer iconResourceId) {
        this.iconDrawableResourceIdDefault = iconResourceId;
    }

    /**
     * The null initializer runs before the constructor body, so the one-argument constructor's
     * assignment is what stays.
     */
    Integer iconDrawableResourceIdDefault = null;


    public Integer getSelectedModuleIconResId() {

        return iconDrawableResourceIdDefault;


    }
}
