/*
 * Two distinct integer constants, kept here so different classes can share the same codes.
 */
package com.alravik.android.news.staticvalues;

public class IntegerTags {
    
    public static final int NAVIGATION_FOR_RESULT = 5;
    public static final int ARTICLE_FOR_RESULT = 6;
}
