/*
 * Describes a storage cache as an overall size in bytes plus a list of per-image-type entries,
 * each pairing an imageType string with a cache lifetime in milliseconds. Jackson builds the outer
 * object, and the list's generic type tells it to build each nested
 * ImageStorageCacheConfiguration.
 */
package com.alravik.android.content.impl.appconfig;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

public class StorageCacheConfigurationImpl implements Transformable {

    /**
     * 0 when the key is absent; no range check is applied, so negative values pass through.
     */
    private long storageCacheSizeInBytes;
    /**
     * Null if imageCacheConfigurations is missing from the JSON. The getter returns this same list
     * object, so callers can see and change its contents.
     */
    private List<ImageStorageCacheConfiguration> imageStorageCacheConfigs;

    public long getStorageCacheSizeInBytes() {
        return storageCacheSizeInBytes;
    }

    @JsonProperty("storageCacheSizeInBytes")
    public void setStorageCacheSizeInBytes(long storageCacheSizeInBytes) {
        this.storageCacheSizeInBytes = storageCacheSizeInBytes;
    }

    public List<ImageStorageCacheConfiguration> getImageStorageCacheConfigs() {
        return imageStorageCacheConfigs;
    }

    /**
     * The JSON key imageCacheConfigurations differs from the field name imageStorageCacheConfigs.
     */
    @JsonProperty("imageCacheConfigurations")
    public void setImageStorageCacheConfigs(List<ImageStorageCacheConfiguration> imageStorageCacheConfigs) {
        this.imageStorageCacheConfigs = imageStorageCacheConfigs;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // nothing to do
    }

    /**
     * Static nested so Jackson can create it without an enclosing instance. imageType is free text
     * and duplicate types are not rejected, so a lookup by type sees whatever entries the list
     * holds.
     */
    public static class ImageStorageCacheConfiguration implements Transformable {
        private String imageType;
        private long cacheTimeInMillis;

        public String getImageType() {
            return imageType;
        }

        @JsonProperty("imageType")
        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public long getCacheTimeInMillis() {
            return cacheTimeInMillis;
        }

        @JsonProperty("cacheTimeInMillis")
        public void setCacheTimeInMillis(long cacheTimeInMillis) {
            this.cacheTimeInMillis = cacheTimeInMillis;
        }

        @Override
        public void transform() throws InvalidEntityException {
            // nothing to do
        }
    }
}
