/*
 * Builds the list of ad sizes for one ad position, either from a device bucket's configuration or
 * from values passed in, and narrows that list to fit a view. The configuration constructor turns
 * each configured dimension into an AdSize and takes the bucket's size prefix. getAdSizes(Context,
 * int, int) measures each stored size in pixels for the current display and keeps the ones that
 * fit. It returns all of them, or only the largest by area, and logs the sizing in dp.
 */
package com.alravik.android.ads;

import android.content.Context;
import android.util.Log;

import com.alravik.android.configuration.entities.AdConfiguration;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdDetails {
	/**
	 * Log entries from this class are tagged with DfpAdUtility's simple name.
	 */
	private static final String LOG_TAG = DfpAdUtility.class.getSimpleName();
	private AdSize[] adSizes;
	private String adUnit;
	/**
	 * Unboxed in getAdSizes(Context, int, int), so it must not be set to null before that call.
	 */
	private Boolean bestFitOnly = false;
	private String sizePrefix;
	
	/**
	 * When the position has no sizes, adUnit and adSizes stay null and bestFitOnly stays false.
	 * getAdSizes(Context, int, int) then finds no size that fits and returns null.
	 */
	public AdDetails(AdConfiguration ac, String bucketName, String positionName) {
		AdConfiguration.DeviceBucket bucket = ac.getDeviceBucket(bucketName);
		AdConfiguration.DeviceBucket.PositionSizes sizes = ac.getPositionSizes(bucket, positionName);
		
		List<AdSize> adSizesList = new ArrayList<AdSize>();
		
		if (sizes != null && sizes.getSizes() != null) {
			for (AdConfiguration.Dimension dim : sizes.getSizes()) {
				AdSize size = new AdSize(dim.getWidth(), dim.getHeight());
				adSizesList.add(size);
			}
			// The position name becomes the ad unit only when sizes were found.
			this.adUnit = positionName;
			this.bestFitOnly = sizes.getBestFitOnly();
			
			this.adSizes = adSizesList.toArray(new AdSize[adSizesList.size()]);
		}
		
		// The size prefix is taken from the bucket even when the position has no sizes.
		if (bucket != null) {
			setSizePrefix(bucket.getAdUnitSizePrefix());
		}
	}
		
	public AdDetails(String adUnit, Boolean bestFitOnly, AdSize[] adSizes, String sizePrefix) {
		this.adUnit = adUnit;
		this.bestFitOnly = bestFitOnly;
		// The array is stored as given, so later changes to it by the caller show through
		// getAdSizes.
		this.adSizes = adSizes;
		this.setSizePrefix(sizePrefix);
	}

	public String getAdUnit() {
		return adUnit;
	}

	public void setAdUnit(String adUnitId) {
		this.adUnit = adUnitId;
	}

	public AdSize[] getAdSizes() {
		return adSizes;
	}
        
	public AdSize[] getAdSizes(Context context, int viewWidth, int viewHeight) {
		AdSize[] returnValue = null;
		
		Context appContext = context.getApplicationContext();
		
		// A position without sizes has nothing to fit.
		AdSize[] adSizes = getAdSizes() != null ? getAdSizes() : new AdSize[0];
		
		List<AdSize> newAdSizes = new ArrayList<AdSize>();
		// Stays 0x0 only if nothing fits, and then it is never returned.
		AdSize biggestAdSize = new AdSize(0,0);
		int biggestDims = 0;
		
		// Keep the sizes that fit into the view; a view dimension of 0 means no limit.
		for (AdSize adSize : adSizes) {
			 // AdSize dimensions are in dp, so they are converted by display density to compare
			 // them with the view's pixel dimensions.
			 int adWidth = adSize.getWidthInPixels(appContext);
			 int adHeight = adSize.getHeightInPixels(appContext);
			 
			 if ((viewWidth == 0 || (viewWidth >= adWidth)) &&
			     (viewHeight == 0 || viewHeight >= adHeight)) {
				 
				 	newAdSizes.add(adSize);
				 	
	                int dims = adWidth * adHeight;
	                // The strict comparison keeps the earlier size on a tie. Example at density 1
	                // in a 400x300 view: 320x50 (area 16000) and 300x250 (area 75000) both fit, so
	                // best fit returns only 300x250.
	                if (dims > biggestDims) {
	                	biggestDims = dims;
	                	biggestAdSize = adSize; 
	                }
				    }
		}
		
		// If nothing fits, null is returned rather than an empty array.
		if (newAdSizes.size() > 0) {
			if (getBestFitOnly()) {
				returnValue = new AdSize[] { biggestAdSize };
			}
            else
            {
				returnValue = newAdSizes.toArray(new AdSize[0]);
			}
		}
		
        float multiple = appContext.getResources().getDisplayMetrics().density;
        // Converts the view back to dp only for the log. At density 2 a 640-pixel width shows as
        // 320, and 0 shows as UNLIMITED.
        Integer maxWidth = Math.round(viewWidth / multiple);
        String widthString = (maxWidth > 0) ? (maxWidth + "") : "UNLIMITED";

        Integer maxHeight = Math.round(viewHeight/multiple);
        String heightString = (maxHeight > 0) ? (maxHeight+"") : "UNLIMITED";

        Log.d(LOG_TAG,
                "AD SIZING MATH!\n" +
                "View Dimensions: " + viewWidth + "x" + viewHeight + ";\n" +
                "Density: " + multiple + ";\n" +
                "Max Ad Size: " + widthString + "x" + heightString + ";\n" +
                "Old Sizes: " + Arrays.toString(adSizes) + ";\n" +
                "New sizes: " + Arrays.toString(returnValue));
		return returnValue;
	}

	public void setAdSizes(AdSize[] adSizes) {
		this.adSizes = adSizes;
	}

	public Boolean getBestFitOnly() {
		return bestFitOnly;
	}

	public void setBestFitOnly(Boolean bestFitOnly) {
		this.bestFitOnly = bestFitOnly;
	}

	public String getSizePrefix() {
		return sizePrefix;
	}

	public void setSizePrefix(String sizePrefix) {
		this.sizePrefix = sizePrefix;
	}
}
