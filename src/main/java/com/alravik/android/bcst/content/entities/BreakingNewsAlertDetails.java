/*
 * Values read from a breaking-news alert entry: headline, description, a numeric asset id, and an
 * id.
 */
package com.alravik.android.bcst.content.entities;

public interface BreakingNewsAlertDetails extends AlertDetails {
    String getHeadline();

    String getDescription();

    long getBreakingNewsAssetId();

    String getId();
}
