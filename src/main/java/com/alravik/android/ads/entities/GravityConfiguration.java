package com.alravik.android.ads.entities;

import java.io.Serializable;
import java.util.List;

/**
 * API for data relating to a gravity setting provided by {@link GravityConfigurations}.
 */
public interface GravityConfiguration extends Serializable{



    /**
     * Interface fields are implicitly public static final, so this tag is a constant seen by every
     * implementer. Instances returned by GravityConfigurationImpl.transform always carry non-empty
     * applications and a non-null cache ID, source and MD5.
     */
    public static String LOG_TAG = GravityConfiguration.class.getSimpleName();

    /**
     * Returns a List of applications that may request and utilize the GravityAsset.
     * @return
     */
    public List<String> getApplications();

    /**
     * Returns the Cache ID for this GravityAsset, which may be used to retrieve it from the cache.
     * @return ID of item
     */
    public String getCacheId();

    /**
     * Returns the file type description for the gravity asset.
     * @return
     */
    public String getFileType();

    /**
     * Returns the source(s) of the gravity asset.
     * @return
     */
    public String getSource();

    /**
     * Returns an MD5 checksum for the file. The on-device asset should have the same value.
     * The On-device file should validate against this MD5 checksum before cached asset is deemed as acceptable
     * for display.
     * @return
     */
    public String getMd5();

    /**
     * Returns the file size of the gravity download.
     * @return
     */
    public long getSize();


    /**
     * The type of gravity asset being sent down.
     * @return
     */
    public String getType();




}
