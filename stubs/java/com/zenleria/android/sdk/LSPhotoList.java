/*
 * Stand-in for the 360° SDK class LSPhotoList (com.zenleria.android.sdk), written from its callers:
 * one page of photos.
 */
package com.zenleria.android.sdk;

public class LSPhotoList extends LSPagedList<LSPhoto> {
}
