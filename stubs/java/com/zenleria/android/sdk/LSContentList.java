/*
 * Stand-in for the 360° SDK class LSContentList (com.zenleria.android.sdk), written from its
 * callers: one page of mixed search results (videos, photos and users).
 */
package com.zenleria.android.sdk;

public class LSContentList extends LSPagedList<LSIndividual> {
}
