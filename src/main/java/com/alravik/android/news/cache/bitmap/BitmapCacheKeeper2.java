/*
 * Lets an object expose and replace its shared bitmap cache.
 */
package com.alravik.android.news.cache.bitmap;

public interface BitmapCacheKeeper2 {
	
	BitmapCache2<Object> getBitmapCache();
	
	void setBitmapCache(BitmapCache2<Object> cache);
}
