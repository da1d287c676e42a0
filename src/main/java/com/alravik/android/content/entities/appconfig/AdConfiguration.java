/*
 * Describes read-only ad settings: the ad unit prefix, production and test network codes, shared
 * ad unit ids, and placement rules that say after which article paragraph or front story an ad
 * goes and how many paragraphs or stories must exist first. Device buckets group size specs by
 * position. getDeviceBucket finds a bucket by name, and getPositionSizes finds one position's
 * specs inside a given bucket.
 */
package com.alravik.android.content.entities.appconfig;

import java.io.Serializable;
import java.util.List;

public interface AdConfiguration extends Serializable {
   /**
    * Interface fields are implicitly public static final, so every implementer shares this one
    * constant, which holds the simple name AdConfiguration.
    */
   static final String LOG_TAG = AdConfiguration.class.getSimpleName();
   public interface CommonAdUnitIds {
      public String getPrestitialBanner();
      public String getSportSponsor();
      public String getWeatherBanner();
   }
   
   public interface DeviceBucket {
      public interface PositionSizes {
         public String getA9Size();
         public String getAdLayout();
         public boolean getBestFitOnly();
         public boolean getCanFlex();
         public String getFallbackClickUrl();
         public String getFallbackUrl();
         public int getInsertAfter();
         public String getPosition();
         public List<Dimension> getSizes();
      }
      public String getAdUnitProduct();
      public String getAdUnitSizePrefix();
      public String getBucket();
      public List<? extends PositionSizes> getPositionSizes();
   }
   /**
    * Mutable width and height pair used in each position's list of allowed sizes; the constructor
    * does no range checks.
    */
   public static class Dimension {
      private int width;
      private int height;
      public Dimension(int width, int height) {
         super();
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

   public String getAdUnitPrefix();
   public int getArticleAdAfterParagraphNumber();
   public int getArticleMinimumParagraphsForAd();
   public CommonAdUnitIds getCommonAdUnitIds();
   public DeviceBucket getDeviceBucket(String bucketIdName);
   public List<? extends DeviceBucket> getDeviceBuckets();
   public int getFrontAdAfterStoryNumber();
   public int getFrontMinimumStoriesForAd();
   public DeviceBucket.PositionSizes getPositionSizes(DeviceBucket deviceBucket, String position);
   public String getProdNetworkCode();
   public String getTestNetworkCode();
}
