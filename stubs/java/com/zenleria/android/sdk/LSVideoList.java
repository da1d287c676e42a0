/*
 * Stand-in for the 360° SDK class LSVideoList (com.zenleria.android.sdk), written from its callers:
 * one page of videos.
 */
package com.zenleria.android.sdk;

public class LSVideoList extends LSPagedList<LSVideo> {
}
