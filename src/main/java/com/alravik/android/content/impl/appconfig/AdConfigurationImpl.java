/*
 * Holds the ad settings read from JSON: network codes, an ad unit prefix, placement counts for
 * fronts and articles, common ad unit ids, and a list of device buckets. Each bucket holds entries
 * that give sizes and options per position. Callers look up a bucket by name with getDeviceBucket,
 * then one of its positions with getPositionSizes. Only PositionSizesImpl.transform does work: it
 * turns the "WxH" strings into Dimension objects and checks adLayout and a9Size against fixed
 * lists. The other transform methods are empty.
 */
package com.alravik.android.content.impl.appconfig;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.appconfig.AdConfiguration;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdConfigurationImpl implements AdConfiguration, Transformable {

	/**
	 * Built from the interface's simple name, not from this class's name.
	 */
	public static String LOG_TAG = AdConfiguration.class.getSimpleName();
	
	private String testNetworkCode;
	private String prodNetworkCode;
	private String adUnitPrefix;
	private int frontMinimumStoriesForAd;
	private int frontAdAfterStoryNumber;
	private int articleMinimumParagraphsForAd;
	private int articleAdAfterParagraphNumber;
	private ArrayList<DeviceBucketImpl> deviceBuckets;
	private CommonAdUnitIdsImpl commonAdUnitIds;

	/**
	 * The only accepted non-empty values for adLayout and a9Size. Matching is exact and
	 * case-sensitive through List.contains.
	 */
	private static String[] validAdLayouts = new String[] { "320x50", "300x250" };
	private static String[] validA9Sizes = new String[] { "320x50", "300x250" };
	
	@Override
	public String getTestNetworkCode() {
		return this.testNetworkCode;
	}

	@JsonProperty("testNetworkCode")
	public void setTestNetworkCode(String testNetworkCode) {
		this.testNetworkCode = testNetworkCode;
	}
	
	@Override
	public String getProdNetworkCode() {
		return this.prodNetworkCode;
	}

	@JsonProperty("prodNetworkCode")
	public void setProdNetworkCode(String prodNetworkCode) {
		this.prodNetworkCode = prodNetworkCode;
	}
	
	@Override
	public String getAdUnitPrefix() {
		return this.adUnitPrefix;
	}
	
	@JsonProperty("adUnitPrefix")
	public void setAdUnitPrefix(String adUnitPrefix) {
		this.adUnitPrefix = adUnitPrefix;
	}
	
	@Override
	public int getFrontMinimumStoriesForAd() {
		return this.frontMinimumStoriesForAd;
	}
	
	/**
	 * The JSON key says "PerAd" while the field and getter say "ForAd".
	 */
	@JsonProperty("frontMinimumStoriesPerAd")
	public void setFrontMinimumStoriesForAd(int frontMinimumStoriesForAd) {
		this.frontMinimumStoriesForAd = frontMinimumStoriesForAd;
	}

	@Override
	public int getFrontAdAfterStoryNumber() {
		return this.frontAdAfterStoryNumber;
	}
	
	@JsonProperty("frontAdAfterStoryNumber")
	public void setFrontAdAfterStoryNumber(int frontAdAfterStoryNumber) {
		this.frontAdAfterStoryNumber = frontAdAfterStoryNumber;
	}
	
	@Override
	public int getArticleMinimumParagraphsForAd() {
		return this.articleMinimumParagraphsForAd;
	}
	
	/**
	 * As with the front setting, the JSON key "articleMinimumParagraphsPerAd" maps to the "ForAd"
	 * field.
	 */
	@JsonProperty("articleMinimumParagraphsPerAd")
	public void setArticleMinimumParagraphsForAd(int articleMinimumParagraphsForAd) {
		this.articleMinimumParagraphsForAd = articleMinimumParagraphsForAd;
	}
	
	@Override
	public int getArticleAdAfterParagraphNumber() {
		return this.articleAdAfterParagraphNumber;
	}
	
	@JsonProperty("articleAdAfterParagraphNumber")
	public void setArticleAdAfterParagraphNumber(int articleAdAfterParagraphNumber) {
		this.articleAdAfterParagraphNumber = articleAdAfterParagraphNumber;
	}
	
	@Override
	public List<? extends DeviceBucket> getDeviceBuckets() {
		return this.deviceBuckets;
	}
	
	/**
	 * Takes the concrete ArrayList that Jackson builds; getDeviceBuckets hands it back typed as a
	 * wildcard list.
	 */
	@JsonProperty("deviceBuckets")
	public void setDeviceBuckets(ArrayList<DeviceBucketImpl> deviceBuckets) {
		this.deviceBuckets = deviceBuckets;
	}

	@Override
	public CommonAdUnitIds getCommonAdUnitIds() {
		return this.commonAdUnitIds;
	}
	
	@JsonProperty("commonAdUnitIds")
	public void setCommonAdUnitIds(CommonAdUnitIdsImpl commonAdUnitIds) {
		this.commonAdUnitIds = commonAdUnitIds;
	}

	/**
	 * Nothing is checked at this level; the position entries validate themselves in their own
	 * transform.
	 */
	@Override
	public void transform() throws InvalidEntityException {
		
	}

	/**
	 * A linear scan that returns the first bucket whose name equals bucketName exactly, or null.
	 * So with duplicate names the earlier one wins. deviceBuckets and each bucket name must be
	 * non-null, or the loop or equals throws NullPointerException.
	 */
	@Override
	public DeviceBucket getDeviceBucket(String bucketName) {
		DeviceBucket returnValue = null;
		
		for (DeviceBucket bucket : this.deviceBuckets) {
			String name = bucket.getBucket();
			if (name.equals(bucketName)) {
				returnValue = bucket;
				break;
			}
		}
		
		return returnValue;
	}

	@Override
	public DeviceBucket.PositionSizes getPositionSizes(DeviceBucket bucket, String positionName) {
		DeviceBucket.PositionSizes returnValue = null;
		
		for (DeviceBucket.PositionSizes sizes : bucket.getPositionSizes()) {
			String name = sizes.getPosition();
			Log.d(AdConfigurationImpl.LOG_TAG, "lookingFor: " + name + ", found: " + positionName);
			if (name.equals(positionName)) {
				returnValue = sizes;
				break;
			}
		}
		
		return returnValue;
	}

	/**
	 * One device bucket as read from JSON; the JSON key "prefix" fills adUnitSizePrefix.
	 */
	public static class DeviceBucketImpl implements DeviceBucket, Transformable {

		private String bucket;
		private String adUnitProduct;
		private String adUnitSizePrefix;
		private List<PositionSizesImpl> positionSizes;
		
		@Override
		public String getBucket() {
			return this.bucket;
		}
		
		@JsonProperty("bucket")
		public void setBucket(String bucket) {
			this.bucket = bucket;
		}
		
		@Override
		public String getAdUnitProduct() {
			return this.adUnitProduct;
		}
		
		@JsonProperty("adUnitProduct")
		public void setAdUnitProduct(String adUnitProduct) {
			this.adUnitProduct = adUnitProduct;
		}

		@Override
		public List<? extends DeviceBucket.PositionSizes> getPositionSizes() {
			return this.positionSizes;
		}
		
		@JsonProperty("positionSizes")
		public void setPositionSizes(List<PositionSizesImpl> positionSizes) {
			this.positionSizes = positionSizes;
		}

		@Override
		public String getAdUnitSizePrefix() {
			return this.adUnitSizePrefix;
		}
		
		@JsonProperty("prefix")
		public void setAdUnitSizePrefix(String adUnitSizePrefix) {
			this.adUnitSizePrefix = adUnitSizePrefix;
		}
		
		@Override
		public void transform() throws InvalidEntityException {
			
		}

		/**
		 * One position's ad settings. Its sizes list stays null until transform() builds it from
		 * the strings the "sizes" key stored.
		 */
		public static class PositionSizesImpl implements PositionSizes, Transformable {

			private String position;
			private List<Dimension> sizes;
			private List<String> sizesStrings;
			private boolean bestFitOnly = false;
			private boolean canFlex = false;
			private String a9Size = "";
			/**
			 * -1 when the JSON has no "insertAfter".
			 */
			private int insertAfter = -1;
			private String fallbackUrl = "";
			private String fallbackClickUrl = "";
			/**
			 * An empty string means unset and skips validation in transform(). An explicit JSON
			 * null would make that length() call throw NullPointerException.
			 */
			private String adLayout = "";
			
			@Override
			public String getPosition() {
				return this.position;
			}
			
			@JsonProperty("position")
			public void setPosition(String position) {
				this.position = position;
			}

			@Override
			public List<Dimension> getSizes() {
				return this.sizes;
			}
			
			/**
			 * Stores only the raw strings; getSizes returns null until transform() runs.
			 */
			@JsonProperty("sizes")
			public void setSizes(List<String> ss) {
				this.sizesStrings = ss;
			}
			
			@Override
			public boolean getBestFitOnly() {
				return this.bestFitOnly;
			}
			
			@JsonProperty("bestFitOnly")
			public void setBestFitOnly(boolean bestFitOnly) {
				this.bestFitOnly = bestFitOnly;
			}
			
			@Override
			public boolean getCanFlex() {
				return this.canFlex;
			}
			
			/**
			 * The JSON key is "flex", stored as canFlex.
			 */
			@JsonProperty("flex")
			public void setFlex(boolean flex) {
				this.canFlex = flex;
			}

			@Override
			public String getA9Size() {
				return this.a9Size;
			}
			
			@JsonProperty("a9Size")
			public void setA9Size(String a9Size) {
				this.a9Size = a9Size;
			}
			
			@Override
			public int getInsertAfter() {
				return this.insertAfter;
			}
			
			@JsonProperty("insertAfter")
			public void setInsertAfter(int insertAfter) {
				this.insertAfter = insertAfter;
			}
			
			@Override
			public String getFallbackUrl() {
				return this.fallbackUrl;
			}
			
			@JsonProperty("fallbackUrl")
			public void setFallbackUrl(String fallbackUrl) {
				// Both fallback URLs are sanitized when set rather than when read.
				this.fallbackUrl = GeneralUtilities.sanitizeUrlString(fallbackUrl);
			}
			
			@Override
			public String getFallbackClickUrl() {
				return this.fallbackClickUrl;
			}
			
			@JsonProperty("fallbackClickUrl")
			public void setFallbackClickUrl(String fallbackClickUrl) {
				this.fallbackClickUrl = GeneralUtilities.sanitizeUrlString(fallbackClickUrl);
			}
			
			@Override
			public String getAdLayout() {
				return this.adLayout;
			}
			
			@JsonProperty("adLayout")
			public void setAdLayout(String adLayout) {
				this.adLayout = adLayout;
			}
			
			@Override
			public void transform() throws InvalidEntityException {
				// Each entry is "WxH". "320x50" gives width 320 and height 50. A part that is not
				// a number stays -1. An entry without a lowercase 'x' yields one part, and its
				// height stays -1.
				if (this.sizesStrings != null) {
					// A new list on each call, so running transform() again rebuilds the sizes
					// instead of appending to them.
					this.sizes = new ArrayList<Dimension>();
					for (String s : this.sizesStrings) {
						// String.split drops trailing empty parts, so "320x" gives ["320"] and
						// height -1. "300X250" gives one unparseable part, so both are -1. A null
						// entry throws NullPointerException here.
						String[] widthAndHeight = s.split("x");
						int h = -1;
						int w = -1;
						try {
							w = Integer.parseInt(widthAndHeight[0]);
						} catch (NumberFormatException e) {}
						try {
							h = Integer.parseInt(widthAndHeight[1]);
						} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {}
						this.sizes.add(new Dimension(w, h));
					}
				}
				
				// Validation runs after parsing. For example, adLayout "728x90" is not in the
				// list, so transform throws an InvalidEntityException with no message.
				if (this.adLayout.length() > 0) {
					if (Arrays.asList(AdConfigurationImpl.validAdLayouts).contains(this.adLayout) == false) {
						throw new InvalidEntityException();
					}
				}
				
				if (this.a9Size.length() > 0) {
					if (Arrays.asList(AdConfigurationImpl.validA9Sizes).contains(this.a9Size) == false) {
						throw new InvalidEntityException();
					}
				}

			}
		}
		
	}
	
	/**
	 * The shared ad unit ids, stored as given with no checks.
	 */
	public static class CommonAdUnitIdsImpl implements CommonAdUnitIds, Transformable {

		private String prestitialBanner;
		private String weatherBanner;
		private String sportSponsor;
		
		@Override
		public String getPrestitialBanner() {
			return this.prestitialBanner;
		}
		
		@JsonProperty("prestitialBanner")
		public void setPrestitialBanner(String prestitialBanner) {
			this.prestitialBanner = prestitialBanner;
		}
		
		@Override
		public String getWeatherBanner() {
			return this.weatherBanner;
		}
		
		@JsonProperty("weatherBanner")
		public void setWeatherBanner(String weatherBanner) {
			this.weatherBanner = weatherBanner;
		}
		
		@Override
		public String getSportSponsor() {
			return this.sportSponsor;
		}
		
		@JsonProperty("sportSponsor")
		public void setSportSponsor(String sportSponsor) {
			this.sportSponsor = sportSponsor;
		}
		
		@Override
		public void transform() throws InvalidEntityException {
			
		}
	}
}
