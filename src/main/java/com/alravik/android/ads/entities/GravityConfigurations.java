package com.alravik.android.ads.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Provides information about possible Gravity assets that mayb be made available by the
 * Gravity Manager. It should also be used to validate cached gravity assets.
 * This is not a precondition to requesting a display from Gravity Manager.
 */
public interface GravityConfigurations extends Serializable{


    /**
     * Implicitly public static final, like every interface field, so implementers share this one
     * constant.
     */
    public static String LOG_TAG = GravityConfigurations.class.getSimpleName();
    /**
     * Returns List of possible gravity assets that may be made available.
     * @return
     */
    public List<? extends GravityConfiguration> getGravityConfigurations();
}
