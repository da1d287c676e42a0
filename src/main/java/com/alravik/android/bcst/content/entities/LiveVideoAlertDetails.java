/*
 * Values read from a live-video alert entry: headline, video id, and id.
 */
package com.alravik.android.bcst.content.entities;

public interface LiveVideoAlertDetails extends AlertDetails {
    String getHeadline();

    String getBrightCoveId();

    String getId();
}
