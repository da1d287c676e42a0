package com.alravik.android.ads.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Ad settings of the news app config: network codes, the ad unit prefix, per-device buckets of
 * position sizes, and the story, paragraph, slide and article counts that place ads in fronts,
 * articles, galleries and transitional pages.
 */
public interface AdConfiguration extends Serializable {

    interface CommonAdUnitIds {
        String getPrestitialBanner();

        String getWeatherBanner();

        String getSportSponsor();
    }

    interface DeviceBucket {
        interface PositionSizes {
            String getPosition();

            List<Dimension> getSizes();

            boolean getBestFitOnly();

            boolean getCanFlex();

            String getA9Size();

            String getFallbackUrl();

            String getFallbackClickUrl();

            String getAdLayout();
        }

        String getBucket();

        String getAdUnitProduct();

        List<? extends PositionSizes> getPositionSizes();

        String getAdUnitSizePrefix();
    }

    /**
     * A width/height pair; the setters change this instance in place.
     */
    class Dimension implements Serializable {
        private int width;
        private int height;

        public Dimension(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    String getTestNetworkCode();

    String getProdNetworkCode();

    String getAdUnitPrefix();

    String getA9AppKey();

    List<? extends DeviceBucket> getDeviceBuckets();

    CommonAdUnitIds getCommonAdUnitIds();

    int getFrontMinimumStoriesForAd();

    int getFrontAdAfterStoryNumber();

    int getArticleMinimumParagraphsForAd();

    int getArticleAdAfterParagraphNumber();

    int getInlineGalleryFirstAdAfterSlideNumber();

    int getInlineGalleryAdFrequency();

    int getFullscreenGalleryFirstAdAfterSlideNumber();

    int getFullscreenGalleryAdFrequency();

    int getArticleTransitionalFirstAdAfterArticleNumber();

    int getArticleTransitionalAdFrequency();

    /** The first bucket of that name, or null. */
    DeviceBucket getDeviceBucket(String bucketName);

    /** The first sizes of that position within the bucket, or null. */
    DeviceBucket.PositionSizes getPositionSizes(DeviceBucket bucket, String positionName);
}
