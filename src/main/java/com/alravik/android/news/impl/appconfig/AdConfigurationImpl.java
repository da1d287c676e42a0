/*
 * Fills an ad configuration from a nested map of strings, integers, booleans, lists and maps by
 * calling transform on a new instance. Transform reads the top-level codes and placement numbers,
 * then builds device buckets and common ad unit ids through their own transform methods. Each
 * device bucket transforms its position sizes, and each of those parses size strings into
 * Dimension objects and keeps defaults for missing optional keys. After transform, getDeviceBucket
 * finds a bucket by name and getPositionSizes finds a position within it. Every getter returns the
 * stored field or list as is, so transform must run before any of them is used.
 */
package com.alravik.android.news.impl.appconfig;

import android.util.Log;

import com.alravik.android.ads.entities.AdConfiguration;
import com.alravik.android.content.Transformer;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdConfigurationImpl implements AdConfiguration, Transformer<Map<String, Object>, AdConfigurationImpl>
{
	/**
	 * Tag for the debug line that getPositionSizes logs for each position it checks.
	 */
	public static String LOG_TAG = AdConfigurationImpl.class.getSimpleName();
	private static final long serialVersionUID = -2285178911312544898L;
	
	private String testNetworkCode;
	private String prodNetworkCode;
	private List<DeviceBucket> deviceBuckets;
	private CommonAdUnitIds commonAdUnitIds;
	private int frontMinimumStoriesForAd;
	private int frontAdAfterStoryNumber;
	private int articleMinimumParagraphsForAd;
	private int articleAdAfterParagraphNumber;
	private int inlineGalleryFirstAdAfterSlideNumber;
	private int inlineGalleryAdFrequency;
	private int fullscreenGalleryFirstAdAfterSlideNumber;
	private int fullscreenGalleryAdFrequency;
	private int articleTransitionalFirstAdAfterArticleNumber;
	private int articleTransitionalAdFrequency;
	private String adUnitPrefix;
	private String a9AppKey;
	
	@Override
	public String getTestNetworkCode()
	{
		return testNetworkCode;
	}

	@Override
	public String getProdNetworkCode()
	{
		return prodNetworkCode;
	}
	
	@Override
	public String getAdUnitPrefix()
	{
		return adUnitPrefix;
	}
	
	@Override
	public String getA9AppKey()
	{
		return a9AppKey;
	}
	
	@Override
	public List<? extends DeviceBucket> getDeviceBuckets()
	{
		return deviceBuckets;
	}

	@Override
	public CommonAdUnitIds getCommonAdUnitIds()
	{
		return commonAdUnitIds;
	}

	@Override
	public int getFrontMinimumStoriesForAd()
	{
		return frontMinimumStoriesForAd;
	}

	@Override
	public int getFrontAdAfterStoryNumber()
	{
		return frontAdAfterStoryNumber;
	}

	@Override
	public int getArticleMinimumParagraphsForAd()
	{
		return articleMinimumParagraphsForAd;
	}

	@Override
	public int getArticleAdAfterParagraphNumber()
	{
		return articleAdAfterParagraphNumber;
	}

	@Override
	public int getInlineGalleryFirstAdAfterSlideNumber()
	{
		return inlineGalleryFirstAdAfterSlideNumber;
	}

	@Override
	public int getInlineGalleryAdFrequency()
	{
		return inlineGalleryAdFrequency;
	}

	@Override
	public int getFullscreenGalleryFirstAdAfterSlideNumber()
	{
		return fullscreenGalleryFirstAdAfterSlideNumber;
	}

	@Override
	public int getFullscreenGalleryAdFrequency()
	{
		return fullscreenGalleryAdFrequency;
	}
	
	@Override
	public int getArticleTransitionalFirstAdAfterArticleNumber()
	{
		return articleTransitionalFirstAdAfterArticleNumber;
	}

	@Override
	public int getArticleTransitionalAdFrequency()
	{
		return articleTransitionalAdFrequency;
	}

	@Override
	public DeviceBucket getDeviceBucket(String bucketName)
	{
		// Returns the first bucket whose name equals bucketName, or null if none does;
		// deviceBuckets is set only by transform, and a bucket whose name is null throws
		// NullPointerException at the comparison.
		DeviceBucket returnValue = null;
		
		for (DeviceBucket bucket : deviceBuckets)
		{
			String name = bucket.getBucket();
			if (name.equals(bucketName))
			{
				returnValue = bucket;
				break;
			}
		}
		
		return returnValue;
	}
	
	@Override
	public DeviceBucket.PositionSizes getPositionSizes(DeviceBucket bucket, String positionName)
	{
		// Same first-match scan over the given bucket's positions, returning null when none
		// matches; bucket must be non-null and already transformed.
		DeviceBucket.PositionSizes returnValue = null;
		
		for (DeviceBucket.PositionSizes sizes : bucket.getPositionSizes())
		{
			String name = sizes.getPosition();
			Log.d(LOG_TAG, "lookingFor: " + name + ", found: " + positionName);
			if (name.equals(positionName))
			{
				returnValue = sizes;
				break;
			}
		}
		
		return returnValue;
	}
	
	

	/**
	 * Overwrites every field from input and returns this, so a fresh instance is transformed once,
	 * as in new AdConfigurationImpl().transform(map); string keys that are absent leave their
	 * fields null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public AdConfigurationImpl transform(Map<String, Object> input) throws InvalidEntityException
	{
		this.testNetworkCode = (String)input.get("testNetworkCode");
		this.prodNetworkCode = (String)input.get("prodNetworkCode");
		this.adUnitPrefix = (String)input.get("adUnitPrefix");
		this.a9AppKey = (String)input.get("a9AppKey");
		// Each integer key must be present and hold an Integer: a missing key fails with
		// NullPointerException on unboxing and another type fails with ClassCastException, and
		// neither is wrapped in InvalidEntityException here.
		this.frontMinimumStoriesForAd = (Integer)input.get("frontMinimumStoriesForAd");
		this.frontAdAfterStoryNumber = (Integer)input.get("frontAdAfterStoryNumber");
		this.articleMinimumParagraphsForAd = (Integer)input.get("articleMinimumParagraphsForAd");
		this.articleAdAfterParagraphNumber = (Integer)input.get("articleAdAfterParagraphNumber");
		this.inlineGalleryFirstAdAfterSlideNumber = (Integer)input.get("inlineGalleryFirstAdAfterSlideNumber");
		this.inlineGalleryAdFrequency = (Integer)input.get("inlineGalleryAdFrequency");
		this.fullscreenGalleryFirstAdAfterSlideNumber = (Integer)input.get("fullscreenGalleryFirstAdAfterSlideNumber");
		this.fullscreenGalleryAdFrequency = (Integer)input.get("fullscreenGalleryAdFrequency");
		this.articleTransitionalFirstAdAfterArticleNumber = (Integer)input.get("articleTransitionalFirstAdAfterArticleNumber");
		this.articleTransitionalAdFrequency = (Integer)input.get("articleTransitionalAdFrequency");
		
		List<Object> buckets = (List<Object>)input.get("deviceBuckets");
		// The list is always created, so with no deviceBuckets key getDeviceBuckets returns an
		// empty list; each element must be a map or the cast throws ClassCastException.
		this.deviceBuckets = new ArrayList<DeviceBucket>();
		if (buckets != null)
		{
			for (Object rawInstance : buckets)
			{
				Map<String, Object> bucket = (Map<String, Object>)rawInstance;
				this.deviceBuckets.add(new DeviceBucketImpl().transform(bucket));
			}
		}
		
		// commonAdUnitIds must hold a map, because CommonAdUnitIdsImpl.transform reads from it
		// without a null check.
		Map<String, Object> temp = (Map<String, Object>)input.get("commonAdUnitIds");
		this.commonAdUnitIds = new CommonAdUnitIdsImpl().transform(temp);
		
		return this;
	}
	
	public static class DeviceBucketImpl implements DeviceBucket, Transformer<Map<String, Object>, DeviceBucketImpl>
	{
		private static final long serialVersionUID = -8666437141628785443L;
		private String bucket;
		private String adUnitProduct;
		private List<PositionSizesImpl> positionSizes;
		private String adUnitSizePrefix;
		
		@Override
		public String getBucket()
		{
			return bucket;
		}

		@Override
		public String getAdUnitProduct()
		{
			return adUnitProduct;
		}

		@Override
		public List<? extends PositionSizes> getPositionSizes()
		{
			return positionSizes;
		}
		
		@Override
		public String getAdUnitSizePrefix()
		{
			return adUnitSizePrefix;
		}

		@SuppressWarnings("unchecked")
		@Override
		public DeviceBucketImpl transform(Map<String, Object> input) throws InvalidEntityException
		{
			// Casting errors in the string fields and list elements are rethrown below as
			// InvalidEntityException; the prefix key fills adUnitSizePrefix.
			try
			{
				this.bucket = (String)input.get("bucket");
				this.adUnitProduct = (String)input.get("adUnitProduct");
				this.adUnitSizePrefix = (String)input.get("prefix");
				
				// positionSizes is required: a missing key leaves rawPS null and the loop throws
				// NullPointerException, which is not caught. Each element is cast to Map as the
				// loop reads it, inside the try.
				List<Map<String, Object>> rawPS = (List<Map<String, Object>>)input.get("positionSizes");
				positionSizes = new ArrayList<PositionSizesImpl>();
				for (Map<String, Object> rawInstance : rawPS)
				{
					positionSizes.add(new PositionSizesImpl().transform(rawInstance));
				}
			}
			catch (ClassCastException cce)
			{
				throw new InvalidEntityException("Incorrect component types", cce);
			}
			
			return this;
		}
		
		public static class PositionSizesImpl implements PositionSizes, Transformer<Map<String, Object>, PositionSizesImpl>
		{
			private static final long serialVersionUID = -4683002162069135282L;
			private String position;
			private List<Dimension> sizes;
			/**
			 * These initializers are the values kept for optional keys absent from input; sizes
			 * has no initializer and stays null without a sizes key.
			 */
			private Boolean bestFitOnly = false;
			private boolean canFlex = false;
			private String a9Size = "";
			private String fallbackUrl = "";
			private String fallbackClickUrl = "";
			private String adLayout = "";
			
			@Override
			public String getPosition()
			{
				return position;
			}

			@Override
			public List<Dimension> getSizes()
			{
				return sizes;
			}

			@Override
			public boolean getBestFitOnly()
			{
				return bestFitOnly;
			}
			
			@Override
			public boolean getCanFlex()
			{
				return canFlex;
			}
			
			@Override
			public String getA9Size()
			{
				return a9Size;
			}

			@Override
			public String getFallbackUrl()
			{
				return fallbackUrl;
			}
			
			@Override
			public String getFallbackClickUrl()
			{
				return fallbackClickUrl;
			}
			
			@Override
			public String getAdLayout()
			{
				return adLayout;
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public PositionSizesImpl transform(Map<String, Object> input) throws InvalidEntityException
			{
				this.position = (String)input.get("position");
				
				// Only bestFitOnly is reset before its key is read; the other optional fields keep
				// whatever they already hold when their key is absent.
				this.bestFitOnly = false;
				if (input.containsKey("bestFitOnly"))
				{
					this.bestFitOnly = (Boolean)input.get("bestFitOnly");
				}
				
				// sizes is not required
				if (input.containsKey("sizes"))
				{
					// When the key is present, each entry is split on x into width and height; an
					// entry that cannot be parsed still adds a Dimension, with -1 for each part
					// that failed.
					this.sizes = new ArrayList<Dimension>();
					List<String> sizesStrings = (List<String>)input.get("sizes");
					for (String s : sizesStrings)
					{
						// Example: "300x250" gives w 300 and h 250; "300" has no second part, so
						// the index error is caught and h stays -1; "abc" gives w -1 and h -1.
						String[] hw = s.split("x");
						int h = -1;
						int w = -1;
						try
						{
							w = Integer.parseInt(hw[0]);
						}
						catch (NumberFormatException e)
						{
							// nothing to do
						}
						
						try
						{
							h = Integer.parseInt(hw[1]);
						}
						catch (NumberFormatException | ArrayIndexOutOfBoundsException e)
						{
							// nothing to do
						}
												
						Dimension d = new Dimension(w, h);
						sizes.add(d);
					}
				}
				
				// Each of these optional keys, when present, must hold the matching type; a wrong
				// type throws ClassCastException, which this method does not catch.
				if (input.containsKey("canFlex"))
				{
					this.canFlex = (Boolean)input.get("canFlex");
				}
				
				if (input.containsKey("a9Size"))
				{
					this.a9Size = (String)input.get("a9Size");
				}
				
				if (input.containsKey("fallbackUrl"))
				{
					// Both fallback URLs go through GeneralUtilities.sanitizeUrlString before they
					// are stored.
					this.fallbackUrl = GeneralUtilities.sanitizeUrlString((String)input.get("fallbackUrl"));
				}
				
				if (input.containsKey("fallbackClickUrl"))
				{
					this.fallbackClickUrl = GeneralUtilities.sanitizeUrlString((String)input.get("fallbackClickUrl"));
				}
				
				if (input.containsKey("adLayout"))
				{
					this.adLayout = (String)input.get("adLayout");
				}

				return this;
			}
			
		}
	}
	
	public static class CommonAdUnitIdsImpl implements CommonAdUnitIds, Transformer<Map<String, Object>, CommonAdUnitIdsImpl>
	{
		private static final long serialVersionUID = 3070687518575641660L;
		private String prestitialBanner;
		private String weatherBanner;
		private String sportSponsor;
		
		@Override
		public String getPrestitialBanner()
		{
			return prestitialBanner;
		}

		@Override
		public String getWeatherBanner()
		{
			return weatherBanner;
		}

		@Override
		public String getSportSponsor()
		{
			return sportSponsor;
		}
		
		@Override
		public CommonAdUnitIdsImpl transform(Map<String, Object> input) throws InvalidEntityException
		{

			// Absent keys leave the fields null; a value that is not a String is rethrown as
			// InvalidEntityException.
			try
			{
				prestitialBanner = (String)input.get("prestitialBanner");
				weatherBanner = (String)input.get("weatherBanner");
				sportSponsor = (String)input.get("sportSponsor");
			}
			catch (ClassCastException cce)
			{
				throw new InvalidEntityException("Incorrect component types", cce);
			}
			return this;
		}
	}

}
